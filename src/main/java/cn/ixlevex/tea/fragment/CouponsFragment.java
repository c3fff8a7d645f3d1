/*
 * Lists the user's coupons in a paged, pull-to-refresh list, either for browsing or, in select
 * mode, for picking one to hand back to the calling activity. Arguments choose NEGATIVE or
 * POSITIVE coupons, select mode and the order price. Every load takes two steps: requestToken gets
 * a token through CorsRepository, and its callback calls loadCoupons, which asks the coupon API
 * for page pageIndex. pageIndex is shared by all paths: refresh sets it to 1, load-more raises it
 * before the request, and failures step it back. Select mode fetches everything in one page and
 * keeps only coupons usable at the order price.
 */
package cn.ixlevex.tea.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CouponsAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.CouponsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.ApiClient;
import app.network.CorsRepository;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends LazyLoadFragment {

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @BindView(R.id.rv_coupons_list)
    RecyclerView mCouponsListView;

    @BindView(R.id.srl_coupons_list)
    SmartRefreshLayout mRefreshLayout;

    private List<CouponsBean.ContentBean> coupons;

    private CouponsAdapter couponsAdapter;

    /**
     * True requests NEGATIVE coupons and false POSITIVE; the adapter also receives it at
     * construction.
     */
    private boolean isNegativeStatus = false;

    /**
     * One-based page number of the next or current request.
     */
    private int pageIndex = 1;

    /**
     * Total count reported by the server with page 1; later pages don't update it.
     */
    private int totalCount;

    private boolean isSelectMode = false;

    /**
     * Stays 0 when arguments are absent or lack the key.
     */
    private float orderPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    protected void initData() {
        coupons = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // Arguments must be read before initCouponsList, because the adapter captures
        // isNegativeStatus when it is built.
        Bundle data = getArguments();
        if (data != null) {
            isNegativeStatus = data.getBoolean("coupons_status");
            isSelectMode = data.getBoolean("coupons_selector");
            orderPrice = data.getFloat("order_price", 0F);
        }
        initCouponsList();
        initRefreshLayout();
    }

    @Override
    protected void loadData() {
        requestToken();
    }

    private void initCouponsList() {
        mCouponsListView.setLayoutManager(new LinearLayoutManager(context));
        couponsAdapter = new CouponsAdapter(context, coupons, isNegativeStatus);
        mCouponsListView.setAdapter(couponsAdapter);

        couponsAdapter.setListener((view, position) -> onCouponClick(view, position));
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    // In select mode the chosen coupon is returned to the calling activity
    private void onCouponClick(View view, int position) {
        // Outside select mode a tap does nothing.
        if (isSelectMode) {
            CouponsBean.ContentBean contentBean = coupons.get(position);
            Intent intent = new Intent();
            intent.putExtra("coupons_data", contentBean);
            if (getActivity() != null) {
                // The coupon goes back under coupons_data with result code 885; a detached
                // fragment, with no activity, does nothing.
                getActivity().setResult(885, intent);
                getActivity().finish();
            }
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        requestToken();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; the error handlers undo it if the request fails.
        pageIndex++;
        requestToken();
    }

    private void requestToken() {
        // The token arrives asynchronously in onSuccess, and only then does the coupon request
        // start.
        CorsRepository.create("https://member.teashop.example", new CorsRepository.CorsCallback() {

            @Override
            public void onSuccess(CorsBean bean) {
                // A null bean ends the chain here with no coupon request.
                if (bean != null) {
                    String token = bean.getToken();
                    loadCoupons(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Rolls back a failed load-more: a load-more from 2 to 3 that fails returns to 2,
                // so the next attempt asks for page 3 again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    private void loadCoupons(String corsToken) {
        // Two tokens go to the coupon API: the one from CorsRepository and the current user's.
        String userToken = UserUtil.getCurrentToken();
        String couponsStatus = isNegativeStatus ? "NEGATIVE" : "POSITIVE";
        // Select mode loads every coupon in one page so it can be filtered locally
        int pageSize = isSelectMode ? 999999 : 10;
        Observable<CouponsBean> observable = ApiClient.getInstance()
                .getApiService()
                .getCoupons(corsToken, userToken, couponsStatus, pageIndex, pageSize);
        Observer<CouponsBean> observer = new Observer<CouponsBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CouponsBean couponsBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (couponsBean != null) {
                    // Page 1 replaces the list and records the total; later pages append.
                    if (pageIndex == 1) {
                        coupons.clear();
                        totalCount = couponsBean.getTotalElements();
                    }
                    List<CouponsBean.ContentBean> couponList = couponsBean.getContent();
                    // In select mode only coupons whose minimum amount is at most orderPrice are
                    // kept: with orderPrice 50, thresholds 30 and 50 stay and 60 is dropped.
                    if (isSelectMode) {
                        List<CouponsBean.ContentBean> availableList = Stream.of(couponList)
                                .filter(content -> isWithinOrderPrice(content))
                                .toList();
                        coupons.addAll(availableList);
                        couponsAdapter.notifyDataSetChanged();
                    } else {
                        coupons.addAll(couponList);
                        couponsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Same rollback as in the token error path, then every indicator is stopped.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // In select mode page 1 holds everything, and filtering can leave fewer than
                // totalCount, so load-more is closed without counting. Otherwise, with totalCount
                // 25, page 1 of 10 resets no-more-data, and page 3 bringing the count to 25 closes
                // it.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (isSelectMode || coupons.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (coupons.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            // Compares the coupon's minimum order amount with the price passed in the arguments.
            private boolean isWithinOrderPrice(CouponsBean.ContentBean content) {
                return content.getMoreThanAmountAvailable() <= orderPrice;
            }
        };
        // Runs the request on the I/O scheduler and delivers results on the main thread for the
        // adapter updates.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

/*
 * Shows one sub user's header and a paged list of that user's orders, with pull-to-refresh and
 * load-more. onCreate reads a SubUserInfo from the intent extra sub_user_data, fills the header,
 * sets up the list and refresh layout, then loads the first page. Every load goes through
 * fetchToken, which obtains a token and then calls loadOrderPage with the current pageNum at 10
 * rows per page. The refresh handlers change pageNum before a load. The response callbacks append
 * to orderList, roll pageNum back on failure and settle the refresh layout's state.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.SpecialtySubUserOrder;
import cn.ixlevex.tea.bean.SubUserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.CorsRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IdentityLowerActivity extends BaseActivity {

    @BindView(R.id.riv_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_identity_nickname)
    TextView mNicknameTv;
    @BindView(R.id.tv_identity_nameplate)
    TextView mNameplateTv;
    @BindView(R.id.tv_identity_user_count)
    TextView mUserCountTv;
    @BindView(R.id.srl_order_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    /**
     * Id of the sub user whose orders are listed; it stays 0 when the intent carries no
     * SubUserInfo.
     */
    private int userId;
    /**
     * Backing list handed to orderAdapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<SpecialtySubUserOrder.PageBean.ContentBean> orderList;
    private SpecialtySubUserOrderAdapter orderAdapter;
    /**
     * One-based page to request; the refresh handlers set it before each fetchToken call and
     * failures lower it again.
     */
    private int pageNum = 1;
    /**
     * Total number of orders, stored from the page 1 response and used to decide when no more
     * pages exist.
     */
    private int totalCount;

    private void fetchToken() {
        CorsRepository.create("https://service.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    loadOrderPage(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Token fetch errors are logged, the page number is rolled back and indicators end.
                Logger.logThrowable(e);
                // Rolling back lets a failed load-more retry the same page; page 1 is never
                // lowered to 0.
                if (pageNum > 1) {
                    pageNum -= 1;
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

    private void loadOrderPage(String token) {
        // Two ids are sent: the signed-in user's from UserUtil and, as the last argument, the sub
        // user's userId field.
        String currentUserId = UserUtil.getCurrentToken();
        Observable<SpecialtySubUserOrder> observable =
                ApiClient.getInstance().getApiService()
                        .getUserBuyGoods(token, currentUserId, pageNum, 10, userId);
        Observer<SpecialtySubUserOrder> observer = new Observer<SpecialtySubUserOrder>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SpecialtySubUserOrder specialtySubUserOrder) {
                // The first-load spinner is hidden on any page's response.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (specialtySubUserOrder != null) {
                    // A first page replaces the list and stores the total; later pages only
                    // append.
                    if (pageNum == 1) {
                        orderList.clear();
                        totalCount = specialtySubUserOrder.getPage().getTotalElements();
                    }
                    List<SpecialtySubUserOrder.PageBean.ContentBean> newDatas =
                            specialtySubUserOrder.getPage().getContent();
                    orderList.addAll(newDatas);
                    // A full notify is used because a first page can both clear and refill the
                    // list.
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Example with totalCount 25 and 10 rows per page: after page 1 the list holds 10,
                // so no-more-data is reset; after page 3 it holds 25, so load-more closes with no
                // more data.
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    if (orderList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Re-enables load-more after a refresh that follows an earlier
                        // no-more-data state.
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (orderList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mOrderListView.setLayoutManager(layoutManager);
        int space = DensityUtils.dpToPx(context, 10.0F);
        // Transparent divider, so only a 10 dp gap shows between orders.
        DefaultItemDecoration divider = new DefaultItemDecoration(Color.TRANSPARENT, -1, space);
        mOrderListView.addItemDecoration(divider);
        // Relies on orderList already existing, which onCreate ensures by creating it before this
        // call.
        orderAdapter = new SpecialtySubUserOrderAdapter(context, orderList);
        mOrderListView.setAdapter(orderAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and that response clears the list before adding its rows.
        pageNum = 1;
        fetchToken();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before fetching; a failed load undoes this step.
        pageNum += 1;
        fetchToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_lower;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderList = new ArrayList<>();
        SubUserInfo subUserInfo = getIntent().getParcelableExtra("sub_user_data");
        if (subUserInfo != null) {
            userId = subUserInfo.getUserId();
            ImageLoader.loadImage(context, subUserInfo.getAvatar(), ImageLoader.avatarOptions(), mAvatarView);
            mNicknameTv.setText(subUserInfo.getName());
            if (!TextUtils.isEmpty(subUserInfo.getLevel())) {
                mNameplateTv.setVisibility(View.VISIBLE);
                mNameplateTv.setText(subUserInfo.getLevel());
            } else {
                mNameplateTv.setVisibility(View.GONE);
            }
            // The header count comes from the intent data, not from the loaded orders.
            mUserCountTv.setText(String.format(Locale.getDefault(), "已购买%d件定制商品", subUserInfo.getCount()));
        }
        initRecyclerView();
        initRefreshLayout();
        // First load with pageNum 1; the spinner is stopped by its response or by an error.
        fetchToken();
    }
}

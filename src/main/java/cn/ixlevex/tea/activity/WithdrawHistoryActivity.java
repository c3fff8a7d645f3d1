/*
 * Shows the user's cash-withdrawal records as a paged list with pull-to-refresh and load-more.
 * Each load obtains a fresh token, then requests page pageIndex of 10 records filtered to
 * CASH_WITHDRAWAL. Page 1 replaces items and records totalCount, while later pages append.
 * onLoadMore advances pageIndex before loading, and either error callback moves it back.
 * onComplete compares items.size() with totalCount to decide whether more can load, and tapping a
 * row opens a detail screen built from that record.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CapitalAdapter2;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CapitalInfo;
import cn.ixlevex.tea.bean.CapitalItemBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import app.network.ApiClient;
import app.network.CorsRepository;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryActivity extends BaseActivity {

    @BindView(R.id.rv_withdraw_list)
    RecyclerView mWithdrawListView;
    @BindView(R.id.srl_withdraw_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private CapitalAdapter2 adapter;
    private List<CapitalItemBean.ContentBean> items;

    /**
     * 1-based page number sent with the request; refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Total record count reported with page 1; later pages do not update it.
     */
    private int totalCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        initList();
        initRefresh();
        fetchTokenThenLoad();
    }

    private void fetchTokenThenLoad() {
        CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean bean) {
                // A null bean starts no request.
                if (bean != null) {
                    String corsToken = bean.getToken();
                    loadHistoryPage(corsToken);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Moving back keeps a later load-more from skipping the page that failed: a
                // failure at page 3 returns pageIndex to 2.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).emitEmptyToken();
    }

    private void loadHistoryPage(String corsToken) {
        String[] types = new String[1];
        types[0] = "CASH_WITHDRAWAL";
        Observable<CapitalItemBean> observable = ApiClient.getInstance().getApiService().getCapitalByCondition(
                corsToken,
                UserUtil.getCurrentToken(),
                pageIndex,
                10,
                null,
                types);
        Observer<CapitalItemBean> observer = new Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CapitalItemBean capitalItemBean) {
                // The spinner is hidden at the first response; on later loads it is already gone.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (capitalItemBean != null) {
                    // Page 1 clears items before adding, so a refresh replaces the list instead of
                    // appending to it.
                    if (pageIndex == 1) {
                        items.clear();
                        totalCount = capitalItemBean.getTotalElements();
                    }
                    List<CapitalItemBean.ContentBean> cap = capitalItemBean.getContent();
                    items.addAll(cap);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Example: with totalCount 23 and 10 per page, page 1 leaves 10 items and resets
                // no-more-data. After page 3 there are 23 items, so load-more is marked finished
                // with no more data.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (items.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initList() {
        mWithdrawListView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives items itself, so loads update that list in place and only need
        // notifyDataSetChanged.
        adapter = new CapitalAdapter2(context, items);
        mWithdrawListView.setAdapter(adapter);
        adapter.setListener((view, position) -> onItemClick(view, position));
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        fetchTokenThenLoad();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; a failed load moves it back.
        pageIndex += 1;
        fetchTokenThenLoad();
    }

    private void onItemClick(View view, int position) {
        CapitalInfo info = buildCapitalInfo(position);
        IntentBuilder.create(context, CapitalInfoActivity.class)
                .putExtra("capital_data", info)
                .start();
    }

    /**
     * Copies the tapped record's time, amount, status and payment channel into a CapitalInfo of
     * type 2 for the detail screen.
     */
    private CapitalInfo buildCapitalInfo(int position) {
        CapitalItemBean.ContentBean bean = items.get(position);
        bean.getOrder();
        CapitalInfo capitalInfo = new CapitalInfo();
        capitalInfo.setType(2);
        capitalInfo.setTime(bean.getCreateTime());
        capitalInfo.setMoney(bean.getMoney());
        capitalInfo.setStatus(bean.getCapitalStreamStatus());
        capitalInfo.setWithdrawType(bean.getPaymentPass());
        return capitalInfo;
    }
}

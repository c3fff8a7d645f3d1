/*
 * Agent commission page that shows the commission balance, the total already withdrawn and a paged
 * list of withdrawal records, with refresh and load-more. loadByAction fetches a token for each
 * call and then dispatches on the action code: 1026 loads the two header amounts, and 1027 loads
 * one page of records. `pageIndex` is shared by refresh, load-more and error handling. Both
 * actions run from loadData, refresh and onResume. The withdraw button opens WithdrawActivity.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.WithdrawActivity;
import cn.ixlevex.tea.adapter.CapitalAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CapitalItemBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.CorsRepository;
import app.network.TeaApiService;
import app.network.ApiClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：个人中心佣金（代理商）
 */
public class PersonalCommissionAgentFragment extends LazyLoadFragment {
    /**
     * Obtained once in initData and reused by every request.
     */
    private TeaApiService api;
    private int pageIndex = 1;
    /**
     * Holds the value of UserUtil.getCurrentToken() and is passed as the user parameter of all
     * three requests.
     */
    private String userId;
    /**
     * Total record count taken from the first page and compared with the list size to decide
     * whether more pages exist.
     */
    private int totalCount = 0;
    private CapitalAdapter capitalAdapter;
    private List<CapitalItemBean.ContentBean> capitalItems;
    @BindView(R.id.rv_commission_withdraw_list)
    RecyclerView mWithdrawListView;
    @BindView(R.id.srl_commission_order)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_commission_price)
    TextView mCommissionTv;
    @BindView(R.id.tv_commission_withdraw)
    TextView mWithdrawTv;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected void initData() {
        capitalItems = new ArrayList<>();
        api = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void initView(View view) {
        initWithdrawList();
        initRefresh();

    }

    @Override
    protected void loadData() {
        // These are two independent token requests, so their results can arrive in either order.
        loadByAction(1026);
        loadByAction(1027);
    }

    // 1026：加载已提现金额与佣金余额；1027：加载提现记录
    private void loadByAction(int action) {
        // Each call obtains its own token and tracks the subscription in compositeDisposable.
        CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    // Any action other than 1026 or 1027 does nothing after the token arrives.
                    if (action == 1026) {
                        loadWithdrawn(token);
                        loadProfile(token);
                    }
                    if (action == 1027) {
                        loadCapitalItems(token);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                // Only the list action reacts in the UI. A 1026 failure is just logged, and the
                // header texts keep their previous values.
                if (action == 1027) {
                    if (pageIndex > 1) {
                        // Steps back to the page that was last loaded, so the next load-more asks
                        // for the failed page again. For example, a failure at page 3 resets to 2,
                        // and load-more tries 3 again.
                        pageIndex--;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }
        }).emitEmptyToken();
    }

    private void loadProfile(String token) {
        Observable<AgentProfile> observable = api.getAgentProfile(token, userId);
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(AgentProfile agentProfile) {
                if (agentProfile != null) {
                    float commissionBalance = agentProfile.getCommissionBalance();
                    // Whole amounts drop the decimals. For example, 12.0 shows "¥12" and 12.5
                    // shows "¥12.50".
                    if (commissionBalance % 1 == 0) {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", commissionBalance));
                    } else {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", commissionBalance));
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.logThrowable(error);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadWithdrawn(String token) {
        Observable<CapitalCommon> observable = api.getCapitalCommon(token, userId, null);
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                if (capitalCommon != null) {
                    // The absolute value is shown, so a negative amount displays as positive.
                    // getValue() is read without a null check.
                    float capitalPrice = Math.abs(capitalCommon.getValue().getNumberSubmissionsMoney());
                    if (capitalPrice % 1 == 0) {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "已提现¥%.0f", capitalPrice));
                    } else {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "已提现¥%.2f", capitalPrice));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadCapitalItems(String token) {
        // Requests only cash-withdrawal records in these three statuses, 10 per page.
        String[] status = {"COMPLETE", "WAI_FOR", "FAIL"};
        String[] type = {"CASH_WITHDRAWAL"};
        Observable<CapitalItemBean> observable = api.getCapitalItems(token, userId, pageIndex, 10, status, type);
        Observer<CapitalItemBean> observer = new Observer<CapitalItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CapitalItemBean capitalItemBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (capitalItemBean != null) {
                    // The first page replaces the list and records the total. Later pages append.
                    if (pageIndex == 1) {
                        capitalItems.clear();
                        totalCount = capitalItemBean.getTotalElements();
                    }
                    List<CapitalItemBean.ContentBean> content = capitalItemBean.getContent();
                    capitalItems.addAll(content);
                    capitalAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                // Same rollback as in loadByAction, so a failed load-more can be retried with the
                // same page number.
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
                // No more data once the loaded count reaches totalCount. For example, with a total
                // of 25 and pages of 10, the list holds 25 after page 3 and load-more stops.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (capitalItems.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (capitalItems.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener((refreshLayout -> onRefreshList(refreshLayout)));
        // Load-more only fetches the next page of records and does not refresh the header amounts.
        mRefreshLayout.setOnLoadMoreListener((refreshLayout -> onLoadMoreList(refreshLayout)));
    }

    private void initWithdrawList() {
        mWithdrawListView.setLayoutManager(new LinearLayoutManager(context));
        capitalAdapter = new CapitalAdapter(context, capitalItems, 2);
        mWithdrawListView.setAdapter(capitalAdapter);
    }

    private void onRefreshList(RefreshLayout refreshLayout) {
        // Reset before the 1027 request so its response replaces the list instead of appending.
        pageIndex = 1;
        loadByAction(1026);
        loadByAction(1027);
    }

    private void onLoadMoreList(RefreshLayout refreshLayout) {
        // Incremented before the request, and the error handlers decrement it back.
        pageIndex++;
        loadByAction(1027);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts paging and requests both actions again.
        pageIndex = 1;
        loadByAction(1026);
        loadByAction(1027);
    }

    /**
     * The click is wired through PersonalCommissionAgentFragment_ViewBinding.
     */
    @OnClick(R.id.tv_commission_withdraw_btn)
    public void withDraw() {
        IntentBuilder.create(context, WithdrawActivity.class)
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_commission_agent;
    }
}

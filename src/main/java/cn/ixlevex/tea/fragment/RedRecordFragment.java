/*
 * Shows a load-more-only list of red records, five per request. shouldReloadEachTime returns true,
 * and loadData resets page to 1 before each load. loadRecords calls getRedObtainRecords with the
 * global token, the current user token and the page; on the main thread it appends the data when
 * the response code is 1 and toasts the server message otherwise. onNext, onError and onComplete
 * share page and totalCount to decide whether more pages can be loaded.
 */
package cn.ixlevex.tea.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.RedRecordAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.RedRecord;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RedRecordFragment extends LazyLoadFragment {

    private int page = 1;
    /**
     * Set from the first page's total; stays 0 until a first page with code 1 arrives.
     */
    private int totalCount;
    /**
     * Passed to the adapter; cleared on page 1 and appended to on later pages.
     */
    private List<RedRecord.DataBean> records;
    private RedRecordAdapter adapter;

    @BindView(R.id.srl_red_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_red_list)
    RecyclerView mRedListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected void initData() {
        records = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        bindRefreshListeners();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        // Page is reset here so every load through loadData starts from the first page, even after
        // earlier load-mores.
        page = 1;
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red;
    }

    @Override
    protected boolean shouldReloadEachTime() {
        return true;
    }

    private void loadRecords() {
        TeaApiService apiService = ApiClient.getInstance().getApiService();
        // Read on every call, so each page request uses the current user token at that moment.
        String subUserId = UserUtil.getCurrentToken();
        // Five records per page: with a total of 12, pages 1, 2 and 3 leave 5, 10 and 12 records
        // held.
        Observable<RedRecord> observable = apiService.getRedObtainRecords(TokenUtils.getToken(), subUserId, page, 5);
        Observer<RedRecord> observer = new Observer<RedRecord>() {
            @Override
            public void onNext(RedRecord redRecord) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (redRecord.getCode() == 1) {
                    // A first-page response replaces the list and stores the server total.
                    if (page == 1) {
                        records.clear();
                        totalCount = redRecord.getTotal();
                    }
                    List<RedRecord.DataBean> beans = redRecord.getData();
                    records.addAll(beans);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, redRecord.getMsg());
                    if (page > 1) {
                        page--;
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Rolls back a failed load-more so the next pull requests the same page.
                if (page > 1) {
                    page--;
                }
                // Both indicators are finished and the spinner hidden, whichever page failed.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // On page 1 the no-more-data state is cleared while records remain; on later pages
                // load-more either finishes normally or is switched off once records.size()
                // reaches totalCount.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (records.size() < totalCount) {
                        mRefreshLayout.resetNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (records.size() < totalCount) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };

        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        mRedListView.setLayoutManager(linearLayout);
        // Ten dp converted to pixels for the device density, used as the transparent gap between
        // items.
        int dp10 = DensityUtils.dp2px(context, 10.0F);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(Color.TRANSPARENT, -1, dp10);
        mRedListView.addItemDecoration(defaultItemDecoration);
        adapter = new RedRecordAdapter(context, records);
        mRedListView.setAdapter(adapter);
    }

    private void bindRefreshListeners() {
        // Pull-to-refresh is off and only load-more is wired, so going back to page 1 happens
        // through loadData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onError or a non-1 response code steps it back.
        page ++;
        loadRecords();
    }
}

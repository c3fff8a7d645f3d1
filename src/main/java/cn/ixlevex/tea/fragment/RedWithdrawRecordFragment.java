/*
 * Shows the user's withdrawal records as a paged list that grows only by load-more, since
 * pull-to-refresh is turned off. loadData starts again at page 1 and loadRecords fetches the
 * current page on an IO thread, handling the result on the main thread. In that reply, page 1
 * replaces the list and stores the server's total, while later pages append to it. page, records
 * and totalCount are shared by the observer callbacks and onLoadMore. Comparing records.size()
 * with totalCount decides whether the footer offers more rows.
 */
package cn.ixlevex.tea.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.RedWithdrawRecordAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.RedWithdrawRecord;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class supplies context and compositeDisposable and calls getLayoutId, initData,
 * initView and loadData.
 */
public class RedWithdrawRecordFragment extends LazyLoadFragment {

    private RedWithdrawRecordAdapter adapter;
    private List<RedWithdrawRecord.DataBean> records;
    /**
     * One-based page to request next; it is stepped back when a later page fails, so the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Total record count, read only from a page-1 reply and kept for later pages.
     */
    private int totalCount;

    @BindView(R.id.rv_red_list)
    RecyclerView mRedListView;

    @BindView(R.id.srl_red_list)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red;
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        // Starting from page 1 makes onNext clear the list, so a reload replaces the rows instead
        // of adding duplicates.
        page = 1;
        loadRecords();
    }

    @Override
    protected boolean shouldReloadEachTime() {
        return true;
    }

    private void loadRecords() {
        TeaApiService service = ApiClient.getInstance().getApiService();
        String token = UserUtil.getCurrentToken();
        Observable<RedWithdrawRecord> observable = service.getWithdrawalRecords(TokenUtils.getToken(), token, page, 5);
        Observer<RedWithdrawRecord> observer = new Observer<RedWithdrawRecord>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registered with the inherited compositeDisposable so the request can be disposed
                // together with the fragment's other subscriptions.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RedWithdrawRecord redWithdrawRecord) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // In this reply a code of 1 means success, and any other code carries a message to
                // show.
                if (redWithdrawRecord.getCode() == 1) {
                    // Only the first page resets the list and the total. With 5 rows per reply and
                    // a total of 12, pages 1 to 3 add 5, 5 and 2 rows.
                    if (page == 1) {
                        records.clear();
                        totalCount = redWithdrawRecord.getTotal();
                    }
                    List<RedWithdrawRecord.DataBean> data = redWithdrawRecord.getData();
                    records.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, redWithdrawRecord.getMsg());
                    // Undoes the increment from onLoadMore so the failed page is requested again
                    // next time; page 1 has nothing to undo.
                    if (page > 1) {
                        page -= 1;
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // onComplete does not run after onError, so both footer states and the spinner are
                // closed here.
                if (page > 1) {
                    page -= 1;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // A first-page result closes the refresh and sets the footer. With a total of 12
                // and 5 rows loaded, 5 < 12 resets no-more-data so load-more works again after a
                // reload.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (records.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    // A later page appends rows. When page 3 brings the count to 12 and 12 >= 12,
                    // the footer switches to no-more-data and stops asking.
                    if (records.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        // The network call runs on the IO scheduler, and every callback runs on the main thread so
        // it can touch views and the adapter.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRedListView.setLayoutManager(layoutManager);
        // A transparent decoration that gives 10 dp of vertical space between rows.
        int vSpace = DensityUtils.dp2px(context, 10.0F);
        DefaultItemDecoration dividerItemDecoration = new DefaultItemDecoration(
                Color.TRANSPARENT,
                -1,
                vSpace);
        mRedListView.addItemDecoration(dividerItemDecoration);
        // The adapter holds the same records list, so changes made in onNext show up after
        // notifyDataSetChanged.
        adapter = new RedWithdrawRecordAdapter(context, records);
        mRedListView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // Only load-more is enabled, so this screen never fires an onRefresh.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * page is advanced before the request and stepped back when the request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        loadRecords();
    }
}

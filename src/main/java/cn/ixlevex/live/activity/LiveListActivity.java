/*
 * Shows live broadcasts in a two-column staggered grid with pull-to-refresh and paged load-more.
 * Each load first gets a token through CorsRepository, then requests page `page` with 10 items.
 * Page 1 replaces the list and records the server's total count; later pages append to it. page
 * and totalCount are shared between the refresh listeners and the callbacks: refresh resets page
 * to 1, load-more raises it before the request, and failures step it back.
 */
package cn.ixlevex.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.adapter.LiveListAdapter;
import cn.ixlevex.live.bean.LiveListData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {

    private TeaApiService apiService;
    private String userId;
    private List<LiveListData.ContentBean> liveList;
    private LiveListAdapter liveAdapter;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_live_list)
    RecyclerView mLiveListView;
    @BindView(R.id.iv_live_start)
    ImageView mStartBtn;

    /**
     * 1-based number of the page being requested; onLoadMore raises it before the request, so the
     * error handlers can undo that.
     */
    private int page = 1;

    /**
     * Total element count from the page-1 response, compared with the list size to decide whether
     * more pages remain.
     */
    private int totalCount = 0;

    @OnClick(R.id.iv_live_start)
    public void startLive() {
        IntentBuilder.create(context, LiveCreateActivity.class).start();
    }

    private void fetchToken() {
        CorsRepository.create("https://live.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    loadLives(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again, and never drops below 1; page 3 failing goes back to 2, and the next
                // load-more requests 3 again.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    private void loadLives(String token) {
        // Asks for 10 items of the current page.
        Observable<LiveListData> listObservable = apiService.getLiveUsersInList(token, userId, page, 10);
        Observer<LiveListData> observer = new Observer<LiveListData>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LiveListData liveListData) {
                if (liveListData != null) {
                    // Only a page-1 response replaces the list and updates totalCount; later pages
                    // are appended to what is already loaded.
                    if (page == 1) {
                        liveList.clear();
                        totalCount = liveListData.getTotalElements();
                    }
                    List<LiveListData.ContentBean> content = liveListData.getContent();
                    liveList.addAll(content);
                    liveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same recovery as a token failure, plus a generic error toast.
                ToastUtils.showDefaultError(context);
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // Stop the running refresh or load-more and mark the end when everything is loaded
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    // With totalCount 25, page 3 brings the list to 25, which is ≥ 25, so
                    // load-more is marked as finished; after page 2 the list has 20, so more
                    // remains.
                    if (liveList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Clears any earlier no-more-data state so load-more works again after a
                        // refresh.
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (liveList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        listObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupRecyclerView() {
        // Two spans, orientation 1 (vertical).
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, 1);
        mLiveListView.setLayoutManager(lm);
        int spacing = DensityUtils.dp2px(context, 10F);
        BorderItemDecoration decoration = new BorderItemDecoration(0, spacing, spacing);
        mLiveListView.addItemDecoration(decoration);

        liveAdapter = new LiveListAdapter(context, liveList);
        mLiveListView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Every item opens the same screen, with no extras and no use of the position.
     */
    private void onItemClick(View view, int position) {
        IntentBuilder.create(context, LiveWatchActivity.class).start();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // totalCount is reset as well, so the page-1 response sets it again.
        page = 1;
        totalCount = 0;
        fetchToken();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the token request; a failure in either request lowers it again.
        page++;
        fetchToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before setupRecyclerView hands it to the adapter; fetchToken then
        // loads page 1.
        apiService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        liveList = new ArrayList<>();
        setupRefresh();
        setupRecyclerView();
        fetchToken();
    }
}

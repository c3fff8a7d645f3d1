/*
 * Lists a user's streams in two sections. Current streams (prepare, in progress, interrupted) go
 * in a vertical list, and ended streams in a two-column, paged playback grid. Each load first
 * obtains a separate request token through CorsRepository, then calls getSelfLiveList with it, the
 * user token and the user_id extra. Pull-to-refresh reloads both sections from page 1, while
 * load-more advances pageNo for the playback list only. pageNo and totalElements are shared by the
 * callbacks and decide when the layout reports no more data.
 */
package cn.ixlevex.tea.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.live.bean.LiveListData;
import cn.ixlevex.live.bean.VideoData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreLiveListAdapter;
import cn.ixlevex.tea.adapter.store.StorePlaybackListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreLiveListActivity extends BaseActivity {

    private TeaApiService apiService;
    private StoreLiveListAdapter liveAdapter;
    private StorePlaybackListAdapter playbackAdapter;
    /**
     * Both lists are owned here and handed to the adapters, so they are mutated in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<LiveListData.ContentBean> liveList, playbackList;
    private String token;
    private int userId;
    /**
     * Page of the playback list only; the live list always requests page 1. A failed load-more
     * steps it back so the next attempt retries the same page.
     */
    private int pageNo = 1;
    /**
     * Total playback items, reported by the server on page 1. It is compared with
     * playbackList.size() to decide when load-more stops.
     */
    private int totalElements;
    /**
     * Status filters sent with each request: three statuses for current streams, only the ended
     * one for replays.
     */
    private String[] liveStatuses = new String[]{"PREPARE", "CONDUCT", "INTERRUPT"};
    private String[] playbackStatuses = new String[]{"END"};

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    @BindView(R.id.rv_live_list)
    RecyclerView mLiveListView;

    @BindView(R.id.rv_playback_list)
    RecyclerView mPlaybackListView;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_live_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before initLiveList and initPlaybackList hand them to the adapters.
        playbackList = new ArrayList<>();
        liveList = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        token = UserUtil.getCurrentToken();
        Intent intent = getIntent();
        // A missing extra gives -1, which is still sent as the user filter.
        userId = intent.getIntExtra("user_id", -1);
        String storeName = intent.getStringExtra("business_store_name");
        mTitleBar.setTitle(String.format(Locale.getDefault(), "%s的直播", storeName));
        initRefresh();
        initLiveList();
        initPlaybackList();
        // Both sections load concurrently, and each fetches its own request token.
        fetchTokenAndLoad(3336);
        fetchTokenAndLoad(3343);
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the playback response replace the list and reload
        // totalElements.
        pageNo = 1;
        totalElements = 0;
        fetchTokenAndLoad(3336);
        fetchTokenAndLoad(3343);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more concerns replays only; the live list is a single 10-item page.
        ++pageNo;
        fetchTokenAndLoad(3343);
    }

    private void initLiveList() {
        mLiveListView.setLayoutManager(new LinearLayoutManager(context));
        int spaceDp = DensityUtils.dp2px(context, 10);
        BorderItemDecoration decoration = new BorderItemDecoration(Color.TRANSPARENT, spaceDp, spaceDp);
        mLiveListView.addItemDecoration(decoration);
        liveAdapter = new StoreLiveListAdapter(context, liveList);
        mLiveListView.setAdapter(liveAdapter);
        liveAdapter.setOnItemClickListener((view, position) -> {
            onLiveClick(view, position);
        });
    }

    private void initPlaybackList() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPlaybackListView.setLayoutManager(layoutManager);
        int spaceDp = DensityUtils.dp2px(context, 10);
        BorderItemDecoration decoration = new BorderItemDecoration(Color.TRANSPARENT, spaceDp, spaceDp);
        mPlaybackListView.addItemDecoration(decoration);
        playbackAdapter = new StorePlaybackListAdapter(context, playbackList);
        mPlaybackListView.setAdapter(playbackAdapter);
        playbackAdapter.setListener((view, position) -> {
            onPlaybackClick(view, position);
        });
    }

    /**
     * Copies the replay's id, author, video addresses and statistics into a VideoData passed as a
     * parcelable. Author and statistics are optional and stay unset when the response lacks them.
     */
    private void onPlaybackClick(View view, int position) {
        LiveListData.ContentBean bean = playbackList.get(position);
        VideoData videoData = new VideoData();
        videoData.setId(bean.getId());
        LiveListData.ContentBean.UsersBean usersBean = bean.getUsers();
        if (null != usersBean) {
            LiveListData.ContentBean.UsersBean.UserInfoBean userInfoBean = usersBean.getUserInfo();
            if (null != userInfoBean) {
                videoData.setAvatar(userInfoBean.getHeadPortrait());
                videoData.setUsername(userInfoBean.getName());
            }
        }
        videoData.setVideoList(bean.getVideoAddressList());
        LiveListData.ContentBean.StatisticsBean statisticsBean = bean.getStatistics();
        if (null != statisticsBean) {
            videoData.setNumberMessage(statisticsBean.getNumberMessage());
            videoData.setNumberOrder(statisticsBean.getNumberOrder());
            videoData.setNumberVisitors(statisticsBean.getNumberVisitors());
            videoData.setOrderMoney(statisticsBean.getOrderMoney());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data_live_video", videoData);
        IntentBuilder.create(context, LivePlaybackActivity.class)
                .putExtras(bundle)
                .start();
    }

    private void onLiveClick(View view, int position) {
        LiveListData.ContentBean bean = liveList.get(position);
        // The clicked view's tag is read as a Boolean on-air flag. When it is false, a toast is
        // shown and nothing opens.
        boolean isOn = (Boolean) view.getTag();
        if (!isOn) {
            ToastUtils.show(context, "暂未开播");
            return;
        }
        int id = bean.getId();
        // SINGLE_TOP with CLEAR_TOP reuses a watch screen already on the back stack, clearing
        // screens above it, instead of stacking a new one.
        IntentBuilder.create(context, LiveWatchActivity.class)
                .putExtra("info_live_id", id)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    // msg 3336 loads the live list, 3343 the playback list
    private void fetchTokenAndLoad(final int msg) {
        CorsRepository.create("https://live.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null result ends the request without loading anything, as does an error. Both
                // finish the refresh indicators and undo a load-more page step.
                if (null != corsBean) {
                    String corsToken = corsBean.getToken();
                    // Only the list matching msg is loaded; any other msg value gets a token and
                    // does nothing.
                    if (msg == 3336) {
                        loadLiveList(corsToken);
                    }
                    if (msg == 3343) {
                        loadPlaybackList(corsToken);
                    }
                } else {
                    onTokenFailed(msg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                onTokenFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).execute();
    }

    /**
     * Rolls back a load-more page step and stops both indicators. A live-list failure leaves
     * pageNo unchanged.
     */
    private void onTokenFailed(int msg) {
        if (msg == 3343 && pageNo > 1) {
            --pageNo;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void loadLiveList(String corsToken) {
        // Fixed page 1 of size 10; the result replaces liveList entirely.
        Observable<LiveListData> observable = apiService.getSelfLiveList(corsToken, token, 1, 10, liveStatuses, userId);
        Observer<LiveListData> observer = new Observer<LiveListData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(LiveListData liveListData) {
                if (null != liveListData) {
                    List<LiveListData.ContentBean> content = liveListData.getContent();
                    liveList.clear();
                    liveList.addAll(content);
                    liveAdapter.notifyDataSetChanged();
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
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadPlaybackList(String corsToken) {
        Observable<LiveListData> observable = apiService.getSelfLiveList(corsToken, token, pageNo, 10, playbackStatuses, userId);
        Observer<LiveListData> observer = new Observer<LiveListData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(LiveListData liveListData) {
                if (null != liveListData) {
                    List<LiveListData.ContentBean> content = liveListData.getContent();
                    // Page 1 replaces the list and records the total; later pages append. E.g.
                    // with a total of 25 and pages of 10, pages 1, 2 and 3 bring the list to 10,
                    // 20 and 25.
                    if (pageNo == 1) {
                        playbackList.clear();
                        totalElements = liveListData.getTotalElements();
                    }
                    playbackList.addAll(content);
                    playbackAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                // Same rollback as onTokenFailed: a failed page 3 leaves pageNo at 2, so the next
                // load-more asks for page 3 again.
                if (pageNo > 1) {
                    --pageNo;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // Page 1 ends the refresh and sets or clears the no-more state. E.g. 10 of 25
                // loaded resets it, so load-more works again after an earlier exhaustion. Later
                // pages end the load-more and mark no more data once the size reaches the total,
                // e.g. 25 of 25.
                if (pageNo == 1) {
                    mRefreshLayout.finishRefresh();
                    if (playbackList.size() >= totalElements) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (playbackList.size() >= totalElements) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

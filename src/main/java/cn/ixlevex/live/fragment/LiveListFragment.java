/*
 * Lists live rooms in a two-column staggered grid with pull-to-refresh and load-more paging. Each
 * load first runs fetchToken, whose CorsRepository callback hands the token to fetchLiveList. That
 * request asks for page pageIndex with 10 items on the io scheduler and handles the result on the
 * main thread. pageIndex and totalCount are shared by the refresh handlers and the observers: page
 * 1 replaces the list and records the total, later pages append, and onComplete compares the list
 * size with totalCount to decide whether more remains. Tapping an item opens the watch or playback
 * screen.
 */
package cn.ixlevex.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.activity.LiveCreateActivity;
import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.live.adapter.LiveListAdapter;
import cn.ixlevex.live.bean.LiveListData;
import cn.ixlevex.live.bean.VideoData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.LazyLoadFragment;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的直播房间
 *
 */
public class LiveListFragment extends LazyLoadFragment {

  @BindView(R.id.rv_live_list)
  RecyclerView mLiveListView;
  @BindView(R.id.iv_live_start)
  ImageView mStartBtn;
  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;

  private LiveListAdapter adapter;
  /**
   * Handed to the adapter in initAdapter. It is only cleared and refilled, never reassigned, so
   * the adapter keeps the same list instance.
   */
  private List<LiveListData.ContentBean> liveList;
  private TeaApiService repository;
  private String userId;
  /**
   * pageIndex is 1-based and is the page the next request asks for. totalCount is the server's
   * total for the whole list and is set only from a page 1 response.
   */
  private int pageIndex = 1, totalCount = 0;

  private void onItemClick(View view, int position) {
    // The clicked view's Boolean tag picks the branch: true opens the live watch screen, and false
    // takes the playback path.
    boolean live = (boolean) view.getTag();
    if (live) {
      LiveListData.ContentBean bean = liveList.get(position);
      // 先取播放地址，如果播放地址为空，将播放地址集合第一个拿出来播放
      int liveId = bean.getId();
      String playAddress = bean.getPlayerAddress();
      if (playAddress == null) {
        List<LiveListData.ContentBean.PlayerAddressListBean> playAddresses = bean.getPlayerAddressList();
        if (playAddresses != null && !playAddresses.isEmpty()) {
          LiveListData.ContentBean.PlayerAddressListBean playerAddress = playAddresses.get(0);
          playAddress = playerAddress.getAddress();
        }
      }
      // 准备跳转到直播页面
      IntentBuilder.create(context, LiveWatchActivity.class)
        .putExtra("info_live_id", liveId)
        .putExtra("info_live_play_address", playAddress)
        .start();
    } else {
      LiveListData.ContentBean bean = liveList.get(position);
      String liveState = bean.getLiveState();
      // Only rooms in state END can be replayed, and only when they have at least one player
      // address. Any other state shows a not-yet-live toast.
      if (liveState.equals("END")) {
        VideoData videoData;
        List<LiveListData.ContentBean.PlayerAddressListBean> playAddresses = bean.getPlayerAddressList();
        if (playAddresses == null || playAddresses.isEmpty()) {
          ToastUtils.show(context, "暂未录播视频，可能正在转码中");
          return;
        }
        // Avatar, name and statistics are copied only when their beans are present. When a bean is
        // missing, those VideoData fields stay unset.
        videoData = new VideoData();
        videoData.setId(bean.getId());
        LiveListData.ContentBean.UsersBean users = bean.getUsers();
        if (users != null) {
          LiveListData.ContentBean.UsersBean.UserInfoBean userInfo = users.getUserInfo();
          if (userInfo != null) {
            videoData.setAvatar(userInfo.getHeadPortrait());
            videoData.setUsername(userInfo.getName());
          }
        }
        videoData.setVideoList(bean.getVideoAddressList());
        LiveListData.ContentBean.StatisticsBean statistics = bean.getStatistics();
        if (statistics != null) {
          videoData.setNumberMessage(statistics.getNumberMessage());
          videoData.setNumberOrder(statistics.getNumberOrder());
          videoData.setNumberVisitors(statistics.getNumberVisitors());
          videoData.setOrderMoney(statistics.getOrderMoney());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data_live_video", videoData);
        // 准备跳转到播放页面
        IntentBuilder.create(context, LivePlaybackActivity.class)
          .putExtras(bundle)
          .start();
      } else {
        ToastUtils.show(context, "暂未开播");
      }
    }
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Resets paging so the next response replaces the list instead of appending to it.
    pageIndex = 1;
    totalCount = 0;
    fetchToken();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // Incremented before the request. The error paths step it back so that a failed page is
    // requested again on the next load-more.
    pageIndex++;
    fetchToken();
  }

  private void fetchToken() {
    // A new CorsRepository is created for each load, and its subscription joins the inherited
    // compositeDisposable through onSubscribe.
    CorsRepository repository = CorsRepository.create("https://live.streaming.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean bean) {
        if (bean != null) {
          String token = bean.getToken();
          fetchLiveList(token);
        }
      }

      @Override
      public void onError(Throwable t) {
        Logger.logThrowable(t);
        // Undoes the increment from onLoadMore while never going below page 1. Both finish calls
        // stop whichever indicator is running.
        if (pageIndex > 1) {
          pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }
    });
    repository.emitEmptyToken();
  }

  private void fetchLiveList(String token) {
    // Uses the TeaApiService field, not the CorsRepository local in fetchToken. The page size is
    // fixed at 10.
    Observable<LiveListData> observable = this.repository.getLiveList(token, userId, pageIndex, 10);
    Observer<LiveListData> observer = new Observer<LiveListData>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(LiveListData listData) {
        if (listData == null) {
          return;
        }
        if (pageIndex == 1) {
          liveList.clear();
          totalCount = listData.getTotalElements();
        }
        List<LiveListData.ContentBean> content = listData.getContent();
        liveList.addAll(content);
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        if (pageIndex > 1) {
          pageIndex--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
      }

      @Override
      public void onComplete() {
        // Example with totalCount 23: page 1 leaves 10 items, so no-more-data is reset. Page 2
        // brings 20 and load-more finishes normally. Page 3 brings 23, which reaches the total, so
        // load-more switches to no-more-data.
        if (pageIndex == 1) {
          mRefreshLayout.finishRefresh();
          if (liveList.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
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
    // The request runs on the io scheduler, and the observer callbacks run on the main thread
    // because they touch the list and the views.
    observable.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(observer);
  }

  private void initAdapter() {
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    mLiveListView.setLayoutManager(layoutManager);
    int mBorderWidth = DensityUtils.dp2px(context, 10.0F);
    BorderItemDecoration itemDecoration = new BorderItemDecoration(0, mBorderWidth, mBorderWidth);
    mLiveListView.addItemDecoration(itemDecoration);
    adapter = new LiveListAdapter(context, liveList);
    mLiveListView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
  }

  private void initRefreshListeners() {
    mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
  }

  @Override
  protected void initData() {
    // liveList must exist before initAdapter runs, because the adapter is constructed with it.
    repository = ApiClient.getInstance().getApiService();
    userId = UserUtil.getCurrentToken();
    liveList = new ArrayList<>();
  }

  @Override
  protected void initView(View view) {
    initRefreshListeners();
    initAdapter();
  }

  @Override
  protected void loadData() {
    // On the first call pageIndex is still 1, so the response fills the list as page 1.
    fetchToken();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_list;
  }

  @OnClick(R.id.iv_live_start)
  public void startLive() {
    IntentBuilder.create(context, LiveCreateActivity.class).start();
  }
}

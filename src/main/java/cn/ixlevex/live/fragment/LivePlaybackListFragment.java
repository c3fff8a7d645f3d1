/*
 * Lists the user's live collections in a two-column staggered grid with pull-to-refresh and
 * load-more. fetchToken gets a token through a new CorsRepository, and fetchPlaybackList then
 * requests page pageIndex with 10 items on the io scheduler. It replaces the list on page 1 and
 * appends otherwise. pageIndex and totalCount are shared by the refresh handlers and the
 * observers, and onComplete compares the list size with totalCount to stop load-more. Tapping an
 * item builds a VideoData from that item's broadcast record and opens the playback screen.
 */
package cn.ixlevex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.adapter.LivePlaybackListAdapter;
import cn.ixlevex.live.bean.LiveCollectionList;
import cn.ixlevex.live.bean.VideoData;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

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
 * 我的直播收藏
 *
 */
public class LivePlaybackListFragment extends LazyLoadFragment {

  @BindView(R.id.rv_video_list)
  RecyclerView mLiveListView;
  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;

  private LivePlaybackListAdapter adapter;
  private List<LiveCollectionList.ContentBean> liveList;
  private TeaApiService repository;
  private String userId;
  /**
   * totalCount has no initializer, so it starts at 0. It is set only from a page 1 response.
   */
  private int pageIndex = 1, totalCount;

  private void onItemClick(View view, int position) {
    LiveCollectionList.ContentBean bean = liveList.get(position);
    VideoData videoData = new VideoData();
    // Every VideoData field comes from the nested broadcast record, not from the collection entry
    // itself. Users, user info and statistics are each skipped when null.
    LiveCollectionList.ContentBean.BroadcastRecordBean record = bean.getBroadcastRecord();
    videoData.setId(record.getId());
    LiveCollectionList.ContentBean.BroadcastRecordBean.UsersBean users = record.getUsers();
    if (users != null) {
      LiveCollectionList.ContentBean.UserInfoBean userInfo = users.getUserInfo();
      if (userInfo != null) {
        videoData.setAvatar(userInfo.getHeadPortrait());
        videoData.setUsername(userInfo.getName());
      }
    }
    videoData.setVideoList(record.getVideoAddressList());
    LiveCollectionList.ContentBean.StatisticsBean statistics = record.getStatistics();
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
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    pageIndex = 1;
    // Resets paging so the next response counts as page 1 and replaces the list.
    totalCount = 0;
    fetchToken();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // The error paths step this back so that a failed page is requested again next time.
    pageIndex++;
    fetchToken();
  }

  private void fetchToken() {
    CorsRepository repository = CorsRepository.create("https://live.streaming.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean bean) {
        // A null bean ends the load here: the page step is undone and both indicators stop.
        if (bean != null) {
          String token = bean.getToken();
          fetchPlaybackList(token);
        } else {
          if (pageIndex > 1) {
            pageIndex--;
          }
          mRefreshLayout.finishRefresh();
          mRefreshLayout.finishLoadMore();
        }
      }

      @Override
      public void onError(Throwable t) {
        Logger.logThrowable(t);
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

  private void fetchPlaybackList(String token) {
    // Here repository is the TeaApiService field. The CorsRepository local in fetchToken shadows
    // it only inside that method.
    Observable<LiveCollectionList> observable = repository.getLiveCollections(token, userId, pageIndex, 10);
    Observer<LiveCollectionList> observer = new Observer<LiveCollectionList>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(LiveCollectionList data) {
        if (data == null) {
          return;
        }
        List<LiveCollectionList.ContentBean> content = data.getContent();
        // Only page 1 clears the list and records the total. Later pages are appended in the order
        // they arrive.
        if (pageIndex == 1) {
          liveList.clear();
          totalCount = data.getTotalElements();
        }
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
        // Example with totalCount 15: page 1 leaves 10 items, so no-more-data is reset. Page 2
        // brings the count to 15, which reaches the total, so load-more is marked as having no
        // more data.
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
    // The request runs on the io scheduler. The observer runs on the main thread because it
    // updates the list and the refresh layout.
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
    // The adapter is built with liveList itself, which the observer clears and refills in place,
    // so notifyDataSetChanged shows the new rows.
    adapter = new LivePlaybackListAdapter(context, liveList);
    mLiveListView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
  }

  private void initRefreshListeners() {
    mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
  }

  @Override
  protected void initData() {
    // Must run before initAdapter, which passes this list to the adapter.
    liveList = new ArrayList<>();
    repository = ApiClient.getInstance().getApiService();
    userId = UserUtil.getCurrentToken();
  }

  @Override
  protected void initView(View view) {
    initRefreshListeners();
    initAdapter();
  }

  @Override
  protected void loadData() {
    // With pageIndex still 1 on the first call, the response fills the list as page 1.
    fetchToken();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_playback_list;
  }

}

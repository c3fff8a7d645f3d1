/*
 * Shows a two-column staggered feed of followed articles, fetched 10 per request through
 * ApiService with RxJava. When dataType is 2, pinned articles are also fetched and placed at the
 * head of the feed. initData creates the shared lists and reads dataType from the arguments.
 * lazyLoad and pull-to-refresh restart at page 1, and load-more moves pageIndex forward. dataList
 * is the one list the adapter renders, rebuilt on page 1 as topArticles followed by fetched rows,
 * so every position handed to the thumb, collect, comment and share methods indexes that combined
 * list. Each successful action edits the matching DataBean in place and notifies only its card
 * instead of reloading.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.ArticleActivity;
import cn.ixlevex.tea.activity.ArticleBusinessActivity;
import cn.ixlevex.tea.adapter.CommunityItemAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.ArticleFollowBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.net.ApiService;
import cn.ixlevex.tea.net.ApiManager;
import cn.ixlevex.tea.dao.manager.UserSession;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.DiscussInputDialog;
import cn.ixlevex.tea.utils.ActivityLauncher;
import cn.ixlevex.tea.utils.ApiHelper;
import cn.ixlevex.tea.utils.ErrorHandler;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommunityFollowFragment extends LazyLoadFragment {
  @BindView(R.id.rv_community_list) RecyclerView mCommunityListView;
  @BindView(R.id.ll_community_empty) LinearLayout mEmptyView;
  @BindView(R.id.srl_refresh) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.spin_kit) SpinKitView mAnimationView;

  /**
   * 1-based page requested next; it is raised before a load-more request and lowered again when
   * that request fails, so the same page is asked for on the next attempt.
   */
  private int pageIndex = 1;
  /**
   * Server total taken from page 1; it is compared against the row count without pinned rows to
   * decide when load-more is exhausted.
   */
  private int totalCount = 0;
  /**
   * Handed to the adapter by reference, so it is always mutated in place and then notified, never
   * reassigned.
   */
  private List<ArticleFollowBean.DataBean> dataList;
  /**
   * Pinned rows kept apart so they can be removed from dataList and reinserted at its front when
   * the server returns a different set.
   */
  private List<ArticleFollowBean.DataBean> topArticles;
  private CommunityItemAdapter adapter;
  private ApiService apiService;
  private String userToken;
  /**
   * Last dialog built by createCommentDialog; postComment cancels it after a successful comment.
   */
  private DiscussInputDialog discussDialog;

  /**
   * Sent with every feed request. 2 also loads pinned articles, and 3 opens and shares through the
   * business variant. It stays 0 when there are no arguments and becomes -1 when the key is
   * absent.
   */
  private int dataType;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_community_follow;
  }

  @Override
  protected void initData() {
    // Both lists must exist before initRecyclerView passes dataList to the adapter.
    dataList = new ArrayList<>();
    topArticles = new ArrayList<>();
    // Read once; every later request reuses this token.
    userToken = UserSession.getToken();
    apiService = ApiManager.getInstance().getApiService();
    Bundle arguments = getArguments();
    if (arguments != null) {
      dataType = arguments.getInt("data_type", -1);
    }
  }

  @Override
  protected void initView(View rootView) {
    initRecyclerView();
    initRefresh();
  }

  @Override
  protected void lazyLoad() {
    // The two requests run concurrently, and pinned rows end up first whichever answers last. Page
    // 1 prepends topArticles, and loadTopArticles reinserts them at index 0.
    loadFollowList();
    if (dataType == 2) loadTopArticles();
  }

  // 初始化 RecyclerView
  private void initRecyclerView() {
    // GAP_HANDLING_NONE stops automatic rebalancing of the two columns; the scroll listener below
    // does it by hand instead.
    final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    mCommunityListView.setLayoutManager(layoutManager);
    // 10dp spacing converted to pixels for the item decoration.
    int offset = DensityUtils.dp2px(context, 10.0F);
    mCommunityListView.addItemDecoration(new BorderItemDecoration(0, offset, offset));
    adapter = new CommunityItemAdapter(context, dataList);
    mCommunityListView.setAdapter(adapter);
    adapter.setOnItemClickListener((view, position) -> openArticle(view, position));
    mCommunityListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // One slot per span, so the size must match the span count of 2; it receives each column's
        // first fully visible position.
        int[] lastVisibleItemPositions = new int[2];
        layoutManager.findFirstCompletelyVisibleItemPositions(lastVisibleItemPositions);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Once scrolling settles with item 1 at the top of either column, span assignments are
          // recomputed so the columns realign near the top of the list.
          if (lastVisibleItemPositions[0] == 1 || lastVisibleItemPositions[1] == 1) {
            layoutManager.invalidateSpanAssignments();
          }
        }
      }
    });
  }

  // 打开文章
  private void openArticle(View view, int position) {
    // The adapter position indexes dataList directly because the adapter renders that same list,
    // pinned rows included.
    int article_id = dataList.get(position).getArticle_id();
    if (dataType == 3) {
      ActivityLauncher.from(context, ArticleBusinessActivity.class)
          .putExtra("article_id", article_id)
          .start();
    } else {
      ActivityLauncher.from(context, ArticleActivity.class)
          .putExtra("article_id", article_id)
          .start();
    }
  }

  // 初始化 RefreshLayout
  public void initRefresh() {
    mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
    mRefreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) refreshLayout -> onLoadMore(refreshLayout));
  }

  // 下拉刷新
  private void onRefresh(RefreshLayout refreshLayout) {
    // Back to page 1, so loadFollowList clears and rebuilds dataList and re-reads the total.
    pageIndex = 1;
    loadFollowList();
    if (dataType == 2) loadTopArticles();
  }

  // 上拉加载更多
  private void onLoadMore(RefreshLayout refreshLayout) {
    // Raised before the request; onNext and onError lower it again if the page fails.
    pageIndex++;
    loadFollowList();
  }

  // 创建评论窗口
  private DiscussInputDialog createCommentDialog(int position) {
    // The position is captured so the comment goes to that card's article. The dialog is stored so
    // a successful post can close it.
    DiscussInputDialog dialog = DiscussInputDialog.create(context);
    dialog.setOnSendListener(editText -> onCommentSubmit(position, editText));
    discussDialog = dialog;
    return dialog;
  }

  // 评论提交
  private void onCommentSubmit(int position, EditText editText) {
    postComment(editText, position);
  }

  // 加载文章列表
  private void loadFollowList() {
    // Requests page pageIndex with a page size of 10 for the current dataType.
    Observable<ArticleFollowBean> observable = apiService.getFollowArticles(ApiHelper.getHeader(), userToken, pageIndex, 10, dataType);
    Observer<ArticleFollowBean> observer = new Observer<ArticleFollowBean>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Every request registers here, so pending work can be disposed together through
        // compositeDisposable.
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(ArticleFollowBean articleFollowBean) {
        if (articleFollowBean == null || articleFollowBean.getCode() != 1) {
          // The page that did not load is requested again on the next load-more.
          if (pageIndex > 1) {
            pageIndex--;
            mRefreshLayout.finishLoadMore();
          }
          return;
        }
        // Page 1 starts over with the pinned rows first. With 2 pinned and 10 fetched, dataList
        // becomes 12 items.
        if (pageIndex == 1) {
          dataList.clear();
          totalCount = articleFollowBean.getTotal();
          dataList.addAll(topArticles);
        }
        // Recorded before appending, so itemCount is exactly the rows added. With 12 rows and a
        // 10-row page 2, positionStart is 12 and itemCount 10.
        int positionStart = dataList.size();
        List<ArticleFollowBean.DataBean> list = articleFollowBean.getData();
        // A null page returns before the empty view is touched; a rebuilt page 1 is redrawn.
        if (list == null) {
          if (pageIndex == 1) adapter.notifyDataSetChanged();
          return;
        }
        dataList.addAll(list);
        int itemCount = dataList.size() - positionStart;
        // The empty view shows only when there are neither pinned nor fetched rows.
        if (dataList.size() == 0) {
          mEmptyView.setVisibility(View.VISIBLE);
        } else {
          mEmptyView.setVisibility(View.GONE);
          // The first page and lists of up to 10 rows are redrawn in full. Later pages announce
          // only the appended range.
          if (pageIndex == 1 || dataList.size() <= 10) {
            adapter.notifyDataSetChanged();
          } else {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
          }
        }
      }

      @Override
      public void onError(Throwable throwable) {
        ErrorHandler.handle(throwable);
        ToastUtils.showError(context, throwable);
        mRefreshLayout.finishRefresh(); // 加载失败，结束刷新
        mRefreshLayout.finishLoadMore(); // 加载失败，结束加载更多
        if (pageIndex > 1) pageIndex--;
        // The spinner is stopped on failure as well as on completion.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onComplete() {
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        if (pageIndex == 1) {
          mRefreshLayout.finishRefresh(); // 加载完成，结束刷新
          // Pinned rows are subtracted before comparing with the server total. With total 25 and 2
          // pinned, after page 3 dataList holds 27 and 27 - 2 >= 25, so load-more is switched off.
          if (dataList.size() - topArticles.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData(); // 加载全部，结束加载更多
          } else {
            // Re-enables load-more after a refresh, in case an earlier load had reached the end.
            mRefreshLayout.resetNoMoreData();
          }
        } else {
          if (dataList.size() - topArticles.size()  >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData(); // 加载全部，结束加载更多
          } else {
            mRefreshLayout.finishLoadMore(); // 加载完成，结束加载更多
          }
        }
      }
    };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  // 加载置顶文章列表
  private void loadTopArticles() {
    // Pinned articles come in one unpaged request.
    Observable<ArticleFollowBean> observable = apiService.getTopArticles(ApiHelper.getHeader(), userToken);
    Observer<ArticleFollowBean> observer = new Observer<ArticleFollowBean>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(ArticleFollowBean articleFollowBean) {
        if (articleFollowBean == null || articleFollowBean.getCode() != 1) return;
        // If the returned items match the pinned set exactly, nothing is rebuilt or redrawn.
        if (topArticles.size() == articleFollowBean.getData().size()
            && topArticles.containsAll(articleFollowBean.getData())) return;
        // Old pinned rows are dropped from dataList by equals, and the new set goes back in at
        // index 0, so fetched rows keep their order behind them.
        dataList.removeAll(topArticles);
        topArticles.clear();
        topArticles.addAll(articleFollowBean.getData());
        dataList.addAll(0, topArticles);
        if (dataList.size() == 0) {
          mEmptyView.setVisibility(View.VISIBLE);
        } else {
          mEmptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Throwable throwable) {
        // Failures are only handled through ErrorHandler; the feed keeps its previous pinned rows.
        ErrorHandler.handle(throwable);
      }

      @Override
      public void onComplete() { }
    };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  // 文章点赞切换
  public void toggleThumb(int position) {
    ArticleFollowBean.DataBean articleBean = dataList.get(position);
    int is_thumb = articleBean.getIs_thumb();
    // Sends the opposite of the current flag: 1 becomes 0, and any other value becomes 1.
    int state = is_thumb == 1 ? 0 : 1;
    int article_id = articleBean.getArticle_id();
    Observable<CommonResult> observable = apiService.thumbArticle(ApiHelper.getHeader(), userToken, 1, article_id, state);
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(CommonResult commonResult) {
        // The captured state picks the local update; the count moves by one instead of being
        // fetched again.
        if (commonResult.getCode() == 1) {
          // In the unthumb branch, this placeholder is replaced by the last entry whose user_id
          // matches the current user before it is removed from the list.
          ArticleFollowBean.DataBean.ThumbUserBean thumbUserBean = new ArticleFollowBean.DataBean.ThumbUserBean();
          if (state == 1) {
            thumbUserBean.setName(UserSession.getUser().getName());
            thumbUserBean.setUser_id(UserSession.getUser().getUserId());
            articleBean.getThumb_user().add(thumbUserBean);
            articleBean.setIs_thumb(1);
            int thumb = articleBean.getThumb();
            articleBean.setThumb(thumb + 1);
            // Redraws only this card.
            adapter.notifyItemChanged(position);
          } else {
            List<ArticleFollowBean.DataBean.ThumbUserBean> thumbUserList = articleBean.getThumb_user();
            for (ArticleFollowBean.DataBean.ThumbUserBean userBean : thumbUserList) {
              if (userBean.getUser_id() == UserSession.getUser().getUserId()) {
                thumbUserBean = userBean;
              }
            }
            thumbUserList.remove(thumbUserBean);
            articleBean.setIs_thumb(0);
            int thumb = articleBean.getThumb();
            articleBean.setThumb(thumb - 1);
            adapter.notifyItemChanged(position);
          }
        } else {
          ToastUtils.show(context, commonResult.getMsg());
        }
      }

      @Override
      public void onError(Throwable throwable) {
        ErrorHandler.handle(throwable);
        ToastUtils.showError(context, throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  // 文章评论
  public void postComment(EditText editText, int position) {
    // The input is trimmed, so whitespace-only text is rejected before any request is made.
    String content = editText.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.show(context, "评论内容不能为空");
      return;
    }
    // Looked up now and captured, so onNext raises the comment count on this same object.
    ArticleFollowBean.DataBean articleBean = dataList.get(position);
    int article_id = articleBean.getArticle_id();
    Observable<CommonResult> observable = apiService.commentArticle(ApiHelper.getHeader(), userToken, article_id, content);
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(CommonResult commonResult) {
        if (commonResult.getCode() == 1) {
          ToastUtils.show(context, "评论成功");
          // On success the dialog closes, the input is cleared, and the comment count rises by one
          // locally.
          if (discussDialog != null) discussDialog.cancel();
          editText.setText(null);
          int total_comment = articleBean.getTotal_comment();
          articleBean.setTotal_comment(total_comment + 1);
          adapter.notifyItemChanged(position);
        } else {
          ToastUtils.show(context, "评论失败");
        }
      }

      @Override
      public void onError(Throwable throwable) {
        ErrorHandler.handle(throwable);
        ToastUtils.showError(context, throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  // 显示分享窗口
  public void showShareDialog(int position) {
    ArticleFollowBean.DataBean articleBean = dataList.get(position);
    String file = articleBean.getFile();
    List<ShareBtn> shareBtn = new ArrayList<>();
    ShareBtn btn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
    ShareBtn btn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
    // List order fixes the index that shareArticle receives: 0 shares to SHARE_MEDIA.WEIXIN and 1
    // to WEIXIN_CIRCLE.
    shareBtn.add(btn1);
    shareBtn.add(btn2);
    BottomDialog shareDialog = BottomDialog.create(context)
        .setSpanCount(shareBtn.size())
        .setButtons(shareBtn);
    shareDialog.show();
    // position is the article in dataList, and position1 is the chosen button.
    shareDialog.setOnItemClickListener(((view, position1) -> shareArticle(file, articleBean, position, view, position1)));
  }

  // 分享文章
  private void shareArticle(String file, ArticleFollowBean.DataBean articleBean, int position, View view, int position1) {
    UMImage shareImage;
    // Without a file, a bundled default image is used as the thumbnail; SCALE compression is
    // applied to either one.
    if (file == null) {
      shareImage = new UMImage(context, R.mipmap.bg_default);
    } else {
      shareImage = new UMImage(context, file);
    }
    shareImage.compressStyle = UMImage.CompressStyle.SCALE;
    String shareUrl;
    // The business feed (dataType 3) links to a different share page; both links append
    // article_id.
    if (dataType == 3) {
      shareUrl = "http://203.0.113.10:8081/?id=" + articleBean.getArticle_id() + "#/combo/combo";
    } else {
      shareUrl = "https://wechat.example?id=" + articleBean.getArticle_id();
    }
    UMWeb shareWeb = new UMWeb(shareUrl);
    shareWeb.setTitle("青叶小铺");
    shareWeb.setThumb(shareImage);
    shareWeb.setDescription(articleBean.getTitle());
    if (position1 == 0) {
      // ShareCallback carries the article position, so a finished share can be counted against the
      // right card.
      new ShareAction(getActivity())
          .setPlatform(SHARE_MEDIA.WEIXIN)
          .withMedia(shareWeb)
          .setCallback(new ShareCallback(position))
          .share();
    } if (position1 == 1) {
      new ShareAction(getActivity())
          .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
          .withMedia(shareWeb)
          .setCallback(new ShareCallback(position))
          .share();
    }
  }

  // 文章收藏切换
  public void toggleCollect(int position) {
    ArticleFollowBean.DataBean articleBean = dataList.get(position);
    int is_collect = articleBean.getIs_collect();
    // Same flip as toggleThumb: 1 becomes 0, and anything else becomes 1.
    int state = is_collect == 1 ? 0 : 1;
    int article_id = articleBean.getArticle_id();
    Observable<CommonResult> observable = apiService.collectArticle(ApiHelper.getHeader(), userToken, 2, article_id, state);
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(CommonResult commonResult) {
        if (commonResult.getCode() == 1) {
          // The captured state decides whether the collect count goes up or down by one.
          if (state == 1) {
            articleBean.setIs_collect(1);
            int collect = articleBean.getCollect();
            articleBean.setCollect(collect + 1);
            adapter.notifyItemChanged(position);
          } else {
            articleBean.setIs_collect(0);
            int collect = articleBean.getCollect();
            articleBean.setCollect(collect - 1);
            adapter.notifyItemChanged(position);
          }
        } else {
          ToastUtils.show(context, commonResult.getMsg());
        }
      }

      @Override
      public void onError(Throwable throwable) {
        ErrorHandler.handle(throwable);
        ToastUtils.showError(context, throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  // 记录分享次数
  private void recordShare(int position) {
    // Called only from ShareCallback.onResult, after the share SDK reports a finished share.
    ArticleFollowBean.DataBean articleBean = dataList.get(position);
    int article_id = articleBean.getArticle_id();
    Observable<CommonResult> observable = apiService.addShareCount(ApiHelper.getHeader(), userToken, 1, article_id);
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(CommonResult commonResult) {
        // Only a code of 1 shows the toast and raises the share count by one; other results are
        // ignored silently.
        if (commonResult != null && commonResult.getCode() == 1) {
          ToastUtils.show(context, "分享成功");
          int share = articleBean.getShare();
          articleBean.setShare(share + 1);
          adapter.notifyItemChanged(position);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        ErrorHandler.handle(throwable);
        ToastUtils.showError(context, throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 自定义分享回调
   */
  private class ShareCallback implements UMShareListener {
    /**
     * Index into dataList of the shared article, fixed when the share action was built.
     */
    private int position;

    public ShareCallback(int position) {
      this.position = position;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) { }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
      // A finished share triggers the server-side count. Start and cancel do nothing, and errors
      // are only passed to ErrorHandler.
      recordShare(position);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      ErrorHandler.handle(throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) { }
  }
}

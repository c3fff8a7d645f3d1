/*
 * Shows a paged, two-column staggered list of community articles, with the source picked by the
 * "data_type" argument. Types 1 and 2 load community articles by type, 3 collected articles, 4 the
 * user's own articles, and 5 a keyword search with refresh and load-more turned off. The articles
 * list is shared with the adapter; each answer replaces or extends it, while pageIndex and
 * totalCount decide when the refresh layout reports no more data. Checkbox selections are mirrored
 * into selectedPositions. Leaving edit mode deletes those rows, and counts and results are posted
 * over EventBus as DeleteCountMessageEvent.
 */
package cn.ixlevex.tea.fragment.community;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.activity.community.CommunityVideoActivity;
import cn.ixlevex.tea.adapter.community.CommunityRecommendAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.DeleteCountMessageEvent;
import cn.ixlevex.tea.bean.RecommendBean;
import cn.ixlevex.tea.bean.community.ArticleContentBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunityListFragment extends LazyLoadFragment {

  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_community_list)
  RecyclerView mCommunityListView;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;
  @BindView(R.id.ll_community_empty)
  LinearLayout mEmptyView;

  /**
   * Is -1 when the arguments lack the key and stays 0 when there are no arguments. No case in
   * loadArticles matches either value, so nothing loads.
   */
  private int dataType;
  private List<ArticleContentBean> articles;
  /**
   * Indices into articles, copied from the adapter's checked list on every checkbox change.
   */
  private List<Integer> selectedPositions;
  private CommunityRecommendAdapter recommendAdapter;
  /**
   * 1-based page number, reset to 1 on refresh and raised by one on load-more.
   */
  private int pageIndex = 1;
  /**
   * Taken from the server only with page 1, then lowered by each successful delete.
   */
  private int totalCount = 0;
  /**
   * Filled from UserUtil.getCurrentToken and sent with every request next to
   * TokenUtils.getToken().
   */
  private String userId;
  private String searchKeyword;
  private TeaApiService apiService;

  // Collected items are deleted one request each, own articles in a single batch request.
  private void deleteSelected() {
    // For any other type nothing is deleted and the selection is left as it is.
    if (dataType == 3) {
      deleteArticlesOneByOne();
    } else if (dataType == 4) {
      deleteArticlesBatch();
    }
  }

  /**
   * Sends one request per selected row, all sharing one observer and one success counter.
   */
  private void deleteArticlesOneByOne() {
    // A one-element array, so the anonymous observer can increment it.
    final int[] count = {0};
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(CommonResult commonResult) {
        // A refused answer doesn't count, so the rows stay.
        if (commonResult.getCode() != 1) {
          ToastUtils.show(context, commonResult.getMsg());
          return;
        }
        count[0]++;
        // Rows go only when every request has succeeded. With 3 selected, the third success
        // removes all three. A refused or failed answer means the count never reaches the size,
        // and no row is removed.
        if (count[0] == selectedPositions.size()) {
          // Remove from the highest position down so earlier indices stay valid.
          Collections.sort(selectedPositions, (o1, o2) -> o2 - o1);
          for (int i : selectedPositions) {
            // The loop variable is an unboxed int, so this is remove(int index) rather than
            // removal of an Integer object.
            articles.remove(i);
          }
          totalCount = totalCount - selectedPositions.size();
          recommendAdapter.notifyDataSetChanged();
          selectedPositions.clear();
          EventBus.getDefault().post(new DeleteCountMessageEvent(2, true));
        }
      }

      @Override
      public void onComplete() {
        Logger.logError("complete");
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context);
      }
    };
    for (int i : selectedPositions) {
      // Collected rows are identified by getId, while the batch path sends getArticle_id.
      int articleId = articles.get(i).getId();
      Logger.logError("" + articleId);
      apiService.deleteCollectedArticle(TokenUtils.getToken(), userId, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
  }

  private void deleteArticlesBatch() {
    // Builds a comma-joined id list with no trailing comma. Positions 0 and 2 holding article ids
    // 7 and 9 give "7,9".
    StringBuilder articleIds = new StringBuilder();
    for (int i = 0; i < selectedPositions.size(); i++) {
      int pos = selectedPositions.get(i);
      int articleId = articles.get(pos).getArticle_id();
      if (i == selectedPositions.size() - 1) {
        articleIds.append(articleId);
      } else {
        articleIds.append(articleId).append(",");
      }
    }
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(CommonResult commonResult) {
        // Removes in descending order, as in the one-by-one path. A refused delete keeps the rows.
        if (commonResult.getCode() == 1) {
          Collections.sort(selectedPositions, (o1, o2) -> o2 - o1);
          for (int i : selectedPositions) {
            articles.remove(i);
          }
          totalCount = totalCount - selectedPositions.size();
          recommendAdapter.notifyDataSetChanged();
        } else {
          ToastUtils.show(context, commonResult.getMsg());
        }
        // The selection is cleared and the event posted whether or not the server accepted the
        // delete.
        selectedPositions.clear();
        EventBus.getDefault().post(new DeleteCountMessageEvent(2, true));
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context);
      }

      @Override
      public void onComplete() {
      }
    };
    apiService.deleteArticle(TokenUtils.getToken(), userId, articleIds.toString())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }

  @Override
  protected void initData() {
    // The adapter is built on this same list instance in initRecyclerView, so the list must exist
    // before initView runs.
    articles = new ArrayList<>();
    selectedPositions = new ArrayList<>();
    userId = UserUtil.getCurrentToken();
    apiService = ApiClient.getInstance().getApiService();
    Bundle bundle = getArguments();
    if (bundle != null) {
      dataType = bundle.getInt("data_type", -1);
      searchKeyword = bundle.getString("search_keyword");
    }
  }

  @Override
  protected void initView(View rootView) {
    initRecyclerView();
    initRefresh();
  }

  @Override
  protected void loadData() {
    loadArticles();
  }

  private void loadArticles() {
    if (dataType == -1) {
      return;
    }
    // All four sources are built, but only the one chosen by the switch below is subscribed. The
    // search takes no page arguments.
    Observable<RecommendBean> recommendSource = apiService.getCommunityArticles(
            TokenUtils.getToken(), userId, pageIndex, 10, dataType);
    Observable<RecommendBean> collectedSource = apiService.getCollectedArticles(
            TokenUtils.getToken(), userId, pageIndex, 10);
    Observable<RecommendBean> myArticleSource = apiService.getMyArticles(
            TokenUtils.getToken(), userId, pageIndex, 10);
    Observable<RecommendBean> searchArticleSource = apiService.searchArticles(
            TokenUtils.getToken(), userId, searchKeyword);
    Observer<RecommendBean> observer = new Observer<RecommendBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(RecommendBean recommendBean) {
        if (recommendBean.getCode() == 1) {
          // The first page replaces the list and sets the total; later pages only append.
          if (pageIndex == 1) {
            articles.clear();
            totalCount = recommendBean.getTotal();
          }
          int positionStart = articles.size();
          articles.addAll(recommendBean.getData());
          int insertCount = articles.size() - positionStart;
          if (articles.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
          } else {
            mEmptyView.setVisibility(View.GONE);
            // A list of up to 10 rows gets a full refresh. Beyond that only the new range is
            // announced: with 10 rows, a second page of 10 gives notifyItemRangeInserted(10, 10).
            if (articles.size() <= 10) {
              recommendAdapter.notifyDataSetChanged();
            } else {
              recommendAdapter.notifyItemRangeInserted(positionStart, insertCount);
            }
          }
        } else {
          ToastUtils.show(context, recommendBean.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context);
        // Steps the page back, so the next load-more asks for the same page again.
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
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // Load-more stops once the rows reach the total. With a total of 25 and pages of 10, page
        // 3 brings the size to 25 and marks no more data. A refresh with fewer rows re-enables it
        // through resetNoMoreData.
        if (pageIndex == 1) {
          mRefreshLayout.finishRefresh();
          if (articles.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.resetNoMoreData();
          }
        } else {
          if (articles.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.finishLoadMore();
          }
        }
      }
    };
    // Types 1 and 2 share one endpoint, which receives dataType itself.
    switch (dataType) {
      case 1:
      case 2:
        recommendSource.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(observer);
        break;
      case 3:
        collectedSource.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(observer);
        break;
      case 4:
        myArticleSource.subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(observer);
        break;
      case 5:
        searchArticleSource.subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(observer);
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_community_list;
  }

  private void initRecyclerView() {
    // Without gap handling, items keep their column. The scroll listener below reassigns the
    // columns near the top.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    mCommunityListView.setLayoutManager(layoutManager);
    // 10dp converted to pixels for the transparent borders around each item.
    int decorationSize = DensityUtils.dp2px(context, 10.0F);
    mCommunityListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT,
            decorationSize, decorationSize));

    recommendAdapter = new CommunityRecommendAdapter(context, articles);
    mCommunityListView.setAdapter(recommendAdapter);
    recommendAdapter.setOnItemClickListener((itemView, position) -> onArticleClick(itemView, position));
    recommendAdapter.setOnItemCheckListener((itemView, position, selected, selectedPositions) ->
            onSelectionChanged(itemView, position, selected, selectedPositions));
    mCommunityListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                       int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // One slot per column. When scrolling stops and either column's first fully visible item
        // is position 1, the spans are reassigned to close gaps at the top.
        int[] pos = new int[2];
        layoutManager.findFirstCompletelyVisibleItemPositions(pos);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (pos[0] == 1 || pos[1] == 1)) {
          layoutManager.invalidateSpanAssignments();
        }
      }
    });
  }

  private void initRefresh() {
    // Search results load only once, so both pull gestures are turned off.
    if (dataType == 5) {
      mRefreshLayout.setEnableLoadMore(false);
      mRefreshLayout.setEnableRefresh(false);
    } else {
      mRefreshLayout.setOnRefreshListener(refreshLayout ->
              onRefresh(refreshLayout));
      mRefreshLayout.setOnLoadMoreListener(refreshLayout ->
              onLoadMore(refreshLayout));
    }
  }

  private void onArticleClick(View itemView, int position) {
    ArticleContentBean bean = articles.get(position);
    // Type 1 opens the article screen by its article id. Any other type passes the whole bean as
    // "video_info" to the video screen.
    if (bean.getType() == 1) {
      int articleId = bean.getArticle_id();
      IntentBuilder.create(context, ArticleActivity.class)
                   .putExtra("article_id", articleId)
                   .start();
    } else {
      IntentBuilder.create(context, CommunityVideoActivity.class)
                   .putExtra("video_info", bean)
                   .start();
    }
  }

  private void onSelectionChanged(View itemView, int position, boolean selected,
                                  List<Integer> selectedPositions) {
    // Replaces the local copy with the adapter's list and posts the new count with event code 1.
    this.selectedPositions.clear();
    this.selectedPositions.addAll(selectedPositions);
    EventBus.getDefault().post(new DeleteCountMessageEvent(1, this.selectedPositions.size()));
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Clears both the local and the adapter's selection, because a reload reorders the positions
    // they point to.
    selectedPositions.clear();
    pageIndex = 1;
    recommendAdapter.clearSelection();
    loadArticles();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    pageIndex++;
    loadArticles();
  }

  /**
   * Clears only the local list; the adapter's checked state is left unchanged.
   */
  public void clearSelection() {
    selectedPositions.clear();
  }

  /**
   * Turning edit mode off with rows selected starts the delete. Its result arrives asynchronously
   * after the adapter has already left edit mode.
   */
  public void setEditMode(boolean showCheckBox) {
    if (!showCheckBox) {
      int cnt = selectedPositions.size();
      if (cnt != 0) {
        // Lowered once the rows are removed: 25 with 3 selected becomes 22.
        deleteSelected();
      }
    }
    recommendAdapter.setEditMode(showCheckBox);
  }
}

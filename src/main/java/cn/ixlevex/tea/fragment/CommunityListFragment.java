/*
 * Shows a two-column staggered list of speeches loaded page by page, and in edit mode lets the
 * user check rows and delete them. initData reads data_type and search_keyword from the arguments,
 * lazyLoad calls loadData, and the refresh and load-more handlers adjust page before calling it
 * again. loadData subscribes the one request picked by dataType, and its observer fills articles,
 * the list handed to the adapter, and drives the empty view, spinner and refresh footer.
 * setEditMode(false) sends the checked rows to one of two delete paths, which remove them on
 * success and post DeleteCountMessageEvent.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.ArticleActivity;
import cn.ixlevex.tea.adapter.CommunityRecommendAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.ArticlesBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.DeleteCountMessageEvent;
import cn.ixlevex.tea.bean.RecommendBean;
import cn.ixlevex.tea.net.ApiService;
import cn.ixlevex.tea.net.ApiManager;
import cn.ixlevex.tea.dao.helper.UserSession;
import cn.ixlevex.tea.utils.ActivityLauncher;
import cn.ixlevex.tea.utils.ApiHelper;
import cn.ixlevex.tea.utils.ErrorHandler;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区说吧列表
 */
public class CommunityListFragment extends LazyLoadFragment {

    @BindView(R.id.rv_community_list)
    RecyclerView mCommunityListView;
    @BindView(R.id.ll_community_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Picks the request in loadData: 1 and 2 call getSpeeches with this value, 3
     * getRecentSpeeches, 4 getHotSpeeches and 5 searchSpeeches; it is -1 when the argument is
     * missing and stays 0 when there are no arguments.
     */
    private int dataType;
    private String searchKeyword;
    /**
     * 1-based page sent with a page size of 10; load-more raises it before the request and onError
     * lowers it again.
     */
    private int page = 1;
    /**
     * Server total taken from the first page's response and compared with articles.size() to
     * decide whether more pages exist.
     */
    private int totalCount = 0;
    private String token;
    private List<ArticlesBean> articles;
    /**
     * Positions of the checked rows, used as indexes into articles; replaced on each check change
     * and cleared after a refresh or a successful delete.
     */
    private List<Integer> selectedPositions;
    private CommunityRecommendAdapter adapter;

    private ApiService articleService;

    @Override
    protected void initData() {
        articles = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        token = UserSession.getToken();
        articleService = ApiManager.getInstance().getApiService();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // dataType is read by setupRefresh and loadData, so it has to be set before either of
            // them runs.
            dataType = bundle.getInt("data_type", -1);
            searchKeyword = bundle.getString("search_keyword");
        }
    }

    @Override
    protected void initView(View view) {
        setupRecyclerView();
        setupRefresh();
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

    /**
     * 设置 RecyclerView
     */
    private void setupRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns on its own;
        // the scroll listener below reassigns the columns explicitly.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mCommunityListView.setLayoutManager(layoutManager);
        // 设置分割线
        int decoration = DensityUtils.dp2px(mContext, 10);
        mCommunityListView.addItemDecoration(new BorderItemDecoration(0, decoration, decoration));
        adapter = new CommunityRecommendAdapter(mContext, articles);
        mCommunityListView.setAdapter(adapter);
        adapter.setItemClickListener((view, position) -> {
            int articleId = articles.get(position).getArticle_id();
            ActivityLauncher.from(mContext, ArticleActivity.class).putExtra("article_id", articleId).start();
        });
        // positions is the adapter's whole current selection, so the local list is replaced, not
        // appended to; event type 1 carries the count, e.g. 3 after checking three rows.
        adapter.setItemCheckedChangeListener((view, position, isChecked, positions) -> {
            selectedPositions.clear();
            selectedPositions.addAll(positions);
            EventBus.getDefault().post(new DeleteCountMessageEvent(1, selectedPositions.size()));
        });
        mCommunityListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滚动且回到顶部时，重新分配瀑布流各列
                int[] firstCompletelyVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions);
                // Positions are read on every state change, but columns are reassigned only once
                // scrolling is idle and a column's first fully visible item is position 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstCompletelyVisibleItemPositions[0] == 1 || firstCompletelyVisibleItemPositions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    /**
     * 设置刷新
     */
    private void setupRefresh() {
        if (dataType == 5) {
            // 搜索
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
                // A refresh reloads from page 1, so old checked positions would point at replaced
                // rows; both the local and the adapter's selection are cleared first.
                selectedPositions.clear();
                page = 1;
                adapter.clearSelection();
                loadData();
            });
            mRefreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
                // Raised before the request; onError lowers it again so the next load-more retries
                // the failed page.
                page++;
                loadData();
            });
        }
    }

    /**
     * 切换编辑模式
     */
    public void setEditMode(boolean flag) {
        // Leaving edit mode commits the deletion. totalCount is lowered once the rows are removed,
        // e.g. 25 with 3 selected becomes 22, so the has-more check matches the shorter list.
        if (!flag) {
            int size = selectedPositions.size();
            if (size != 0) {
                // Only dataType 3 and 4 have a delete path; the delete is asynchronous, so the
                // adapter leaves edit mode before the rows are actually removed.
                deleteSelected();
            }
        }
        adapter.setEditMode(flag);
    }

    public void clearSelection() {
        // Clears only this fragment's list; the adapter's checked state is left as is, unlike the
        // refresh handler, which clears both.
        selectedPositions.clear();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // -1 means the data_type argument was missing; a dataType of 0 reaches the switch's
        // default and also loads nothing.
        if (dataType == -1) {
            return;
        }
        // All four observables are built on each call, but only the one chosen by the switch below
        // is subscribed.
        Observable<RecommendBean> followSpeeches = articleService.getSpeeches(ApiHelper.getRequestHeader(), token, page, 10, dataType);
        Observable<RecommendBean> recentSpeeches = articleService.getRecentSpeeches(ApiHelper.getRequestHeader(), token, page, 10);
        Observable<RecommendBean> hotSpeeches = articleService.getHotSpeeches(ApiHelper.getRequestHeader(), token, page, 10);
        Observable<RecommendBean> searchSpeeches = articleService.searchSpeeches(ApiHelper.getRequestHeader(), token, searchKeyword);
        // Because of observeOn(mainThread), every callback of this observer runs on the UI thread
        // and can touch views and the lists directly.
        Observer<RecommendBean> observer = new Observer<RecommendBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            public void onRecommendLoaded(RecommendBean recommendBean) {
                if (recommendBean.getCode() == 1) {
                    // Page 1 replaces the list and takes the total; later pages keep the stored
                    // total and only append.
                    if (page == 1) {
                        articles.clear();
                        totalCount = recommendBean.getTotal();
                    }
                    int preSize = articles.size();
                    articles.addAll(recommendBean.getData());
                    int nowSize = articles.size();
                    int count = nowSize - preSize;
                    if (articles.size() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        // Up to 10 rows, i.e. a first page, redraws everything; past that only the
                        // new range is announced, e.g. page 2 with 10 rows gives preSize 10 and
                        // count 10, inserting rows 10 to 19.
                        if (articles.size() <= 10) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(preSize, count);
                        }
                    }
                } else {
                    // Any code other than 1 leaves the list untouched and shows the server's
                    // message instead.
                    ToastUtils.show(mContext, recommendBean.getMsg());
                }
            }

            @Override
            public void onNext(RecommendBean recommendBean) {
                onRecommendLoaded(recommendBean);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext);
                // Undoes load-more's page++, so if page 3 fails the next load-more asks for page 3
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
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
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    // After a refresh, resetNoMoreData reopens a footer that an earlier load had
                    // closed, as long as the new total exceeds the rows loaded.
                    if (articles.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    // With totalCount 25 and 10 per page, page 2 leaves 20 rows and keeps
                    // load-more open, while page 3 brings 25 and marks no more data.
                    if (articles.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        // subscribeOn(io) runs the request off the main thread; observeOn(mainThread) brings its
        // results back for the observer's UI updates.
        switch (dataType) {
            case 1:
            case 2:
                followSpeeches.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 3:
                recentSpeeches.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 4:
                hotSpeeches.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case 5:
                searchSpeeches.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            default: break;
        }
    }

    /**
     * 删除选中的内容
     */
    private void deleteSelected() {
        if (dataType == 3) {
            deleteOneByOne();
        } else if (dataType == 4) {
            deleteInBatch();
        }
    }

    /**
     * 批量删除
     */
    private void deleteInBatch() {
        // Joins the checked rows' article ids with commas, e.g. ids 7 and 12 become "7,12", for a
        // single removeSpeeches call.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedPositions.size(); i++) {
            Integer position = selectedPositions.get(i);
            int articleId = articles.get(position).getArticle_id();
            if (i == selectedPositions.size() - 1) {
                builder.append(articleId);
            } else {
                builder.append(articleId).append(",");
            }
        }
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            public void onBatchDeleted(CommonResult commonResult) {
                // Removing the highest positions first keeps the lower ones valid. With [2, 5],
                // removing 2 first would move 5 to 4. The int cast picks remove(int index) over
                // remove(Object). A refused delete keeps the rows.
                if (commonResult.getCode() == 1) {
                    Collections.sort(selectedPositions, (o1, o2) -> o2 - o1);
                    for (Integer position : selectedPositions) {
                        articles.remove((int) position);
                    }
                    totalCount = totalCount - selectedPositions.size();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, commonResult.getMsg());
                }
                // The selection is cleared and the type 2 event posted whether the server accepted
                // the delete or not, but not when the request fails in onError.
                selectedPositions.clear();
                EventBus.getDefault().post(new DeleteCountMessageEvent(2, true));
            }

            @Override
            public void onNext(CommonResult result) {
                onBatchDeleted(result);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                // After a failed request the rows and the selection are kept, so leaving edit mode
                // again sends the delete again.
                ToastUtils.showError(mContext);
            }

            @Override
            public void onComplete() {

            }
        };
        articleService.removeSpeeches(ApiHelper.getRequestHeader(), token, builder.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 一条一条删除
     */
    private void deleteOneByOne() {
        // A one-element array lets the anonymous observer change the count; every removeSpeech
        // call below shares it.
        final int[] completed = {0};
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            public void onItemDeleted(CommonResult commonResult) {
                // A refused item is not counted, so completed never reaches the selection size and
                // no row is removed; with 3 selected and one refused it stops at 2.
                if (commonResult.getCode() != 1) {
                    ToastUtils.show(mContext, commonResult.getMsg());
                    return;
                }
                completed[0]++;
                // Rows are removed only after every request has succeeded; since all callbacks run
                // on the main thread, the counter needs no locking.
                if (completed[0] == selectedPositions.size()) {
                    Collections.sort(selectedPositions, (o1, o2) -> o2 - o1);
                    for (Integer position : selectedPositions) {
                        articles.remove((int) position);
                    }
                    totalCount = totalCount - selectedPositions.size();
                    adapter.notifyDataSetChanged();
                    selectedPositions.clear();
                    EventBus.getDefault().post(new DeleteCountMessageEvent(2, true));
                }
            }

            @Override
            public void onNext(CommonResult result) {
                onItemDeleted(result);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext);
            }

            @Override
            public void onComplete() {
                ErrorHandler.log("complete");
            }
        };
        // Sends one removeSpeech request per checked row, using that row's getId value, all
        // subscribed with the same observer.
        for (Integer position : selectedPositions) {
            int id = articles.get(position).getId();
            ErrorHandler.log(id + "");
            articleService.removeSpeech(ApiHelper.getRequestHeader(), token, id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_list;
    }

}

/*
 * Shows one tab of community articles in a two-column staggered grid, paging them from the server
 * with pull-to-refresh and load-more, and lets the user like, collect, comment on and share each
 * item. The data_type argument picks which feed is requested and chooses the share link form. When
 * it is 2, a pinned set is also loaded and kept at the head of the list. articleList is the one
 * list the adapter renders: each network callback is observed on the main thread, changes that
 * list or its beans, then notifies the adapter. Every subscription is added to the inherited
 * compositeDisposable.
 */
package cn.ixlevex.tea.fragment.community;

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
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.activity.community.CommunityVideoActivity;
import cn.ixlevex.tea.adapter.community.CommunityItemAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.bean.community.ArticleContentBean;
import cn.ixlevex.tea.bean.community.ArticleFollowBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.DiscussInputDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommunityFollowFragment extends LazyLoadFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_community_list)
    RecyclerView mCommunityListView;

    @BindView(R.id.ll_community_empty)
    LinearLayout mEmptyView;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private CommunityItemAdapter communityAdapter;
    /**
     * Backing list handed to the adapter by reference; pinned articles, if any, sit at its head,
     * followed by paged feed items in arrival order.
     */
    private List<ArticleContentBean> articleList;
    private DiscussInputDialog discussDialog;
    /**
     * 1-based number of the last requested feed page; load-more increments it before requesting,
     * and a failed later page rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Total feed count reported by the page-1 response; pinned articles are left out when the list
     * size is compared against it.
     */
    private int total = 0;
    /**
     * Feed selector read from the data_type argument; CommunityFragment passes 1 or 2 to this
     * class, and -1 results when a bundle lacks the key.
     */
    private int dataType;
    private String userId;
    /**
     * Pinned articles last returned by getTopArticles; only filled when dataType is 2, so for
     * other feeds it stays empty and adds nothing to page 1.
     */
    private List<ArticleContentBean> cachedArticles;
    private TeaApiService apiService;

    /**
     * Requests page pageIndex of the feed, ten items per page, and merges it into articleList;
     * page 1 replaces everything and puts the pinned set first, later pages append.
     */
    private void loadArticles() {
        Observable<ArticleFollowBean> observable = apiService.getRecommendedArticlesV2(
                TokenUtils.getToken(),
                userId,
                pageIndex,
                10,
                dataType
        );
        Observer<ArticleFollowBean> observer = new Observer<ArticleFollowBean>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                ToastUtils.showError(context, throwable);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // RxJava does not call onComplete after an error, so the refresh and load-more
                // indicators and the spinner are closed here, and a failed later page is stepped
                // back so the next load-more asks for it again.
                if (pageIndex > 1) pageIndex--;
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ArticleFollowBean articleFollowBean) {
                if (articleFollowBean != null && articleFollowBean.getCode() == 1 ) {
                    if (pageIndex == 1) {
                        articleList.clear();
                        // total is read only from page 1; later pages keep the value from the last
                        // refresh.
                        total = articleFollowBean.getTotal();
                        //添加置顶文章
                        articleList.addAll(cachedArticles);
                    }
                    int lastSize = articleList.size();
                    List<ArticleContentBean> data = articleFollowBean.getData();
                    // A null data list leaves the empty view untouched.
                    if (data != null) {
                        articleList.addAll(data);
                        int curSize = data.size();
                        if (articleList.size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            // Does a full rebind while the list holds at most this batch plus ten
                            // items, and a range insert otherwise. Example: page 1 with 2 pinned
                            // and 10 fetched gives 12 <= 20, so a full rebind; page 2 starts at
                            // lastSize 12, grows to 22 > 20, and inserts 10 items at position 12.
                            if (articleList.size() <= (curSize + 10)) {
                                communityAdapter.notifyDataSetChanged();
                            } else {
                                communityAdapter.notifyItemRangeInserted(lastSize, curSize);
                            }
                        }
                    } else if (pageIndex == 1) {
                        communityAdapter.notifyDataSetChanged();
                    }
                } else if (pageIndex > 1) {
                    pageIndex--;
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Pinned articles are subtracted so only feed items count against total. Example:
                // total 25 with 2 pinned; after page 3 the list holds 27, 27 - 2 = 25 >= 25, so
                // load-more is shut off. A refresh that still has more data re-enables it through
                // resetNoMoreData.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if ((articleList.size() - cachedArticles.size()) >= total){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if ((articleList.size() - cachedArticles.size()) >= total){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the pinned set and swaps it into the head of articleList when it differs from
     * cachedArticles. It runs alongside loadArticles, and either response order ends with the
     * pinned set first: page 1 re-adds cachedArticles after clearing, and this callback removes
     * the old set and inserts the new one at index 0. Errors are only logged, leaving the current
     * pinned set in place.
     */
    private void loadFollowArticles() {
        Observable<ArticleFollowBean> followArticle = apiService.getTopArticles(
                TokenUtils.getToken(),
                userId
        );
        Observer<ArticleFollowBean> observer = new Observer<ArticleFollowBean>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ArticleFollowBean articleFollowBean) {
                if (articleFollowBean != null && articleFollowBean.getCode() == 1) {
                    // Rebuilds unless the response matches the cached pinned set exactly.
                    if (cachedArticles.size() != articleFollowBean.getData().size()
                            || !cachedArticles.containsAll(articleFollowBean.getData())){
                        // removeAll drops every element equal to an old pinned article wherever it
                        // sits, so the old set is gone before the new one goes in at index 0.
                        articleList.removeAll(cachedArticles);
                        cachedArticles.clear();
                        cachedArticles.addAll(articleFollowBean.getData());
                        articleList.addAll(0,cachedArticles);
                        if (articleList.size() == 0){
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        communityAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onComplete() {

            }
        };
        followArticle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds the comment dialog for one item and stores it in discussDialog, which the success
     * path of submitComment cancels; a send passes the dialog's EditText on with that item's
     * position.
     */
    private DiscussInputDialog createDiscussDialog(int position) {
        DiscussInputDialog dialog = DiscussInputDialog.create(context);
        dialog.setOnSendListener(input -> {
            sendComment(position, input);
        });
        discussDialog = dialog;
        return dialog;
    }

    /**
     * Sets up a two-column vertical staggered grid with 10dp spacing converted to pixels, binds
     * the adapter to articleList and sends item clicks to onItemClick.
     */
    private void initRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mCommunityListView.setLayoutManager(layoutManager);
        int px = DensityUtils.dpToPx(this.context, 10.0F);
        final BorderItemDecoration borderItemDecoration = new BorderItemDecoration(0, px, px);
        mCommunityListView.addItemDecoration(borderItemDecoration);
        communityAdapter = new CommunityItemAdapter(this.context, this.articleList);
        mCommunityListView.setAdapter(communityAdapter);
        communityAdapter.setOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });
        mCommunityListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // One slot per span, matching the two columns of the layout manager.
                int[] firstCompletelyPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyPositions);
                // When scrolling stops with either column's first fully visible item at position
                // 1, span assignments are recomputed so the top rows are laid out again; with
                // GAP_HANDLING_NONE the manager does not rebalance columns by itself.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        ((firstCompletelyPositions[0] == 1) || (firstCompletelyPositions[1] == 1))) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    /**
     * Builds a web share card for the article and launches it: type 0 targets the WEIXIN platform,
     * type 1 WEIXIN_CIRCLE, and any other type shares nothing. A null image URL falls back to the
     * bundled default drawable, and dataType 3 selects a different link form from the other feeds.
     * A completed share reports back through ShareListener with the item position.
     */
    private void shareArticle(String imgUrl, ArticleContentBean articleInfo, int position, View view, int type) {
        UMImage imgContent;
        if (imgUrl == null) {
            imgContent = new UMImage(this.context, R.mipmap.bg_default);
        } else {
            imgContent = new UMImage(this.context, imgUrl);
        }
        imgContent.compressStyle = UMImage.CompressStyle.SCALE;
        String url;
        if (dataType == 3){
            url = "http://203.0.113.2:8081?id=" + articleInfo.getArticle_id() + "#/combo/combo";
        } else {
            url = "https://wechat.shop.example?id=" + articleInfo.getArticle_id();
        }
        UMWeb webContent = new UMWeb(url);
        webContent.setTitle("示例应用");
        webContent.setThumb(imgContent);
        webContent.setDescription(articleInfo.getTitle());
        if (type == 0) {
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(webContent)
                    .setCallback(new ShareListener(position))
                    .share();
        }
        if (type == 1) {
            new ShareAction(getActivity())
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(webContent)
                    .setCallback(new ShareListener(position))
                    .share();
        }
    }

    /**
     * Bridges the dialog's send callback to submitComment, which takes the same two values in the
     * opposite order.
     */
    private void sendComment(int position, EditText input) {
        this.submitComment(input, position);
    }

    /**
     * Type 1 items open the article screen by id; any other type opens the video screen with the
     * whole bean as an extra.
     */
    private void onItemClick(View view, int position) {
        ArticleContentBean articleInfo = articleList.get(position);
        if(articleInfo.getType() == 1){
            int articleId = articleInfo.getArticle_id();
            IntentBuilder.create(context, ArticleActivity.class)
                    .putExtra("article_id", articleId)
                    .start();
        } else {
            IntentBuilder.create(context, CommunityVideoActivity.class)
                                .putExtra("video_info", articleInfo)
                                .start();
        }
    }

    /**
     * Restarts paging at page 1; for dataType 2 the pinned set is refetched as well, in parallel
     * with the feed.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadArticles();
        if (dataType == 2){
            loadFollowArticles();
        }
    }

    /**
     * Advances the page before requesting; the failure paths in loadArticles step it back.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex = pageIndex + 1;
        loadArticles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_follow;
    }


    /**
     * Tells the server the article at position was shared; on success the local share count goes
     * up by one and only that row is redrawn. Errors show a toast and change nothing.
     */
    private void reportShare(int position) {
        ArticleContentBean articleInfo = articleList.get(position);
        int articleId = articleInfo.getArticle_id();
        Observable<CommonResult> observable = apiService.reportShare(
                TokenUtils.getToken(),
                userId,
                1,
                articleId
        );
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                ToastUtils.showError(context, throwable);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult != null && commonResult.getCode() == 1) {
                    ToastUtils.show(context, "分享成功");
                    int share = articleInfo.getShare();
                    articleInfo.setShare(share + 1);
                    communityAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Flips the collect state of the article at position: the request type is 0 when it is already
     * collected and 1 otherwise. The local flag and count change only after a success code, e.g.
     * is_collect 1 with collect 5 becomes is_collect 0 and collect 4; any other code shows the
     * server message.
     */
    public void toggleCollect(int position) {
        ArticleContentBean articleInfo = articleList.get(position);
        int originCollectValue = articleInfo.getIs_collect();
        int type = (originCollectValue == 1) ? 0 : 1;
        int articleId = articleInfo.getArticle_id();
        Observable<CommonResult> observable = apiService.collect(
                TokenUtils.getToken(),
                userId,
                2,
                articleId,
                type
        );
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                ToastUtils.showError(context, throwable);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (type == 1) {
                        articleInfo.setIs_collect(1);
                        int collect = articleInfo.getCollect();
                        articleInfo.setCollect(collect + 1);
                        communityAdapter.notifyItemChanged(position);
                    } else {
                        articleInfo.setIs_collect(0);
                        int collect = articleInfo.getCollect();
                        articleInfo.setCollect(collect - 1);
                        communityAdapter.notifyItemChanged(position);
                    }
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts the trimmed text as a comment on the article at position; blank or whitespace-only
     * input shows a toast and sends nothing. On success the dialog is cancelled, the input cleared
     * and the comment count raised by one; a failing code only shows a toast and keeps the dialog
     * and text.
     */
    public void submitComment(EditText input, int position) {
        String commentContent = input.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtils.show(this.context, "评论内容不能为空");
            return;
        }
        ArticleContentBean articleInfo = articleList.get(position);
        int articleId = articleInfo.getArticle_id();
        Observable<CommonResult> observable = apiService.addComment(
                TokenUtils.getToken(),
                userId,
                articleId,
                commentContent);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                ToastUtils.showError(context, throwable);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.show(context, "评论成功");
                    // discussDialog must already have been set by createDiscussDialog when a
                    // successful comment reaches this point.
                    discussDialog.cancel();
                    input.setText(null);
                    int totalComment = articleInfo.getTotal_comment();
                    articleInfo.setTotal_comment(totalComment + 1);
                    communityAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.show(context, "评论失败");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Flips the like state of the article at position, requesting type 0 to unlike when is_thumb
     * is 1 and type 1 otherwise. On success the liker list, flag and count are updated locally so
     * the row redraws without a reload; other codes show the server message.
     */
    public void toggleThumb(int position) {
        ArticleContentBean articleInfo = articleList.get(position);
        int originThumbValue = articleInfo.getIs_thumb();
        int type = (originThumbValue == 1) ? 0 : 1;
        int articleId = articleInfo.getArticle_id();
        Observable<CommonResult> observable = apiService.thumbUp(
                TokenUtils.getToken(),
                userId,
                1,
                articleId,
                type
        );
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                ToastUtils.showError(context, throwable);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1){
                    ArticleContentBean.ThumbUserBean userBean = new ArticleContentBean.ThumbUserBean();
                    // Liking appends an entry for the current user, built from
                    // UserUtil.getCurrentUser().
                    if (type == 1){
                        userBean.setName(UserUtil.getCurrentUser().getName());
                        userBean.setUser_id(UserUtil.getCurrentUser().getUserId());
                        articleInfo.getThumb_user().add(userBean);
                        articleInfo.setIs_thumb(1);
                        int thumb = articleInfo.getThumb();
                        articleInfo.setThumb(thumb + 1);
                        communityAdapter.notifyItemChanged(position);
                    } else {
                        // Unliking picks the entry whose user id matches the current user, the
                        // last one if several match, and removes it from the list.
                        List<ArticleContentBean.ThumbUserBean> thumbUser = articleInfo.getThumb_user();
                        for(ArticleContentBean.ThumbUserBean user : thumbUser){
                            if (user.getUser_id() == UserUtil.getCurrentUser().getUserId()){
                                userBean = user;
                            }
                        }
                        thumbUser.remove(userBean);
                        articleInfo.setIs_thumb(0);
                        int thumb = articleInfo.getThumb();
                        articleInfo.setThumb(thumb - 1);
                        communityAdapter.notifyItemChanged(position);
                    }
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shows a bottom sheet with two share buttons, one per column, and forwards the chosen type
     * together with the article's file image to shareArticle. The article and its position are
     * captured when the sheet opens.
     */
    public void showShareDialog(int position) {
        ArticleContentBean articleInfo = articleList.get(position);
        String thumbImg = articleInfo.getFile();
        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn shareBtn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn shareBtn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        shareBtns.add(shareBtn1);
        shareBtns.add(shareBtn2);
        BottomDialog dialog = BottomDialog.getInstance(context)
                .setColumnCount(shareBtns.size())
                .updateShareBtns(shareBtns);
        dialog.show();
        dialog.setShareListener((view, type) -> {
            shareArticle(thumbImg, articleInfo, position, view, type);
        });
    }

    public void initRefresh() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
    }

    /**
     * Creates both lists, which initRecyclerView hands to the adapter, and reads dataType; without
     * arguments dataType stays 0. userId is filled from UserUtil.getCurrentToken().
     */
    @Override
    protected void initData() {
        articleList = new ArrayList<>();
        cachedArticles = new ArrayList<>();
        userId = UserUtil.getCurrentToken();
        apiService = ApiClient.getInstance().getApiService();
        Bundle bundle = getArguments();
        if (bundle != null){
            dataType = bundle.getInt("data_type",-1);
        }
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
        initRefresh();
    }

    /**
     * First fetch for this page; pageIndex still holds 1 from its initializer, so the request is a
     * page-1 load.
     */
    @Override
    protected void loadData() {
        loadArticles();
        if (dataType == 2){
            loadFollowArticles();
        }
    }

    /**
     * Share callback that remembers the item position so a finished share can be reported; start
     * and cancel are ignored and errors are only logged.
     */
    private class ShareListener implements UMShareListener {

        private int position;

        public ShareListener(int position) {
            this.position = position;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            reportShare(position);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.error(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }
}

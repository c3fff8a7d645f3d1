/*
 * Shows the detail screen for the item whose id arrives as the "article_id" extra: either an image
 * banner or a looping video, the author, title, text, a preview of comments, and a grid of related
 * goods. onCreate builds the lists, adapters and player once, and every onResume calls loadDetail
 * to fetch the detail again and overwrite the whole UI and the cached counters and flags. Praise,
 * collect and follow are check boxes: a user toggle sends a request, a success adjusts the counter
 * and flips the cached flag, and a failure resets the box to the cached flag. Commenting goes
 * through a bottom input dialog. Sharing goes through the share SDK, whose success callback
 * reports the share to the server. Every request runs on the io scheduler and delivers its result
 * on the main thread, and each subscription is added to the base class's compositeDisposable.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.CommunityUserActivity;
import cn.ixlevex.tea.adapter.DiscussAdapter;
import cn.ixlevex.tea.adapter.ArticleGoodsAdapter;
import cn.ixlevex.tea.adapter.ImageClickBannerHolder;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.DiscussInputDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.DiscusItemView;
import cn.ixlevex.tea.view.EmptyControlVideo;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.ms.banner.Banner;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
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
import java.util.Locale;

/**
 * 推荐界面
 */
public class RecommendActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    @BindView(R.id.banner_recommend_info)
    Banner mBanner;
    @BindView(R.id.ecv_video_view)
    EmptyControlVideo mVideoPlayer;
    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;

    @BindView(R.id.tv_community_title)
    TextView mTitleTv;
    @BindView(R.id.tv_community_content)
    TextView mContentTv;
    @BindView(R.id.tv_community_time)
    TextView mTimeTv;

    @BindView(R.id.iv_community_goods_img)
    ImageView mGoodsImgView;
    @BindView(R.id.tv_community_goods_trademark)
    TextView mGoodsTrademarkTv;
    @BindView(R.id.tv_community_goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.tv_community_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_community_goods_agent_price)
    TextView mGoodsAgentPriceTv;
    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;
    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;
    @BindView(R.id.tv_share)
    TextView mShareBtn;
    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;

    @BindView(R.id.rv_goods_related)
    RecyclerView mRelatedListView;

    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;
    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;
    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;
    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;

    /**
     * The backing list for relatedGoodsAdapter. loadDetail clears and refills this same instance
     * rather than replacing it, because the adapter was given this instance in initRelatedList.
     */
    private List<RecommendInfoBean.DataBean.RelateGoodsBean> relatedGoods;
    private ArticleGoodsAdapter relatedGoodsAdapter;
    private DiscussAdapter discussAdapter;
    /**
     * The backing list for discussAdapter. Like relatedGoods, it is filled in place so that it
     * stays the instance handed to the adapter.
     */
    private List<CommentItemBean> comments;

    /**
     * -1 means the detail has not loaded yet. toCelebrityInfo does nothing while authorId still
     * holds this value.
     */
    private int authorId = -1;
    /**
     * Read once in onCreate from the "article_id" extra, which defaults to -1. Every article-level
     * request sends this id.
     */
    private int articleId;
    /**
     * Captured once in onCreate, so a login change while this screen is open is not picked up
     * until the activity is created again.
     */
    private String loginToken;
    /**
     * The praise and collect counts are kept locally so that a toggle can update the label, for
     * example from "赞·5" to "赞·6", without fetching the detail again.
     */
    private int praiseCount;
    private int collectCount;
    /**
     * These flags mirror the last state the server confirmed. The check-change handlers compare
     * each box's new state against its flag, and every rollback resets the box to its flag.
     */
    private boolean isPraised;
    private boolean isCollected;
    private boolean isFollowed;

    private TeaApiService apiService;
    /**
     * Holds this activity. onShareItemClick passes it to ShareAction, which needs an Activity.
     */
    private RecommendActivity self;
    /**
     * Set each time the comment dialog is opened, so that submitComment can close that same dialog
     * after a successful post.
     */
    private DiscussInputDialog discussInputDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before the init methods run, because the adapters are constructed
        // with them.
        self = this;
        comments = new ArrayList<>();
        relatedGoods = new ArrayList<>();

        articleId = getIntent().getIntExtra("article_id", -1);
        loginToken = UserUtil.getCurrentToken();
        // apiService is assigned before the init methods run. The first request that uses it is
        // the loadDetail call from onResume.
        apiService = ApiClient.getInstance().getApiService();
        initRelatedList();
        initBanner();
        initVideoPlayer();
        // This must run in onCreate, before onResume's loadDetail, because loadDetail calls
        // notifyDataSetChanged on discussAdapter.
        initDiscussList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, so counts, flags and comments refresh when
        // the user returns from another screen, such as the full comment list.
        loadDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the looping video from playing while the screen is in the background.
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy so that its resources are freed while the
        // view still exists.
        mVideoPlayer.release();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    /**
     * 上报播放量
     */
    private void reportPlay() {
        // Called from the player's onPrepared callback. It sends the token, the login token and
        // articleId, and only shows a short toast on success.
        Observable<CommonResult> observable = apiService.recordView(
                TokenUtils.getToken(), loginToken, articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "play");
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
     * 点赞接口网络请求
     */
    private void updatePraise(int praise) {
        // Target type 1 marks the article itself as the target. praiseComment uses type 2 for a
        // comment. The praise argument is 1 to praise and 0 to withdraw.
        Observable<CommonResult> observable = apiService.getThumbStatus(
                TokenUtils.getToken(), loginToken, 1, articleId, praise);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
                // A network failure resets the box to the confirmed state. Because the box then
                // equals isPraised, the resulting check-change event sends no new request.
                mPraiseBtn.setChecked(isPraised);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (praise == 1) {
                        // For example, praiseCount 5 with praise == 1 becomes 6, and the label
                        // reads "赞·6".
                        praiseCount++;
                    } else {
                        praiseCount--;
                    }
                    mPraiseBtn.setText(String.format(Locale.getDefault(), "赞·%d", praiseCount));
                    // A request is sent only when the box differs from isPraised, so flipping the
                    // flag here makes it match the box again.
                    isPraised = !isPraised;
                } else {
                    // A non-success code rolls the box back and shows the server's message. The
                    // counter and the flag stay unchanged.
                    mPraiseBtn.setChecked(isPraised);
                    ToastUtils.showToast(context, commonResult.getMsg());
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
     * 收藏接口网络请求
     */
    private void updateCollection(int collect) {
        // Unlike the praise call, this request uses target type 2.
        Observable<CommonResult> observable = apiService.collect(
                TokenUtils.getToken(), loginToken, 2, articleId, collect);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
                mCollectionBtn.setChecked(isCollected);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // The success path mirrors updatePraise: adjust collectCount by one, relabel the
                // box, then flip isCollected so it equals the box. Any other code rolls the box
                // back.
                if (commonResult.getCode() == 1) {
                    if (collect == 1) {
                        collectCount++;
                    } else {
                        collectCount--;
                    }
                    mCollectionBtn.setText(String.format(Locale.getDefault(), "收藏·%d", collectCount));
                    isCollected = !isCollected;
                } else {
                    mCollectionBtn.setChecked(isCollected);
                    ToastUtils.showToast(context, commonResult.getMsg());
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
     * Sends a praise or un-praise for one comment, with target type 2. count is the count shown
     * before the click, so on success the item displays count + 1 or count - 1.
     */
    private void praiseComment(DiscusItemView discus, int commentId, int praise, int count) {
        Observable<CommonResult> observable = apiService.getThumbStatus(
                TokenUtils.getToken(), loginToken, 2, commentId, praise);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
                // onError and onComplete are mutually exclusive, so the item's praise control is
                // enabled again on exactly one of the two paths.
                discus.setPraiseable(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // A non-success code leaves the displayed count unchanged. The control is still
                // enabled again in onComplete.
                if (commonResult.getCode() == 1) {
                    if (praise == 1) {
                        discus.setPraiseCount(count + 1);
                    } else {
                        discus.setPraiseCount(count - 1);
                    }
                }
            }

            @Override
            public void onComplete() {
                discus.setPraiseable(true);
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 关注接口网络请求
     */
    private void updateFollow(int follow) {
        // Only the token, authorId and the follow flag (1 or 0) are sent, with no login token.
        // authorId is whatever the last loadDetail set it to.
        Observable<CommonResult> observable = apiService.followUser(
                TokenUtils.getToken(), authorId, follow);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
                mFollowBtn.setChecked(isFollowed);
                // The label is reset along with the box, because it shows "已关注" or "关注" depending
                // on isFollowed.
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    // This runs only when the box and isFollowed differed, so flipping the flag
                    // brings the flag into line with the box.
                    isFollowed = !isFollowed;
                } else {
                    mFollowBtn.setChecked(isFollowed);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
                // The label is refreshed on both branches so that it always shows the flag after
                // success or after rollback.
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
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
     * 获取详情
     */
    private void loadDetail() {
        // Fetches the full detail and rewrites every section of the screen. Nothing changes when
        // the response code is not 1 or when the request fails.
        Observable<RecommendInfoBean> observable = apiService.getArticleDetail(
                TokenUtils.getToken(), loginToken, articleId);
        Observer<RecommendInfoBean> observer = new Observer<RecommendInfoBean>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RecommendInfoBean recommendInfoBean) {
                if (recommendInfoBean.getCode() == 1) {
                    RecommendInfoBean.DataBean data = recommendInfoBean.getData();
                    List<String> files;

                    // 类型为1时展示图片轮播，否则播放视频
                    if (data.getType() == 1) {
                        // Pausing first stops a video left over from an earlier load whose content
                        // was a video.
                        mVideoPlayer.onVideoPause();
                        mBanner.setVisibility(View.VISIBLE);
                        mVideoPlayer.setVisibility(View.GONE);
                        files = data.getFile();
                        // The banner was started in initBanner with an empty page list. Its pages
                        // come only from this call.
                        mBanner.update(files);
                    } else {
                        mBanner.setVisibility(View.GONE);
                        mVideoPlayer.setVisibility(View.VISIBLE);
                        files = data.getFile();
                        // For video content, the first entry in the file list is used as the video
                        // URL, so the list is expected to hold at least one entry.
                        mVideoPlayer.setUp(files.get(0), true, null);
                        mVideoPlayer.startPlayLogic();
                    }
                    ImageLoader.loadImage(context, data.getHeadPortrait(), ImageLoader.avatarOptions(), mUserAvatarView);
                    mUsernameTv.setText(data.getName());
                    // Saving the author id here makes the avatar and name clickable (see
                    // toCelebrityInfo) and sets the user that updateFollow sends.
                    authorId = data.getUser_id();

                    //标题
                    mTitleBar.setTitle(data.getTitle());
                    mTitleTv.setText(data.getTitle());
                    mContentTv.setText(data.getContent());
                    mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", data.getCreated_at()));


                    // 设置评论相关的UI
                    int totalComments = data.getTotal_comment();
                    // In the zero-comment case the load-more button is hidden and the empty
                    // layout shown; otherwise the reverse.
                    if (totalComments == 0) {
                        mLoadMoreDiscussBtn.setVisibility(View.GONE);
                        mNoDiscussLayout.setVisibility(View.VISIBLE);
                    } else {
                        mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                        mNoDiscussLayout.setVisibility(View.GONE);
                    }
                    // Both labels use the total from the server, not the size of the preview list.
                    // For example, a total of 12 gives "全部评论(12条)" and "查看全部12条评论".
                    mDiscussBarTv.setText(String.format(Locale.getDefault(), "全部评论(%d条)", totalComments));
                    mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(), "查看全部%d条评论", totalComments));
                    // This local variable shadows the field, so the field is reached through
                    // RecommendActivity.this in the next two lines.
                    List<CommentItemBean> comments = data.getComments();
                    RecommendActivity.this.comments.clear();
                    RecommendActivity.this.comments.addAll(comments);
                    discussAdapter.notifyDataSetChanged();

                    // 缓存点赞、收藏数量
                    praiseCount = data.getThumb();
                    mPraiseBtn.setText(String.format(Locale.getDefault(), "赞·%d", praiseCount));
                    mDiscussBtn.setText(String.format(Locale.getDefault(), "评论·%d", data.getTotal_comment()));
                    mShareBtn.setText(String.format(Locale.getDefault(), "分享·%d", data.getShare()));
                    collectCount = data.getCollect();
                    mCollectionBtn.setText(String.format(Locale.getDefault(), "收藏·%d", data.getCollect()));

                    // 是否已点赞
                    isPraised = data.getIs_thumb() == 1;
                    mPraiseBtn.setChecked(isPraised);

                    // 是否已收藏
                    isCollected = data.getIs_collect() == 1;
                    mCollectionBtn.setChecked(isCollected);

                    // 是否已关注
                    isFollowed = data.getIs_follow() == 1;
                    mFollowBtn.setChecked(isFollowed);
                    mFollowBtn.setText(isFollowed ? "已关注" : "关注");

                    // 相关商品
                    List<RecommendInfoBean.DataBean.RelateGoodsBean> goods = data.getRelate_goods();
                    // The same list instance is cleared and refilled, then the adapter is
                    // notified, so the grid shows exactly the goods from this response.
                    relatedGoods.clear();
                    relatedGoods.addAll(goods);
                    relatedGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // This is the same scheduling pattern used by every request in this class: work on the io
        // scheduler, callbacks on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initBanner() {
        ArrayList<String> bannerImages = new ArrayList<>();

        // 3000 ms between automatic page changes.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(7);
        mBanner.setBannerStyle(2);
        // The banner starts with an empty list. loadDetail supplies the real images through update
        // when the content type is 1.
        mBanner.setAutoPlay(true)
                .setPages(bannerImages, new ImageClickBannerHolder())
                .start();
    }

    private void initDiscussList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
        discussAdapter = new DiscussAdapter(context, comments);
        mDiscussListView.setAdapter(discussAdapter);
        // Forwards the adapter's praise click to onCommentPraiseClick, along with the item view,
        // its current count, the requested praise state and the comment id.
        discussAdapter.setOnPraiseClickListener((v, count, isPraise, id) -> {
            onCommentPraiseClick(v, count, isPraise, id);
        });
    }

    /**
     * A new dialog is built on every call, and its send button is wired to submitComment.
     */
    private DiscussInputDialog createDiscussDialog() {
        DiscussInputDialog dialog = DiscussInputDialog.newInstance(context);
        dialog.setOnSendClickListener(this::submitComment);
        return dialog;
    }


    private void initRelatedList() {
        // A two-column grid. The 15 dp border, converted to pixels, is used as both spacing values
        // of the decoration.
        mRelatedListView.setLayoutManager(new GridLayoutManager(context, 2));
        int space = DensityUtils.dp2px(context, 15.0F);
        mRelatedListView.addItemDecoration(new BorderItemDecoration(Color.WHITE, space, space));
        relatedGoodsAdapter = new ArticleGoodsAdapter(context, relatedGoods);
        mRelatedListView.setAdapter(relatedGoodsAdapter);
        // A tapped position indexes into relatedGoods, which is the list the adapter displays.
        relatedGoodsAdapter.setOnItemClickListener((v, position) -> {
            onGoodsClick(v, position);
        });
    }

    private void initVideoPlayer() {
        // The player shows a Wi-Fi tip and loops the video.
        mVideoPlayer.setNeedShowWifiTip(true);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // A play is reported each time the player signals it has been prepared.
                reportPlay();
            }
        });
    }


    private void onCommentPraiseClick(DiscusItemView discus, int count, boolean isPraised, int commentId) {
        // The item's praise control is disabled until praiseComment's observer finishes, so
        // repeated taps cannot queue duplicate requests for the same comment.
        discus.setPraiseable(false);
        praiseComment(discus, commentId, isPraised ? 1 : 0, count);
    }

    private void onGoodsClick(View view, int position) {
        // Opens the goods detail screen, passing the goods id of the tapped grid item.
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", relatedGoods.get(position).getGoods_id())
                .start();
    }

    private void onShareItemClick(View view, int position) {
        // The tapped position is shown as a toast. Only positions 0 and 1 start a share, with the
        // WEIXIN and WEIXIN_CIRCLE platforms. Any other position does nothing further.
        Toast.makeText(context, position + "", Toast.LENGTH_SHORT).show();
        if (position == 0) {
            new ShareAction(self)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText("示例应用")
                    .setCallback(shareListener)
                    .share();
        }
        if (position == 1) {
            new ShareAction(self)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText("示例应用")
                    .setCallback(shareListener)
                    .share();
        }
    }


    /**
     * 提交评论
     */
    private void submitComment(EditText discussInputEt) {
        // The text is trimmed first, so input made only of whitespace counts as empty and is
        // rejected with a toast before any request is made.
        String discuss = discussInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(discuss)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        Observable<CommonResult> observable = apiService.publishComment(
                TokenUtils.getToken(), loginToken, articleId, discuss);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    // On success the dialog opened by discussClick is closed. The comment preview
                    // on this screen is not reloaded by this method.
                    discussInputDialog.cancel();
                } else {
                    ToastUtils.showToast(context, "评论失败");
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
     * 上报分享量
     */
    private void reportShare() {
        // Reports one share of this article, with target type 1. The response is ignored, and
        // failures only log and show a toast.
        Observable<CommonResult> observable = apiService.shareTarget(
                TokenUtils.getToken(), loginToken, 1, articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorToast(context);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {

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
     * onResult is the only callback that reports to the server, so a cancelled or failed share is
     * never counted.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            reportShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.logThrowable(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @OnClick(R.id.tv_discuss)
    public void discussClick() {
        // The new dialog is stored in the field so that submitComment can later cancel this
        // instance.
        discussInputDialog = createDiscussDialog();
        discussInputDialog.show();
    }

    @OnClick(R.id.tv_share)
    public void shareClick() {
        // The dialog has one column per button, three here. Its positions follow the order of this
        // list, which is the order onShareItemClick relies on.
        List<ShareBtn> shareButtons = new ArrayList<>();
        ShareBtn shareFriend = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn shareMoments = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn shareWeiBo = new ShareBtn(R.mipmap.ic_sina2, "分享珠宝贝");
        shareButtons.add(shareFriend);
        shareButtons.add(shareMoments);
        shareButtons.add(shareWeiBo);
        BottomDialog shareDialog = BottomDialog.getInstance(context)
                .setColumnCount(shareButtons.size())
                .updateShareBtns(shareButtons);
        shareDialog.show();
        // The listener is attached after show. Taps in the dialog then go to onShareItemClick.
        shareDialog.setShareListener((view, position) -> onShareItemClick(view, position));
    }

    @OnCheckedChanged(R.id.cb_praise)
    public void praiseClick(CompoundButton view, boolean checked) {
        // Check-change events also fire for programmatic setChecked calls, such as the loads and
        // rollbacks above. The comparison with the flag lets only a real user change send a
        // request.
        if (isPraised != checked) {
            updatePraise(checked ? 1 : 0);
        }
    }

    @OnCheckedChanged(R.id.cb_collection)
    public void collectionClick(CompoundButton view, boolean checked) {
        if (isCollected != checked) {
            updateCollection(checked ? 1 : 0);
        }
    }

    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void follow(CompoundButton view, boolean checked) {
        // The follow handler uses the same guard as praise and collect. The result handler updates
        // both the box and its label.
        if (isFollowed != checked) {
            updateFollow(checked ? 1 : 0);
        }
    }


    @OnClick({R.id.iv_community_user_img, R.id.tv_community_user_name})
    public void toCelebrityInfo() {
        // Skipped until loadDetail has set a real author id in place of the -1 sentinel.
        if (authorId != -1) {
            Intent intent = new Intent(context, CommunityUserActivity.class);
            intent.putExtra("user_id", authorId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_load_more_discuss)
    public void loadMoreDiscuss() {
        // Opens the full comment list for this article. When the user comes back, onResume reloads
        // the preview.
        Intent intent = new Intent(context, DiscussActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK, which it needs to deliver callbacks to
        // shareListener after a share returns to this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

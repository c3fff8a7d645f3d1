/*
 * Shows a full-screen vertical feed of videos that starts with the video passed in by the caller
 * and then appends more fetched from the server. onCreate turns the passed article into the first
 * list item, builds the pager over the shared videoItems list, and then requests more videos,
 * which are appended to that same list before the adapter is told about the inserted range. When a
 * page is selected the activity records its item as currentItem and the adapter starts its most
 * recently attached player. The holders' follow, collect and comment taps all act on currentItem,
 * and successful follow and collect replies update that item in place along with the tapped
 * holder's button.
 */
package cn.ixlevex.tea.activity.community;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.community.ArticleContentBean;
import cn.ixlevex.tea.bean.community.CommunityVideo;
import cn.ixlevex.tea.bean.community.CommunityVideoItem;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.VideoCommentsDialog;
import cn.ixlevex.tea.fragment.community.CommentListDialogFragment;
import cn.ixlevex.tea.utils.ApiObservable;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.CommunityVideoPlayer;

import app.network.ApiClient;
import app.network.TeaApiService;

import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommunityVideoActivity extends BaseActivity {

    /**
     * This view must be bound by the time super.onCreate returns, because onCreate calls
     * setupViewPager straight afterwards.
     */
    @BindView(R.id.pv_video_pager)
    ViewPager2      mVideoPager;
    /**
     * Holds the value from UserUtil.getCurrentToken and is sent as the user argument of collect
     * requests.
     */
    private String                  userId;
    private TeaApiService           api;
    /**
     * The adapter gets this same list instance, so items appended in loadVideos and items replaced
     * in the update methods are what the adapter reads; inserts still need a notify call.
     */
    private List<CommunityVideoItem> videoItems;
    private VideoPagerAdapter       videoAdapter;
    /**
     * Set only in onPageSelected, so it stays null until the first page is selected; collection,
     * follow and comment all read it.
     */
    private CommunityVideoItem      currentItem; // 正在播放视频的对象

    // 底部评论对话框
    CommentListDialogFragment commentDialog;
    /**
     * Together with commentDialog this caches one comments dialog for the most recently opened
     * article, keyed by the tag "dialog_" + articleId.
     */
    private String commentDialogTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api, userId and videoItems must exist before setupViewPager and loadVideos, which both
        // read them.
        api = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        videoItems = new ArrayList<>();
        // The "video_info" extra must hold an ArticleContentBean; its fields are copied across
        // under different names (for example getTotal_comment into comment_number and getName into
        // user_name) so the first page shows the opened video.
        ArticleContentBean info = getIntent().getParcelableExtra("video_info");
        CommunityVideoItem item = new CommunityVideoItem();
        item.setArticleId(info.getArticle_id());
        item.setIs_thumbed(info.getIs_thumb());
        item.setCollect(info.getCollect());
        item.setComment_number(info.getTotal_comment());
        item.setFile(info.getFile());
        item.setHeadPortrait(info.getHeadPortrait());
        item.setIs_collect(info.getIs_collect());
        item.setIs_follow(info.getIs_follow());
        item.setShare(info.getShare());
        item.setThumb(info.getThumb());
        item.setTitle(info.getTitle());
        item.setUser_id(info.getUser_id());
        item.setUser_name(info.getName());
        item.setView(info.getView());
        videoItems.add(item);
        // The pager is set up before loadVideos because the reply handler calls
        // videoAdapter.notifyItemRangeInserted.
        setupViewPager();
        loadVideos();
    }

    @Override
    protected void onDestroy() {
        // Pauses whichever player was attached last; if no holder was ever attached, pausePlayer
        // does nothing.
        if (videoAdapter != null) {
            videoAdapter.pausePlayer();
        }
        super.onDestroy();
    }

    /**
     * 获取视频流数据
     */
    private void loadVideos() {
        // Fetches one batch of videos; replies whose code is not 1 are ignored, and errors are
        // only logged.
        new ApiObservable<>(api.getTikTokVideos(TokenUtils.getToken()))
            .subscribe(new Observer<CommunityVideo>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(CommunityVideo communityVideo) {
                    if (communityVideo.getCode() == 1) {
                        List<CommunityVideoItem> items = communityVideo.getData();
                        // start is the list size before appending: with 1 item already shown and 5
                        // received, start is 1 and positions 1 to 5 are reported as inserted.
                        int start = videoItems.size();
                        videoItems.addAll(items);
                        videoAdapter.notifyItemRangeInserted(start, items.size());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.logThrowable(e);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    private void setupViewPager() {
        videoAdapter = new VideoPagerAdapter(videoItems);
        mVideoPager.setAdapter(videoAdapter);
        mVideoPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Only onPageSelected adds behaviour; the scroll callbacks just call super.
        mVideoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position indexes videoItems directly, since the adapter shows that same list in
                // order.
                currentItem = videoItems.get(position);
                // This starts the adapter's tracked player, which is the one from the holder
                // attached most recently rather than one looked up by position.
                videoAdapter.startPlay();
            }
        });
    }

    class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerHolder> {

        private List<CommunityVideoItem> items;
        /**
         * Replaced every time a holder is attached and never cleared when one is detached.
         */
        private CommunityVideoPlayer currentPlayer;
        private LayoutInflater inflater;

        public VideoPagerAdapter(List<CommunityVideoItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public VideoPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_community_video, parent, false);
            return new VideoPagerHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoPagerHolder holder, int position) {
            // Each bind fills every view from the item, so a recycled holder shows no state left
            // from its previous item.
            CommunityVideoItem item = items.get(position);
            holder.bindVideo(item.getFile());
            ImageLoader.loadWithOptions(
                context, item.getHeadPortrait(), ImageLoader.avatarOptions(), holder.mAvatarView);
            holder.mUsernameTv.setText(item.getUser_name());
            // is_collect 1 selects the checked heart icon and any other value the normal one,
            // placed above the text.
            if (item.getIs_collect() == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_video_love_checked);
                holder.mCollectionBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_video_love_normal);
                holder.mCollectionBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            // getCollect yields an int (updateCollection stores it in one), and setText(int) would
            // treat it as a string resource id, so it is joined to "" to make a String first.
            holder.mCollectionBtn.setText(item.getCollect() + "");
            holder.mMsgBtn.setText(item.getComment_number() + "");
            holder.mVideoContentTv.setText(item.getTitle());
            holder.mShareBtn.setText(item.getShare() + "");
            // is_follow 1 shows the "followed" label "已关注", and any other value shows "关注"
            // ("follow").
            String s = (item.getIs_follow() == 1)?"已关注":"关注";
            holder.mFollowBtn.setText(s);
        }

        // 每次新加载一页播放器就不同了
        @Override
        public void onViewAttachedToWindow(@NonNull VideoPagerHolder holder) {
            super.onViewAttachedToWindow(holder);
            // pausePlayer and startPlay act on the player stored here.
            currentPlayer = holder.mVideoPlayer;
        }

        public void pausePlayer() {
            if (currentPlayer != null) {
                currentPlayer.onVideoPause();
            }
        }

        public void startPlay() {
            if (currentPlayer != null) {
                currentPlayer.startPlayLogic();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Binds its views through ButterKnife and sets up the player in the constructor; its click
     * handlers work on the activity's currentItem rather than on the item bound at this holder's
     * position.
     */
    class VideoPagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.player_community_video)
        CommunityVideoPlayer mVideoPlayer;
        @BindView(R.id.riv_avatar)
        RoundedImageView     mAvatarView;
        @BindView(R.id.tv_username)
        TextView             mUsernameTv;
        @BindView(R.id.tv_follow_btn)
        TextView             mFollowBtn;
        @BindView(R.id.tv_video_collection)
        TextView             mCollectionBtn;
        @BindView(R.id.tv_video_msg)
        TextView             mMsgBtn;
        @BindView(R.id.tv_video_share)
        TextView             mShareBtn;
        @BindView(R.id.tv_video_content)
        TextView             mVideoContentTv;
        private VideoCommentsDialog commentsDialog;

        public VideoPagerHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must run before initPlayer, which uses mVideoPlayer.
            ButterKnife.bind(this, itemView);
            initPlayer();
            initCommentsDialog();
        }

        /**
         * action 1 collects and 0 uncollects. When the reply has code 1, the item's collect count
         * moves by one, is_collect takes the new state, and this holder's icon and count text are
         * updated; otherwise the server message is shown, and on error it is logged and shown.
         */
        private void updateCollection(int action) {
            // The item of the page that was tapped, kept for when the reply arrives.
            final CommunityVideoItem currentItem = CommunityVideoActivity.this.currentItem;
            new ApiObservable<>(
                api.collect(
                    TokenUtils.getToken(),
                    userId,
                    2,
                    currentItem.getArticleId(),
                    action))
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (commonResult.getCode() == 1) { // 修改成功
                            // Example: a count of 7 with action 1 becomes 8 with the checked icon,
                            // and with action 0 it becomes 6 with the normal icon.
                            int cc = currentItem.getCollect();
                            if (action == 1) {
                                currentItem.setCollect(cc + 1);
                                currentItem.setIs_collect(1);
                                Drawable drawable = getResources().getDrawable(R.mipmap.ic_video_love_checked);
                                mCollectionBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            } else {
                                currentItem.setCollect(cc - 1);
                                currentItem.setIs_collect(0);
                                Drawable drawable = getResources().getDrawable(R.mipmap.ic_video_love_normal);
                                mCollectionBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            }
                            mCollectionBtn.setText(
                                "" + currentItem.getCollect());
                            int pos = videoItems.indexOf(currentItem);
                            // Writes the item back at its own position in the list so a later
                            // rebind shows the new state.
                            videoItems.set(pos, currentItem);
                        } else {
                            ToastUtils.showToast(context, commonResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                        ToastUtils.showError(context, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        }

        /**
         * action is sent as is and, on a reply with code 1, stored as the item's is_follow, with
         * the label chosen by the same rule as onBindViewHolder.
         */
        private void updateFollow(int action) {
            // The item of the page that was tapped, kept for when the reply arrives.
            final CommunityVideoItem currentItem = CommunityVideoActivity.this.currentItem;
            new ApiObservable<>(
                api.followUser(
                    TokenUtils.getToken(),
                    currentItem.getUser_id(),
                    action))
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        if (commonResult.getCode() == 1) { // 修改成功
                            String s = (action == 1) ? "已关注" : "关注";
                            mFollowBtn.setText(s);
                            currentItem.setIs_follow(action);
                            int pos = videoItems.indexOf(currentItem);
                            videoItems.set(pos, currentItem);
                        } else {
                            ToastUtils.showToast(context, commonResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                        ToastUtils.showError(context, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        }

        private void initCommentsDialog() {
            commentsDialog = VideoCommentsDialog.getInstance(context);
        }

        private void initPlayer() {
            mVideoPlayer.setNeedShowWifiTip(true); // 设置在移动网络下显示流量提醒
            mVideoPlayer.setLooping(true); // 设置循环播放
            // Only a play error adds behaviour, a "加载失败" (load failed) toast; the other callbacks
            // just call super.
            mVideoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                @Override
                public void onStartPrepared(String s, Object... objects) {
                    super.onStartPrepared(s, objects);
                }

                @Override
                public void onPlayError(String s, Object... objects) {
                    super.onPlayError(s, objects);
                    ToastUtils.showToast(context, "加载失败");
                }

                @Override
                public void onPrepared(String s, Object... objects) {
                    super.onPrepared(s, objects);
                }
            });
        }

        private void bindVideo(String url) {
            mVideoPlayer.setUp(url, true, null);
            // A new thumbnail view is made on every bind and loaded from the video URL itself.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadUrl(context, url, imageView);
            mVideoPlayer.setThumbImageView(imageView);
        }

        private void startPlay() {
            mVideoPlayer.startPlayLogic();
        }

        /**
         * Pauses before releasing, so playback stops before the player's resources are freed.
         */
        private void releasePlayer() {
            mVideoPlayer.onVideoPause();
            mVideoPlayer.release();
        }

        @OnClick(R.id.iv_video_close)
        public void close() {
            // Releases only this holder's player before finishing; onDestroy then also pauses the
            // adapter's tracked player.
            releasePlayer();
            finish();
        }

        @OnClick(R.id.tv_video_collection)
        public void collection() {
            // Toggles the state: is_collect 1 gives action 0 (uncollect), and any other value
            // gives 1.
            int action = (currentItem.getIs_collect() == 1) ? 0 : 1; // 收藏或取消收藏
            updateCollection(action);
        }

        @OnClick(R.id.tv_follow_btn)
        public void follow() {
            // Same toggle for following: is_follow 1 gives 0, and any other value gives 1.
            int action = (currentItem.getIs_follow() == 1) ? 0 : 1;
            updateFollow(action);
        }

        @OnClick(R.id.tv_video_msg)
        public void comment() {
            // 加载评论
            int articleId = currentItem.getArticleId();
            // Example: article 42 gives the tag "dialog_42". A later tap on the same article
            // reuses the cached dialog, while a different article or no cached dialog makes a new
            // one.
            String tag = "dialog_" + articleId;
            if (commentDialog == null || !tag.equals(commentDialogTag)) {
                commentDialogTag = tag;
                commentDialog = CommentListDialogFragment.Companion.newInstance(articleId);
            }
            // The isAdded check keeps a repeated tap from showing a dialog that is already on
            // screen.
            if (!commentDialog.isAdded()) {
                commentDialog.show(getSupportFragmentManager(), tag);
            }
        }
    }
}

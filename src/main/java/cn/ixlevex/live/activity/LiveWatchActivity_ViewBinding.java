/*
 * Connects the live-watch activity to its layout. Each required view is looked up in the source
 * hierarchy and stored into a field of the activity. The clickable ones get listeners that forward
 * to the activity's toStore, doFollow, bottomBtnClick or close methods. The one-argument
 * constructor searches the window's decor view, so it can only succeed once the content view has
 * been set. unbind reverses the work: it nulls the activity's fields, detaches every listener, and
 * throws if it is called a second time.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.EmptyControlVideo;

import com.github.ybq.android.spinkit.SpinKitView;

public class LiveWatchActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here is how unbind tells that the bindings were already
     * cleared.
     */
    private LiveWatchActivity target;
    /**
     * Each clickable view is kept only so unbind can remove its listener later; views bound purely
     * as fields need no such reference.
     */
    private View avatarView;
    private View usernameView;
    private View followView;
    private View praiseView;
    private View loveView;
    private View bagView;
    private View closeView;
    private View msgView;
    private View shareView;

    @UiThread
    public LiveWatchActivity_ViewBinding(LiveWatchActivity target) {
        // Searching from the decor view covers the whole window, so every id below must already be
        // inflated into it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveWatchActivity_ViewBinding(final LiveWatchActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a field and a listener.
        View view;
        // No listener is needed here, so lookup and cast happen in one call; a missing id or wrong
        // type fails with the description string in the exception message.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ecv_video_player, "field 'mVideoPlayer'", EmptyControlVideo.class);
        // The description names both the field and the method, so a missing id is reported against
        // both.
        view = Utils.findRequiredView(source, R.id.riv_live_user_avatar, "field 'mUserAvatarView' and method 'toStore'");
        target.mUserAvatarView = Utils.castView(view, R.id.riv_live_user_avatar, "field 'mUserAvatarView'", ImageView.class);
        avatarView = view;
        // The avatar and the username both open the store through the same method, so tapping
        // either has one effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_username, "field 'mUsernameTv' and method 'toStore'");
        target.mUsernameTv = Utils.castView(view, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
        usernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toStore();
            }
        });
        // Display-only views are bound as fields with no listener and so have no saved reference
        // for unbind.
        target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_follow, "field 'mFollowBtn' and method 'doFollow'");
        target.mFollowBtn = Utils.castView(view, R.id.tv_live_follow, "field 'mFollowBtn'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFollow();
            }
        });
        target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.cl_live_bottom_bar, "field 'mBottomBar'", ConstraintLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'mLoadingView'", SpinKitView.class);
        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_live_msg_list, "field 'mMsgListView'", RecyclerView.class);
        // The five bottom-bar buttons share bottomBtnClick and pass the clicked view, which is the
        // only input that lets one handler serve them all.
        view = Utils.findRequiredView(source, R.id.tv_live_praise, "field 'mPraiseBtn' and method 'bottomBtnClick'");
        target.mPraiseBtn = Utils.castView(view, R.id.tv_live_praise, "field 'mPraiseBtn'", TextView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_love, "field 'mCollectionBtn' and method 'bottomBtnClick'");
        target.mCollectionBtn = Utils.castView(view, R.id.tv_live_love, "field 'mCollectionBtn'", TextView.class);
        loveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_bag, "field 'mBagBtn' and method 'bottomBtnClick'");
        target.mBagBtn = Utils.castView(view, R.id.iv_live_bag, "field 'mBagBtn'", ImageView.class);
        bagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomBtnClick(v);
            }
        });
        // Close, message and share get a listener but no field on the activity, so the view is
        // kept only here.
        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_msg, "method 'bottomBtnClick'");
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'bottomBtnClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bottomBtnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are nulled.
        LiveWatchActivity target = this.target;
        // Guards against a double unbind, which would otherwise hit null view references below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding views after it is unbound.
        target.mVideoPlayer = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mUserCountTv = null;
        target.mFollowBtn = null;
        target.mLiveIdTv = null;
        target.mBottomBar = null;
        target.mLoadingView = null;
        target.mMsgListView = null;
        target.mPraiseBtn = null;
        target.mCollectionBtn = null;
        target.mBagBtn = null;

        // Each listener captures the final target parameter, so leaving a listener attached would
        // keep the activity reachable from its view.
        avatarView.setOnClickListener(null);
        avatarView = null;
        usernameView.setOnClickListener(null);
        usernameView = null;
        followView.setOnClickListener(null);
        followView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        loveView.setOnClickListener(null);
        loveView = null;
        bagView.setOnClickListener(null);
        bagView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}

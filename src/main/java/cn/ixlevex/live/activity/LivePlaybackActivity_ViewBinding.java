/*
 * Attaches LivePlaybackActivity's annotated fields and click handlers to views found by id under a
 * root view, which defaults to the window's decor view. The data and share icons call
 * bottomBtnClick and the close icon calls close. These three views are kept so unbind can detach
 * their listeners. unbind nulls the activity's view fields and may run only once.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LivePlaybackActivity_ViewBinding implements Unbinder {
  private LivePlaybackActivity target;

  /**
   * Held only so unbind can remove the click listener attached in the constructor.
   */
  private View liveDataView;

  private View liveShareView;

  private View liveCloseView;

  @UiThread
  public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
    // The one-argument form looks views up under the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackActivity_ViewBinding(final LivePlaybackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gsy_video_player, "field 'mVideoPlayer'", StandardGSYVideoPlayer.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_live_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mUsernameTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mUserCountTv'", TextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.tv_live_follow, "field 'mFollowBtn'", TextView.class);
    target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
    target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.rv_live_msg_list, "field 'mMsgListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_data, "method 'bottomBtnClick'");
    liveDataView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so a quick double tap reaches
    // bottomBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_share, "method 'bottomBtnClick'");
    liveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'close'");
    liveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mUserCountTv = null;
    target.mFollowBtn = null;
    target.mLiveIdTv = null;
    target.mMsgListView = null;
    target.mRefreshLayout = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    liveDataView.setOnClickListener(null);
    liveDataView = null;
    liveShareView.setOnClickListener(null);
    liveShareView = null;
    liveCloseView.setOnClickListener(null);
    liveCloseView = null;
  }
}

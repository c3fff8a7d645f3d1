/*
 * Binds a video page holder's fields to the views of its item layout and routes taps on four of
 * those views to the holder's follow, collection, comment and close methods. The constructor looks
 * up each required view in the source view, casts it to the field's type and stores it on the
 * holder. For each clickable view it also keeps the view in a field of its own, so unbind can
 * detach the listener later. unbind clears the holder's fields and listeners, and a second call
 * throws because the first one nulls the target.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.CommunityVideoPlayer;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityVideoActivity$VideoPagerHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It stays set until unbind, and null marks bindings that are already
   * cleared.
   */
  private CommunityVideoActivity.VideoPagerHolder target;

  /**
   * These four View fields are kept only so unbind can remove their listeners; the close view has
   * no holder field, so closeBtnView is its only reference.
   */
  private View followBtnView;

  private View collectionBtnView;

  private View msgBtnView;

  private View closeBtnView;

  @UiThread
  public CommunityVideoActivity$VideoPagerHolder_ViewBinding(
      final CommunityVideoActivity.VideoPagerHolder target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife raises when a required view is
    // missing or has the wrong type.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.player_community_video, "field 'mVideoPlayer'", CommunityVideoPlayer.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    // The follow view is bound both as a field and for a click, so it is found once as a plain
    // View, cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_follow_btn, "field 'mFollowBtn' and method 'follow'");
    target.mFollowBtn = Utils.castView(view, R.id.tv_follow_btn, "field 'mFollowBtn'", TextView.class);
    followBtnView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // makes a single follow() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_collection, "field 'mCollectionBtn' and method 'collection'");
    target.mCollectionBtn = Utils.castView(view, R.id.tv_video_collection, "field 'mCollectionBtn'", TextView.class);
    collectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_msg, "field 'mMsgBtn' and method 'comment'");
    target.mMsgBtn = Utils.castView(view, R.id.tv_video_msg, "field 'mMsgBtn'", TextView.class);
    msgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    // The share view is bound as a field only and gets no click listener here.
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'mShareBtn'", TextView.class);
    target.mVideoContentTv = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'mVideoContentTv'", TextView.class);
    // The close view is bound only for its click, so the description names just the method and no
    // holder field is set.
    view = Utils.findRequiredView(source, R.id.iv_video_close, "method 'close'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityVideoActivity.VideoPagerHolder target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mFollowBtn = null;
    target.mCollectionBtn = null;
    target.mMsgBtn = null;
    target.mShareBtn = null;
    target.mVideoContentTv = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the holder after unbind.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    collectionBtnView.setOnClickListener(null);
    collectionBtnView = null;
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}

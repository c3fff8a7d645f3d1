/*
 * Customises a GSY standard video player so that a tap on the video toggles pause and resume, with
 * a pause icon shown while paused. Double-tap and swipe gestures for seeking, volume and
 * brightness are turned off. The thumbnail stays up until a render-surface callback fades it out
 * over 300 ms. Base-class hooks drive all of this: init sets the starting thumbnail and icon
 * state, the surface callbacks run the fade, setViewShowState stops the base class from hiding the
 * thumbnail, and resetThumb restores it for reuse.
 */
package cn.ixlevex.tea.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixlevex.tea.R;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CommunityVideoPlayer extends StandardGSYVideoPlayer {
  public CommunityVideoPlayer(Context context) {
    super(context);
  }

  public CommunityVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommunityVideoPlayer(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  private ImageView mPauseBtn;

  @Override
  protected void init(Context context) {
    super.init(context);
    mPauseBtn = findViewById(R.id.iv_video_pause);
    // State -1 is grouped with the normal and error states. In each of these the thumbnail is
    // shown and the pause icon is hidden.
    if (mThumbImageViewLayout != null
        && ((mCurrentState == -1)
            || (mCurrentState == CURRENT_STATE_NORMAL)
            || (mCurrentState == CURRENT_STATE_ERROR))) {
      mThumbImageViewLayout.setVisibility(VISIBLE);
      mPauseBtn.setVisibility(GONE);
    }
  }

  @Override
  protected void touchDoubleUp() {}

  @Override
  public void onSurfaceAvailable(Surface surface) {
    super.onSurfaceAvailable(surface);
    // With texture rendering the fade is skipped here, and only onSurfaceUpdated hides the
    // thumbnail.
    if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
      if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
        mThumbImageViewLayout
            .animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(
                new AnimatorListenerAdapter() {
                  @Override
                  public void onAnimationEnd(Animator animation) {
                    // Hiding the view after the fade leaves its alpha at 0, which is why
                    // resetThumb must restore alpha.
                    mThumbImageViewLayout.setVisibility(INVISIBLE);
                  }
                });
      }
    }
  }

  @Override
  public void onSurfaceUpdated(Surface surface) {
    super.onSurfaceUpdated(surface);
    if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
      mThumbImageViewLayout
          .animate()
          .alpha(0f)
          .setDuration(300)
          .setListener(
              new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  mThumbImageViewLayout.setVisibility(INVISIBLE);
                }
              });
    }
  }

  public void resetThumb() {
    // Making the view VISIBLE alone would leave it fully transparent after a fade.
    mThumbImageViewLayout.setAlpha(1f);
    mThumbImageViewLayout.setVisibility(VISIBLE);
    mPauseBtn.setVisibility(GONE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.empty_control_video;
  }

  @Override
  protected void setViewShowState(View view, int visibility) {
    // For the thumbnail, only show requests reach the base class. The thumbnail is therefore
    // hidden only by the fade listeners, which call setVisibility directly.
    if (view == mThumbImageViewLayout && visibility != VISIBLE) {
      return;
    }
    super.setViewShowState(view, visibility);
  }

  @Override
  protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
    // Clearing the flags after the base class sets them cancels seek, volume and brightness
    // swipes. Other base-class swipe handling is left as is.
    mChangePosition = false;
    mChangeVolume = false;
    mBrightness = false;
  }

  @Override
  protected void touchSurfaceUp() {
    super.touchSurfaceUp();
    // A tap while playing (and not already paused) pauses the video and shows the icon. Any other
    // state, including paused, hides the icon and calls onVideoResume.
    if (isInPlayingState() && getCurrentState() != CURRENT_STATE_PAUSE) {
      mPauseBtn.setVisibility(VISIBLE);
      onVideoPause();
    } else {
      mPauseBtn.setVisibility(GONE);
      onVideoResume();
    }
  }
}

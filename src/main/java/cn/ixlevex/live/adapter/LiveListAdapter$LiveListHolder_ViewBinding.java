/*
 * Fills the eight view fields of a LiveListAdapter row holder with the views found by id under the
 * row's root view, and later sets them back to null. The constructor has to run before unbind.
 * unbind works only once: it clears its own target reference first, so a second call fails the
 * null check and throws.
 */
package cn.ixlevex.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class LiveListAdapter$LiveListHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveListHolder target;

  @UiThread
  public LiveListAdapter$LiveListHolder_ViewBinding(LiveListAdapter.LiveListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id, or if the view is of a
    // different type. The quoted field name goes into that error message. Both row layouts the
    // adapter inflates must therefore contain all eight ids.
    target.mLiveImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_img, "field 'mLiveImgView'", RoundedImageView.class);
    target.mLiveStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mLiveStatusTv'", TextView.class);
    target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
    target.mLiveCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mLiveCountTv'", TextView.class);
    target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mLiveTitleTv'", TextView.class);
    target.mLiveUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mLiveUsernameTv'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mLiveTipView = Utils.findRequiredViewAsType(source, R.id.tv_live_preview_tip, "field 'mLiveTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.LiveListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above
    // instead of nulling the fields again.
    this.target = null;

    target.mLiveImgView = null;
    target.mLiveStatusTv = null;
    target.mLiveIdTv = null;
    target.mLiveCountTv = null;
    target.mLiveTitleTv = null;
    target.mLiveUsernameTv = null;
    target.mAvatarView = null;
    target.mLiveTipView = null;
  }
}

/*
 * Binds the seven views of a live playback row to a LiveListHolder's fields by id, and later
 * clears them. The constructor does all the lookups once. Unbind reverses them and works only
 * once.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class StorePlaybackListAdapter$LiveListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled here. It is set to null by unbind to mark the bindings as
   * cleared.
   */
  private StorePlaybackListAdapter.LiveListHolder target;

  @UiThread
  public StorePlaybackListAdapter$LiveListHolder_ViewBinding(
      StorePlaybackListAdapter.LiveListHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view has another type.
    // The adapter inflates either item_live_playback or item_live_playback2 for this holder, so
    // both layouts must hold all seven ids.
    target.mLiveImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_img, "field 'mLiveImgView'", RoundedImageView.class);
    target.mLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mLiveTimeTv'", TextView.class);
    target.mLiveIdTv = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'mLiveIdTv'", TextView.class);
    target.mLiveCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_user_count, "field 'mLiveCountTv'", TextView.class);
    target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mLiveTitleTv'", TextView.class);
    target.mLiveUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_username, "field 'mLiveUsernameTv'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePlaybackListAdapter.LiveListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means any repeat call stops at the check above.
    this.target = null;

    target.mLiveImgView = null;
    target.mLiveTimeTv = null;
    target.mLiveIdTv = null;
    target.mLiveCountTv = null;
    target.mLiveTitleTv = null;
    target.mLiveUsernameTv = null;
    target.mAvatarView = null;
  }
}

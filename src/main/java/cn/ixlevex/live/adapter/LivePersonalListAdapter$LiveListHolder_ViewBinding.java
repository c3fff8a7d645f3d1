/*
 * Finds the seven view fields of a LivePersonalListAdapter row holder in its row view and assigns
 * them. unbind nulls them again. unbind works only once: it drops its target before clearing the
 * fields, so a second call throws.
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

public class LivePersonalListAdapter$LiveListHolder_ViewBinding implements Unbinder {
  private LivePersonalListAdapter.LiveListHolder target;

  @UiThread
  public LivePersonalListAdapter$LiveListHolder_ViewBinding(LivePersonalListAdapter.LiveListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated row or names a view of another
    // type. Both playback layouts need all seven ids.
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
    LivePersonalListAdapter.LiveListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind fail the null check above.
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

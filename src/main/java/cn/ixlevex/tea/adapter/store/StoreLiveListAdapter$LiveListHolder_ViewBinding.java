/*
 * Binds the three views of a live-list row into a StoreLiveListAdapter.LiveListHolder and later
 * releases them. ButterKnife.bind in the holder's constructor creates this object, and unbind may
 * run only once.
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

public class StoreLiveListAdapter$LiveListHolder_ViewBinding implements Unbinder {
  private StoreLiveListAdapter.LiveListHolder target;

  @UiThread
  public StoreLiveListAdapter$LiveListHolder_ViewBinding(StoreLiveListAdapter.LiveListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or names a view of another
    // type. The quoted field name is used in that error message.
    target.mLiveImgView = Utils.findRequiredViewAsType(source, R.id.riv_live_img, "field 'mLiveImgView'", RoundedImageView.class);
    target.mLiveStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mLiveStatusTv'", TextView.class);
    target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mLiveTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLiveListAdapter.LiveListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveImgView = null;
    target.mLiveStatusTv = null;
    target.mLiveTitleTv = null;
  }
}

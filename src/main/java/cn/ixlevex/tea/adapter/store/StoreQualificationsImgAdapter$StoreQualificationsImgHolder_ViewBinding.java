/*
 * Finds the one image view of a qualification image row and stores it in the holder. Unbind clears
 * it and throws if called a second time.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreQualificationsImgAdapter$StoreQualificationsImgHolder_ViewBinding implements Unbinder {
  private StoreQualificationsImgAdapter.StoreQualificationsImgHolder target;

  @UiThread
  public StoreQualificationsImgAdapter$StoreQualificationsImgHolder_ViewBinding(
      StoreQualificationsImgAdapter.StoreQualificationsImgHolder target, View source) {
    this.target = target;

    // Throws, naming mImgView, if item_qualifications_img has no iv_img or that view is not an
    // ImageView.
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreQualificationsImgAdapter.StoreQualificationsImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgView = null;
  }
}

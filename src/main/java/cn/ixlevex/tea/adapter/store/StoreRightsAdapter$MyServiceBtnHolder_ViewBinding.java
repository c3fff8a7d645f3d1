/*
 * Binds the label and icon views of a store rights row into a MyServiceBtnHolder, then clears them
 * on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreRightsAdapter$MyServiceBtnHolder_ViewBinding implements Unbinder {
  private StoreRightsAdapter.MyServiceBtnHolder target;

  @UiThread
  public StoreRightsAdapter$MyServiceBtnHolder_ViewBinding(
      StoreRightsAdapter.MyServiceBtnHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if item_store_rights lacks the id or holds a view of
    // another type.
    target.mServiceTv = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceTv'", TextView.class);
    target.mServiceIconView = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mServiceIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRightsAdapter.MyServiceBtnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the null check above.
    this.target = null;

    target.mServiceTv = null;
    target.mServiceIconView = null;
  }
}

/*
 * Binds a PayTypeHolder's mPayTypeView to the PayItemView with id piv_pay_mode at construction and
 * clears it on unbind. Unbind works once: a second call finds the holder already null and throws.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.PayItemView;

public class PayTypeAdapter$PayTypeHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter.PayTypeHolder holder;

  @UiThread
  public PayTypeAdapter$PayTypeHolder_ViewBinding(PayTypeAdapter.PayTypeHolder holder, View view) {
    this.holder = holder;
    // Throws if the view has no such id or it is not a PayItemView.
    holder.mPayTypeView = Utils.findRequiredViewAsType(view, R.id.piv_pay_mode, "field \'mPayTypeView\'", PayItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter.PayTypeHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    holder.mPayTypeView = null;
  }
}

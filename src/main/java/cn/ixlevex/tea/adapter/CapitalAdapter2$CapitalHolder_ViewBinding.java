/*
 * Connects the four withdrawal-record text views of a CapitalAdapter2.CapitalHolder to views in
 * the item layout, and clears them again on unbind. The constructor does the lookup once per
 * holder, and unbind may run only once after that.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CapitalAdapter2$CapitalHolder_ViewBinding implements Unbinder {
  private CapitalAdapter2.CapitalHolder holder;

  @UiThread
  public CapitalAdapter2$CapitalHolder_ViewBinding(CapitalAdapter2.CapitalHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception that names the field if the id is missing or the view is not
    // a TextView.
    holder.mWithdrawTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_title, "field 'mWithdrawTitleTv'", TextView.class);
    holder.mWithdrawTipTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'mWithdrawTipTv'", TextView.class);
    holder.mWithdrawAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mWithdrawAmountTv'", TextView.class);
    holder.mWithdrawTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time, "field 'mWithdrawTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalAdapter2.CapitalHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored reference is dropped before the fields are cleared, so a second unbind reaches
    // the null check above and throws.
    this.holder = null;

    holder.mWithdrawTitleTv = null;
    holder.mWithdrawTipTv = null;
    holder.mWithdrawAmountTv = null;
    holder.mWithdrawTimeTv = null;
  }
}

/*
 * Connects a SpecialtyOrderHolder to its row layout. The constructor finds the four TextViews by
 * id and stores them in the holder's fields, and unbind clears them. A binding can be unbound
 * once; a second call throws because the target was already dropped.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class SpecialtyOrderAdapter$SpecialtyOrderHolder_ViewBinding implements Unbinder {
  private SpecialtyOrderAdapter.SpecialtyOrderHolder target;

  @UiThread
  public SpecialtyOrderAdapter$SpecialtyOrderHolder_ViewBinding(
      SpecialtyOrderAdapter.SpecialtyOrderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not a
    // TextView, and names the field in the message.
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mOrderTipTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_tip, "field 'mOrderTipTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_goods_time, "field 'mOrderTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyOrderAdapter.SpecialtyOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsNameTv = null;
    target.mGoodsPriceTv = null;
    target.mOrderTipTv = null;
    target.mOrderTimeTv = null;
  }
}

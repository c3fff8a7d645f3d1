/*
 * Binds an order row holder's time text and goods list views by id, and nulls both fields on
 * unbind. unbind may run only once; the second call throws because the target is already cleared.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class OrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderHolder target;

  @UiThread
  public OrderAdapter$OrderHolder_ViewBinding(OrderAdapter.OrderHolder target, View source) {
    this.target = target;

    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_sales_order_time, "field 'mTimeView'", TextView.class);
    // The goods list is looked up as a RecyclerView, so the layout must hold one under this id, or
    // the lookup throws.
    target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv_sales_goods_list, "field 'mGoodsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeView = null;
    target.mGoodsListView = null;
  }
}

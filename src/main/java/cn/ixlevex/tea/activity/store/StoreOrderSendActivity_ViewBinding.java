/*
 * Binds the send-order activity's refresh layout and order RecyclerView into its fields and nulls
 * them on unbind. The one-argument constructor uses the window's decor view as the root, so the
 * layout must already be set.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreOrderSendActivity_ViewBinding implements Unbinder {
  private StoreOrderSendActivity target;

  @UiThread
  public StoreOrderSendActivity_ViewBinding(StoreOrderSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderSendActivity_ViewBinding(StoreOrderSendActivity target, View source) {
    this.target = target;

    // A required view that is missing or of another type makes this lookup throw.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderSendActivity target = this.target;
    // A repeated unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mOrderListView = null;
  }
}

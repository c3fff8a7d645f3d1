/*
 * Binds the five views of SalesActivity's layout into its annotated fields by resource id and
 * clears those fields again on unbind.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SalesActivity_ViewBinding implements Unbinder {
  private SalesActivity target;

  @UiThread
  public SalesActivity_ViewBinding(SalesActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesActivity_ViewBinding(SalesActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // instead of leaving a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mSalesPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'mSalesPriceTv'", TextView.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_sales_goods_order, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_sales_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSalesPriceTv = null;
    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}

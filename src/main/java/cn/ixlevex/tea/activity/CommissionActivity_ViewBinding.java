/*
 * Connects CommissionActivity to its layout. The constructor finds the five annotated views by id
 * and stores them in the activity's fields. It also sets debouncing click listeners on the
 * withdraw button, the back icon and the history link, which call toWithdraw, back and toHistory.
 * unbind undoes all of this.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners later.
   */
  private View backView;

  private View historyView;

  private View withdrawView;

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    // With no explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is missing from the layout or the view has a
    // different type.
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_sales_goods_order, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_sales_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'mCommissionTv'", TextView.class);
    target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_withdraw, "field 'mWithdrawTv'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "method 'toWithdraw'");
    withdrawView = view;
    // DebouncingOnClickListener ignores clicks that follow a handled click too quickly, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_history, "method 'toHistory'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionActivity target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mCommissionTv = null;
    target.mWithdrawTv = null;
    target.mAnimationView = null;

    // Listeners are removed before the references are dropped, so no view keeps the activity
    // reachable through its listener.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    backView.setOnClickListener(null);
    backView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}

/*
 * Connects WalletActivity's annotated fields and click handlers to views in its layout, and undoes
 * that wiring in unbind. The constructor looks up each required view by id and stores it in the
 * activity's field. It then attaches click listeners that call back, showRule and toWithdraw.
 * unbind may run only once; it clears the fields and detaches the listeners.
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

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View backView;

  private View withdrawHistoryView;

  private View withdrawView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the fields must stay in step.
    target.mCurrentMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'mCurrentMoneyTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_income, "field 'mIncomeTv'", TextView.class);
    target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_withdraw, "field 'mWithdrawTv'", TextView.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_withdraw_history, "method 'showRule'");
    withdrawHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "method 'toWithdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops this binding's hold on the views and on the activity.
    target.mCurrentMoneyTv = null;
    target.mIncomeTv = null;
    target.mWithdrawTv = null;
    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;

    backView.setOnClickListener(null);
    backView = null;
    withdrawHistoryView.setOnClickListener(null);
    withdrawHistoryView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}

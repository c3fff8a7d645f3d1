/*
 * Connects PersonalCommissionAgentFragment's five annotated views to the layout and routes clicks
 * on the withdraw button to withDraw. The constructor fails if any required id is missing or has
 * the wrong type. unbind clears the view fields, detaches the button listener, and can run only
 * once.
 */
package cn.ixlevex.tea.fragment;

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

public class PersonalCommissionAgentFragment_ViewBinding implements Unbinder {
  private PersonalCommissionAgentFragment target;

  /**
   * Kept so unbind can detach the click listener from this button.
   */
  private View withdrawView;

  @UiThread
  public PersonalCommissionAgentFragment_ViewBinding(final PersonalCommissionAgentFragment target,
      View source) {
    this.target = target;

    View view;
    target.mWithdrawListView = Utils.findRequiredViewAsType(source, R.id.rv_commission_withdraw_list, "field 'mWithdrawListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_commission_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'mCommissionTv'", TextView.class);
    target.mWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_commission_withdraw, "field 'mWithdrawTv'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    // Throws if the button id is absent. The quoted method name appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_commission_withdraw_btn, "method 'withDraw'");
    withdrawView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps starts
    // WithdrawActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withDraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCommissionAgentFragment target = this.target;
    // A second unbind call fails here because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawListView = null;
    target.mRefreshLayout = null;
    target.mCommissionTv = null;
    target.mWithdrawTv = null;
    target.mAnimationView = null;

    // Removes the listener so the button no longer calls into the fragment after unbinding.
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}

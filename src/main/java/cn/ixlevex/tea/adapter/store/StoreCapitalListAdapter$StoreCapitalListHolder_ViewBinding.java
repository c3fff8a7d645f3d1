/*
 * Attaches and detaches the five text views of one capital-detail row. The constructor finds each
 * view by id, casts it to TextView and stores it on the StoreCapitalListHolder, failing if any
 * view is missing. unbind may run once: it nulls all five fields, and it throws on a second call
 * because the target reference is cleared first.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreCapitalListAdapter$StoreCapitalListHolder_ViewBinding implements Unbinder {
  private StoreCapitalListAdapter.StoreCapitalListHolder target;

  @UiThread
  public StoreCapitalListAdapter$StoreCapitalListHolder_ViewBinding(
      StoreCapitalListAdapter.StoreCapitalListHolder target, View source) {
    this.target = target;

    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_type, "field 'mTypeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_money, "field 'mMoneyTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_time, "field 'mTimeTv'", TextView.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_money_commission, "field 'mCommissionTv'", TextView.class);
    target.mPoundageTv = Utils.findRequiredViewAsType(source, R.id.tv_money_poundage, "field 'mPoundageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCapitalListAdapter.StoreCapitalListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTv = null;
    target.mMoneyTv = null;
    target.mTimeTv = null;
    target.mCommissionTv = null;
    target.mPoundageTv = null;
  }
}

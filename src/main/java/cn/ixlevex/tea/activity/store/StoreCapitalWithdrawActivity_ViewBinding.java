/*
 * Wires the withdrawal activity's money field, hint text, two payment rows and withdraw button
 * into its fields, and sends clicks on the three clickable views to WeChatPay, selectCard and
 * withdraw. The constructor looks up each required view in the source tree and casts it into the
 * target's field. It keeps the clickable views in private fields and attaches debouncing click
 * listeners to them. unbind reverses this, nulling the target's fields and detaching the
 * listeners. The target reference serves as the bound flag, so unbind may succeed only once per
 * binding.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.allen.library.SuperTextView;

/**
 * 商家资金提现
 */
public class StoreCapitalWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected and rejected.
   */
  private StoreCapitalWithdrawActivity target;

  /**
   * The clickable views are held here as well as in the target's fields, because unbind clears
   * those fields before it removes the listeners.
   */
  private View weChatPayView;
  private View cardPayView;
  private View withdrawView;

  @UiThread
  public StoreCapitalWithdrawActivity_ViewBinding(StoreCapitalWithdrawActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCapitalWithdrawActivity_ViewBinding(final StoreCapitalWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, and the message quotes the
    // field description given here.
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'mMoneyEt'", EditText.class);
    target.mMoneyHintTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_hint, "field 'mMoneyHintTv'", TextView.class);
    // One lookup serves both the field and the click method, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.stv_pay_wechat, "field 'mWeChatPayView' and method 'WeChatPay'");
    target.mWeChatPayView = Utils.castView(view, R.id.stv_pay_wechat, "field 'mWeChatPayView'", SuperTextView.class);
    weChatPayView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset runs, so a fast
    // double tap calls WeChatPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WeChatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_pay_card, "field 'mCardPayView' and method 'selectCard'");
    target.mCardPayView = Utils.castView(view, R.id.stv_pay_card, "field 'mCardPayView'", SuperTextView.class);
    cardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_withdraw, "field 'mWithdrawBtn' and method 'withdraw'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_store_withdraw, "field 'mWithdrawBtn'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // withdraw is the only handler here that is given the clicked view.
        target.withdraw(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCapitalWithdrawActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyEt = null;
    target.mMoneyHintTv = null;
    target.mWeChatPayView = null;
    target.mCardPayView = null;
    target.mWithdrawBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;
    cardPayView.setOnClickListener(null);
    cardPayView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}

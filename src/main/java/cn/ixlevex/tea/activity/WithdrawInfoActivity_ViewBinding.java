/*
 * Butter Knife binder for WithdrawInfoActivity. The constructor looks up each annotated view in a
 * source view and writes it into the activity's fields, then routes clicks on the finish button to
 * finishClick. unbind clears those fields and the listener again, and it can run only once per
 * binder.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class WithdrawInfoActivity_ViewBinding implements Unbinder {
  private WithdrawInfoActivity target;

  /**
   * This field keeps the button so that unbind can remove its listener later.
   */
  private View finishBtnView;

  @UiThread
  public WithdrawInfoActivity_ViewBinding(WithdrawInfoActivity target) {
    // By default the search starts from the window's decor view, so every id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawInfoActivity_ViewBinding(final WithdrawInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_status, "field 'mStatusTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'mTipTv'", TextView.class);
    target.mArriveTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_arrive_time_title, "field 'mArriveTimeTitleTv'", TextView.class);
    target.mInitiateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_initiate_time, "field 'mInitiateTimeTv'", TextView.class);
    target.mArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_arrive_time, "field 'mArriveTimeTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_payment_account, "field 'mAccountTv'", TextView.class);
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'mAmountTv'", TextView.class);
    finishBtnView = Utils.findRequiredView(source, R.id.tv_withdraw_finish_btn, "method 'finishClick'");
    // The debouncing listener ignores quick repeat taps, so one burst of taps calls finishClick
    // once.
    finishBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawInfoActivity target = this.target;
    // A second call to unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusTv = null;
    target.mTipTv = null;
    target.mArriveTimeTitleTv = null;
    target.mInitiateTimeTv = null;
    target.mArriveTimeTv = null;
    target.mAccountTv = null;
    target.mAmountTv = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}

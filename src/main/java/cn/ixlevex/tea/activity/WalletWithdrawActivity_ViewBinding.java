/*
 * Binds WalletWithdrawActivity's amount field and withdraw button, sends button clicks to
 * withdraw, and undoes this in unbind.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class WalletWithdrawActivity_ViewBinding implements Unbinder {
  private WalletWithdrawActivity target;

  private View withdrawView;

  @UiThread
  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawActivity_ViewBinding(final WalletWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mWithdrawCountEt = Utils.findRequiredViewAsType(source, R.id.et_withdraw_count, "field 'mWithdrawCountEt'", EditText.class);
    // One view serves as both the mWithdrawBtn field and the withdraw click target, so it is
    // looked up once and cast. castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_btn, "field 'mWithdrawBtn' and method 'withdraw'");
    target.mWithdrawBtn = Utils.castView(view, R.id.tv_withdraw_btn, "field 'mWithdrawBtn'", TextView.class);
    withdrawView = view;
    // Clicks that come in quick succession are dropped, so a double tap runs withdraw only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithdrawActivity target = this.target;
    // A second unbind throws. The fields and listener are then cleared so the binding no longer
    // holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawCountEt = null;
    target.mWithdrawBtn = null;

    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}

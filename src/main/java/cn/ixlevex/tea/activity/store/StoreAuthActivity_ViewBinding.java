/*
 * Wires StoreAuthActivity's three label TextViews and its auth button to views in the inflated
 * layout, and sends button taps to pay(). unbind() reverses each assignment and detaches the
 * listener, and it may run only once per binding.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreAuthActivity_ViewBinding implements Unbinder {
  private StoreAuthActivity target;

  private View view2131232834;

  @UiThread
  public StoreAuthActivity_ViewBinding(StoreAuthActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthActivity_ViewBinding(final StoreAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    target.mStorePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mStorePhoneTv'", TextView.class);
    target.mStoreCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_store_company, "field 'mStoreCompanyTv'", TextView.class);
    // One lookup serves both the mAuthBtn field and the pay() click handler. The same View is kept
    // in a field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_store_auth, "field 'mAuthBtn' and method 'pay'");
    target.mAuthBtn = Utils.castView(view, R.id.tv_store_auth, "field 'mAuthBtn'", TextView.class);
    view2131232834 = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap cannot call
    // pay() twice and start two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAuthActivity target = this.target;
    // target is nulled first, so a second unbind call fails fast with IllegalStateException
    // instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreNameTv = null;
    target.mStorePhoneTv = null;
    target.mStoreCompanyTv = null;
    target.mAuthBtn = null;

    view2131232834.setOnClickListener(null);
    view2131232834 = null;
  }
}

/*
 * Finds the success tip text and the auth button in a publish-success dialog, assigns them to its
 * fields, and routes auth button clicks to its auth method. Unbind nulls those fields and removes
 * the click listener. A second unbind throws IllegalStateException.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StorePublishSuccessDialog_ViewBinding implements Unbinder {
  private StorePublishSuccessDialog target;

  private View authBtnView;

  @UiThread
  public StorePublishSuccessDialog_ViewBinding(StorePublishSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorePublishSuccessDialog_ViewBinding(final StorePublishSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mSuccessTipTv = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'mSuccessTipTv'", TextView.class);
    // The same view fills the mAuthBtn field and carries the click binding, so it is found once
    // and then cast to TextView. A missing or wrongly typed view throws.
    view = Utils.findRequiredView(source, R.id.tv_publish_auth_btn, "field 'mAuthBtn' and method 'auth'");
    target.mAuthBtn = Utils.castView(view, R.id.tv_publish_auth_btn, "field 'mAuthBtn'", TextView.class);
    authBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.auth(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable, so its fields can still be cleared after
    // this.target is nulled.
    StorePublishSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessTipTv = null;
    target.mAuthBtn = null;

    authBtnView.setOnClickListener(null);
    authBtnView = null;
  }
}

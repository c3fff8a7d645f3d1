/*
 * Connects GetPasswordActivity to its layout by finding five views by id, storing them in the
 * activity's fields and routing clicks on the three buttons to clickListener. unbind reverses
 * this, clearing the fields and detaching the listeners so the views no longer hold the activity.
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

public class GetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private GetPasswordActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View confirmBtnView;
  private View loginBtnView;
  private View codeBtnView;

  @UiThread
  public GetPasswordActivity_ViewBinding(GetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPasswordActivity_ViewBinding(final GetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the id is absent
    // from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'clickListener'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks. All three buttons share
    // clickListener, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'mBackLoginBtn' and method 'clickListener'");
    target.mBackLoginBtn = Utils.castView(view, R.id.tv_login_btn, "field 'mBackLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'clickListener'");
    target.mCodeBtn = Utils.castView(view, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPasswordActivity target = this.target;
    // A second unbind fails at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mBackLoginBtn = null;
    target.mCodeBtn = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;

    // Detaching the listeners drops the anonymous listener objects that capture the activity.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}

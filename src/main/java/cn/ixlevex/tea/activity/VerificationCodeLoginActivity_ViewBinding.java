/*
 * Binds the login screen's two text fields and two text views, and sends clicks on five views to
 * the activity's clickListener. That one method tells the views apart by their id. Each clickable
 * view is kept in its own field so unbind can detach its listener later. unbind works once: it
 * nulls the activity's fields, removes the listeners and drops the stored views.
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

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  private View loginView;

  private View forgetPwdBtnView;

  /**
   * registerView, verificationCodeView and forgetPasswordView have no matching field in the
   * activity; these references exist only for unbind.
   */
  private View registerView;

  private View verificationCodeView;

  private View forgetPasswordView;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    // The lookup and the cast are separate steps because the same view receives both a field and a
    // click listener. The error message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginBtn' and method 'clickListener'");
    target.mLoginBtn = Utils.castView(view, R.id.tv_login, "field 'mLoginBtn'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a double tap reaches clickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    // The activity treats this id as the code-request view; here it is bound to the field
    // mForgetPwdBtn.
    view = Utils.findRequiredView(source, R.id.login_forget_passward_tv, "field 'mForgetPwdBtn' and method 'clickListener'");
    target.mForgetPwdBtn = Utils.castView(view, R.id.login_forget_passward_tv, "field 'mForgetPwdBtn'", TextView.class);
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickListener'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "method 'clickListener'");
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'clickListener'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // On a second unbind, target was already cleared by the first call, so this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mLoginBtn = null;
    target.mForgetPwdBtn = null;

    // Each listener holds a reference to target, so detaching the listeners stops these views from
    // keeping the activity reachable.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}

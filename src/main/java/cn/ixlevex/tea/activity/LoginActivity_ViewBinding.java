/*
 * Connects LoginActivity to its layout: it finds each view by id inside a source view, stores it
 * in the activity's fields and routes clicks on seven views to clickListener. The views that carry
 * listeners are also kept here, so unbind can detach the listeners and drop every reference.
 * unbind works once per binding and throws on a second call.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * These views are kept only so unbind can remove the listeners the constructor set.
   */
  private View codeBtnView;
  private View loginModeBtnView;
  private View loginBtnView;
  private View registerView;
  private View forgetPwdView;
  private View termServiceView;
  private View termPrivacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, naming the field, if the id is missing or the view has another
    // type.
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    // Views that are both fields and click targets are found once, cast for the field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'clickListener'");
    target.mCodeBtn = Utils.castView(view, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
    codeBtnView = view;
    // Butter Knife's debouncing listener drops a click that follows too closely on the last one,
    // so a double tap does not run clickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_login_btn, "field 'mLoginModeBtn' and method 'clickListener'");
    target.mLoginModeBtn = Utils.castView(view, R.id.tv_code_login_btn, "field 'mLoginModeBtn'", TextView.class);
    loginModeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginBtn' and method 'clickListener'");
    target.mLoginBtn = Utils.castView(view, R.id.tv_login, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    // The register, forgot-password and two term links are click targets only and have no field in
    // the activity.
    registerView = Utils.findRequiredView(source, R.id.tv_register, "method 'clickListener'");
    registerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    forgetPwdView = Utils.findRequiredView(source, R.id.tv_forget_pwd_btn, "method 'clickListener'");
    forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    termServiceView = Utils.findRequiredView(source, R.id.tv_term_service, "method 'clickListener'");
    termServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
    termPrivacyView = Utils.findRequiredView(source, R.id.tv_term_privacy, "method 'clickListener'");
    termPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any use of these activity fields hits null.
    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mCodeBtn = null;
    target.mCodeEt = null;
    target.mLoginModeBtn = null;
    target.mLoginBtn = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listeners.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    loginModeBtnView.setOnClickListener(null);
    loginModeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    termServiceView.setOnClickListener(null);
    termServiceView = null;
    termPrivacyView.setOnClickListener(null);
    termPrivacyView = null;
  }
}

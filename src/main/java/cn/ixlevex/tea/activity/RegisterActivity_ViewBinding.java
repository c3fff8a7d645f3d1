/*
 * Connects RegisterActivity's views and click handlers to a root view and disconnects them on
 * unbind. The constructor finds each required view by id, stores it in the activity's fields, and
 * sends taps on the code, register and login buttons through DebouncingOnClickListener to getCode,
 * doRegister and backLogin. The clicked views are also kept in this binding's own fields so unbind
 * can remove their listeners. unbind may run only once; a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewCodeBtn;

  private View viewRegisterBtn;

  private View viewLoginBtn;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mPhoneEt'", EditText.class);
    target.mInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mInviteCodeEt'", EditText.class);
    target.mVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCodeEt'", EditText.class);
    // The code button is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_code_btn, "field 'mCodeBtn' and method 'getCode'");
    target.mCodeBtn = Utils.castView(view, R.id.tv_code_btn, "field 'mCodeBtn'", TextView.class);
    viewCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_btn, "field 'mRegisterBtn' and method 'doRegister'");
    target.mRegisterBtn = Utils.castView(view, R.id.tv_register_btn, "field 'mRegisterBtn'", TextView.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRegister();
      }
    });
    // The login button gets no field; it is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "method 'backLogin'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mInviteCodeEt = null;
    target.mVerificationCodeEt = null;
    target.mCodeBtn = null;
    target.mRegisterBtn = null;

    // Removing the listeners drops the views' references to the activity.
    viewCodeBtn.setOnClickListener(null);
    viewCodeBtn = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}

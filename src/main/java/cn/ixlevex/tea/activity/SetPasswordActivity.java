/*
 * Asks for a new password twice and, once the two entries match, gets a token through
 * CorsRepository. With that token it calls either the set-password API or the retrieve-password
 * API, depending on the set_pwd_type extra. Both paths end the same way on success: the returned
 * LoginInfo is saved and the main screen opens as a fresh task, so the user is signed in at once.
 * Fields filled in onCreate and setNewPwd carry the phone number, code, key and password to the
 * callbacks that run later. The confirm button stays disabled with a spinner until a result or an
 * error arrives.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.LoginInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.LoadingUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class SetPasswordActivity extends BaseActivity {

  @BindView(R.id.et_password_new) EditText mNewPwdEt;
  @BindView(R.id.et_password_confirm) EditText mConfirmPwdEt;
  @BindView(R.id.tv_confirm_btn) TextView mConfirmBtn;

  private String phoneNum;
  /**
   * Set when the user submits, then used by resetPassword after the token step.
   */
  private String newPassword;
  private String verificationCode;
  private String encryptionKey;
  private TeaApiService apiService;
  /**
   * The value 2 sends the flow to registerPassword; every other value goes to resetPassword.
   */
  private int setPwdType;
  /**
   * Created on each submit and stopped in the callbacks that finish the flow.
   */
  private Circle loadingIndicator;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // If the extra is absent, the default of 2 selects the set-password path.
    setPwdType = intent.getIntExtra("set_pwd_type", 2);
    phoneNum = intent.getStringExtra("phone_num");
    verificationCode = intent.getStringExtra("verification_code");
    // Fetched once here and used only by the set-password call.
    encryptionKey = UserUtil.getEncryptionKey();
    apiService = ApiClient.getInstance().getApiService();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_set_password;
  }

  /**
   * 先获取token，完成之后调用设置密码或找回密码接口，并登录APP
   */
  @OnClick(R.id.tv_confirm_btn)
  public void setNewPwd() {
    // Trimming means trailing spaces are ignored, and input made only of spaces is rejected as
    // empty.
    newPassword = mNewPwdEt.getText().toString().trim();
    String confirmNewPassword = mConfirmPwdEt.getText().toString().trim();
    if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmNewPassword)) {
      ToastUtils.showToast(context, "密码不能为空");
      return;
    }
    if (!newPassword.equals(confirmNewPassword)) {
      ToastUtils.showToast(context, "输入的密码不同");
      return;
    }
    // Disabling the button stops duplicate submits until a callback enables it again.
    mConfirmBtn.setClickable(false);
    loadingIndicator = LoadingUtils.createLoadingDrawable(context);
    mConfirmBtn.setCompoundDrawables(loadingIndicator, null, null, null);
    requestToken();
  }

  private void requestToken() {
    // Every later step starts from these callbacks, so the password request waits for the token.
    CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // The subscription goes into compositeDisposable with the other requests, so they can be
        // cancelled together.
        compositeDisposable.add(d);
      }

      @Override public void onSuccess(CorsBean corsBean) {
        if (corsBean != null) {
          String token = corsBean.getToken();
          // 2: 注册时设置密码
          if (setPwdType == 2) {
            registerPassword(token);
          } else {
            resetPassword(token);
          }
        }
      }

      // Without a token nothing else runs, so the loading state is undone here.
      @Override public void onError(Throwable t) {
        Logger.logThrowable(t);
        ToastUtils.showRequestError(context);
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }
    }).emitEmptyToken();
  }

  private void resetPassword(String token) {
    // Uses the password captured at submit time together with the phone number and code from the
    // intent.
    Observable<LoginInfo> resetPasswordObservable =
        apiService.retrievePassword(token, phoneNum, true, newPassword, verificationCode);
    Observer<LoginInfo> resetPasswordObserver = new Observer<LoginInfo>() {
      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        compositeDisposable.add(d);
      }

      @Override public void onNext(LoginInfo loginInfo) {
        if (loginInfo != null) {
          // Saving the returned login before starting MainActivity lets the user land there
          // already signed in.
          UserUtil.saveLoginInfo(loginInfo);
          // NEW_TASK plus CLEAR_TASK drops this screen and everything before it from the back
          // stack.
          IntentBuilder.create(context, MainActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .start();
        }
        // Also reached when the result is null, so the button comes back in both cases.
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onComplete() {
      }
    };
    // The network work runs on the io scheduler, and the observer runs on the main thread because
    // it shows toasts and changes views.
    resetPasswordObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(resetPasswordObserver);
  }

  private void registerPassword(String token) {
    // Reads the current text from the field, trimmed, rather than the newPassword field.
    String newPwd = mNewPwdEt.getText().toString().trim();
    Observable<LoginInfo> registerObservable =
        apiService.setPassword(token, encryptionKey, newPwd, true);
    Observer<LoginInfo> registerObserver = new Observer<LoginInfo>() {
      @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        compositeDisposable.add(d);
      }

      @Override public void onNext(LoginInfo loginInfo) {
        if (loginInfo != null) {
          UserUtil.saveLoginInfo(loginInfo);
          // Same screen as the reset path, but is_register is passed as true.
          IntentBuilder.create(context, MainActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
              .putExtra("is_register", Boolean.TRUE)
              .start();
        }
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
        mConfirmBtn.setClickable(true);
        loadingIndicator.stop();
        mConfirmBtn.setCompoundDrawables(null, null, null, null);
      }

      @Override public void onComplete() {
      }
    };
    registerObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(registerObserver);
  }
}

/*
 * Runs the login screen, where a user signs in with account and password, with a phone number and
 * SMS code, or through a third-party platform via the UMeng SDK. Each server call first fetches a
 * token through requestToken, and the type code it is given picks the next step: sending the SMS
 * code, the password or code login, or the open-account login. Results reach RxJava observers on
 * the main thread, their disposables go into compositeDisposable, and a successful login opens the
 * main, set-password or bind-phone screen. The mode toggle changes loginMode and the code button's
 * visibility together, and passwordLogin relies on that visibility to choose its request.
 * countdownSeconds and countDownTimer are shared by the SMS countdown and every path that resets
 * the code button.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.Map;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity {

  /**
   * The mode button shows the mode the user can switch to, so clickListener reads its text to tell
   * which mode is active.
   */
  private static final String PASSWORD_LOGIN_LABEL = "账号密码登录";
  private static final String CODE_LOGIN_LABEL = "验证码登录";
  /**
   * Also passed to requestToken as type codes, next to the literals 4 for code login and 5 for
   * third-party login.
   */
  private static final int MODE_PASSWORD = 1;
  private static final int MODE_CODE = 2;
  @BindView(R.id.et_username)
  EditText mUsernameEt;
  @BindView(R.id.et_password)
  EditText mPasswordEt;
  @BindView(R.id.tv_code_btn)
  TextView mCodeBtn;
  @BindView(R.id.et_verification_code)
  EditText mCodeEt;
  @BindView(R.id.tv_code_login_btn)
  TextView mLoginModeBtn;
  @BindView(R.id.tv_login)
  TextView mLoginBtn;
  /**
   * Used by clickListener to choose which inputs to check. passwordLogin decides by mCodeBtn's
   * visibility instead, which the toggle changes at the same moment.
   */
  private int loginMode = MODE_PASSWORD;
  private TeaApiService loginService;
  /**
   * Seconds left on the SMS countdown. Each tick decrements it, and every reset sets it back to
   * 60, which startTimer turns into a 60000 ms timer.
   */
  private int countdownSeconds = 60;
  /**
   * Replaced each time a countdown starts, so cancel calls reach only the most recent timer.
   */
  private CountDownTimer countDownTimer;
  private UMShareAPI shareApi;
  /**
   * Set by authListener and read by thirdPartyLogin once the type-5 token arrives.
   */
  private String thirdPartyType, openId;
  /**
   * Created on each login click and stopped when the login or token request ends.
   */
  private Circle loadingDrawable;

  /** 请求token */
  private void requestToken(int type) {
    // Fetches a token, then dispatches on type: 2 sends the SMS code, 1 and 4 go to passwordLogin,
    // and 5 goes to thirdPartyLogin. A null bean or an error restores the buttons that types 1, 2
    // and 4 disabled. Any other type does nothing.
    CorsRepository.create("https://member.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean bean) {
        if (bean != null) {
          String token = bean.getToken();
          if (type == MODE_CODE) {
            sendVerifyCode(token);
          }
          if (type == MODE_PASSWORD) {
            passwordLogin(token);
          }
          // Code login uses passwordLogin too, because that method picks the password or SMS
          // request from the code button's visibility.
          if (type == 4) {
            passwordLogin(token);
          }
          if (type == 5) {
            thirdPartyLogin(token);
          }
        } else {
          restoreAfterTokenFailure(type);
        }
      }

      @Override
      public void onError(Throwable error) {
        ToastUtils.showError(context, error);
        restoreAfterTokenFailure(type);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }
    }).emitEmptyToken();
  }

  /** Restores the code or login button when no token arrived for the given type. */
  private void restoreAfterTokenFailure(int type) {
    // Stops the countdown that the code click started, so the user can ask for a code again at
    // once.
    if (type == MODE_CODE) {
      countdownSeconds = 60;
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      resetCodeButton();
    }
    // Both login types disabled the button and showed the spinner in clickListener. The null check
    // covers the case where no spinner exists yet.
    if (type == MODE_PASSWORD || type == 4) {
      mLoginBtn.setClickable(true);
      if (loadingDrawable != null) {
        loadingDrawable.stop();
      }
      mLoginBtn.setCompoundDrawables(null, null, null, null);
    }
  }

  /** 密码或验证码登录 */
  private void passwordLogin(String token) {
    String username = mUsernameEt.getText().toString(), password = mPasswordEt.getText().toString();
    // The fields are read when the token arrives, not at the click, so they are checked again
    // here. A GONE code button stands for password mode.
    if (mCodeBtn.getVisibility() == View.GONE
        && (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
      ToastUtils.show(context, "账号密码不能为空");
      return;
    }
    // Both requests are built here, but only the one matching the mode is subscribed below.
    Observable<LoginInfo> pwdLoginInfoObservable = loginService.loginWithPassword(token, username, password);
    String phoneNumber = mUsernameEt.getText().toString(), smsCode = mCodeEt.getText().toString();
    // Code mode also needs a well-formed phone number, and checkPhoneInput shows its own toast
    // when it rejects one.
    if (mCodeBtn.getVisibility() == View.VISIBLE) {
      if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(smsCode)) {
        ToastUtils.show(context, "手机号或验证码不能为空");
        return;
      }
      if (!checkPhoneInput(phoneNumber)) {
        return;
      }
    }
    Observable<LoginInfo> codeLoginInfoObservable =
        loginService.loginWithSmsCode(token, phoneNumber, smsCode);
    Observer<LoginInfo> observer =
        new Observer<LoginInfo>() {
          @Override
          public void onNext(LoginInfo loginInfo) {
            // A null result skips saving and navigation but still falls through to restore the
            // login button.
            if (loginInfo != null) {
              UserUtil.saveLogin(loginInfo);
              // Clearing the task removes this screen and everything below it, so Back from the
              // main screen does not return to login.
              if (mCodeBtn.getVisibility() == View.GONE) {
                // 账号密码登录 直接跳转到首页
                IntentBuilder.create(context, MainActivity.class)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .startAndFinish();
              } else {
                // A code-login account with an empty password is sent to set one first, with
                // set_pwd_type 2.
                if (TextUtils.isEmpty(loginInfo.getUser().getPassword())) {
                  // 验证码登录 判断是否需要设置密码
                  IntentBuilder.create(context, SetPasswordActivity.class)
                      .putExtra("set_pwd_type", 2)
                      .startAndFinish();
                } else {
                  IntentBuilder.create(context, MainActivity.class)
                      .setFlags(
                          Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                      .startAndFinish();
                }
              }
            }
            // Re-enables the button and removes the spinner whether or not another screen was
            // opened.
            mLoginBtn.setClickable(true);
            loadingDrawable.stop();
            mLoginBtn.setCompoundDrawables(null, null, null, null);
          }

          @Override
          public void onError(Throwable error) {
            Logger.error(error);
            ToastUtils.showError(context, error);
            mLoginBtn.setClickable(true);
            loadingDrawable.stop();
            mLoginBtn.setCompoundDrawables(null, null, null, null);
          }

          @Override
          public void onSubscribe(Disposable disposable) {
            compositeDisposable.add(disposable);
          }

          @Override
          public void onComplete() {}
        };
    // The request runs on the IO scheduler and its result comes back on the main thread, because
    // the observer updates views.
    if (mCodeBtn.getVisibility() == View.GONE) {
      pwdLoginInfoObservable
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    } else {
      codeLoginInfoObservable
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    }
  }

  /** 发送验证码 */
  private void sendVerifyCode(String token) {
    // The number was already checked by checkPhoneInput in clickListener before the countdown and
    // the token request started.
    String phone = mUsernameEt.getText().toString().trim();
    Observable<Boolean> sendSmsObservable =
        loginService.sendSmsVerification(token, phone, "PHONE_LOGIN_SMS_TEMPLATE");
    Observer<Boolean> observer =
        new Observer<Boolean>() {
          @Override
          public void onNext(Boolean yes) {
            // A false reply is handled like an error: the countdown is cancelled and the button
            // reset, so the user can request again right away.
            if (yes) {
              ToastUtils.show(context, "验证码发送成功");
            } else {
              ToastUtils.show(context, "验证码发送失败，请重试");
              countdownSeconds = 60;
              if (countDownTimer != null) {
                countDownTimer.cancel();
              }
              resetCodeButton();
            }
          }

          @Override
          public void onError(Throwable error) {
            Logger.error(error);
            ToastUtils.showError(context, error);
            countdownSeconds = 60;
            if (countDownTimer != null) {
              countDownTimer.cancel();
            }
            resetCodeButton();
          }

          @Override
          public void onSubscribe(Disposable disposable) {
            compositeDisposable.add(disposable);
          }

          @Override
          public void onComplete() {}
        };
    sendSmsObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /** 手机号验证 */
  private boolean isValidPhone(String phoneNumber) {
    if (TextUtils.isEmpty(phoneNumber)) {
      return false;
    }
    // Matches the whole string: a 1, then one of 3 to 9, then nine digits, 11 in all. 13800138000
    // passes, 12345678901 fails on its second digit, and a 10-digit number fails on length.
    String regex = "[1][3456789]\\d{9}";
    return phoneNumber.matches(regex);
  }

  /**
   * 开启Timer
   *
   * @param emitter RxJava2 发射器
   */
  private void startTimer(ObservableEmitter<Integer> emitter) throws Exception {
    // The length comes from countdownSeconds, which is 60 after a reset, giving 60000 ms with one
    // tick per second.
    countDownTimer =
        new CountDownTimer(countdownSeconds * 1000, 1000) {
          // The decrement happens before emitting, so starting from 60 the label reads 59S(重新获取),
          // then 58S, and so on.
          @Override
          public void onTick(long millisUntilFinished) {
            // 发射器向下游发射事件
            emitter.onNext(--countdownSeconds);
          }

          @Override
          public void onFinish() {
            // 发送完成事件
            emitter.onComplete();
          }
        };
    countDownTimer.start();
  }

  /** 启动倒计时 */
  private void startCountdown() {
    // Disabled at once so a second tap cannot start another timer while this one runs.
    mCodeBtn.setClickable(false);
    mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
    // 创建一个被观察者
    Observable.create(this::startTimer)
        .subscribe(
            new Observer<Integer>() {
              // There is no observeOn, so values arrive on the thread the CountDownTimer was
              // created on, the main thread of the click. That lets onNext update the view
              // directly.
              @Override
              public void onNext(Integer integer) {
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", integer));
              }

              // Both normal completion and an error put the button and countdownSeconds back to
              // their starting state.
              @Override
              public void onComplete() {
                resetCodeButton();
              }

              @Override
              public void onError(Throwable error) {
                Logger.error(error);
                resetCodeButton();
              }

              // Observable.create calls onSubscribe before it runs startTimer, so the button is
              // restyled as disabled before the first tick.
              @Override
              public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.WHITE);
                mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
              }
            });
  }

  /**
   * Third-party authorization callback. On success it records the platform and account id it
   * received, then requests a type-5 token for the open-account login.
   */
  private UMAuthListener authListener =
      new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
          // A platform other than these three leaves thirdPartyType as it was, which is null if no
          // earlier authorization succeeded.
          if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            thirdPartyType = "WE_CHAT";
          }
          if (platform.equals(SHARE_MEDIA.SINA)) {
            thirdPartyType = "MICRO_BLOG";
          }
          if (platform.equals(SHARE_MEDIA.QQ)) {
            thirdPartyType = "QQ";
          }
          // Prefers openid and falls back to uid. A map with neither key leaves openId null.
          if (data.containsKey("openid")) {
            openId = data.get("openid");
          } else {
            openId = data.get("uid");
          }
          requestToken(5);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable error) {
          // Failures are only logged. No toast is shown and no token is requested.
          Logger.error(error);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
          ToastUtils.show(context, "cancel");
        }
      };

  /**
   * 三方登陆
   *
   * @param token CORS TOKEN
   */
  private void thirdPartyLogin(String token) {
    Observable<LoginInfo> callObservable = loginService.loginWithOpenAccount(token, thirdPartyType, openId);
    Observer<LoginInfo> observer =
        new Observer<LoginInfo>() {
          @Override
          public void onNext(LoginInfo loginInfo) {
            // The login is saved only when both phone and password are present. Otherwise the user
            // goes to bind a phone or set a password, and nothing is stored.
            if (loginInfo != null) {
              String phoneNumber = loginInfo.getUser().getPhone().trim();
              String password = loginInfo.getUser().getPassword().trim();
              if (TextUtils.isEmpty(phoneNumber)) {
                // 未绑定手机号
                IntentBuilder.create(context, BindPhoneActivity.class).startAndFinish();
              } else if (TextUtils.isEmpty(password)) {
                // 已绑定手机号 但未设置密码
                IntentBuilder.create(context, SetPasswordActivity.class).startAndFinish();
              } else {
                // 已绑定手机号 已设置密码 保存用户信息 并跳到首页
                UserUtil.saveLogin(loginInfo);
                IntentBuilder.create(context, MainActivity.class)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .startAndFinish();
              }
            }
          }

          // Unlike passwordLogin's observer, this one does not touch the login button, which the
          // type-5 path never disabled.
          @Override
          public void onError(Throwable error) {
            Logger.error(error);
            // A 404 is shown as no account linked to this third-party id. Every other failure gets
            // the generic error toast.
            if (error instanceof HttpException && ((HttpException) error).code() == 404) {
              ToastUtils.show(context, "您还未绑定账号，请登录后在个人中心绑定");
            } else {
              ToastUtils.showError(context, error);
            }
          }

          @Override
          public void onSubscribe(Disposable disposable) {
            compositeDisposable.add(disposable);
          }

          @Override
          public void onComplete() {}
        };
    callObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  @Override
  protected int getLayoutId() {
    // This layout holds every view that LoginActivity_ViewBinding looks up.
    return R.layout.activity_login;
  }

  /**
   * 手机号验证
   *
   * @param phoneNumber 手机号码
   */
  public boolean checkPhoneInput(String phoneNumber) {
    // Returns false after a toast naming the problem, and an empty number gets its own message
    // before the format check runs.
    if (TextUtils.isEmpty(phoneNumber)) {
      ToastUtils.show(context, "请输入手机号");
      return false;
    } else if (!isValidPhone(phoneNumber)) {
      ToastUtils.show(context, "请输入正确的手机号");
      return false;
    }
    return true;
  }

  /** 重置验证码按钮状态 */
  public void resetCodeButton() {
    // Called when the countdown ends and on every failure path, so it also puts countdownSeconds
    // back to 60 for the next startTimer.
    countdownSeconds = 60;
    mCodeBtn.setText("获取验证码");
    mCodeBtn.setClickable(true);
    mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
    mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
  }

  @OnClick({
    R.id.tv_login,
    R.id.tv_register,
    R.id.tv_code_login_btn,
    R.id.tv_forget_pwd_btn,
    R.id.tv_code_btn,
    R.id.tv_term_service,
    R.id.tv_term_privacy
  })
  public void clickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_code_btn:
        // The trimmed text is checked here, while the login branch below checks the untrimmed
        // text.
        String username = mUsernameEt.getText().toString().trim();
        if (!checkPhoneInput(username)) {
          return;
        }
        // The countdown starts before the send result is known. requestToken's callback or
        // sendVerifyCode's observer cancels it and resets the button on failure.
        startCountdown();
        requestToken(2);
        break;
      case R.id.tv_code_login_btn:
        // 判断当前登录方式 用于切换登录方式
        if (PASSWORD_LOGIN_LABEL.equals(mLoginModeBtn.getText().toString())) {
          loginMode = MODE_PASSWORD;
          // The text is cleared because the input type switches between free text and phone
          // digits.
          mUsernameEt.setText("");
          mUsernameEt.setInputType(InputType.TYPE_CLASS_TEXT);
          mUsernameEt.setHint("请输入账号");
          mLoginModeBtn.setText(CODE_LOGIN_LABEL);
          mPasswordEt.setVisibility(View.VISIBLE);
          mCodeEt.setVisibility(View.GONE);
          mCodeBtn.setVisibility(View.GONE);
        } else {
          loginMode = MODE_CODE;
          mUsernameEt.setText("");
          mUsernameEt.setInputType(InputType.TYPE_CLASS_PHONE);
          mUsernameEt.setHint("请输入手机号");
          mLoginModeBtn.setText(PASSWORD_LOGIN_LABEL);
          mCodeEt.setVisibility(View.VISIBLE);
          mCodeBtn.setVisibility(View.VISIBLE);
          mPasswordEt.setVisibility(View.GONE);
        }
        break;
      case R.id.tv_login:
        // 判断当前登录方式 并且判断输入是否合法
        if (loginMode == MODE_PASSWORD) {
          String username1 = mUsernameEt.getText().toString(),
              password = mPasswordEt.getText().toString();
          if (TextUtils.isEmpty(username1) || TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "账号密码不能为空");
            return;
          }
          requestToken(1);
        } else {
          String username2 = mUsernameEt.getText().toString(),
              code = mCodeEt.getText().toString();
          if (TextUtils.isEmpty(username2) || TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "账号或验证码不能为空");
            return;
          }
          if (!checkPhoneInput(username2)) {
            return;
          }
          requestToken(4);
        }
        // The button stays disabled with a spinner until the login observer or
        // restoreAfterTokenFailure turns it back on.
        mLoginBtn.setClickable(false);
        loadingDrawable = LoadingUtils.create(context);
        mLoginBtn.setCompoundDrawables(loadingDrawable, null, null, null);
        break;
      // Both term links open the same screen and differ only in type_term, 1 or 2.
      case R.id.tv_term_service:
        IntentBuilder.create(context, TermActivity.class)
            .putExtra("type_term", 1)
            .start();
        break;
      case R.id.tv_term_privacy:
        IntentBuilder.create(context, TermActivity.class)
            .putExtra("type_term", 2)
            .start();
        break;
      // These screens are started without finishing this one, so Back returns to login.
      case R.id.tv_forget_pwd_btn:
        IntentBuilder.create(context, GetPasswordActivity.class).start();
        break;
      case R.id.tv_register:
        IntentBuilder.create(context, RegisterActivity.class).start();
        break;
      default:
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result to the UMeng SDK so it can complete a third-party authorization begun
    // from this screen.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // loginService must be set here, before any click can reach a token callback that uses it.
    loginService = ApiClient.getInstance().getApiService();
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    // The shared UMShareAPI instance gets this config so that later authorization runs with it.
    shareApi = UMShareAPI.get(context);
    shareApi.setShareConfig(config);
  }

  @Override
  protected void onDestroy() {
    // Stops any running countdown before teardown, so no tick updates the code button of a
    // finished screen.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }
}

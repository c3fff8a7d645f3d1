/*
 * Registers a new account by phone number in two user-driven steps: requesting an SMS code, then
 * submitting the registration. Each step first asks CorsRepository for a token, and the step
 * argument of requestToken (2 or 3) picks the follow-up that runs with it. The code button drives
 * a CountDownTimer wrapped in an Observable, and each tick rewrites the button label.
 * remainingSeconds is shared between the timer and every reset path. checkPhoneInput fills the
 * phone field that submitRegistration sends. Network results are observed on the main thread, and
 * each subscription is added to compositeDisposable.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import cn.ixlevex.tea.utils.LoadingUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

  @BindView(R.id.et_username)
  EditText mPhoneEt;

  @BindView(R.id.et_invite)
  EditText mInviteCodeEt;

  @BindView(R.id.et_verification_code)
  EditText mVerificationCodeEt;

  @BindView(R.id.tv_code_btn)
  TextView mCodeBtn;

  @BindView(R.id.tv_register_btn)
  TextView mRegisterBtn;

  /**
   * Created by emitCountdownTicks; cancelled on send failures and in onDestroy so ticks stop
   * updating the button.
   */
  private CountDownTimer countDownTimer;

  /**
   * Holds the phone as last read by checkPhoneInput; submitRegistration sends this value, so that
   * check must run first.
   */
  private String phone;

  /**
   * Seconds left on the code countdown and also the length of the next timer, so each failure path
   * sets it back to 60.
   */
  private int remainingSeconds = 60;

  /**
   * Spinner shown on the register button during a submit; each outcome stops it and removes it
   * from the button.
   */
  private Circle loadingDrawable;

  private TeaApiService accountService;

  /**
   * 检查手机号是否符合规则（不能为空，且必须符合正则表达式规则）
   */
  private boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) return false;

    // Requires exactly 11 digits: a 1, then one of 3 to 9, then nine more digits; matches()
    // rejects any extra character, so a value starting 15 with 11 digits passes and one starting
    // 12 fails.
    Pattern pattern = Pattern.compile("[1][3456789]\\d{9}");
    Matcher matcher = pattern.matcher(phone);

    return matcher.matches();
  }

  @OnClick({R.id.tv_login_btn})
  public void backLogin() {
    finish();
  }

  @OnClick({R.id.tv_register_btn})
  public void doRegister() {
    // The code field is checked before the phone, so an empty code is reported first.
    if (TextUtils.isEmpty(mVerificationCodeEt.getText().toString().trim())) {
      ToastUtils.show(context, "请输验证码");
      return;
    }
    if (!checkPhoneInput()) return;

    // Locking the button stops repeated taps from starting parallel registrations; each failure
    // path in requestToken and submitRegistration unlocks it again.
    mRegisterBtn.setClickable(false);
    loadingDrawable = LoadingUtils.createLoadingDrawable(context);
    mRegisterBtn.setCompoundDrawables(loadingDrawable, null, null, null);

    // Step 3 makes the token callback call submitRegistration.
    requestToken(3);
  }

  /**
   * 开始倒计时
   */
  private void emitCountdownTicks(ObservableEmitter<Integer> emitter) throws Exception {
    // The timer length comes from remainingSeconds; onTick decrements before emitting, so a
    // 60-second run emits 59 first.
    countDownTimer =
        new CountDownTimer(remainingSeconds * 1000L, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            remainingSeconds--;
            emitter.onNext(remainingSeconds);
          }

          @Override
          public void onFinish() {
            // Completion reaches the subscriber in startCountdown, which resets the button.
            emitter.onComplete();
          }
        };
    countDownTimer.start();
  }

  /**
   * Subscribing runs emitCountdownTicks, which builds and starts the timer on the clicking main
   * thread, so the ticks update the button there without a scheduler.
   */
  private void startCountdown() {
    mCodeBtn.setClickable(false);
    mCodeBtn.setBackgroundResource(R.drawable.bg_gold);

    Observable.create(this::emitCountdownTicks)
        .subscribe(
            new Observer<Integer>() {
              @Override
              public void onNext(Integer integer) {
                // For example, 59 renders as "59S(重新获取)".
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", integer));
              }

              @Override
              public void onError(Throwable e) {
                Logger.logThrowable(e);
                resetCodeButton();
              }

              @Override
              public void onComplete() {
                resetCodeButton();
              }

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Added so the countdown subscription is released together with the activity's
                // other subscriptions.
                compositeDisposable.add(d);
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.WHITE);
                mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
              }
            });
  }

  private void submitRegistration(String token) {
    String inviteCode = mInviteCodeEt.getText().toString().trim();
    String verificationCode = mVerificationCodeEt.getText().toString().trim();
    // A blank invite code is sent as null, which makes the invite code optional.
    if (TextUtils.isEmpty(inviteCode)) inviteCode = null;
    if (TextUtils.isEmpty(verificationCode)) {
      ToastUtils.show(context, "请输入验证码");
      return;
    }
    // Reads the phone field again into phone, so the number sent matches the field at submit time.
    if (!checkPhoneInput()) return;

    Observable<LoginInfo> observable =
        accountService.registerWithPhone(token, phone, inviteCode, true, verificationCode);
    Observer<LoginInfo> observer =
        new Observer<LoginInfo>() {
          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showError(context, e);
            mRegisterBtn.setClickable(true);
            // Together with the next lines, undoes the locked, loading state that doRegister set.
            loadingDrawable.stop();
            mRegisterBtn.setCompoundDrawables(null, null, null, null);
          }

          @Override
          public void onComplete() {}

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            compositeDisposable.add(disposable);
          }

          @Override
          public void onNext(LoginInfo info) {
            // A non-null result is saved as the login, and SetPasswordActivity replaces this
            // screen; the button is restored in either case.
            if (info != null) {
              UserUtil.saveLogin(info);
              IntentBuilder.create(context, SetPasswordActivity.class).startAndFinish();
            }
            mRegisterBtn.setClickable(true);
            loadingDrawable.stop();
            mRegisterBtn.setCompoundDrawables(null, null, null, null);
          }
        };
    // The request runs on the IO scheduler, and its results come back on the main thread, where
    // views are touched.
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * 请求token，注册是需要先请求token，
   *
   * @param step 请求token后的下一步（1：无意义；2：获取验证码；3：提交注册信息）
   */
  private void requestToken(int step) {
    // The callback chooses the next step from step; a null bean returns without any follow-up.
    CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean bean) {
        if (bean == null) return;
        String token = bean.getToken();
        if (step == 2) sendVerificationCode(token);
        if (step == 3) submitRegistration(token);
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showRequestError(context);
        // 失败后将回到初始状态，以便重新操作
        if (step == 2) {
          // The code step's countdown is already running because getCode starts it before asking
          // for the token, so it is cancelled here.
          if (countDownTimer != null) countDownTimer.cancel();
          resetCodeButton();
        }
        if (step == 3) {
          mRegisterBtn.setClickable(true);
          loadingDrawable.stop();
          mRegisterBtn.setCompoundDrawables(null, null, null, null);
        }
      }

      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        compositeDisposable.add(disposable);
      }
    }).emitEmptyToken();
  }

  /**
   * 请求验证码
   *
   * @param token 临时令牌，该token通过 {@link #requestToken(int)} 请求得到
   */
  private void sendVerificationCode(String token) {
    // Reads the phone field directly, not the phone field of the class.
    String phone = mPhoneEt.getText().toString().trim();
    Observable<Boolean> observable =
        accountService.sendSmsVerification(token, phone, "REGISTER_SMS_TEMPLATE");
    Observer<Boolean> observer =
        new Observer<Boolean>() {
          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showError(context, e);
            // 失败后将回到初始状态，以便重新操作
            remainingSeconds = 60;
            if (countDownTimer != null) countDownTimer.cancel();
            resetCodeButton();
          }

          @Override
          public void onComplete() {}

          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            compositeDisposable.add(disposable);
          }

          @Override
          public void onNext(Boolean success) {
            // A false result is handled like an error: the countdown stops and the button resets.
            if (success) ToastUtils.show(context, "验证码发送成功");
            else {
              ToastUtils.show(context, "验证码发送失败，请重试");
              // 失败后将回到初始状态，以便重新操作
              remainingSeconds = 60;
              if (countDownTimer != null) countDownTimer.cancel();
              resetCodeButton();
            }
          }
        };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  @OnClick({R.id.tv_code_btn})
  public void getCode() {
    // 检查手机号码有效性
    if (!checkPhoneInput()) return;
    // The countdown starts before the token request so the button locks at once; each failure on
    // the way cancels it.
    startCountdown();
    requestToken(2);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The service is fetched after super.onCreate and is used by both network steps.
    accountService = ApiClient.getInstance().getApiService();
  }

  @Override
  protected void onDestroy() {
    // Without the cancel, remaining ticks would keep updating the button after the activity is
    // destroyed.
    if (countDownTimer != null) countDownTimer.cancel();
    super.onDestroy();
  }

  /**
   * Stores the trimmed field in phone as a side effect, then toasts the first rule that fails.
   */
  public boolean checkPhoneInput() {
    phone = mPhoneEt.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.show(context, "请输入手机号");
      return false;
    }
    if (!isValidPhone(phone)) {
      ToastUtils.show(context, "请输入正确的手机号");
      return false;
    }
    return true;
  }

  /** 重置 验证码 按钮 */
  public void resetCodeButton() {
    // Setting 60 here gives the next countdown its full length.
    remainingSeconds = 60;
    mCodeBtn.setText("获取验证码");
    mCodeBtn.setClickable(true);
    mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
    mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
  }
}

/*
 * Starts a password reset by phone: it sends an SMS code to the entered number, then passes the
 * phone and the code to SetNewPwdActivity. The code button starts a countdown backed by
 * CountDownTimer and then requests a token from CorsRepository, whose callback calls sendResetSms
 * with it. A failure on that path cancels the timer and resets the button. remainingSeconds is
 * shared by the timer and the reset paths. The confirm button only checks the input and opens the
 * next screen; the code is not checked against the server here.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdActivity extends BaseActivity {

  @BindView(R.id.tv_confirm_btn)
  TextView mConfirmBtn;

  @BindView(R.id.tv_code_btn)
  TextView mCodeBtn;

  @BindView(R.id.et_phone)
  EditText mPhoneEt;

  @BindView(R.id.et_verification_code)
  EditText mCodeEt;

  private CountDownTimer countDownTimer;

  /**
   * Seconds left on the countdown and also the length of the next timer.
   */
  private int remainingSeconds = 60;

  private TeaApiService accountService;

  @OnClick({R.id.tv_confirm_btn, R.id.tv_code_btn})
  public void clickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_confirm_btn:
        // Unlike sendResetSms, this reads the phone without trimming, so the pattern must match
        // the raw text.
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString().trim();

        // An empty phone or an empty code stops here with one combined message, before the format
        // check.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
          ToastUtils.show(context, "手机号或者验证码不能为空");
          return;
        }
        if (!checkPhoneInput(phone)) return;

        // The phone, the code and set_pwd_type 1 are passed as extras to SetNewPwdActivity.
        IntentBuilder.create(context, SetNewPwdActivity.class)
            .putExtra("phone_num", phone)
            .putExtra("set_pwd_type", 1)
            .putExtra("verification_code", code)
            .start();
        break;
      case R.id.tv_code_btn:
        // The countdown locks the button before the token request starts.
        startCountdown();
        // 发送验证码前需先请求token
        requestToken(2);
        break;
      default:
        break;
    }
  }

  /**
   * 请求token
   *
   * @param step 请求token后的下一步（2：获取验证码）
   */
  private void requestToken(int step) {
    CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean bean) {
        if (bean == null) {
          if (countDownTimer != null) countDownTimer.cancel();
          resetCodeButton();
          return;
        }
        String token = bean.getToken();
        // Only step 2 has a follow-up. A null bean resets the code button and ends the flow.
        if (step == 2) sendResetSms(token);
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showRequestError(context);
        // Cancels the countdown that started before the token request and restores the button.
        if (countDownTimer != null) countDownTimer.cancel();
        resetCodeButton();
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }
    }).emitEmptyToken();
  }

  /**
   * 请求发送验证码短信
   *
   * @param token 临时令牌，该token通过 {@link #requestToken(int)} 请求得到
   */
  private void sendResetSms(String token) {
    String phone = mPhoneEt.getText().toString().trim();
    Observable<Boolean> observable =
        accountService.sendSmsVerification(token, phone, "RETRIEVE_PASSWORD_SMS_TEMPLATE");
    Observer<Boolean> observer =
        new Observer<Boolean>() {
          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showRequestError(context);
            // 失败后将回到初始状态，以便重新操作
            remainingSeconds = 60;
            if (countDownTimer != null) countDownTimer.cancel();
            resetCodeButton();
          }

          @Override
          public void onComplete() {}

          @Override
          public void onSubscribe(Disposable disposable) {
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
    // The request runs on the IO scheduler, and its results return on the main thread, where views
    // are updated.
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * 检查手机号是否符合规则（不能为空，且必须符合正则表达式规则）
   */
  private boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) return false;

    // The same 11-digit rule used at registration: 1, then one of 3 to 9, then nine digits.
    Pattern pattern = Pattern.compile("[1][3456789]\\d{9}");
    Matcher matcher = pattern.matcher(phone);

    return matcher.matches();
  }

  /**
   * 开始倒计时
   */
  private void emitCountdownTicks(ObservableEmitter<Integer> emitter) throws Exception {
    // The length comes from remainingSeconds; each tick decrements it before emitting, so a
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
            emitter.onComplete();
          }
        };
    countDownTimer.start();
  }

  private void startCountdown() {
    mCodeBtn.setClickable(false);
    mCodeBtn.setBackgroundResource(R.drawable.bg_gold);

    // Subscribing runs emitCountdownTicks, which starts the timer on the calling main thread.
    Observable.create(this::emitCountdownTicks)
        .subscribe(
            new Observer<Integer>() {
              @Override
              public void onNext(Integer integer) {
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", integer));
              }

              @Override
              public void onError(Throwable e) {
                Logger.logThrowable(e);
              }

              @Override
              public void onComplete() {
                resetCodeButton();
              }

              @Override
              public void onSubscribe(Disposable d) {
                // Added so the countdown subscription is disposed with the activity's others.
                compositeDisposable.add(d);
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.WHITE);
                mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
              }
            });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_reset_pwd;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    accountService = ApiClient.getInstance().getApiService();
    // Prefills the phone field with the current user's phone; getCurrentUser must return a user
    // here, or getPhone throws.
    String phone = UserUtil.getCurrentUser().getPhone();
    mPhoneEt.setText(phone);
  }

  @Override
  protected void onDestroy() {
    // Stops ticks from touching the button after the activity is destroyed.
    if (countDownTimer != null) countDownTimer.cancel();
    super.onDestroy();
  }

  /**
   * Works on the phone passed in and stores nothing; it shows a toast for the first rule that
   * fails.
   */
  public boolean checkPhoneInput(String phone) {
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

  /**
   * 重置 验证码 按钮
   */
  public void resetCodeButton() {
    // Setting 60 gives the next countdown its full length.
    remainingSeconds = 60;
    mCodeBtn.setText("获取验证码");
    mCodeBtn.setClickable(true);
    mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
    mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
  }
}

/*
 * Drives the password-recovery screen: the user enters a phone number, asks for an SMS code, then
 * moves on with the number and code to the next step. Tapping the code button validates the number
 * and locks the button into a 60-second countdown. It then fetches a token, and a successful fetch
 * triggers the SMS request. Any failure along that chain cancels the shared countDownTimer and
 * calls resetCodeButton, which also puts countdownSeconds back to 60. Confirming only checks the
 * inputs locally, hands them to SetPasswordActivity and closes this screen.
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
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

public class GetPasswordActivity extends BaseActivity {

  @BindView(R.id.tv_confirm_btn) TextView mConfirmBtn;
  @BindView(R.id.tv_login_btn) TextView mBackLoginBtn;
  @BindView(R.id.tv_code_btn) TextView mCodeBtn;
  @BindView(R.id.et_phone) EditText mPhoneEt;
  @BindView(R.id.et_verification_code) EditText mCodeEt;
  /**
   * Seconds left in the current countdown. Each tick decrements it, and a reset puts it back to 60
   * so the next countdown runs the full minute.
   */
  private int countdownSeconds = 60;
  /**
   * Timer of the countdown in progress, kept so failure paths and onDestroy can stop it. It is
   * null until the first code request.
   */
  private CountDownTimer countDownTimer;
  private TeaApiService userRepository;

  /**
   * Fetches a token and uses it to send the SMS code only when type is 2. Any other type receives
   * the token and does nothing with it. A null bean or an error stops the countdown and makes the
   * code button tappable again.
   */
  private void requestToken(int type) {
    CorsRepository.create("https://member.shop.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean bean) {
        if (bean != null) {
          String token = bean.getToken();
          if (type == 2) {
            sendVerificationCode(token);
          }
        } else {
          if (countDownTimer != null) {
            countDownTimer.cancel();
          }
          resetCodeButton();
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context);
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        resetCodeButton();
      }

      @Override
      public void onSubscribe(Disposable d) {
        // Handing the subscription to compositeDisposable makes it part of the activity's shared
        // set of subscriptions.
        compositeDisposable.add(d);
      }
    }).emitEmptyToken();
  }

  private void sendVerificationCode(String token) {
    String phone = mPhoneEt.getText().toString().trim();
    Observable<Boolean> observable =
        userRepository
            .sendSmsVerification(token, phone, "RETRIEVE_PASSWORD_SMS_TEMPLATE");
    Observer<Boolean> observer = new Observer<Boolean>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(Boolean setSuccess) {
        if (setSuccess) {
          ToastUtils.show(context, "验证码发送成功");
        } else {
          ToastUtils.show(context, "验证码发送失败，请重试");
          // A rejected send frees the button at once, so the user does not have to wait out the
          // countdown before retrying.
          countdownSeconds = 60;
          if (countDownTimer != null) {
            countDownTimer.cancel();
          }
          resetCodeButton();
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context);
        countdownSeconds = 60;
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        resetCodeButton();
      }

      @Override
      public void onComplete() {
      }
    };
    // The request runs on the IO scheduler, while the callbacks, which touch views, run on the
    // main thread.
    observable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }


  private boolean isValidPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      return false;
    }
    // Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits.
    // "13812345678" passes, while "12812345678" and "1381234567" fail.
    return phone.matches("[1][3456789]\\d{9}");
  }

  /**
   * Called by Observable.create on subscription, so the timer is built on the subscribing thread.
   * Each tick subtracts one before emitting, so a countdown from 60 first shows 59. Finishing
   * completes the emitter.
   */
  private void runCountdown(ObservableEmitter<Integer> emitter) throws Exception {
    // The duration comes from countdownSeconds at start time: 60 gives 60000 ms, ticking every
    // 1000 ms.
    countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        countdownSeconds--;
        emitter.onNext(countdownSeconds);
      }

      @Override
      public void onFinish() {
        emitter.onComplete();
      }
    };
    countDownTimer.start();
  }

  /**
   * No subscribeOn is applied, so subscribing and starting the timer happen on the caller's
   * thread, which is the main thread when triggered by a click.
   */
  private void startCodeCountdown() {
    mCodeBtn.setClickable(false);
    mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
    Observable.create(this::runCountdown)
        .subscribe(new Observer<Integer>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            compositeDisposable.add(disposable);
            mCodeBtn.setClickable(false);
            mCodeBtn.setTextColor(Color.WHITE);
            mCodeBtn.setBackgroundResource(R.drawable.bg_gold);
          }

          @Override
          public void onNext(Integer integer) {
            // For example, 45 is shown as "45S(重新获取)".
            mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", integer));
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            resetCodeButton();
          }

          @Override
          public void onComplete() {
            // When the timer runs out, the button becomes tappable again with its idle text.
            resetCodeButton();
          }
        });
  }

  @OnClick({R.id.tv_confirm_btn, R.id.tv_login_btn, R.id.tv_code_btn})
  public void clickListener(View view) {
    switch (view.getId()) {
      case R.id.tv_login_btn:
        finish();
        break;
      case R.id.tv_code_btn:
        // An invalid number shows a toast and returns, so neither the countdown nor the request
        // starts.
        if (!checkPhoneNumber(mPhoneEt.getText().toString())) {
          return;
        }
        // The countdown starts before the token request, so the button is locked before any
        // network reply arrives.
        startCodeCountdown();
        requestToken(2);
        break;
      case R.id.tv_confirm_btn:
        // Unlike the code, the phone is not trimmed, so surrounding spaces make the format check
        // fail.
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
          ToastUtils.show(context, "手机号或者验证码不能为空");
          return;
        }
        if (!checkPhoneNumber(phone)) {
          return;
        }
        // This screen makes no check of the code. The number, the code and set_pwd_type 1 are
        // passed on, and this activity finishes.
        IntentBuilder.create(context, SetPasswordActivity.class)
            .putExtra("phone_num", phone)
            .putExtra("set_pwd_type", 1)
            .putExtra("verification_code", code)
            .startAndFinish();
        break;
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_get_password;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must be set before any click, because sendVerificationCode calls it.
    userRepository = ApiClient.getInstance().getApiService();
  }

  @Override
  protected void onDestroy() {
    // Stops ticks that would otherwise keep updating the button after the screen is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Shows a toast for the first rule that fails, checking for empty input before wrong format.
   */
  public boolean checkPhoneNumber(String phone) {
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.show(context, "请输入手机号");
      return false;
    } else if (!isValidPhone(phone)) {
      ToastUtils.show(context, "请输入正确的手机号");
      return false;
    }
    return true;
  }

  /**
   * Restores the button's idle text, colours and clickability, and resets the countdown start
   * value to 60.
   */
  public void resetCodeButton() {
    countdownSeconds = 60;
    mCodeBtn.setText("获取验证码");
    mCodeBtn.setClickable(true);
    mCodeBtn.setTextColor(getResources().getColor(R.color.color_C6876E));
    mCodeBtn.setBackgroundResource(R.drawable.bg_rounded_rectangle_gold_15);
  }

}

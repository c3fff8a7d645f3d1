/*
 * Lets a user bind a phone number. It checks the phone, code and invite fields, fetches a
 * cross-origin token through CorsRepository, then calls the API either to send an SMS code or to
 * bind the phone. The code button drives a CountDownTimer wrapped in an Observable. Each tick
 * writes the remaining seconds on the button, and completion restores it. countdownSeconds and
 * countDownTimer are shared by the timer, the SMS callbacks and resetCodeButton, which the SMS
 * failure paths call to stop the wait and re-enable the button. Each subscription is added to
 * compositeDisposable.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * 绑定手机号页面.
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Action codes passed to requestCorsToken and compared there to choose sendVerificationCode or
     * bindPhone once the token arrives; the two values only need to differ.
     */
    private static final int CORS_SEND_SMS = 2;
    private static final int CORS_BIND_PHONE = 10;
    /**
     * Host handed to CorsRepository.create for the token request.
     */
    private static final String CORS_TRANSLATE_HOST = "https://member.shop.example";
    /**
     * Template name sent with each SMS request.
     */
    private static final String CODE_REGISTER_TEMPLATE = "REGISTER_SMS_TEMPLATE";

    /**
     * 手机号码输入框.
     */
    @BindView(R.id.et_phone)
    EditText mPhoneEt;

    /**
     * 验证码输入框.
     */
    @BindView(R.id.et_verification_code)
    EditText mCodeEt;

    /**
     * 验证码获取按钮.
     */
    @BindView(R.id.tv_code_btn)
    TextView mCodeBtn;

    /**
     * 邀请码输入框.
     */
    @BindView(R.id.et_invite_code)
    EditText mInviteCodeEt;

    /**
     * 验证码等待时间（秒）.
     */
    private int countdownSeconds = 60;

    /**
     * 公用{@link TeaApiService}实例.
     */
    private TeaApiService authService;

    /**
     * 倒计时器.
     */
    private CountDownTimer countDownTimer;

    /**
     * Holds what UserUtil.getCurrentToken returns in onCreate and is sent as the second argument
     * of the bind call.
     */
    private String deviceId;

    /**
     * Both buttons reach this method through the binding class. The confirm button checks for
     * empty fields first, then the phone format, then the invite code. It stops at the first
     * failing check, each with its own toast.
     */
    @OnClick({R.id.tv_code_btn, R.id.tv_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_btn:
                if (!checkPhoneInput(mPhoneEt.getText().toString())) {
                    return;
                }
                // The countdown starts before the token is requested, so the button is locked at
                // once and the failure callbacks must undo it.
                beginCodeCountdown();
                requestCorsToken(CORS_SEND_SMS);
                break;
            case R.id.tv_confirm_btn:
                // The phone is not trimmed here, so a leading or trailing space makes the format
                // check fail.
                String phone = mPhoneEt.getText().toString();
                String code = mCodeEt.getText().toString().trim();
                String inviteCode = mInviteCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    ToastUtils.show(context, "手机号或者验证码不能为空");
                    return;
                }
                if (!checkPhoneInput(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.show(context, "邀请码不能为空");
                    return;
                }
                // The fields are read and checked again in bindPhone after the token arrives.
                requestCorsToken(CORS_BIND_PHONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are read once per activity instance and reused for every request.
        authService = ApiClient.getInstance().getApiService();
        deviceId = UserUtil.getCurrentToken();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, so the timer cannot update the
        // button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 验证手机输入.
     *
     * @param phone 手机号码
     * @return 验证通过true或者验证失败false
     */
    public boolean checkPhoneInput(String phone) {
        // Shows a toast for whichever case fails, so callers only need to return on false.
        if (TextUtils.isEmpty(phone)) {
            // 手机号不能为空
            ToastUtils.show(context, "请输入手机号");
            return false;
        } else {
            if (!isValidPhone(phone)) {
                // 手机号格式错误
                ToastUtils.show(context, "请输入正确的手机号");
                return false;
            }
        }
        return true;
    }

    /**
     * 手机号正则验证.
     *
     * @param phone 手机号
     * @return true or false
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // A whole-string match of eleven digits: a 1, then a digit from 3 to 9, then nine more.
        // For example, 13812345678 passes, 12812345678 fails on its second digit, and 1381234567
        // fails on length.
        String phoneFormat = "[1][3456789]\\d{9}";
        return phone.matches(phoneFormat);
    }

    /**
     * 请求{@link CorsBean}.
     *
     * @param action 请求操作
     */
    private void requestCorsToken(final int action) {
        // The callback acts only on a non-null bean and dispatches on action to the matching
        // request.
        CorsRepository.create(CORS_TRANSLATE_HOST, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (action == CORS_SEND_SMS) {
                        sendVerificationCode(token);
                    }
                    if (action == CORS_BIND_PHONE) {
                        bindPhone(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
                // Only the SMS action has started a countdown, so only it is undone. A cancelled
                // timer never reaches onFinish, hence the manual reset.
                if (action == CORS_SEND_SMS) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    resetCodeButton();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    /**
     * 发送验证码.
     *
     * @param token CORS跨域请求token
     */
    private void sendVerificationCode(String token) {
        // Read when the token arrives, so it reflects the field at that moment.
        String phone = mPhoneEt.getText().toString().trim();
        Observable<Boolean> observable =
                authService.sendSmsVerification(token, phone, CODE_REGISTER_TEMPLATE);
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if (isSuccess) {
                    ToastUtils.show(context, "验证码发送成功");
                } else {
                    ToastUtils.show(context, "验证码发送失败，请重试");
                    // On a false result the countdown is stopped and the button restored, so the
                    // user can ask again at once.
                    countdownSeconds = 60;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    resetCodeButton();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                ToastUtils.showNetworkError(context);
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
        // The request runs on the io scheduler and the callbacks run on the main thread, where
        // they touch the views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 倒计时.
     */
    private void beginCodeCountdown() {
        // Locked before subscribing, so a second tap cannot start another request while the timer
        // is being set up.
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_setting_btn);

        // No schedulers are set, so startTimer runs on the calling main thread and the
        // CountDownTimer's callbacks arrive there too. That lets the observer touch the button
        // directly.
        Observable.create(this::startTimer)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        mCodeBtn.setClickable(false);
                        mCodeBtn.setTextColor(Color.WHITE);
                        mCodeBtn.setBackgroundResource(R.drawable.bg_black);
                    }

                    @Override
                    public void onNext(Integer seconds) {
                        // Shows the value startTimer just emitted, for example 59 after the first
                        // tick when counting from 60.
                        mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", seconds));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when the timer finishes on its own. A cancelled timer never
                        // completes, which is why the failure paths call resetCodeButton
                        // themselves.
                        resetCodeButton();
                    }
                });
    }

    /**
     * 创建计时器.
     *
     * @param e 事件发射器
     */
    private void startTimer(ObservableEmitter<Integer> e) throws Exception {
        // The length comes from countdownSeconds, so it relies on resetCodeButton having set that
        // field back to 60. From 60 this gives 60000 ms with a tick each 1000 ms.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Decremented before emitting, so the first value shown is one less than the
                // start, for example 59.
                countdownSeconds--;
                e.onNext(countdownSeconds);
            }

            @Override
            public void onFinish() {
                e.onComplete();
            }
        };
        countDownTimer.start();
    }

    /**
     * 重置验证码按钮状态.
     */
    public void resetCodeButton() {
        // Restoring 60 here sets the length of the next startTimer run. Without it, the next
        // countdown would start from whatever was left.
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(Color.BLACK);
        mCodeBtn.setBackgroundResource(R.drawable.text_register);
    }

    /**
     * 绑定手机号.
     *
     * @param token CORS跨域请求token
     */
    private void bindPhone(String token) {
        // Validation is repeated because the fields may have changed while the token was being
        // fetched.
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            // 手机号码或者验证码为空
            ToastUtils.show(context, "手机号或者验证码不能为空");
            return;
        } else {
            if (!checkPhoneInput(phone)) {
                return;
            }
        }
        // The fourth argument is always true; the code is trimmed, the phone is not.
        Observable<LoginInfo> observable =
                authService.bindPhone(token, deviceId, phone, true, code);
        Observer<LoginInfo> observer = new Observer<LoginInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                if (loginInfo != null) {
                    // A blank password sends the user to SetPasswordActivity without saving the
                    // login. Otherwise the login is saved and MainActivity opens in a fresh task
                    // that clears the back stack.
                    if (TextUtils.isEmpty(loginInfo.getUser().getPassword().trim())) {
                        IntentBuilder.create(context, SetPasswordActivity.class)
                                .startAndFinish();
                    } else {
                        UserUtil.saveLogin(loginInfo);
                        IntentBuilder.create(context, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .startAndFinish();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike the SMS path, no button state needs restoring here.
                Logger.logThrowable(throwable);
                ToastUtils.showNetworkError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

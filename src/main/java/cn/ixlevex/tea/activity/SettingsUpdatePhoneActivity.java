/*
 * Runs a two-stage phone number change. While mPhoneTv is visible, the user requests an SMS code
 * for the stored number and submits it for verification. Once the server accepts that code, the
 * text view is hidden and the phone edit box is shown. The same code and commit buttons then send
 * a code to a new number and submit the replacement. Every server call first fetches a token
 * through CorsRepository, whose callback dispatches on a request-type number, and a countdown
 * locks the code button for up to 60 seconds.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.Logger;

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

public class SettingsUpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.tv_setting_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_setting_commit_btn)
    TextView mCommitBtn;
    @BindView(R.id.et_setting_code)
    EditText mCodeEt;
    @BindView(R.id.et_setting_phone)
    EditText mPhoneEt;
    @BindView(R.id.tv_setting_code_btn)
    TextView mCodeBtn;

    /**
     * Filled from UserUtil.getCurrentToken() in onCreate and passed as the user id argument to the
     * verify and replace calls.
     */
    private String userId;
    /**
     * Seconds left on the code-button countdown; each timer tick lowers it, and resetCodeButton
     * sets it back to 60.
     */
    private int countdownSeconds = 60;
    /**
     * The number that codes are sent to and verified against. In stage one it is the stored phone
     * set by showCurrentPhone; in stage two it is the validated input from getCode.
     */
    private String phoneNumber = null;

    private CountDownTimer countDownTimer;
    private TeaApiService accountService;

    /**
     * Fetches a token and hands it to the step chosen by requestType: 2 sends a code, 11 verifies
     * the old phone's code, and 12 binds the new phone. A null result ends silently. A failure
     * shows an error and restores whichever button the caller locked: the code button for type 2,
     * the commit button otherwise.
     */
    private void requestTokenAndDispatch(final int requestType) {
        CorsRepository.create("https://member.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean == null) {
                    return;
                }
                String token = corsBean.getToken();
                if (requestType == 2) {
                    // 2. 点击获取验证码
                    sendVerifyCode(token);
                }
                if (requestType == 12) {
                    // 12. 新手机号发送验证码后点击更换绑定
                    bindNewPhone(token);
                }
                if (requestType == 11) {
                    // 11. 点击确认输入老手机号的验证码
                    verifyOldPhone(token);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                ToastUtils.showRequestError(context);
                if (requestType == 2) {
                    resetCodeButton();
                } else {
                    setCommitEnabled(true);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    @OnClick(R.id.tv_setting_code_btn)
    public void getCode() {
        if (mPhoneTv.getVisibility() != View.VISIBLE) {
            // mPhoneTv显示时无需校验，否则校验新输入的手机号
            phoneNumber = mPhoneEt.getText().toString().trim();
            if (!checkPhoneInput(phoneNumber)) {
                return;
            }
        }
        // The button is locked and the countdown started before the token request, so further taps
        // cannot ask for a second code while the first is in flight.
        startCodeCountdown();
        requestTokenAndDispatch(2);
    }

    @OnClick(R.id.tv_setting_commit_btn)
    public void updatePhone() {
        // Commit is disabled for the duration of the request; it is enabled again by the code text
        // changing to 4 or 6 characters, or when the request fails or the code is rejected.
        setCommitEnabled(false);
        // Stops any running countdown and frees the code button, so a fresh code can be requested
        // if this submission fails.
        resetCodeButton();
        // mPhoneTv's visibility serves as the stage flag: visible means the old phone is still
        // being verified, hidden means the new phone is being bound.
        if (mPhoneTv.getVisibility() == View.VISIBLE) {
            // 11. 点击确认输入老手机号的验证码
            requestTokenAndDispatch(11);
        } else {
            // 12. 新手机号发送验证码后点击更换绑定
            requestTokenAndDispatch(12);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_update_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        watchCodeInput();
        showCurrentPhone();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick callbacks that would otherwise keep writing to mCodeBtn after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void verifyOldPhone(String token) {
        final String code = mCodeEt.getText().toString();
        Observable<Boolean> apiRequest = accountService.verifySmsCode(
                token, userId, phoneNumber, "REPLACEMENT_OF_MOBILE_PHONE_NUMBER", code);
        Observer<Boolean> observer = new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // 校验成功后，更换输入框为输入新手机号和新验证码
                if (aBoolean) {
                    // Switching visibilities moves the screen to stage two. Clearing the code
                    // field fires the text watcher with length 0, which keeps commit disabled
                    // until a new 4- or 6-character code is typed.
                    mPhoneTv.setVisibility(View.GONE);
                    mPhoneEt.setVisibility(View.VISIBLE);
                    // 情空验证码输入框
                    mCodeEt.setText(null);
                } else {
                    ToastUtils.showToast(context, "验证码错误，请重试");
                    setCommitEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showThrowable(context, e);
                setCommitEnabled(true);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on an io thread and its results arrive on the main thread, because the
        // observer changes views.
        apiRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void sendVerifyCode(String token) {
        Observable<Boolean> apiRequest = accountService.sendSmsVerification(
                token, phoneNumber, "REPLACEMENT_OF_MOBILE_PHONE_NUMBER");
        Observer<Boolean> observer = new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.showToast(context, "验证码发送成功");
                } else {
                    ToastUtils.showToast(context, "验证码发送失败，请重试");
                    // A rejected send ends the countdown early so the user can ask again at once.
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
                ToastUtils.showRequestError(context);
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
        apiRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void bindNewPhone(String token) {
        // The new number is read from the edit box rather than from phoneNumber, and it is checked
        // again before the replace call.
        String phone = mPhoneEt.getText().toString();
        String code = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "手机号或者验证码不能为空");
            return;
        }
        if (!checkPhoneInput(phone)) {
            return;
        }
        Observable<LoginInfo> apiRequest = accountService.replacePhoneNumber(
                token, userId, phone, true, code);
        Observer<LoginInfo> observer = new Observer<LoginInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                if (loginInfo != null) {
                    // The login is saved before showCurrentPhone runs; that method reads the
                    // current user from UserUtil into phoneNumber and mPhoneTv, and the screen
                    // then returns to stage one.
                    UserUtil.saveLogin(loginInfo);
                    showCurrentPhone();
                    mPhoneTv.setVisibility(View.VISIBLE);
                    mPhoneEt.setVisibility(View.GONE);
                    // 情空验证码输入框
                    mCodeEt.setText(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showRequestError(context);
                setCommitEnabled(true);
            }

            @Override
            public void onComplete() {

            }
        };
        apiRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shows a toast for an empty or badly formed number and returns false, so callers only need to
     * stop.
     */
    public boolean checkPhoneInput(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        }
        if (!isPhoneValid(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Cancelling the timer means onFinish never runs, so the countdown observer receives nothing
     * further after a reset.
     */
    public void resetCodeButton() {
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(Color.BLACK);
        mCodeBtn.setBackgroundResource(R.drawable.text_register);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showCurrentPhone() {
        // Commit starts unclickable; the code text watcher is what enables it.
        mCommitBtn.setClickable(false);
        UserInfo user = UserUtil.getCurrentUser();
        if (user != null) {
            phoneNumber = user.getPhone();
            mPhoneTv.setText(phoneNumber);
        }
    }

    private boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The pattern must match the whole string: a 1, then a digit from 3 to 9, then nine more
        // digits, eleven in all. For example, 13912345678 passes, 12912345678 fails on its second
        // digit, and a ten-digit number fails on length.
        String phoneRegex = "[1][3456789]\\d{9}";
        return phone.matches(phoneRegex);
    }

    private void startCountdown(ObservableEmitter<Integer> emitter) throws Exception {
        // The length comes from countdownSeconds, normally 60, giving 60000 ms with a tick every
        // 1000 ms. Each tick lowers the count by one and emits it, so 60 becomes 59.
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

    private void startCodeCountdown() {
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_setting_btn);
        mCodeBtn.setText("60S(重新获取)");
        // No scheduler is given, so the emitter body runs on the calling main thread. The timer is
        // created there, and its callbacks, including onNext, stay on the thread where mCodeBtn
        // may be changed.
        Observable.create((ObservableEmitter<Integer> emitter) -> startCountdown(emitter))
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        mCodeBtn.setClickable(false);
                        mCodeBtn.setTextColor(Color.WHITE);
                        mCodeBtn.setBackgroundResource(R.drawable.bg_setting_btn);
                    }

                    @Override
                    public void onNext(Integer s) {
                        // Puts the emitted seconds into the label; for example, 45 yields 45S
                        // followed by the same suffix.
                        mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", s));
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
                });
    }

    private void setCommitEnabled(boolean enabled) {
        mCommitBtn.setClickable(enabled);
        if (enabled) {
            mCommitBtn.setBackgroundResource(R.drawable.bg_discuss_btn);
        } else {
            mCommitBtn.setBackgroundResource(R.drawable.bg_btn_gray);
        }
    }

    private void watchCodeInput() {
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Only lengths 4 and 6 enable commit; any other length, including 0 after the
                // field is cleared, disables it.
                if (length == 4
                        || length == 6) {
                    // 输入四位或者六位数字将更换电话的按钮变为可用
                    setCommitEnabled(true);
                } else {
                    setCommitEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}

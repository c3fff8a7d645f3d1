/*
 * Deprecated login screen: its button handler checks the input and navigates, and a 60-second
 * countdown guards repeated code requests. A tap on the code view starts a reusable timer. Each
 * second, the timer makes the login and code views unclickable and shows the remaining seconds;
 * when time runs out, it makes them clickable again and restores the label. onDestroy cancels the
 * timer.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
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
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.ToastUtils;

/**
 * 验证码登录页面
 *
 * @deprecated 此类已过时
 */
@Deprecated
public class VerificationCodeLoginActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText mUsernameEt;
    @BindView(R.id.et_password)
    EditText mPasswordEt;
    @BindView(R.id.tv_login)
    TextView mLoginBtn;
    @BindView(R.id.login_forget_passward_tv)
    TextView mForgetPwdBtn;

    /**
     * 60000 ms in total with 1000 ms between ticks, so onTick fires about once a second for a
     * minute.
     */
    private int millisInFuture = 60 * 1000;
    private int countDownInterval = 1000;
    private CodeCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending ticks, so no timer callback updates the views after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 申请验证码
     * <p>目前此方法只开启验证码发送倒计时</p>
     *
     * @param account 账号
     * @param mode    操作模式
     */
    private void requestVerificationCode(String account, int mode) {
        startCountDown();
    }

    /**
     * 启动验证码获取计时
     */
    private void startCountDown() {
        // The timer is created on the first request and reused for later ones.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(millisInFuture, countDownInterval);
        }
        countDownTimer.start();
    }

    /**
     * 验证码获取倒计时类
     * <p>在获取验证码的过程中禁止再点击获取验证码按钮及登录按钮</p>
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mLoginBtn.setClickable(true);
            mForgetPwdBtn.setClickable(true);
            mForgetPwdBtn.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mLoginBtn.setClickable(false);
            mForgetPwdBtn.setClickable(false);
            // Integer division drops the fractional second: 45300 ms remaining shows as 45s.
            mForgetPwdBtn.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_verification_code, R.id.tv_forget_password, R.id.login_forget_passward_tv})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_login:// 登录
                // 账号、密码都不能为空
                String account = mUsernameEt.getText().toString();
                String password = mPasswordEt.getText().toString();
                // TextUtils.isEmpty only rejects zero-length text, so input made only of spaces
                // still passes this check.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToastUtils.show(this, "账号密码不能为空");
                    return;
                }
                IntentBuilder.create(context, LoginActivity.class)
                        .start();
                break;
            case R.id.login_forget_passward_tv:// 验证码获取
                // This starts the countdown. Further taps are blocked while it runs because each
                // tick makes this view unclickable.
                requestVerificationCode(mUsernameEt.getText().toString(), 7);
                break;
            case R.id.tv_forget_password:// 忘记密码
                IntentBuilder.create(context, GetPasswordActivity.class).start();
                break;
            // The tv_register and tv_verification_code clicks also arrive at this method and end
            // up here, where nothing happens.
            default:
                break;
        }
    }
}

/*
 * A bank card binding screen that collects the holder name, card number, phone and SMS code, plus
 * expiry date and security code when the credit card option is chosen. The code button validates
 * the phone and card number, starts a 60-second countdown on the button, then asks for a token
 * with type 2, which leads to sendSmsCode. The commit button checks the required fields for the
 * current cardType, validates the phone, shows a spinner and asks for a token with type 769, which
 * leads to bindCard posting the JSON from buildCardInfoJson. A nonzero bind result sets result
 * code 882 and closes the screen. cardType and countdownSeconds are shared state read and reset
 * across these methods.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CardInfoBean;
import cn.ixlevex.tea.bean.CardSms;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 绑定银行卡页面
 */
public class CardBindActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitlebar;
    @BindView(R.id.et_card_user) EditText mUsernameEt;
    @BindView(R.id.et_card_num) EditText mCardNumEt;
    @BindView(R.id.tv_card_add_btn) TextView mCommitBtn;
    @BindView(R.id.rg_card_types) RadioGroup mCardTypeGroup;
    @BindView(R.id.et_card_date) EditText mCardDateEt;
    @BindView(R.id.et_card_safe_code) EditText mSafeCodeEt;
    @BindView(R.id.et_card_phone) EditText mPhoneEt;
    @BindView(R.id.et_verification_code) EditText mCodeEt;
    @BindView(R.id.tv_et_verification_code_btn) TextView mCodeBtn;
    @BindView(R.id.line_date) View mDateLine;
    @BindView(R.id.line_safe_code) View mSafeCodeLine;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left on the code button; the timer lowers it on each tick and every reset path puts
     * it back to 60, so the next countdown starts at full length.
     */
    private int countdownSeconds = 60;
    private Circle loadingDrawable;
    private String userId;
    private TeaApiService apiService;
    /**
     * Changed only by onCardTypeChanged; addCard and buildCardInfoJson branch on it to choose
     * which fields are required and serialized.
     */
    private String cardType = "SAVINGS_DEPOSIT_CARD"; //卡类型

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        mTitlebar.setTitle("绑定银行卡");
    }

    /**
     * 方法描述：判断手机格式是否正确
     */
    private boolean isPhoneValid(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // matches() must cover the whole string, so "13812345678" passes while "12812345678"
        // (second digit 2) and any 10- or 12-digit input fail.
        String telRegex = "[1][3456789]\\d{9}";//规则以什么数字开头，但其中的\\d{9}指定0~9的数字，{9}数字的个数即为9个，共11位
        return str.matches(telRegex);//matches()判断该str是否满足上面的规则;
    }

    @OnClick(R.id.tv_et_verification_code_btn)
    public void getVerificationCode() {
        String phone = mPhoneEt.getText().toString().trim();
        if (!validatePhone(phone)) return;
        if (TextUtils.isEmpty(mCardNumEt.getText().toString().trim())) {
            ToastUtils.showToast(context, "银行卡不能为空");
            return;
        }
        startCodeCountdown();
        requestToken(2);
    }

    /**
     * Any checked id other than rb_card_type_1 counts as a credit card, which shows the date and
     * security code inputs together with their divider lines.
     */
    private void onCardTypeChanged(RadioGroup group, int id) {
        if (id == R.id.rb_card_type_1) {
            cardType = "SAVINGS_DEPOSIT_CARD";
            mCardDateEt.setVisibility(View.GONE);
            mSafeCodeEt.setVisibility(View.GONE);
            mDateLine.setVisibility(View.GONE);
            mSafeCodeLine.setVisibility(View.GONE);
        } else {
            cardType = "CREDIT_CARD";
            mCardDateEt.setVisibility(View.VISIBLE);
            mSafeCodeEt.setVisibility(View.VISIBLE);
            mDateLine.setVisibility(View.VISIBLE);
            mSafeCodeLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始倒计时
     *
     * @param emitter 发射器对象
     */
    private void startCountdown(final ObservableEmitter<Integer> emitter) throws Exception {
        // The duration is built from the current countdownSeconds as a long; at 60 that is 60000
        // ms with a tick every 1000 ms. onTick lowers the counter before emitting, so the first
        // value shown is 59.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
                emitter.onNext(countdownSeconds);
            }

            @Override
            public void onFinish() {
                // Completing the emitter reaches the observer's onComplete, which calls
                // resetCodeButton.
                emitter.onComplete();
            }
        };
        countDownTimer.start();
    }

    /**
     * 发送短信验证码时开启倒计时
     */
    private void startCodeCountdown() {
        mCodeBtn.setClickable(false);
        mCodeBtn.setBackgroundResource(R.drawable.bg_tip);
        // No scheduler is applied, so startCountdown runs during subscribe on the clicking thread
        // and the timer is built there.
        Observable.create(this::startCountdown).subscribe(new Observer<Integer>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                mCodeBtn.setClickable(false);
                mCodeBtn.setTextColor(Color.BLACK);
                mCodeBtn.setBackgroundResource(R.drawable.bg_tip);
            }

            @Override public void onNext(Integer seconds) {
                // A value of 59 renders as "59S(重新获取)".
                mCodeBtn.setText(String.format(Locale.getDefault(), "%dS(重新获取)", seconds));
            }

            @Override public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override public void onComplete() {
                resetCodeButton();
            }
        });
    }

    /**
     * Both branches set number, name, phone and SMS code; only the credit card branch adds cvn2
     * and expiry. An empty UserBean is attached in either case before Gson serializes the bean.
     */
    private String buildCardInfoJson() {
        Gson gson = GsonUtils.getGson();
        String cardNum = mCardNumEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String username = mUsernameEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        String cvn2 = mSafeCodeEt.getText().toString().trim();
        String date = mCardDateEt.getText().toString().trim();
        CardInfoBean cardInfo = new CardInfoBean();
        if (cardType.equals("SAVINGS_DEPOSIT_CARD")) {
            cardInfo.setCardNumber(cardNum);
            cardInfo.setCardType("SAVINGS_DEPOSIT_CARD");
            cardInfo.setName(username);
            cardInfo.setPhone(phone);
            cardInfo.setSmsCode(code);
        } else {
            cardInfo.setCardNumber(cardNum);
            cardInfo.setCardType("CREDIT_CARD");
            cardInfo.setCvn2(cvn2);
            cardInfo.setName(username);
            cardInfo.setPhone(phone);
            cardInfo.setSmsCode(code);
            cardInfo.setExpired(date);
        }
        cardInfo.setUser(new CardInfoBean.UserBean());
        return gson.toJson(cardInfo);
    }

    /**
     * 绑定银行卡
     *
     * @param token 请求API所需的token
     */
    private void bindCard(String token) {
        String cardInfo = buildCardInfoJson();
        if (cardInfo == null) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cardInfo);
        // userId holds the value from UserUtil.getCurrentToken(), while token is the one fetched
        // by requestToken.
        Observable<Integer> observable = apiService.addBankCard(token, userId, requestBody);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onNext(Integer integer) {
                System.out.println(integer);
                // A nonzero reply counts as success; zero leaves the screen open and onComplete
                // then restores the commit button.
                if (integer != 0) {
                    setResult(882);
                    finish();
                }
            }

            // Same restore steps as restoreCommitButton, done after showing the error so the user
            // can submit again.
            @Override public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mCommitBtn.setClickable(true);
                loadingDrawable.stop();
                mCommitBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override public void onComplete() {
                mCommitBtn.setClickable(true);
                loadingDrawable.stop();
                mCommitBtn.setCompoundDrawables(null, null, null, null);
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 请求Token
     *
     * @param msgType 将要做什么操作
     */
    private void requestToken(int msgType) {
        // msgType selects the follow-up once a token arrives: 769 binds the card and 2 sends the
        // SMS code.
        String url = "https://member.teashop.example";
      CorsRepository.create(url, new CorsRepository.CorsCallback() {
          @Override
          public void onSuccess(CorsBean bean) {
              // A null bean only shows an error in the bind flow; in the SMS flow it returns
              // silently and the running countdown is left as is.
              if (bean == null) {
                  if (msgType == 769) {
                      ToastUtils.showRequestError(context);
                      restoreCommitButton();
                  }
                  return;
              }
              String tk = bean.getToken();
              if (msgType == 769) {
                  bindCard(tk);
              }
              if (msgType == 2) {
                  sendSmsCode(tk);
              }
          }

          @Override
          public void onError(Throwable e) {
                Logger.logThrowable(e);
                // For the SMS flow the error is only logged.
                if (msgType == 769) {
                    ToastUtils.showError(context, e);
                    restoreCommitButton();
                }
              }

              @Override
              public void onSubscribe(Disposable d) {
                  compositeDisposable.add(d);
              }


      }).emitEmptyToken();

    }

    @OnClick(R.id.tv_card_add_btn)
    public void addCard() {
        String cardNum = mCardNumEt.getText().toString().trim();
        String username = mUsernameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        String cvn2;
        String date;
        int isEmpty;
        if (cardType.equals("SAVINGS_DEPOSIT_CARD")) {
            // isEmpty is 0 only when every required field is non-empty; a single blank field makes
            // it 1 and stops the submit.
            isEmpty = !TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) ? 0 : 1;
            if (isEmpty != 0) {
                ToastUtils.showToast(context, "银行卡信息不能为空");
                return;
            }
        } else {
            cvn2 = mSafeCodeEt.getText().toString().trim();
            date = mCardDateEt.getText().toString().trim();
            isEmpty = !TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(cvn2) && !TextUtils.isEmpty(date) ? 0 : 1;
            if (isEmpty != 0) {
                ToastUtils.showToast(context, "银行卡信息不能为空");
                return;
            }
        }
        if (!validatePhone(phone)) return;
        mCommitBtn.setClickable(false);
        // A new spinner is made per submit and kept in loadingDrawable so the restore paths can
        // stop it. setBounds(10dp, 0, 25dp, 25dp) yields a 15dp by 25dp drawable; at density 2
        // that is (20, 0, 50, 50).
        loadingDrawable = new Circle();
        int normalMargin = DensityUtils.dp2px(context, 10.0F);
        int params = DensityUtils.dp2px(context, 25.0F);
        loadingDrawable.setBounds(normalMargin, 0, params, params);
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.start();
        mCommitBtn.setCompoundDrawables(loadingDrawable, null, null, null);
        requestToken(769);
    }

    /**
     * Depends on loadingDrawable set by addCard; it is reached only from the bind flow that
     * addCard starts.
     */
    private void restoreCommitButton() {
        mCommitBtn.setClickable(true);
        loadingDrawable.stop();
        mCommitBtn.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Undoes the disabled look set in startCodeCountdown and puts the counter back to 60 for the
     * next request.
     */
    public void resetCodeButton() {
        countdownSeconds = 60;
        mCodeBtn.setText("获取验证码");
        mCodeBtn.setClickable(true);
        mCodeBtn.setTextColor(getResources().getColor(R.color.black_9));
        mCodeBtn.setBackgroundResource(R.drawable.bg_code_input);
    }

    private String formatCardNumber(String origin) { //将银行卡号处理成xxxx xxxx xxxx ... 的形式
        // Inserts a space after each group of four digits unless it ends the string:
        // "6222020200112233" becomes "6222 0202 0011 2233", and "12345" becomes "1234 5".
        return origin.replaceAll("\\d{4}(?!$)", "$0 ");
    }

    /**
     * 请求服务器发送短信验证码
     *
     * @param token 请求API所需的token
     */
    private void sendSmsCode(String token) {
        String phone = mPhoneEt.getText().toString().trim();
        String cardNum = mCardNumEt.getText().toString().trim();
        Observable<CardSms> observable = apiService.sendCardSms(token, userId, phone, cardNum);
        Observer<CardSms> observer = new Observer<CardSms>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            // A null reply is a failure: the timer is cancelled so onFinish never fires, so the
            // button is reset here directly.
            @Override public void onNext(CardSms response) {
                if (response != null) {
                    ToastUtils.showToast(context, "验证码发送成功");
                    return;
                };
                ToastUtils.showToast(context, "验证码发送失败，请重试");
                countdownSeconds = 60;
                if (countDownTimer != null) countDownTimer.cancel();
                resetCodeButton();
            }

            @Override public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showRequestError(context);
                countdownSeconds = 60;
                if (countDownTimer != null) countDownTimer.cancel();
                resetCodeButton();
            }

            @Override public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 验证手机号码合法性
     */
    public boolean validatePhone(String phone) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = UserUtil.getCurrentToken();
        initTitleBar();
        apiService = ApiClient.getInstance().getApiService();
        // cardType and the visibility of the credit card fields change only through this listener.
        mCardTypeGroup.setOnCheckedChangeListener((group, fid) -> onCardTypeChanged(group, fid));
    }

    @Override protected void onDestroy() {
        // Cancelling stops further ticks from emitting to the button once the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_card_bind;
    }
}

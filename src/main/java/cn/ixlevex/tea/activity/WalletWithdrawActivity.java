/*
 * Lets the user enter a withdrawal amount, capped at the balance passed in the intent, and submits
 * it. A text watcher clamps the input while the user types. The button checks a minimum of 100,
 * then disables itself and shows a spinning drawable. It then gets a token through CorsRepository
 * and calls withdrawProfit with the amount. Every response and error path makes the button
 * clickable again and removes the drawable.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.network.ApiClient;
import app.network.CorsRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WalletWithdrawActivity extends BaseActivity {

    @BindView(R.id.et_withdraw_count)
    EditText mWithdrawCountEt;

    @BindView(R.id.tv_withdraw_btn)
    TextView mWithdrawBtn;

    private Circle loadingDrawable;
    /**
     * Upper limit taken from the wallet screen's balance. It is 0 when the extra is absent, which
     * clamps any positive input to 0.0.
     */
    private float maxAmount = 0.0F;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxAmount = getIntent().getFloatExtra("specialty_withdraw_amount", 0);
        mWithdrawCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Empty text is allowed, and text that does not parse as a
                // float, such as a lone ".", is left as typed.
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    Float amount;
                    try {
                        amount = Float.valueOf(text);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (amount < 0) {
                        // A negative value clears the field.
                        mWithdrawCountEt.setText("");
                    }
                    // 如果输入的金额大于可提现金额
                    if (amount > maxAmount) {
                        // Example: with maxAmount 150.5, typing 200 replaces the text with "150.5"
                        // and moves the cursor to the end. setText runs this listener again, but
                        // the new value equals maxAmount, so it does not loop.
                        mWithdrawCountEt.setText(maxAmount + "");
                        String newText = mWithdrawCountEt.getText().toString().trim();
                        int length = newText.length();
                        mWithdrawCountEt.setSelection(length);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_withdraw_btn)
    public void withdraw() {
        String count = mWithdrawCountEt.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            ToastUtils.show(context, "请输入提现金额!");
            return;
        }

        // Text that does not parse is treated as 0, so it falls into the minimum-amount rejection
        // below.
        float withdrawAmount;
        try {
            withdrawAmount = Float.valueOf(count);
        } catch (NumberFormatException e) {
            withdrawAmount = 0;
        }
        // Only amounts of at least 100 go on: 99.99 is rejected and 100 passes. The text watcher
        // already holds the upper bound.
        if (withdrawAmount <= 0 || withdrawAmount < 100) {
            ToastUtils.show(context, "当前不够100元，不可提现哦!");
            return;
        }

        // 提现动画
        mWithdrawBtn.setClickable(false);
        // The button stays unclickable until a response or error path below restores it and
        // removes this drawable.
        loadingDrawable = new Circle();
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first: left edge at 10dp, right and bottom edges at 25dp.
        int left = DensityUtils.dp2px(context, 10);
        int righ = DensityUtils.dp2px(context, 25);
        loadingDrawable.setBounds(left, 0, righ, righ);
        loadingDrawable.setColor(Color.WHITE);
        loadingDrawable.start();
        mWithdrawBtn.setCompoundDrawables(loadingDrawable, null, null, null);
        fetchTokenForWithdraw();
    }

    private void fetchTokenForWithdraw() {
        CorsRepository.create("https://order.tea-shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String authToken = corsBean.getToken();
                    submitWithdraw(authToken);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mWithdrawBtn.setClickable(true);
                // loadingDrawable is non-null here because withdraw creates it before fetching the
                // token.
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }
        }).emitEmptyToken();
    }

    private void submitWithdraw(String authToken) {
        // The amount is parsed again from the field at submit time, not carried over from
        // withdraw.
        Observable<Float> observable = ApiClient.getInstance().getApiService().withdrawProfit(authToken, UserUtil.getCurrentToken(), Float.valueOf(mWithdrawCountEt.getText().toString().trim()));
        Observer<Float> observer = new Observer<Float>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Float currentWallet) {
                // On success the input is cleared. The button is restored here and in onError,
                // because onComplete does nothing.
                if (currentWallet != null) {
                    ToastUtils.show(context, "提现成功");
                    mWithdrawCountEt.setText("");
                }
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mWithdrawBtn.setClickable(true);
                loadingDrawable.stop();
                mWithdrawBtn.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

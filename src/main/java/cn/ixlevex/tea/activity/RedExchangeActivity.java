/*
 * Lets the user request exchange of a red-packet amount, up to a cap passed in by the opening
 * screen. onCreate reads the cap and shows it. The button runs exchange, which checks the typed
 * amount against the cap and posts the request only if it is valid, closing the screen on success.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * 红包兑换：可兑换金额为入口传来的 RED_EXCHANGE_COUNT，输入金额后提交兑换申请（api/v1/red/exchange/apply），
 * 成功后关闭，红包页返回时刷新金额。
 */
public class RedExchangeActivity extends BaseActivity {

    private EditText mAmountEt;
    private float maxAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing, in which case no amount can pass the check in
        // exchange.
        maxAmount = getIntent().getFloatExtra("RED_EXCHANGE_COUNT", 0f);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("红包兑换");
        ((TextView) findViewById(R.id.tv_red_exchange_max)).setText(String.format(Locale.getDefault(), "可兑换金额：¥%.2f", maxAmount));
        mAmountEt = findViewById(R.id.et_red_exchange_amount);
        findViewById(R.id.btn_red_exchange).setOnClickListener(v -> exchange());
    }

    private void exchange() {
        String input = mAmountEt.getText().toString().trim();
        float amount;
        try {
            // Empty or unparsable input becomes 0, so it meets the same rejection as a zero
            // amount; Float.parseFloat accepts only a dot, so "12,5" is rejected too.
            amount = TextUtils.isEmpty(input) ? 0 : Float.parseFloat(input);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Example with maxAmount 50: "12.5" passes, while "0", "-3" and "60" are each rejected
        // with a toast and nothing is sent.
        if (amount <= 0 || amount > maxAmount) {
            ToastUtils.show(context, "请输入不超过可兑换金额的数额");
            return;
        }
        // The request runs on the io scheduler and its result is handled on the main thread; the
        // subscription is kept in compositeDisposable.
        compositeDisposable.add(ApiClient.getInstance().getApiService()
                .redWithdrawal(TokenUtils.getToken(), UserUtil.getCurrentToken(), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Code 1 is the success marker; any other code shows the server's message and
                    // keeps the screen open for another try.
                    if (result.getCode() == 1) {
                        ToastUtils.show(context, "兑换申请已提交");
                        finish();
                    } else {
                        ToastUtils.show(context, result.getMsg());
                    }
                }, e -> ToastUtils.showError(context, e)));
    }
}

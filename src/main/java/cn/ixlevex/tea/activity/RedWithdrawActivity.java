/*
 * Lets the user withdraw part of the red-packet balance passed in by RedPacketActivity. A
 * TextWatcher keeps the typed amount at or below that balance and limits it to two decimals. On a
 * button click, withdraw checks that the amount is a positive multiple of the cached
 * "red_base_amount" step (50 by default). It then disables the button, shows a spinner in it, and
 * has doWithdraw send the request. The success and error paths of the response both restore the
 * button.
 */
package cn.ixlevex.tea.activity;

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
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.style.Circle;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * <pre>
 *     desc  : 提现界面
 * </pre>
 */
public class RedWithdrawActivity extends BaseActivity {

    @BindView(R.id.et_withdraw_count)
    EditText mWithdrawCountEt;

    @BindView(R.id.tv_withdraw_btn)
    TextView mWithdrawBtn;

    /**
     * Upper bound from the "red_withdraw_count" extra, zero if the extra is absent; the watcher
     * clamps input to it.
     */
    private float maxAmount;
    /**
     * Spinner shown in the button during a request; created on each accepted click and stopped in
     * both outcomes of doWithdraw.
     */
    private Circle loadingDrawable;

    @OnClick(R.id.tv_withdraw_btn)
    public void withdraw() {
        String amountStr = mWithdrawCountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtils.show(context, "请输入提现金额!");
            return;
        }
        float amount;
        try {
            // Text that does not parse becomes 0, which the check below then rejects.
            amount = Float.valueOf(amountStr);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        float per_count = SpUtils.getFloatWithDefault(context, "red_base_amount", 50.0f);
        // The float remainder decides the multiple: with a step of 50, 150 leaves 0 and passes,
        // while 120 leaves 20 and is refused, as are 0 and negatives.
        if (amount <= 0 || amount % per_count != 0) {
            if (per_count % 1 == 0) {
                ToastUtils.show(context, String.format(Locale.getDefault(), "当前金额不是%.0f元的倍数，不可提现哦", per_count));
            } else {
                ToastUtils.show(context, String.format(Locale.getDefault(), "当前金额不是%.2f元的倍数，不可提现哦", per_count));
            }
            return;
        }
        // Disabling clicks before the request blocks a second submission; doWithdraw's callbacks
        // re-enable them.
        mWithdrawBtn.setClickable(false);
        loadingDrawable = new Circle();
        int startX = DensityUtils.dp2px(context, 10);
        int endX = DensityUtils.dp2px(context, 25);
        // The spinner spans 10dp to 25dp across and 0 to 25dp down. setCompoundDrawables uses
        // these bounds as given, so they must be set first.
        loadingDrawable.setBounds(startX, 0, endX, endX);
        loadingDrawable.setColor(0xFFFFFFFF);
        loadingDrawable.start();
        mWithdrawBtn.setCompoundDrawables(loadingDrawable, null, null, null);
        doWithdraw();
    }

    private void doWithdraw() {
        TeaApiService teaApiService = ApiClient.getInstance().getApiService();
        String token = UserUtil.getCurrentToken();
        // The field is parsed again here instead of being passed in, so this relies on withdraw
        // having just validated the same text.
        float withdrawAmount = Float.valueOf(mWithdrawCountEt.getText().toString().trim());
        // TokenUtils.getToken goes first and UserUtil.getCurrentToken second, the same order the
        // wallet screen uses for its balance call.
        Observable<CommonResult> observable = teaApiService.withdrawRed(TokenUtils.getToken(), token, withdrawAmount);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Only code 1 clears the input; other codes show the server message and keep the
                // text for another try.
                if (commonResult.getCode() == 1) {
                    ToastUtils.show(context, "提现成功");
                    mWithdrawCountEt.setText("");
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the extra that RedPacketActivity.doWithdraw sets.
        maxAmount = getIntent().getFloatExtra("red_withdraw_count", 0.00f);
        mWithdrawCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputStr = editable.toString().trim();
                // A lone "." is skipped because it cannot be parsed yet.
                if (!TextUtils.isEmpty(inputStr) && !".".equals(inputStr)) {
                    Float inputAmount = Float.valueOf(inputStr);
                    if (inputAmount < 0) {
                        mWithdrawCountEt.setText("");
                    }
                    // Example: with a maximum of 80, typing 95 replaces the text with "80.0" and
                    // moves the cursor to its end.
                    if (inputAmount > maxAmount) {
                        mWithdrawCountEt.setText("" + maxAmount);
                        String trim = mWithdrawCountEt.getText().toString().trim();
                        mWithdrawCountEt.setSelection(trim.length());
                    }
                    // 处理.之后最多输入两位
                    int i = inputStr.indexOf(".");
                    if (i < 0) {
                        return;
                    }
                    // Example: "12.345" has its dot at index 2 and three digits after it, so the
                    // character at index 5 is deleted, giving "12.34". Each deletion runs this
                    // watcher again, so a longer tail is cut one digit per pass.
                    int beyondLength = inputStr.length() - 1 - i;
                    if (beyondLength > 2) {
                        editable.delete(i + 3, i + 4);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_withdraw;
    }
}

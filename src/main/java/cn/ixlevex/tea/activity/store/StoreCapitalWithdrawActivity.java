/*
 * Lets a store request a withdrawal either to a WeChat balance or to a bound bank card. onCreate
 * sets up the amount field's hint toggling, the card picker dialog and the card list fetch. The
 * two pay-type views share payType and selectedCardId: WeChatPay resets them, and selectCard plus
 * onCardSelected set them. withdraw checks the amount and the chosen route, disables the button,
 * and calls submitWithdraw. That call re-enables the button when it returns and opens
 * StoreTipActivity on success. All requests run on the io scheduler and report back on the main
 * thread.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.store.StoreCardInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.store.StoreCardSelectorDialog;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.allen.library.SuperTextView;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreCapitalWithdrawActivity extends BaseActivity {

    private String userId;
    private StoreCardSelectorDialog cardDialog;
    private List<StoreCardInfo.DataBean> cardList;
    /**
     * Zero means no card has been picked. withdraw treats 0 as "no card" on the bank-card route.
     */
    private int selectedCardId;
    /**
     * The default route is WeChat balance, so a withdrawal can be sent without ever opening the
     * card picker.
     */
    private String payType = "WE_CHAT_BALANCE";
    private TeaApiService storeApi;

    @BindView(R.id.et_withdraw_money)
    EditText mMoneyEt;
    @BindView(R.id.tv_withdraw_money_hint)
    TextView mMoneyHintTv;
    @BindView(R.id.stv_pay_card)
    SuperTextView mCardPayView;
    @BindView(R.id.stv_pay_wechat)
    SuperTextView mWeChatPayView;
    @BindView(R.id.tv_store_withdraw)
    TextView mWithdrawBtn;

    @OnClick(R.id.stv_pay_wechat)
    public void WeChatPay() {
        // Switching back to WeChat forgets any picked card and restores the placeholder label in
        // grey, so a later switch to card must pick again.
        selectedCardId = 0;
        mCardPayView.setRightString("选择银行卡");
        payType = "WE_CHAT_BALANCE";
        mWeChatPayView.setCbChecked(true);
        mCardPayView.setRightTextColor(getResources().getColor(R.color.color_C1C1C1));
    }

    @OnClick(R.id.stv_pay_card)
    public void selectCard() {
        // cardList is empty until loadCards succeeds. Tapping before then, or with no bound cards,
        // only shows a toast and leaves payType unchanged.
        if (!cardList.isEmpty()) {
            // payType switches to bank card as soon as the dialog opens, before a card is chosen,
            // so withdraw must still check selectedCardId.
            payType = "WE_CHAT_BANK_CARD";
            mWeChatPayView.setCbChecked(false);
            cardDialog.show();
        } else {
            ToastUtils.show(context, "没有查询到已绑定的银行卡，或者没有绑定银行卡");
        }
    }

    @OnClick(R.id.tv_store_withdraw)
    public void withdraw(View view) {
        // The amount is checked in order: empty, then not parseable as a float, then exactly zero.
        // Each failure shows its own toast and returns before the button is disabled.
        String money = mMoneyEt.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.show(context, "提现金额不能为空");
            return;
        } else {
            float m;
            try {
                m = Float.parseFloat(money);
            } catch (NumberFormatException e) {
                ToastUtils.show(context, "请输入正确的提现金额");
                return;
            }
            if (m == 0) {
                ToastUtils.show(context, "提现金额不能为0");
                return;
            }
        }
        // The button is disabled before the request so repeated taps cannot send several
        // withdrawals. Every path after this point re-enables it.
        mWithdrawBtn.setClickable(false);
        if (payType.equals("WE_CHAT_BALANCE")) {
            // The WeChat route passes a null cardId. The text is parsed again here, but it already
            // passed the checks above, so this parse cannot throw.
            submitWithdraw(Float.parseFloat(money), payType, null);
        } else {
            if (selectedCardId != 0) {
                submitWithdraw(Float.parseFloat(money), payType, selectedCardId);
            } else {
                ToastUtils.show(context, "请选择提现银行卡");
                // This is the only branch that ends without a request, so it must restore
                // clickability itself.
                mWithdrawBtn.setClickable(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_capital_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardList = new ArrayList<>();
        userId = UserUtil.getCurrentToken();
        storeApi = ApiClient.getInstance().getApiService();
        // The checkbox is made non-clickable so only the row's click handler, WeChatPay, can
        // change the selection and keep payType in step.
        mWeChatPayView.getCheckBox().setClickable(false);
        mMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint reappears when the field becomes empty and is hidden in
                // afterTextChanged once it has text. For example, deleting the last digit shows it
                // again.
                if (s.length() == 0) {
                    mMoneyHintTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    mMoneyHintTv.setVisibility(View.GONE);
                }
            }
        });
        initCardDialog();
        loadCards();
    }

    public void initCardDialog() {
        cardDialog = StoreCardSelectorDialog.getInstance(context);
        // The dialog reports a position that indexes cardList, because loadCards hands the dialog
        // that same list.
        cardDialog.setListener((label, position) -> onCardSelected(label, position));
    }

    private void loadCards() {
        Observable<StoreCardInfo> observable = storeApi.getStoreCardInfo(TokenUtils.getToken(), userId);
        Observer<StoreCardInfo> observer = new Observer<StoreCardInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreCardInfo storeCardInfo) {
                // On success the list is replaced in place and given to the dialog again, so the
                // dialog's positions match cardList. On failure cardList stays empty, so
                // selectCard keeps refusing.
                if (storeCardInfo.getCode() == 1) {
                    List<StoreCardInfo.DataBean> temp = storeCardInfo.getData();
                    cardList.clear();
                    cardList.addAll(temp);
                    cardDialog.setData(cardList);
                } else {
                    ToastUtils.show(context, storeCardInfo.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void onCardSelected(String label, int position) {
        // The picked card's id becomes the cardId sent with a bank-card withdrawal.
        selectedCardId = cardList.get(position).getId();
        String cardNo = cardList.get(position).getEnc_bank_no();
        // 显示银行名称和卡号后四位
        String cardEnd = cardNo.substring(cardNo.length() - 4);
        // The label shows the bank name and the last four characters of getEnc_bank_no. A
        // 16-character value gives characters 12 to 15, and the text turns dark to mark a real
        // choice.
        mCardPayView.setRightString(String.format(Locale.getDefault(), "%s(%s)", cardList.get(position).getBank().getName(), cardEnd));
        mCardPayView.setRightTextColor(getResources().getColor(R.color.black_3));
        cardDialog.cancel();
    }

    /**
     * cardId is an Integer so the WeChat route can send null. payType and money go to
     * applyStoreWithdrawal as given.
     */
    private void submitWithdraw(float money, String payType, Integer cardId) {
        Observable<CommonResult> observable = storeApi.applyStoreWithdrawal(TokenUtils.getToken(), userId, money, payType, cardId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    // On success the tip screen is opened with result type 7 and this screen
                    // closes, so Back does not return to a form that was already submitted.
                    IntentBuilder.create(context, StoreTipActivity.class)
                            .putExtra("type_store_result", 7)
                            .startAndFinish();
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
                }
                // The button is re-enabled for both success and failure codes, so after a server
                // rejection the user can fix the amount and try again.
                mWithdrawBtn.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // A network or parse error also re-enables the button. Otherwise the user would be
                // stuck after a failed request.
                mWithdrawBtn.setClickable(true);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

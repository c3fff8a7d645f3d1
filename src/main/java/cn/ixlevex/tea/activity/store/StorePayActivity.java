/*
 * Lets the user pay a store fee with Alipay or WeChat Pay, either as a fixed amount or as an
 * amount the user types in. onCreate reads type_store_pay to pick the fixed or editable layout. It
 * also wires the three payment check boxes so that checking one sets payMethod and unchecks the
 * others. The pay button validates the input and calls requestPayInfo or requestPayInfoWithAmount.
 * These fetch a payment payload as a JSON string, parse it by method and hand it to PayManager,
 * whose result reaches payCallback.
 */
package cn.ixlevex.tea.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.store.StoreDialogInfo;
import cn.ixlevex.tea.bean.store.StorePayAlipay;
import cn.ixlevex.tea.bean.store.StorePayWechat;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;

import app.network.ApiClient;
import app.network.TeaApiService;
import lib.common.core.pay.PayManager;
import lib.common.core.pay.callback.PayCallback;
import lib.common.core.pay.wechat.api.WxPayApi;
import lib.common.core.pay.wechat.api.WxPayRequest;
import lib.common.core.pay.alipay.AlipayApi;
import lib.common.core.pay.alipay.AlipayRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class StorePayActivity extends BaseActivity {

    @BindView(R.id.ll_pay_money_fixed)
    LinearLayout mPayFixedLayout;
    @BindView(R.id.ll_pay_money_edit)
    LinearLayout mPayEditLayout;

    @BindView(R.id.stv_pay_alipay)
    SuperTextView mAlipayView;
    @BindView(R.id.stv_pay_wechat)
    SuperTextView mWechatView;
    @BindView(R.id.stv_pay_card)
    SuperTextView mCardView;

    // 自定义金额
    @BindView(R.id.et_pay_money)
    EditText mMoneyEt;
    @BindView(R.id.tv_pay_money_hint)
    TextView mMoneyHintTv;
    // 固定付款金额展示
    @BindView(R.id.tv_pay_money)
    TextView mPayMoney;

    /**
     * A value of 1 selects the fixed-amount layout, and pay() treats only 2 as the typed-amount
     * case; the value is passed on to the success screen.
     */
    private int payType;

    private TeaApiService apiService;
    private String userId;
    /**
     * Method sent to the server. It is ALI_PAY until a box changes and is changed only by the
     * three checked-change handlers.
     */
    private String payMethod = "ALI_PAY";
    /**
     * Lets the anonymous observers pass this Activity to the payment calls, since inside them this
     * refers to the observer.
     */
    private StorePayActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_pay;
    }

    /**
     * Both request paths share this callback. On success it forwards payType under type_store_pay
     * so StorePaySuccessActivity can choose its message; failure and cancel only show a toast.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showSmart(context, "支付成功");

            IntentBuilder.create(context, StorePaySuccessActivity.class)
                    .putExtra("type_store_pay", payType)
                    .startAndFinish();
        }

        @Override
        public void onFailure() {
            ToastUtils.showSmart(context, "支付失败");
        }

        @Override
        public void cancel() {
            ToastUtils.showSmart(context, "取消支付");
        }
    };

    /**
     * Each of the three handlers acts only when isChecked is true, so the boxes it unchecks cannot
     * change payMethod again.
     */
    private void onUnionPayChecked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            payMethod = "UNION_PAY";
            mAlipayView.setCbChecked(false);
            mWechatView.setCbChecked(false);
        }
    }

    /**
     * 请求支付信息并发起支付
     *
     * @param payMethod 支付方式
     */
    private void requestPayInfo(String payMethod) {
        // The payMethod parameter shadows the field, so the response is parsed for the method
        // chosen when pay was tapped, even if the user switches later.
        Observable<String> observable = apiService.getStorePayInfo(
                TokenUtils.getToken(), userId, payMethod);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(String s) {
                // An empty body counts as failure. Otherwise the string is parsed with the model
                // for the requested method, and the two method checks exclude each other because
                // the strings differ.
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = GsonUtils.getGson();
                    if (payMethod.equals("WE_CHAT")) {
                        StorePayWechat payWechat = gson.fromJson(s, StorePayWechat.class);
                        // Code 1 marks success; any other code shows the server's msg instead of
                        // starting a payment.
                        if (payWechat.getCode() == 1) {
                            StorePayWechat.DataBean data = payWechat.getData();
                            // 初始化微信SDK
                            WxPayApi wxPayApi = WxPayApi.create(activity, "YOUR_WECHAT_APP_ID");
                            // 创建支付信息对象
                            WxPayRequest wxPayRequest = new WxPayRequest();
                            // Each field of the server's data object is copied onto the WeChat
                            // request as it is.
                            wxPayRequest.setAppId(data.getAppid());
                            wxPayRequest.setPartnerId(data.getPartnerid());
                            wxPayRequest.setPrepayId(data.getPrepayid());
                            wxPayRequest.setSign(data.getSign());
                            wxPayRequest.setNonceStr(data.getNoncestr());
                            wxPayRequest.setPackageValue(data.getPackageX());
                            wxPayRequest.setTimestamp(data.getTimestamp() + "");
                            // 进行支付
                            PayManager.pay(wxPayApi, activity, wxPayRequest, payCallback);
                        } else {
                            ToastUtils.showSmart(context, payWechat.getMsg());
                        }
                    }

                    if (payMethod.equals("ALI_PAY")) {
                        AlipayApi alipayApi = new AlipayApi();
                        StorePayAlipay payAlipay = gson.fromJson(s, StorePayAlipay.class);
                        if (payAlipay.getCode() == 1) {
                            AlipayRequest payRequest = new AlipayRequest();
                            // For Alipay the whole data field is passed unchanged as the order
                            // info string.
                            payRequest.setOrderInfo(payAlipay.getData());

                            PayManager.pay(alipayApi, activity, payRequest, payCallback);
                        } else {
                            ToastUtils.showSmart(context, payAlipay.getMsg());
                        }
                    }
                } else {
                    ToastUtils.showSmart(context, "获取支付信息失败");
                }
            }

            // Errors are logged, and a toast is shown.
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showSmart(context, "获取支付信息失败");
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 按自定义金额请求支付信息并发起支付
     *
     * @param payMethod 支付方式
     * @param amount    支付金额
     */
    private void requestPayInfoWithAmount(String payMethod, int amount) {
        // Same flow as requestPayInfo, except that the validated amount is sent to the server
        // along with the method.
        Observable<String> observable = apiService.getStorePayInfoWithAmount(
                TokenUtils.getToken(), userId, payMethod, amount);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(String s) {
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = GsonUtils.getGson();
                    // Parsing and payment launch repeat requestPayInfo line for line, so a change
                    // to one path usually needs the same change in the other.
                    if (payMethod.equals("WE_CHAT")) {
                        StorePayWechat payWechat = gson.fromJson(s, StorePayWechat.class);
                        if (payWechat.getCode() == 1) {
                            StorePayWechat.DataBean data = payWechat.getData();
                            // 初始化微信SDK
                            WxPayApi wxPayApi = WxPayApi.create(activity, "YOUR_WECHAT_APP_ID");
                            // 创建支付信息对象
                            WxPayRequest wxPayRequest = new WxPayRequest();
                            wxPayRequest.setAppId(data.getAppid());
                            wxPayRequest.setPartnerId(data.getPartnerid());
                            wxPayRequest.setPrepayId(data.getPrepayid());
                            wxPayRequest.setSign(data.getSign());
                            wxPayRequest.setNonceStr(data.getNoncestr());
                            wxPayRequest.setPackageValue(data.getPackageX());
                            wxPayRequest.setTimestamp(data.getTimestamp() + "");
                            // 进行支付
                            PayManager.pay(wxPayApi, activity, wxPayRequest, payCallback);
                        } else {
                            ToastUtils.showSmart(context, payWechat.getMsg());
                        }
                    }

                    if (payMethod.equals("ALI_PAY")) {
                        AlipayApi alipayApi = new AlipayApi();
                        StorePayAlipay payAlipay = gson.fromJson(s, StorePayAlipay.class);
                        if (payAlipay.getCode() == 1) {
                            AlipayRequest payRequest = new AlipayRequest();
                            payRequest.setOrderInfo(payAlipay.getData());

                            PayManager.pay(alipayApi, activity, payRequest, payCallback);
                        } else {
                            ToastUtils.showSmart(context, payAlipay.getMsg());
                        }
                    }
                } else {
                    ToastUtils.showSmart(context, "获取支付信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showSmart(context, "获取支付信息失败");
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Checking Alipay makes it the method and unchecks WeChat and the card option.
     */
    private void onAliPayChecked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            payMethod = "ALI_PAY";
            mWechatView.setCbChecked(false);
            mCardView.setCbChecked(false);
        }
    }

    private void onWeChatChecked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            payMethod = "WE_CHAT";
            mAlipayView.setCbChecked(false);
            mCardView.setCbChecked(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Intent intent = getIntent();
        // When the extra is missing it defaults to 1, the fixed-amount layout; any other value
        // shows the amount editor.
        payType = intent.getIntExtra("type_store_pay", 1);
        if (payType == 1) {
            // 如果是认证
            mPayEditLayout.setVisibility(View.GONE);
            mPayFixedLayout.setVisibility(View.VISIBLE);
        } else {
            // Minimum shown in the hint; for example, 2000 gives 输入金额(最低 ¥2000). A missing extra
            // gives 999999.
            int minMoney = intent.getIntExtra("TYPE_STORE_PAY_MONEY", 999999);
            String hint = String.format(Locale.getDefault(), "输入金额(最低 ¥%d)", minMoney);
            mMoneyHintTv.setText(hint);
            mPayEditLayout.setVisibility(View.VISIBLE);
            mPayFixedLayout.setVisibility(View.GONE);
        }
        apiService = ApiClient.getInstance().getApiService();
        // userId holds the value of UserUtil.getCurrentToken() and is sent with each payment-info
        // request.
        userId = UserUtil.getCurrentToken();

        // 设置支付选择事件
        mAlipayView.setCheckBoxCheckedChangeListener(this::onAliPayChecked);
        mWechatView.setCheckBoxCheckedChangeListener(this::onWeChatChecked);
        mCardView.setCheckBoxCheckedChangeListener(this::onUnionPayChecked);
        // 输入金额界面设置文本框监听
        mMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Together the two callbacks keep the hint visible only while the field is empty:
                // it comes back when the text becomes empty and hides after any non-empty edit.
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

        // 展示所需支付的金额
        StoreDialogInfo storeDialogInfo = intent.getParcelableExtra("info_store_pay");
        // When the extra is absent, mPayMoney keeps whatever text the layout gives it.
        if (null != storeDialogInfo) {
            mPayMoney.setText("¥" + storeDialogInfo.getAuthMoney());
        }
    }

    /**
     * 进行付款：类型为2时按输入的金额付款，否则按固定金额付款
     */
    @OnClick(R.id.tv_store_pay)
    public void pay() {
        // Only payType 2 validates and sends a typed amount; every other type pays the fixed
        // amount.
        if (payType == 2) {
            // 自定义金额支付
            String money = mMoneyEt.getText().toString();
            if (StringUtils.isEmpty(money)) {
                ToastUtils.showSmart(context, "请输入金额");
                return;
            }
            int intMoney;
            try {
                // Only whole numbers pass. Input such as "12.5", letters, or a value beyond int
                // range such as 3000000000 throws NumberFormatException and is rejected.
                intMoney = Integer.parseInt(money);
            } catch (NumberFormatException e) {
                ToastUtils.showSmart(context, "请输入正确的金额");
                return;
            }
            // For example, 999 and negative numbers are rejected, while 1000 is accepted.
            if (intMoney < 1000) {
                ToastUtils.showSmart(context, "金额最少不能低于1000");
                return;
            }
            requestPayInfoWithAmount(payMethod, intMoney);
        } else {
            // 固定金额付款
            requestPayInfo(payMethod);
        }
    }

    /**
     * 选择付款方式
     *
     * @param view 被点击的视图
     */
    @OnClick({R.id.stv_pay_alipay, R.id.stv_pay_card, R.id.stv_pay_wechat})
    public void selectPayType(View view) {
        // Tapping a row only checks its box; payMethod is changed by the checked-change handlers
        // set in onCreate, not here.
        switch (view.getId()) {
            case R.id.stv_pay_wechat:
                mWechatView.setCbChecked(true);
                break;
            case R.id.stv_pay_alipay:
                mAlipayView.setCbChecked(true);
                break;
            case R.id.stv_pay_card:
                mCardView.setCbChecked(true);
                break;
            default:
                break;
        }
    }

}

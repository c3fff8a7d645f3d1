/*
 * Runs the checkout screen for the goods passed in the launching intent. It shows the price
 * breakdown and lets the buyer pick pickup or mail delivery, an address or store, an express
 * service with optional insurance, a coupon, a red envelope, an invoice header and a payment
 * method. Each server call except the store list first gets a CORS token through
 * dispatchWithToken, whose numeric request code chooses the loader to run. All those loaders, the
 * dialogs and the activity-result handler share the activity's fields, and payPrice is the running
 * total they adjust. Paying builds an order JSON, posts it, then hands the response to the WeChat
 * or Alipay SDK or goes straight to the success page.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CardPayAdapter;
import cn.ixlevex.tea.adapter.LogisticsExpressProvider;
import cn.ixlevex.tea.adapter.PayGoodsAdapter;
import cn.ixlevex.tea.adapter.StoreListProvider;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AddressBean;
import cn.ixlevex.tea.bean.CardInfoBean;
import cn.ixlevex.tea.bean.CardSms;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.CouponsBean;
import cn.ixlevex.tea.bean.GoodsAttr;
import cn.ixlevex.tea.bean.InsuredPriceBean;
import cn.ixlevex.tea.bean.InvoiceHeader;
import cn.ixlevex.tea.bean.LogisticsInfo2;
import cn.ixlevex.tea.bean.OrderAlipayReuslt;
import cn.ixlevex.tea.bean.OrderPreview;
import cn.ixlevex.tea.bean.OrderRequestBean;
import cn.ixlevex.tea.bean.OrderWeChatResult;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.bean.StoreList;
import cn.ixlevex.tea.dao.user.ShoppingBagUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.dialog.LoadingDialog;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.PayItemView;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;
import lib.common.core.pay.PayManager;
import lib.common.core.pay.alipay.AlipayRequest;
import lib.common.core.pay.alipay.AlipayApi;
import lib.common.core.pay.callback.PayCallback;
import lib.common.core.pay.wechat.api.WxPayApi;
import lib.common.core.pay.wechat.api.WxPayRequest;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.piv_pay_mode_wechat)
    PayItemView mWechatPayItem;
    @BindView(R.id.piv_pay_mode_alipay)
    PayItemView mAlipayItem;
    @BindView(R.id.piv_pay_mode_card)
    PayItemView mCardPayItem;
    @BindView(R.id.piv_pay_coupons)
    PayItemView mCouponsView;
    @BindView(R.id.piv_pay_red)
    PayItemView mRedPacketView;
    @BindView(R.id.tv_pay_price)
    TextView mPayPriceTv;
    @BindView(R.id.rv_pay_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.tv_pay_goods_price_all)
    TextView mPriceAllTv;
    @BindView(R.id.tv_pay_goods_freight)
    TextView mFreightTv;
    @BindView(R.id.tv_pay_goods_price_real)
    TextView mRealPriceTv;
    @BindView(R.id.tv_pay_order_num)
    TextView mOrderNumTv;
    @BindView(R.id.tv_pay_user_address)
    TextView mDefaultAddressTv;
    @BindView(R.id.tv_pay_store_address)
    TextView mStoreAddressTv;
    @BindView(R.id.et_pay_msg)
    EditText mPayMsgEt;
    @BindView(R.id.tv_pay_invoice)
    TextView mInvoiceTv;
    @BindView(R.id.tv_pay_btn)
    TextView mPayBtn;
    @BindView(R.id.line_coupons)
    View mCouponsLine;
    @BindView(R.id.ll_pay_preference)
    LinearLayout mPayPreferenceLayout;
    @BindView(R.id.ll_pay_way)
    LinearLayout mPayWayLayout;
    @BindView(R.id.tv_pay_user_info)
    TextView mUserInfoTv;
    @BindView(R.id.ll_pay_store_layout)
    LinearLayout mPayStoreItemView;
    @BindView(R.id.cl_pay_user_info)
    ConstraintLayout mUserInfoLayout;
    @BindView(R.id.ll_pay_store)
    LinearLayout mPayStoreLayout;
    @BindView(R.id.tv_pay_store)
    TextView mPayStoreTv;
    @BindView(R.id.rg_pickup_type)
    RadioGroup mPickUpTypeRg;
    @BindView(R.id.tv_pay_express)
    TextView mExpressTv;
    @BindView(R.id.ll_pay_express)
    LinearLayout mExpressLayout;
    @BindView(R.id.tv_pay_express_insurance)
    TextView mExpressInsuranceTv;
    @BindView(R.id.cb_pay_express_insurance)
    CheckBox mExpressInsuranceCb;
    /**
     * Same object as this; passed as the Activity argument to WxPayApi.create and PayManager.pay,
     * where the code runs inside anonymous observers.
     */
    private PayActivity activity;
    private List<PayGoods> goodsList;
    private List<CouponsBean.ContentBean> couponList;
    private List<CardInfoBean> cardList;
    /**
     * Sum of price times count over goodsList, built once by calculateTotals; it is also the base
     * for proportional insurance.
     */
    private float goodsTotal = 0f;
    /**
     * Amount shown as payable, without insurance. It starts as goodsTotal + freight and drops by
     * the red envelope and by the last chosen coupon. Insurance is added only when displayed, and only
     * for mail delivery with the box checked. The order JSON carries no amount, only ids and
     * flags.
     */
    private float payPrice = 0f;
    /**
     * Never reassigned in this class, so calculateTotals adds zero and the freight label shows the
     * free-shipping text.
     */
    private float freight = 0f;
    private CardPayAdapter cardAdapter;
    private TeaApiService apiService;
    private Integer addressId = null;
    /**
     * Id of the card picked in the card dialog; -1 until one is picked. It is sent only for
     * UNION_PAY orders.
     */
    private int cardId = -1;
    private String smsCode;
    private String cardPhone;
    private String cardNumber;
    /**
     * One of WE_CHAT, ALI_PAY or UNION_PAY. It is set by the three payment click handlers, and
     * both buildOrderJson and submitOrder branch on it.
     */
    private String paymentMethod = "WE_CHAT";
    /**
     * -1 means no coupon; any other value puts a coupon map into the order JSON.
     */
    private int couponId = -1;
    /**
     * Amount of the coupon applied now. The coupon result handler adds it back to payPrice before
     * it subtracts a newly chosen coupon, so coupons do not stack.
     */
    private float couponMoney = 0f;
    /**
     * Session token read once in onCreate and sent with every authenticated request next to the
     * CORS token.
     */
    private String sessionToken;
    // 配送方式，1自提，2邮寄
    private int deliveryType = 2;
    /**
     * County of the current address; the express list and insurance price queries use it.
     */
    private int countyId;
    private LoadingDialog loadingDialog;
    private Gson gson;
    private BottomNormalDialog codeDialog;
    private BottomNormalDialog cardDialog;
    private BottomNormalDialog storeDialog;
    private BottomNormalDialog expressDialog;
    private List<StoreList.DataBean> storeList;
    /**
     * Set when the card row is tapped before cards are loaded, so that loadCards opens the card
     * dialog or the bind screen when the list arrives.
     */
    private boolean waitingForCard;
    private StoreList.DataBean selectedStore;
    /**
     * Wheel position in the store dialog; it starts at 0, so the first store becomes the default
     * once the list loads.
     */
    private int storeIndex;
    private List<LogisticsInfo2.ExpressBean> expressList;
    /**
     * Index of the confirmed express in expressList. The wheel writes pendingExpressIndex, and
     * this field changes only when the selection is confirmed.
     */
    private int expressIndex;
    private int lastSelectedIndex = -1;
    private int pendingExpressIndex;
    /**
     * Null until an express list arrives or an express is confirmed. doPay refuses mail orders
     * while it is null.
     */
    private Integer expressId;
    private boolean insuranceChecked = false;
    /**
     * Insurance fee for the current express, store and county; it is added to the shown total only
     * while insuranceChecked is true and delivery is by mail.
     */
    private float insurancePrice;
    private InvoiceHeader invoiceHeader;
    // 是否是代理区商品
    private boolean isAgentGoods;
    // 门店列表加载完成后是否打开门店选择对话框
    private boolean openStoreDialogOnLoad = false;
    // 可使用的红包金额
    private Float redPacketMoney = 0.0f;
    // 是否使用红包
    private boolean useRedPacket;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the @BindView fields are expected to be bound before the
        // init methods below use them.
        super.onCreate(savedInstanceState);
        activity = this;
        goodsList = new ArrayList<>();
        couponList = new ArrayList<>();
        cardList = new ArrayList<>();
        storeList = new ArrayList<>();
        expressList = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        sessionToken = UserUtil.getCurrentToken();
        Intent intent = getIntent();
        // This replaces the empty list created above. goodsList must be non-empty, because the
        // express, insurance and coupon-map code read goodsList.get(0).getStoreId().
        goodsList = intent.getParcelableArrayListExtra("goods_list");
        useRedPacket = true;
        isAgentGoods = intent.getBooleanExtra("is_agent_goods", false);
        gson = new Gson();
        initTitleBar();
        initMessageWatcher();
        initGoodsList();
        // It must run before the red envelope request (1290) resolves, because loadRedEnvelope
        // subtracts from the payPrice this sets. For example, goods of 2 × 49.5 give payPrice 99,
        // and a 5 red envelope then leaves 94.
        calculateTotals();
        initCardSelector();
        initLoadingDialog();
        initPickUpTypeListener();
        // Four token-backed loads start at once: coupons (1025), default address (520) and bank
        // cards (771), plus the red envelope (1290) below. The default address result then chains
        // to the express list and insurance.
        dispatchWithToken(1025);
        dispatchWithToken(520);
        dispatchWithToken(771);
        // The store list endpoint takes no token, so it is called directly instead of through
        // dispatchWithToken.
        loadStores();
        if (useRedPacket) {
            mCouponsLine.setVisibility(View.VISIBLE);
            mRedPacketView.setVisibility(View.VISIBLE);
            dispatchWithToken(1290);
        } else {
            mCouponsLine.setVisibility(View.GONE);
            mRedPacketView.setVisibility(View.GONE);
        }
    }

    // 通过分发器为之后需要用到token的请求获取token
    private void dispatchWithToken(final int requestCode) {
        // Fetches a CORS token from the order host for code 1281 and from the member host for
        // every other code, then runs the matching loader: 1025 coupons, 520 default address, 771
        // cards, 2 SMS code, 2817 express list, 2818 insurance, 1290 red envelope, 1281 order
        // submission. The codes are compared one by one, so a code with no match only fetches a
        // token.
        String baseUrl;
        // 提交订单时使用的地址和普通的地址不同
        if (requestCode == 1281) {
            baseUrl = "https://order.shop.example";
        } else {
            baseUrl = "https://member.shop.example";
        }
        CorsRepository.create(baseUrl, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsData) {
                // With a null response no loader runs. Errors are logged; only a failed token
                // fetch for order submission also shows a message.
                if (corsData != null) {
                    String token = corsData.getToken();
                    if (requestCode == 1025) {
                        loadCoupons(token);
                    }
                    if (requestCode == 1281) {
                        submitOrder(token);
                    }
                    if (requestCode == 520) {
                        loadDefaultAddress(token);
                    }
                    if (requestCode == 771) {
                        loadCards(token);
                    }
                    if (requestCode == 2) {
                        sendSmsCode(token);
                    }
                    if (requestCode == 2817) {
                        loadExpressList(token);
                    }
                    if (requestCode == 2818) {
                        loadInsurancePrice(token);
                    }
                    if (requestCode == 1290) {
                        loadRedEnvelope(token);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.logThrowable(t);
                if (requestCode == 1281) {
                    ToastUtils.showError(context, t);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription on this screen joins the shared compositeDisposable.
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    // 加载银行卡
    private void loadCards(String cors) {
        // Runs on the io scheduler and delivers on the main thread, so onNext can touch the
        // adapter and dialogs directly.
        Observable<List<CardInfoBean>> observable = apiService.getBankCards(cors, sessionToken);
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<CardInfoBean> cards) {
                // A null list is ignored and the old cardList stays. A non-null list replaces it
                // in place, because cardAdapter holds a reference to cardList itself.
                if (cards != null) {
                    cardList.clear();
                    cardList.addAll(cards);
                    cardAdapter.notifyDataSetChanged();
                    // With an empty list, waitingForCard stays true while the bind screen opens
                    // with request 992. When it returns 882, onActivityResult reloads cards (771),
                    // and this branch then shows the dialog if a card now exists.
                    if (waitingForCard) {
                        if (!cards.isEmpty()) {
                            waitingForCard = false;
                            cardDialog.show();
                        } else {
                            ToastUtils.showToast(context, "您还未绑卡，请先绑定银行卡");
                            IntentBuilder.create(context, CardBindActivity.class)
                                    .startForResult(992);
                        }
                    }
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 获取可用的优惠券，这里只获取一遍
    // 可用金额应该小于订单金额
    private void loadCoupons(String cors) {
        // 这里只获取可以使用的优惠券，所以查询参数为POSITIVE
        Observable<CouponsBean> observable = apiService.getCouponsByUseStatus(cors, sessionToken, "POSITIVE", 1, 10);
        Observer<CouponsBean> observer = new Observer<CouponsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CouponsBean couponsBean) {
                if (couponsBean != null) {
                    // The filter keeps coupons whose minimum spend is at or below payPrice when
                    // the response arrives. With payPrice 94, a coupon needing 100 is dropped and
                    // one needing 50 is kept.
                    List<CouponsBean.ContentBean> coupons = couponsBean.getContent();
                    // 查询出所有满减数量小于当前订单总额的优惠券
                    List<CouponsBean.ContentBean> couponsCanUse = Stream.of(coupons)
                            .filter(couponBean -> isUsable(couponBean))
                            .toList();
                    // If nothing is usable, the row says none and couponList stays empty, so
                    // choiceCoupons will not open the selector.
                    if (couponsCanUse == null || couponsCanUse.isEmpty()) {
                        mCouponsView.setPayInfoMore("无");
                        mCouponsView.setPayDesc("当前无可用优惠券");
                        return;
                    }
                    mCouponsView.setPayInfoMore("");
                    mCouponsView.setPayDesc("邀请好友可得5元优惠券");
                    couponList.clear();
                    // couponList receives the whole response page, not only the filtered list.
                    // CouponsSelectorActivity gets payPrice as order_price to do its own
                    // selection.
                    couponList.addAll(coupons);
                }
            }

            private boolean isUsable(CouponsBean.ContentBean couponBean) {
                // This compares against the live payPrice field, so the result depends on whether
                // the red envelope deduction has already landed.
                return couponBean.getMoreThanAmountAvailable() <= payPrice;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 获取默认收货地址
    private void loadDefaultAddress(String cors) {
        Observable<AddressBean> observable = apiService.getDefaultAddress(cors, sessionToken, true);
        Observer<AddressBean> observer = new Observer<AddressBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(AddressBean defaultAddress) {
                // A non-null default address fills the recipient and address rows and records
                // addressId and countyId. It then requests the express list (2817), which needs
                // countyId.
                if (defaultAddress != null) {
                    String addressIntro = defaultAddress.getFullAddressIntro();
                    mUserInfoTv.setText(String.format(
                            Locale.getDefault(), "收货人：%s %s",
                            defaultAddress.getName(), defaultAddress.getPhone()));
                    String detailed = defaultAddress.getDetailedAddress();
                    mDefaultAddressTv.setText(String.format(Locale.getDefault(), "%s%s", addressIntro, detailed));
                    addressId = defaultAddress.getId();
                    countyId = defaultAddress.getCountyId();
                    dispatchWithToken(2817);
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
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadInsurancePrice(String cors) {
        // 默认只取第一个商品的storeId
        int storeId = goodsList.get(0).getStoreId();

        // expressId is set before each 2818 dispatch, either by loadExpressList or by
        // onExpressConfirmed.
        Observable<InsuredPriceBean> observable = apiService.getInsuredPrice(cors, sessionToken, expressId, countyId, storeId);
        Observer<InsuredPriceBean> observer = new Observer<InsuredPriceBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(InsuredPriceBean insuredPrice) {
                if (insuredPrice != null) {
                    // A proportional price is a rate on the goods total, so 200 × 0.01 gives 2.00.
                    // Otherwise the returned price is the fee itself.
                    if (insuredPrice.isUseProportion()) {
                        insurancePrice = goodsTotal * insuredPrice.getPrice();
                    } else {
                        insurancePrice = insuredPrice.getPrice();
                    }
                    // 保险价格为0的时候地区不支持保价
                    if (insurancePrice == 0.0f) {
                        mExpressInsuranceTv.setText("不支持");
                        mExpressInsuranceCb.setVisibility(View.GONE);
                        // Unchecking fires the @OnCheckedChanged handler when the box was checked,
                        // which resets insuranceChecked and redraws the total without the old fee.
                        mExpressInsuranceCb.setChecked(false);
                    } else {
                        mExpressInsuranceTv.setText(String.format(Locale.getDefault(), "¥%.2f", insurancePrice));
                        mExpressInsuranceCb.setVisibility(View.VISIBLE);
                        // The box is reset to unchecked whenever a fee arrives, so a fee from an
                        // earlier express is never left applied.
                        mExpressInsuranceCb.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mExpressInsuranceTv.setText("不支持");
                mExpressInsuranceCb.setVisibility(View.INVISIBLE);
                mExpressInsuranceCb.setChecked(false);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadExpressList(String cors) {
        // 默认只取第一个商品的storeId
        int storeId = goodsList.get(0).getStoreId();
        Observable<List<LogisticsInfo2.ExpressBean>> observable = apiService.getOpenExpressPrices(cors, sessionToken, countyId, storeId);
        Observer<List<LogisticsInfo2.ExpressBean>> observer = new Observer<List<LogisticsInfo2.ExpressBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<LogisticsInfo2.ExpressBean> expressList) {
                // An empty or null list leaves expressId as it was. onActivityResult nulls it when
                // the address changes, so doPay then stops at the express check.
                if (expressList != null && !expressList.isEmpty()) {
                    PayActivity.this.expressList.clear();
                    PayActivity.this.expressList.addAll(expressList);
                    // The first express becomes the default, so doPay can pass without the user
                    // opening the express dialog. Both wheel indexes are reset to match it.
                    expressIndex = 0;
                    pendingExpressIndex = 0;
                    // The first entry becomes the selection at once and its insurance fee is
                    // requested next (2818).
                    LogisticsInfo2.ExpressBean defaultExpress = PayActivity.this.expressList.get(0);
                    expressId = defaultExpress.getId();
                    String name = defaultExpress.getName();
                    mExpressTv.setText(name);
                    mExpressTv.setClickable(true);
                    dispatchWithToken(2818);
                } else {
                    // The express row is made unclickable here, but selectExpress is bound to it
                    // and clickability returns when a later list loads.
                    mExpressTv.setText("该地区没有支持的快递");
                    mExpressTv.setClickable(false);
                    mExpressInsuranceTv.setText("不支持");
                    mExpressInsuranceCb.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showErrorWithMessage(context, e, "查询快递列表失败");
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        mGoodsListView.addItemDecoration(
                new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
        // The adapter gets the goodsList reference from the intent; nothing later changes that
        // list, so notify calls are not needed.
        PayGoodsAdapter goodsAdapter = new PayGoodsAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
    }

    private void initLoadingDialog() {
        // Neither back nor an outside touch can dismiss it, so only submitOrder's success or error
        // paths close it.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void calculateTotals() {
        // The sum is added onto the field, so this must run only once; a second call would double
        // goodsTotal.
        for (int i = 0; i < goodsList.size(); i++) {
            PayGoods currentGoods = goodsList.get(i);
            float price = currentGoods.getPrice();
            int count = currentGoods.getCount();
            goodsTotal += price * count;
        }
        // Whole amounts print without decimals and others with two: 99.0 % 1 is 0 and shows ¥99,
        // while 99.5 shows ¥99.50. The same rule is used for every price label in this class.
        if (goodsTotal % 1 == 0) {
            mPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.0f", goodsTotal));
        } else {
            mPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.2f", goodsTotal));
        }
        // redPacketMoney is still 0 when onCreate calls this, so payPrice starts as goodsTotal +
        // freight, and loadRedEnvelope applies the envelope later.
        payPrice = goodsTotal + freight - redPacketMoney;
        // 0.01 is the threshold for a real freight charge; at or below it the label shows the
        // free-shipping text.
        if (freight > 0.01) {
            mFreightTv.setText(String.format(Locale.getDefault(), "¥%.0f", freight));
        } else {
            mFreightTv.setText("包邮");
        }
        if (payPrice % 1 == 0) {
            mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
            mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
        } else {
            mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
            mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
        }

    }

    private void initTitleBar() {
        mTitleBar.setTitle("立即支付");
        mTitleBar.setOnBackBtnClickListener(this::onBackClick);
    }

    private void initCardSelector() {
        // A new dialog and adapter are built on each call, and cardPayChecked calls this again on
        // every tap. Both are bound to the same cardList, so loaded cards still show.
        cardDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_cards, null, false);
        RecyclerView rvCards = view.findViewById(R.id.rv_cards_list);
        rvCards.setLayoutManager(new LinearLayoutManager(context));
        rvCards.addItemDecoration(new DefaultItemDecoration(
                getResources().getColor(R.color.color_F2F2F2), -1, 1));
        cardAdapter = new CardPayAdapter(context, cardList);
        rvCards.setAdapter(cardAdapter);
        // Item taps go to onCardSelected, which reads cardList by the adapter position.
        cardAdapter.setListener(this::onCardSelected);
        cardDialog.setDialogContent(view);
    }

    private void onCardSelected(View v, int p) {
        // p must be a valid index into cardList, as delivered by the adapter, which shows that
        // same list.
        CardInfoBean selectedCard = cardList.get(p);
        cardId = selectedCard.getId();
        cardPhone = selectedCard.getPhone();
        mCardPayItem.setPayName(selectedCard.getName());
        cardNumber = selectedCard.getCardNumber();
        // Masks all but the first and last four digits, so 6222000011112222 shows as 6222 ****
        // **** 2222. The number must have at least four characters, or substring throws.
        String cardDesc = cardNumber.substring(0, 4) + " **** **** " +
                cardNumber.substring(cardNumber.length() - 4);
        mCardPayItem.setPayDesc(cardDesc);
        // The full number and phone stay in fields for sendSmsCode; only the masked form is
        // displayed.
        cardDialog.cancel();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initMessageWatcher() {
        mPayMsgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 订单附加消息长度在200字内
                Log.i("result", "onTextChanged: " + count);
                // Over 200 characters only a toast appears; the text is not cut, and
                // buildOrderJson sends it trimmed but whole.
                if (s.length() > 200) {
                    Toast.makeText(context, "最多输入200字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPickUpTypeListener() {
        mPickUpTypeRg.setOnCheckedChangeListener(this::onPickUpTypeChanged);
    }

    private void onPickUpTypeChanged(RadioGroup r, int id) {
        // Only the two radio ids are handled; deliveryType picks which block buildOrderJson fills
        // in.
        switch (id) {
            case R.id.rb_type_pickup:
                deliveryType = 1;
                mUserInfoLayout.setVisibility(View.GONE);
                mPayStoreLayout.setVisibility(View.VISIBLE);
                mExpressLayout.setVisibility(View.GONE);
                // Pickup hides the express section and shows payPrice without insurance.
                // insuranceChecked keeps its value, so switching back to mail restores the fee.
                if (payPrice % 1 == 0) {
                    mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
                    mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
                } else {
                    mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
                    mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
                }
                break;
            case R.id.rb_type_mail:
                deliveryType = 2;
                mUserInfoLayout.setVisibility(View.VISIBLE);
                mPayStoreLayout.setVisibility(View.GONE);
                mExpressLayout.setVisibility(View.VISIBLE);
                // Mail adds the insurance fee only when the box is checked: payPrice 84 plus fee
                // 1.5 shows ¥85.50.
                if (insuranceChecked) {
                    float totalPay = payPrice + insurancePrice;
                    if (totalPay % 1 == 0) {
                        mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", totalPay));
                        mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", totalPay));
                    } else {
                        mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", totalPay));
                        mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", totalPay));
                    }
                } else {
                    if (payPrice % 1 == 0) {
                        mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
                        mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
                    } else {
                        mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
                        mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
                    }
                }


                break;
        }
    }

    private void onExpressConfirmed(View v) {
        if (!expressList.isEmpty()) {
            // Confirming the same index does nothing. A new index replaces expressId, refetches
            // the fee (2818) and unchecks insurance, so the old fee is not applied to the new
            // express.
            if (expressIndex != pendingExpressIndex) {
                expressIndex = pendingExpressIndex;
                LogisticsInfo2.ExpressBean expressBean = expressList.get(expressIndex);
                String selectedExpressName = expressBean.getName();
                mExpressTv.setText(selectedExpressName);
                expressId = expressBean.getId();
                dispatchWithToken(2818);
                mExpressInsuranceCb.setChecked(false);
            }
        }
        expressDialog.cancel();
    }

    private void onExpressWheelSelected(int position) {
        // This only records the wheel position; nothing changes until the confirm button calls
        // onExpressConfirmed.
        pendingExpressIndex = position;
    }

    private void onStoreConfirmed(View v) {
        if (!storeList.isEmpty()) {
            // storeIndex is either the wheel's last position or the default 0, so confirming
            // without scrolling picks the first store.
            selectedStore = storeList.get(storeIndex);
            mPayStoreTv.setText(selectedStore.getName());
            mStoreAddressTv.setText(selectedStore.getAddress() + selectedStore.getDetailedAddress());
        }
        storeDialog.cancel();
    }

    private void onStoreWheelSelected(int position) {
        storeIndex = position;
    }

    private void onSmsCodeConfirmed(EditText et, View v) {
        smsCode = et.getText().toString().trim();
        // An empty code keeps the dialog open and sends nothing; a non-empty one submits the order
        // (1281) with this code in the card payment block.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showToast(context, "验证码不能为空");
            return;
        }
        // 提交订单
        dispatchWithToken(1281);
        codeDialog.cancel();
    }

    private void submitOrder(String cors) {
        // The pay button is disabled and the loading dialog shown until onNext with a non-null
        // body or onError restores them, which blocks a double submission.
        mPayBtn.setClickable(false);
        loadingDialog.show();
        String orderJson = buildOrderJson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson);
        // The third argument tells the endpoint whether an invoice header was chosen;
        // buildOrderJson adds the invoice block on the same condition.
        Observable<String> observable = apiService.placeOrder(cors, sessionToken, invoiceHeader != null, requestBody);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String alipayResult) {
                if (alipayResult != null) {
                    // 下单成功之后从购物袋删除已购商品
                    for (PayGoods paidGoods : goodsList) {
                        // Only items that came from the shopping bag carry a bag id; items with a
                        // null id are skipped.
                        Long id = paidGoods.getBagId();
                        if (id != null) {
                            ShoppingBagUtil.deleteByIds(id);
                        }
                    }
                    // 根据不同的支付方式执行不同的支付构造
                    if (paymentMethod.equals("WE_CHAT")) {
                        // 微信支付需要调起sdk
                        OrderWeChatResult weChatResult = gson.fromJson(alipayResult, OrderWeChatResult.class);
                        // isAltPayment marks an order the server has already settled, so the app
                        // goes straight to the success page and skips the SDK.
                        if (weChatResult.isAltPayment()) {
                            ToastUtils.showToast(context, "支付成功");
                            IntentBuilder.create(context, PaySuccessActivity.class)
                                    .putExtra("is_agent_goods", isAgentGoods)
                                    .startAndFinish();
                        } else {
                            OrderWeChatResult.DataBean dataBean = weChatResult.getData();
                            // Each SDK request field is copied from the server's data object, so
                            // the signature and prepay id come only from the server response.
                            final WxPayApi api = WxPayApi.create(activity, "YOUR_WECHAT_APP_ID");
                            WxPayRequest request = new WxPayRequest();
                            request.setAppId(dataBean.getAppId());
                            request.setPartnerId(dataBean.getPartnerId());
                            request.setPrepayId(dataBean.getPrepayId());
                            request.setSign(dataBean.getSign());
                            request.setNonceStr(dataBean.getNonceStr());
                            request.setPackageValue(dataBean.getPackageValue());
                            request.setTimestamp(dataBean.getTimeStamp());
                            PayManager.pay(api, activity, request, paymentCallback);
                        }
                    }
                    // Alipay needs only the order info string returned in data, which goes to the
                    // SDK as it is.
                    if (paymentMethod.equals("ALI_PAY")) {
                        OrderAlipayReuslt alipayReuslt = gson.fromJson(alipayResult, OrderAlipayReuslt.class);
                        if (alipayReuslt.isAltPayment()) {
                            ToastUtils.showToast(context, "支付成功");
                            IntentBuilder.create(context, PaySuccessActivity.class)
                                    .putExtra("is_agent_goods", isAgentGoods)
                                    .startAndFinish();
                        } else {
                            // 构造支付请求
                            final AlipayApi aliPayer = new AlipayApi();
                            AlipayRequest request = new AlipayRequest();
                            request.setOrderInfo(alipayReuslt.getData());
                            PayManager.pay(aliPayer, activity, request, paymentCallback);
                        }
                    }
                    // For bank card payment the order call already carries the card id and SMS
                    // code, so only a toast follows here.
                    if (paymentMethod.equals("UNION_PAY")) {
                        ToastUtils.showToast(context, "银联下单接口测试成功");
                    }
                    // This runs for every method after the branches. The SDK calls above return
                    // before the payment result, which arrives later through paymentCallback.
                    mPayBtn.setClickable(true);
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // On failure the button and dialog are restored, so the user can retry from the
                // same screen.
                ToastUtils.showError(context, e);
                mPayBtn.setClickable(true);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private String buildOrderJson() {
        OrderRequestBean orderBean = new OrderRequestBean();
        List<Integer> productIds = new ArrayList<>();
        // This local list hides the field of the same name. The loop below reads the field
        // explicitly through this.goodsList.
        List<OrderRequestBean.GoodsBean> goodsList = new ArrayList<>();
        for (PayGoods payGoods : this.goodsList) {
            int productId = payGoods.getId();
            productIds.add(productId);
            OrderRequestBean.GoodsBean goods = new OrderRequestBean.GoodsBean();
            int number = payGoods.getCount();
            goods.setNumber(number);
            goods.setProductId(productId);
            List<GoodsAttr> attrs = payGoods.getAttrs();
            // Specs are sorted by ascending attribute id, which sorts the PayGoods attribute list
            // itself, so the spec order in the JSON is stable for the same selection.
            Collections.sort(attrs, (a1, a2) -> a1.getId() - a2.getId());
            List<OrderRequestBean.GoodsBean.SpecsBean> specsList = new ArrayList<>();
            for (GoodsAttr attr : attrs) {
                int id = attr.getId();
                String name = attr.getValue();
                OrderRequestBean.GoodsBean.SpecsBean specs = new OrderRequestBean.GoodsBean.SpecsBean();
                specs.setName(name);
                // idSpec是规格值id
                specs.setIdSpec(id);
                // id取随机值
                specs.setId(new Random().nextInt(999999));
                specsList.add(specs);
            }
            goods.setSpecs(specsList);
            goodsList.add(goods);
        }
        // The coupon goes into a map keyed by the first item's store id as text: store 12 with
        // coupon 7 becomes {"12":[7]}.
        if (couponId != -1) {
            List<Integer> couponIdList = new ArrayList<>();
            couponIdList.add(couponId);
            Map<String, List<Integer>> couponMap = new HashMap<>();
            couponMap.put(String.valueOf(this.goodsList.get(0).getStoreId()), couponIdList);
            orderBean.setCouponId(couponMap);
        }
        orderBean.setGoods(goodsList);
        orderBean.setLeavingMessage(mPayMsgEt.getText().toString().trim());
        orderBean.setPaymentPass(paymentMethod);
        // Only card payment carries the card id and the SMS code typed in the code dialog; other
        // methods send the method name only.
        if (paymentMethod.equals("UNION_PAY")) {
            OrderRequestBean.PaymentBankCardBean card = new OrderRequestBean.PaymentBankCardBean();
            card.setCardId(cardId);
            card.setSmsCode(smsCode);
            orderBean.setPaymentBankCard(card);
        }
        if (invoiceHeader != null) {
            OrderRequestBean.InvoiceInformationBean invoice = new OrderRequestBean.InvoiceInformationBean();
            invoice.setRise(invoiceHeader.getHeaderName());
            // Header type 1 counts as a company and also sends its tax code; any other type is
            // sent as an individual with no code.
            boolean isEnterprise = invoiceHeader.getHeaderType() == 1;
            invoice.setInvoiceAscription(isEnterprise ? "COMPANIES" : "INDIVIDUALS");
            if (isEnterprise) {
                invoice.setDutyParagraph(invoiceHeader.getCompanyCode());
            }
            orderBean.setInvoiceInformation(invoice);
        }
        orderBean.setScenes("ON_LINE");
        // Pickup sends only the pickup flag. Mail sends the address and, when an express is set,
        // its id and the insurance choice; doPay already ensures both for mail.
        if (deliveryType == 1) {
            // 自提
            orderBean.setSinceCarry(true);
        } else {
            // 快递
            if (expressId != null) {
                orderBean.setExpressId(expressId);
                orderBean.setExpressInsurance(insuranceChecked);
            }
            orderBean.setSinceCarry(false);
            orderBean.setReceivingAddressId(addressId);
        }
        // 使用红包
        if (useRedPacket) {
            // The red envelope flag is sent only if the preview reported a non-zero amount. The
            // server reads only flags and ids here and works out the price itself.
            if (redPacketMoney != null && redPacketMoney != 0) {
                OrderRequestBean.RedEnvelopePlaceBean redEnvelopePlace = new OrderRequestBean.RedEnvelopePlaceBean();
                redEnvelopePlace.setUse(true);
                orderBean.setRedEnvelopePlace(redEnvelopePlace);
            }
        }
        return gson.toJson(orderBean);
    }

    private String buildPreviewJson() {
        // This is a lighter order body with just product ids, counts and the red envelope flag. It
        // is enough for the price preview that returns the usable envelope amount.
        OrderRequestBean orderBean = new OrderRequestBean();
        List<Integer> productIds = new ArrayList<>();
        List<OrderRequestBean.GoodsBean> goodsList = new ArrayList<>();
        for (PayGoods payGoods : this.goodsList) {
            int productId = payGoods.getId();
            productIds.add(productId);
            OrderRequestBean.GoodsBean goods = new OrderRequestBean.GoodsBean();
            int number = payGoods.getCount();
            goods.setNumber(number);
            goods.setProductId(productId);
            goodsList.add(goods);
        }
        orderBean.setGoods(goodsList);
        if (useRedPacket) {
            OrderRequestBean.RedEnvelopePlaceBean redEnvelopePlace = new OrderRequestBean.RedEnvelopePlaceBean();
            redEnvelopePlace.setUse(true);
            orderBean.setRedEnvelopePlace(redEnvelopePlace);
        }
        return gson.toJson(orderBean);
    }

    private void loadRedEnvelope(String cors) {
        String orderJson = buildPreviewJson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson);
        Observable<OrderPreview> observable = apiService.calculateOrderPrice(cors, sessionToken, requestBody);
        Observer<OrderPreview> observer = new Observer<OrderPreview>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(OrderPreview orderPreview) {
                if (orderPreview != null) {
                    OrderPreview.EnvelopeBean envelope = orderPreview.getEnvelope();
                    if (envelope != null) {
                        // Field is updated even when the amount is null or zero, and
                        // buildOrderJson reads it to decide whether to request the envelope.
                        redPacketMoney = envelope.getMoney();
                        if (redPacketMoney != null && redPacketMoney != 0) {
                            // 没有小数时按整数显示
                            if (redPacketMoney % 1 == 0) {
                                mRedPacketView.setPayInfoMore(String.format(Locale.getDefault(), "-¥%.0f", redPacketMoney));
                                mRedPacketView.setPayDesc(String.format(Locale.getDefault(), "当前可抵扣 ¥%.0f", redPacketMoney));
                            } else {
                                mRedPacketView.setPayInfoMore(String.format(Locale.getDefault(), "-¥%.2f", redPacketMoney));
                                mRedPacketView.setPayDesc(String.format(Locale.getDefault(), "当前可抵扣 ¥%.2f", redPacketMoney));
                            }
                            // The deduction comes out of payPrice here, after calculateTotals, so
                            // with payPrice 99 and an envelope of 5 both price labels show ¥94.
                            payPrice -= redPacketMoney;
                            if (payPrice % 1 == 0) {
                                mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
                                mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
                            } else {
                                mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
                                mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
                            }
                        } else {
                            mRedPacketView.setPayInfoMore("");
                            mRedPacketView.setPayDesc("当前无可用红包");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // If the preview fails, redPacketMoney stays 0 and the order is sent without the
                // envelope flag.
                ToastUtils.showErrorWithMessage(context, e, "获取可抵扣备用金失败");
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadStores() {
        Observable<StoreList> observable = apiService.getStoreList();
        Observer<StoreList> observer = new Observer<StoreList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreList storeListObj) {
                if (storeListObj != null) {
                    List<StoreList.DataBean> dataBeans = storeListObj.getData();
                    if (dataBeans != null) {
                        storeList.clear();
                        storeList.addAll(dataBeans);
                        // When the user tapped the store row before the list existed, the dialog
                        // opens now, and the flag is cleared so later reloads do not reopen it.
                        if (openStoreDialogOnLoad) {
                            openStoreDialogOnLoad = false;
                            showStoreDialog();
                        }
                        // The store at storeIndex is shown as the default, so pickup has a
                        // selected store without opening the dialog.
                        if (!storeList.isEmpty()) {
                            selectedStore = storeList.get(storeIndex);
                            mPayStoreTv.setText(selectedStore.getName());
                            mStoreAddressTv.setText(selectedStore.getAddress() + selectedStore.getDetailedAddress());
                        }
                    } else {
                        ToastUtils.showToast(context, "获取门店失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void sendSmsCode(String cors) {
        // It uses the phone and full number saved by onCardSelected; doPay checks that a card
        // number exists before dispatching code 2.
        Observable<CardSms> observable = apiService.requestBankSmsOpen(cors, sessionToken, cardPhone, cardNumber);
        Observer<CardSms> observer = new Observer<CardSms>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CardSms cardSms) {
                if (cardSms != null) {
                    ToastUtils.showToast(context, "验证码发送成功");
                } else {
                    ToastUtils.showToast(context, "验证码发送失败，请重试");
                    // When the SMS request fails, the code dialog is closed, so the user starts
                    // again from the pay button.
                    codeDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
                codeDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void showCodeDialog() {
        // A new dialog is built on each pay attempt, and codeDialog holds the latest, which
        // sendSmsCode and onSmsCodeConfirmed cancel.
        codeDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_code_input, null, false);
        EditText et = view.findViewById(R.id.et_code_input);
        TextView tvCommit2 = view.findViewById(R.id.tv_commit_btn);
        tvCommit2.setOnClickListener(v -> onSmsCodeConfirmed(et, v));
        codeDialog.setDialogContent(view);
        // Touching outside the dialog does not close it; only a valid code submission or a failed
        // SMS request does.
        codeDialog.setCanceledOnTouchOutside(false);
        codeDialog.show();
    }

    private void clearPaySelection() {
        int childCount = mPayWayLayout.getChildCount();
        // Children that are not PayItemView, such as dividers, are skipped; every payment item is
        // unchecked before the tapped one is checked.
        for (int i = 0; i < childCount; i++) {
            View childAt = mPayWayLayout.getChildAt(i);
            if (childAt instanceof PayItemView) {
                ((PayItemView) childAt).setPayChecked(false);
            }
        }
    }

    // 微信支付按钮点击
    @OnClick(R.id.piv_pay_mode_wechat)
    public void wechatPayChecked(View v) {
        clearPaySelection();
        ((PayItemView) v).setPayChecked(true);
        paymentMethod = "WE_CHAT";
    }

    // 支付宝支付按钮点击
    @OnClick(R.id.piv_pay_mode_alipay)
    public void alipayChecked(View v) {
        clearPaySelection();
        ((PayItemView) v).setPayChecked(true);
        paymentMethod = "ALI_PAY";
    }

    // 银行卡支付按钮点击
    @OnClick(R.id.piv_pay_mode_card)
    public void cardPayChecked(View v) {
        clearPaySelection();
        ((PayItemView) v).setPayChecked(true);
        // The card dialog is rebuilt before it is shown. With no cards loaded yet, the fetch runs
        // with waitingForCard set, and loadCards opens the dialog when the list arrives.
        initCardSelector();
        if (cardList.isEmpty()) {
            waitingForCard = true;
            // 如果初始化没有获取到银行卡列表，则先获取列表再显示弹窗
            dispatchWithToken(771);
        } else {
            cardDialog.show();
        }
        // The method is set to UNION_PAY even if no card is picked yet; doPay then blocks until
        // cardNumber is set.
        paymentMethod = "UNION_PAY";
    }

    // 使用优惠券
    @OnClick(R.id.piv_pay_coupons)
    public void choiceCoupons() {
        // The selector opens only if loadCoupons stored coupons; it returns its choice as request
        // 995 with result 885.
        if (!couponList.isEmpty()) {
            IntentBuilder.create(context, CouponsSelectorActivity.class)
                    .putExtra("order_price", payPrice)
                    .startForResult(995);
        }
    }

    // 开发票
    @OnClick(R.id.rl_pay_invoice)
    public void needInvoice() {
        IntentBuilder.create(context, InvoiceHeaderActivity.class)
                .startForResult(994);
    }

    // 支付按钮点击
    @OnClick(R.id.tv_pay_btn)
    public void doPay() {
        // Checks run in order: a store for pickup, or an address and then an express for mail,
        // then a card for card payment. The first failing check shows a toast and stops.
        if (deliveryType == 1) {
            if (selectedStore == null) {
                ToastUtils.showToast(context, "请先选择自提门店地址");
                return;
            }
        } else {
            if (addressId == null) {
                ToastUtils.showToast(context, "请先添加收货地址");
                return;
            }
            if (expressId == null) {
                ToastUtils.showToast(context, "请先选择配送快递");
                return;
            }
        }
        // 银联支付需要先选择银行卡
        if (paymentMethod.equals("UNION_PAY")) {
            if (cardNumber == null || TextUtils.isEmpty(cardNumber)) {
                ToastUtils.showToast(context, "请选择支付银行卡");
                return;
            }
            // Card payment requests an SMS code (code 2) and opens the code dialog; the order
            // itself is sent only after the code is confirmed.
            dispatchWithToken(2);
            showCodeDialog();
        } else {
            dispatchWithToken(1281);
        }
    }

    @OnClick(R.id.cl_pay_user_info)
    public void choiceAddress() {
        IntentBuilder.create(context, AddressActivity.class)
                .putExtra("address_request", true)
                .startForResult(996);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each block matches a request code with its own result code: 996/886 address, 995/885
        // coupon, 994/884 invoice, 992/882 card binding. Any other result, such as a back press,
        // changes nothing.
        if (requestCode == 996 && resultCode == 886) {
            AddressBean selectedAddress = data.getParcelableExtra("address_data");
            if (selectedAddress != null) {
                String addressIntro = selectedAddress.getFullAddressIntro();
                String detailed = selectedAddress.getDetailedAddress();
                mUserInfoTv.setText(String.format(
                        Locale.getDefault(), "收货人：%s %s",
                        selectedAddress.getName(), selectedAddress.getPhone()));
                mDefaultAddressTv.setText(String.format(Locale.getDefault(), "%s%s", addressIntro, detailed));
                addressId = selectedAddress.getId();
                countyId = selectedAddress.getCountyId();
                // The express list loads again for the new county. Its result is delivered on the
                // main thread after this method returns, so the resets below happen first and the
                // first express in the new list then becomes the selection.
                dispatchWithToken(2817);
                // 重置快递信息
                expressId = null;
                insuranceChecked = false;
                mExpressTv.setText("点击选择快递");
                mExpressTv.setClickable(true);
                mExpressInsuranceTv.setText("不支持");
                mExpressInsuranceCb.setVisibility(View.INVISIBLE);
            }
        }
        if (requestCode == 995 && resultCode == 885) {
            CouponsBean.ContentBean theOneCoupons = data.getParcelableExtra("coupons_data");
            if (theOneCoupons != null) {
                float money = theOneCoupons.getMoney();
                couponId = theOneCoupons.getId();
                // 选中了优惠券，再次更新价格
                if (money % 1 == 0) {
                    mCouponsView.setPayInfoMore(String.format(Locale.getDefault(), "-¥%.0f", money));
                } else {
                    mCouponsView.setPayInfoMore(String.format(Locale.getDefault(), "-¥%.2f", money));
                }
                mCouponsView.setPayDesc("邀请好友可得5元优惠券");
                // Adds back the previous coupon before subtracting the new one. With payPrice 84
                // after a coupon of 10, choosing a coupon of 20 gives 84 + 10 − 20 = 74.
                payPrice += couponMoney;
                couponMoney = money;
                payPrice -= money;
                float realPay = payPrice;
                // Insurance is shown only for mail with the box checked, matching
                // onPickUpTypeChanged and the checkbox handler.
                if (deliveryType == 2 && insuranceChecked) {
                    // 快递且选择了保险
                    realPay += insurancePrice;
                }
                if (realPay % 1 == 0) {
                    mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", realPay));
                    mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", realPay));
                } else {
                    mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", realPay));
                    mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", realPay));
                }
            }
        }
        if (requestCode == 994 && resultCode == 884) {
            InvoiceHeader invoiceHeader = data.getParcelableExtra("invoice_data");
            // The stored header, which may be null, decides whether buildOrderJson adds invoice
            // data and what submitOrder passes as the invoice flag.
            this.invoiceHeader = invoiceHeader;
            if (invoiceHeader != null) {
                mInvoiceTv.setText(invoiceHeader.getHeaderName());
            }
        }
        if (requestCode == 992 && resultCode == 882) {
            // 绑卡后重新加载银行卡列表
            dispatchWithToken(771);
        }
    }

    public void showExpressDialog() {
        // Each opening builds a fresh wheel over expressList; the wheel's listener only updates
        // pendingExpressIndex until the confirm button is pressed.
        expressDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_express, null, false);
        TextView tvCommit = view.findViewById(R.id.tv_confirm_btn);
        tvCommit.setOnClickListener(v -> onExpressConfirmed(v));
        WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        LogisticsExpressProvider provider = new LogisticsExpressProvider(expressList);
        wheelView.setAdapter(provider);
        wheelView.setOnItemSelectedListener(this::onExpressWheelSelected);
        if (!expressList.isEmpty() && expressList.size() > pendingExpressIndex) {
            // The wheel opens at the confirmed express, so reopening after a confirmation shows
            // the current choice.
            wheelView.setCurrentItem(expressIndex);
        }
        expressDialog.setDialogContent(view);
        expressDialog.show();
    }

    // 显示门店选择器
    public void showStoreDialog() {
        // Each opening builds a fresh wheel over storeList; scrolling updates storeIndex at once,
        // and confirming copies that store into selectedStore.
        storeDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_store, null, false);
        TextView tvCommit = view.findViewById(R.id.tv_confirm_btn);
        tvCommit.setOnClickListener(v->onStoreConfirmed(v));
        WheelView wheelView = view.findViewById(R.id.wheel_view);
        wheelView.setCyclic(false);
        StoreListProvider provider = new StoreListProvider(storeList);
        wheelView.setAdapter(provider);
        wheelView.setOnItemSelectedListener(this::onStoreWheelSelected);
        if (!storeList.isEmpty() && storeList.size() > storeIndex) {
            wheelView.setCurrentItem(storeIndex);
        }
        storeDialog.setDialogContent(view);
        storeDialog.show();
    }

    // 选择自提门店点击
    @OnClick(R.id.ll_pay_store)
    public void selectStore() {
        // With no stores yet, the list is requested again and openStoreDialogOnLoad makes
        // loadStores open the dialog once the data arrives.
        if (!storeList.isEmpty()) {
            showStoreDialog();
        } else {
            openStoreDialogOnLoad = true;
            loadStores();
        }
    }

    // 选择快递点击
    @OnClick(R.id.tv_pay_express)
    public void selectExpress() {
        // The express list depends on the address county, so without an address the dialog is not
        // opened.
        if (addressId == null) {
            ToastUtils.showToast(context, "请先添加收货地址");
            return;
        }
        showExpressDialog();
    }

    // 是否买保险
    @OnClick(R.id.tv_pay_express_insurance)
    public void checkInsurance() {
        // Tapping the label toggles the checkbox, which runs the @OnCheckedChanged handler below;
        // that handler updates insuranceChecked and the labels.
        mExpressInsuranceCb.setChecked(!insuranceChecked);
    }

    @OnCheckedChanged(R.id.cb_pay_express_insurance)
    public void checkInsurance(CompoundButton buttonView, boolean isChecked) {
        // It redraws both price labels from payPrice, adding insurancePrice only when checked. Any
        // call to setChecked that changes the state, such as a reset after a new fee arrives, runs
        // this handler.
        insuranceChecked = isChecked;
        if (isChecked) {
            float price = payPrice + insurancePrice;
            if (price % 1 == 0) {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", price));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", price));
            } else {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", price));
            }
        } else {
            if (payPrice % 1 == 0) {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", payPrice));
            } else {
                mRealPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
                mPayPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", payPrice));
            }
        }
    }

    /**
     * Receives the SDK outcome after the order exists on the server. Success opens the success
     * page, while failure and cancel open the personal order list, and each path finishes this
     * screen.
     */
    private PayCallback paymentCallback = new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast(context, "支付成功");
            IntentBuilder.create(context, PaySuccessActivity.class)
                    .putExtra("is_agent_goods", isAgentGoods)
                    .startAndFinish();
        }

        @Override
        public void onFailure() {
            ToastUtils.showToast(context, "支付失败");
            IntentBuilder.create(context, PersonalOrderActivity.class)
                    .putExtra("is_agent_goods", isAgentGoods)
                    .startAndFinish();
        }

        @Override
        public void cancel() {
            ToastUtils.showToast(context, "取消支付");
            IntentBuilder.create(context, PersonalOrderActivity.class)
                    .putExtra("is_agent_goods", isAgentGoods)
                    .startAndFinish();
        }
    };

}

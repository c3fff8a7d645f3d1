/*
 * Shows the details of one order and runs the actions the user can take on it. onCreate reads the
 * order id from the intent, sets up the goods list, dialogs and user header, then asks
 * fetchTokenAndRun to load the detail. Every server action (detail, logistics, cancel, confirm,
 * remind, bank cards, payment, SMS code) goes through fetchTokenAndRun: it first obtains a CORS
 * token, then calls the request method that matches an integer action code. Each request
 * subscribes on the io scheduler, observes on the main thread and adds its Disposable to the
 * inherited compositeDisposable. State is shared through fields: orderId and accessToken for every
 * request, orderInfo rebuilt by fillGoodsList, and payType, cardId and smsCode passed from the pay
 * dialogs to submitPayment.
 */
package cn.ixlevex.tea.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleTemplateActivity;
import cn.ixlevex.tea.adapter.OrderInfoGoodsAdapter;
import cn.ixlevex.tea.adapter.PayTypeAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CardInfoBean;
import cn.ixlevex.tea.bean.CardSms;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.bean.LogisticsInfo2;
import cn.ixlevex.tea.bean.OrderAlipayReuslt;
import cn.ixlevex.tea.bean.OrderInfo;
import cn.ixlevex.tea.bean.OrderWeChatResult;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.bean.PayType;
import cn.ixlevex.tea.bean.PersonalOrderBean;
import cn.ixlevex.tea.bean.PersonalOrderInfo;
import cn.ixlevex.tea.bean.StoreInfo;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.dialog.LoadingDialog;
import cn.ixlevex.tea.dialog.LogisticsDialog;
import cn.ixlevex.tea.fragment.GuessFragment;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hyphenate.helpdesk.callback.Callback;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.annimon.stream.Stream;

import chat.kefu.KefuChatManager;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;
import lib.common.core.pay.PayManager;
import lib.common.core.pay.alipay.AlipayApi;
import lib.common.core.pay.alipay.AlipayRequest;
import lib.common.core.pay.callback.PayCallback;
import lib.common.core.pay.wechat.api.WxPayApi;
import lib.common.core.pay.wechat.api.WxPayRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description : 订单详情
 */
public class PersonalOrderInfoActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    /**
     * Spinner for the first detail load; it is stopped and hidden when the detail request emits or
     * fails, or when fetching its token fails.
     */
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.ll_main_layout)
    LinearLayout mMainLayout;

    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTv;
    @BindView(R.id.tv_order_time)
    TextView mOrderTimeTv;

    @BindView(R.id.tv_order_user_info)
    TextView mUserInfoTv;
    @BindView(R.id.tv_order_user_address)
    TextView mUserAddressTv;

    /**
     * Summary line of the logistics row; loadOrderDetail and loadLogistics fill it with one
     * process entry's station, or a fixed "processing started" text when there are no entries.
     */
    @BindView(R.id.tv_order_logistics_info)
    TextView mLogisticsInfoTv;
    /**
     * Time shown beside mLogisticsInfoTv: the process entry's accept time, or the logistics create
     * date when the process list is null or empty.
     */
    @BindView(R.id.tv_order_logistics_time)
    TextView mLogisticsTimeTv;
    /**
     * Logistics row, hidden for unpaid orders or when the detail has no logistics. Tapping it
     * opens the logistics dialog through the same path as the check-logistics button.
     */
    @BindView(R.id.cl_logistics)
    ConstraintLayout mLogisticsLayout;
    /**
     * Divider shown and hidden together with mLogisticsLayout.
     */
    @BindView(R.id.line_order)
    View mLineView;

    /* 订单商品 */
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.tv_order_price_all)
    TextView mOrderPriceAllTv;
    @BindView(R.id.tv_order_coupons)
    TextView mOrderCouponsTv;
    @BindView(R.id.tv_order_price)
    TextView mOrderPriceTv;
    @BindView(R.id.tv_order_price_actual)
    TextView mActualPriceTv;
    @BindView(R.id.fl_order_btns)
    FrameLayout mOrderBtns;
    /*--------------------------操作按钮--------------------------*/
    /* 支付 */
    @BindView(R.id.btns_pay)
    LinearLayout mPayBtns;
    /* 待收货 */
    @BindView(R.id.btns_get)
    LinearLayout mGetBtns;
    /* 待发货 - 提醒发货 */
    @BindView(R.id.btns_send)
    LinearLayout mSendBtns;
    /* 待评价 */
    @BindView(R.id.btns_comment)
    LinearLayout mCommentBtns;
    /* 售后 or 其他 */
    @BindView(R.id.btns_all)
    LinearLayout mAllBtns;

    @BindView(R.id.tv_order_time_create)
    TextView mCreateTimeTv;
    @BindView(R.id.tv_order_time_pay)
    TextView mPaiedTimeTv;
    @BindView(R.id.tv_order_time_send)
    TextView mSendTimeTv;
    /**
     * Made visible only for the TO_BE_RECEIVED status; loadOrderDetail never hides it again.
     */
    @BindView(R.id.tv_order_get_time)
    TextView mOrderGetTime;
    /**
     * Cleared to empty text on every detail load, like mSendTimeTv.
     */
    @BindView(R.id.tv_order_time_get)
    TextView mGetTimeTv;
    @BindView(R.id.tv_order_serial)
    TextView mOrderSerialTv;
    /* 我要写文章 */
    @BindView(R.id.tv_order_comment_goods)
    TextView mCreateArticleBtn;
    /**
     * Filled asynchronously by loadStoreInfo, and only for orders that have a pickup code.
     */
    @BindView(R.id.tv_store_address)
    TextView mStoreAddressTv;

    @BindView(R.id.tv_navigation)
    TextView mNavigationTv;

    /* 取货码 */
    @BindView(R.id.cl_pickup_layout)
    ConstraintLayout mPickupLayout;
    @BindView(R.id.tv_order_pickup_code)
    TextView mOrderPickupCodeTv;
    @BindView(R.id.iv_qrcode)
    ImageView mQrCodeView;

    /* 用户头像和昵称 */
    @BindView(R.id.iv_order_user_avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.tv_order_user_name)
    TextView mUsernameTv;

    /**
     * Hidden when the detail has no receiving address; otherwise it stays visible with name, phone
     * and address.
     */
    @BindView(R.id.cl_user_address)
    ConstraintLayout mUserAddressLayout;
    /**
     * Hidden only for the WAIT_PAYMENT status.
     */
    @BindView(R.id.cl_time_layout)
    ConstraintLayout mTimeLayout;

    /**
     * Set by onCancelReasonChanged from cancelReasons; it stays null until the user checks a radio
     * button in the cancel dialog.
     */
    private String cancelReason = null;
    // 订单商品信息
    private OrderInfo orderInfo;
    /**
     * Order id used by every order request; taken from the "order_info" parcel when present, else
     * from the "order_id" int extra, and -1 when neither extra is set.
     */
    private int orderId;
    // 物流弹窗
    private LogisticsDialog logisticsDialog;
    // 选择支付类型弹窗
    private BottomNormalDialog payTypeDialog;

    /**
     * Backing list of PayTypeAdapter; created in onCreate, then cleared and refilled by
     * initPayTypeDialog and by a successful loadBankCards.
     */
    private List<PayType> payTypes;
    private PayTypeAdapter payTypeAdapter;
    /*--------------------------加载相关--------------------------*/
    // 当前页面
    private PersonalOrderInfoActivity activity;
    // 加载 Dialog
    private LoadingDialog loadingDialog;

    // 取消原因
    private final String[] cancelReasons = {"我不想买了", "信息填写错误，重新拍", "卖家缺货", "其他原因"};
    /**
     * User token read once in onCreate and passed to every apiService call here except the detail
     * request, which reads the current token itself.
     */
    private String accessToken;
    /**
     * Card id of the chosen pay type, sent in the JSON body of submitPayment for every pay type.
     */
    private int cardId;
    /**
     * Set only when the chosen type is UNION_PAY; sendSmsCode sends it together with cardPhone.
     */
    private String cardNum;
    /**
     * Code typed into the SMS dialog; onSmsCodeCommit sets it, submitPayment sends it, and a
     * payment error resets it to null.
     */
    private String smsCode;
    private float amount;
    /**
     * Type string of the chosen PayType. submitPayment compares it with "WE_CHAT", "ALI_PAY" and
     * "UNION_PAY" to decide how to read the server reply.
     */
    private String payType;
    private int payStatus;
    // 验证码输入弹窗
    private BottomNormalDialog codeInputDialog;
    /**
     * Shared API service set in onCreate; must be set before any fetchTokenAndRun call that
     * reaches a request method.
     */
    private TeaApiService apiService;
    /**
     * Phone of the chosen card; set together with cardNum for UNION_PAY only.
     */
    private String cardPhone;

    /**
     * One callback shared by both PayManager.pay calls in submitPayment. Success shows a toast and
     * starts PaySuccessActivity without finishing this page; failure and cancel only show a toast.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast(context, "支付成功");
            IntentBuilder.create(context, PaySuccessActivity.class).start();
        }

        @Override
        public void onFailure() {
            ToastUtils.showToast(context, "支付失败");
        }

        @Override
        public void cancel() {
            ToastUtils.showToast(context, "取消支付");
        }
    };
    /**
     * Holds the goods shown by the adapter when no parcel was passed in. Created in onCreate
     * before initGoodsList, and cleared and refilled from orderInfo after each detail load.
     */
    private List<OrderInfo.OrderGoods> goodsList;
    private OrderInfoGoodsAdapter goodsAdapter;

    /**
     * Fills the avatar and nickname from the logged-in user; with no current user both views keep
     * their layout defaults.
     */
    private void loadUserInfo() {
        UserInfo user = UserUtil.getCurrentUser();
        if (user != null) {
            String avatarUrl = user.getAvatarUrl();
            String username = user.getNickname();
            ImageLoader.loadImage(context, avatarUrl, ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTv.setText(username);
        }
    }

    /**
     * 更新订单取消原因
     *
     * @param goups   当前 radiogroup
     * @param checkId 选中值
     */
    private void onCancelReasonChanged(RadioGroup goups, int checkId) {
        // Maps the checked radio id to the text at the same index in cancelReasons; an unlisted id
        // leaves the previous reason in place.
        switch (checkId) {
            case R.id.rb_reason_1:
                cancelReason = cancelReasons[0];
                break;
            case R.id.rb_reason_2:
                cancelReason = cancelReasons[1];
                break;
            case R.id.rb_reason_3:
                cancelReason = cancelReasons[2];
                break;
            case R.id.rb_reason_4:
                cancelReason = cancelReasons[3];
                break;
        }
    }

    private void onCancelConfirmed(BottomNormalDialog dialog, View view) {
        // Action 1284 makes fetchTokenAndRun call cancelOrder once the token arrives. The dialog
        // is closed at once, before the cancel request returns.
        fetchTokenAndRun(1284);
        dialog.cancel();
    }

    /**
     * 生成取货二维码图片
     *
     * @param pickupCode 取货码
     * @param emitter    注册回调
     */
    private void generateQrBitmap(String pickupCode, ObservableEmitter<Bitmap> emitter)
            throws Exception {
        // 82 dp converted to pixels and used as both width and height, so the bitmap is square; on
        // a density of 3 it is 246 × 246 px.
        int qrCodeSize = DensityUtils.dp2px(context, 82F);
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        HashMap<EncodeHintType, Object> hintMap = new HashMap<>(3);
        // Level H is the highest ZXing error correction level. A margin of 1 keeps a one-module
        // quiet zone instead of the larger default.
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hintMap.put(EncodeHintType.MARGIN, 1);
        try {
            // Runs on the io thread because showPickupCode subscribes on Schedulers.io(); only
            // onNext is emitted, never onComplete.
            Bitmap qrBitmap = barcodeEncoder.encodeBitmap(pickupCode,
                    BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hintMap);
            emitter.onNext(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            // Passing the WriterException to the emitter means showPickupCode's observer logs it
            // and the pickup layout stays hidden.
            emitter.onError(e);
        }
    }

    private void onSmsCodeCommit(EditText codeInputView, View view) {
        // Spaces are trimmed first, so a blank entry counts as empty; an empty code shows a toast
        // and leaves the dialog open.
        smsCode = codeInputView.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showToast(context, "验证码不能为空");
            return;
        }
        // Action 1287 runs submitPayment, which reads the smsCode field just set. The dialog
        // closes without waiting for the payment result.
        fetchTokenAndRun(1287);
        codeInputDialog.cancel();
    }


    /**
     * Sends the payment request for orderId with the chosen payType. The body is a JSON object
     * holding cardId and smsCode. The raw String reply is parsed per type and handed to the
     * matching payment SDK through PayManager. The loading dialog is shown here and closed on
     * reply or error.
     */
    private void submitPayment(String corsToken) {
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("smsCode", smsCode);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // Body is sent as UTF-8 JSON, e.g. {"cardId":0,"smsCode":"123456"} for a wallet type whose
        // PayType carries card id 0.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // corsToken and accessToken both travel with the call; orderId and payType pick the order
        // and the payment channel.
        Observable<String> observable = apiService.payOrder(corsToken, accessToken, orderId, payType, jsonBody);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String s) {
                // The loading dialog is closed before a payment SDK takes over, so it does not
                // stay over the SDK's screen.
                loadingDialog.cancel();
                if (payType.equals("WE_CHAT")) {
                    // The reply's data block supplies every field of the prepay request; a reply
                    // without data makes getData() return null and the setters below fail.
                    OrderWeChatResult rawResult = gson.fromJson(s, OrderWeChatResult.class);
                    OrderWeChatResult.DataBean data = rawResult.getData();
                    WxPayApi wxPayApi = WxPayApi.create(activity, "YOUR_WECHAT_APP_ID");
                    WxPayRequest wxPayRequest = new WxPayRequest();
                    wxPayRequest.setAppId(data.getAppId());
                    wxPayRequest.setPartnerId(data.getPartnerId());
                    wxPayRequest.setPrepayId(data.getPrepayId());
                    wxPayRequest.setSign(data.getSign());
                    wxPayRequest.setNonceStr(data.getNonceStr());
                    wxPayRequest.setPackageValue(data.getPackageValue());
                    wxPayRequest.setTimestamp(data.getTimeStamp());
                    PayManager.pay(wxPayApi, activity, wxPayRequest, payCallback);
                }

                // Separate if statements, not else-if; since payType holds one value, at most one
                // branch runs.
                if (payType.equals("ALI_PAY")) {
                    OrderAlipayReuslt rawResult = gson.fromJson(s, OrderAlipayReuslt.class);
                    AlipayApi aliPayApi = new AlipayApi();
                    AlipayRequest aliPayRequest = new AlipayRequest();
                    // The whole data string of the reply is passed as the order info for the
                    // payment SDK.
                    aliPayRequest.setOrderInfo(rawResult.getData());
                    PayManager.pay(aliPayApi, activity, aliPayRequest, payCallback);
                }

                if (payType.equals("UNION_PAY")) {
                    // For UNION_PAY a successful reply only shows a toast; no SDK is started.
                    ToastUtils.showToast(context, "银联付款接口测试成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Clearing the code forces the user to enter a new one before the next UNION_PAY
                // attempt.
                smsCode = null;
                ToastUtils.showError(context, e);
                loadingDialog.cancel();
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
     * Asks the server to remind the seller to ship orderId. A positive code counts as success;
     * zero or a negative code shows the failure toast. The loading dialog closes in both cases.
     */
    private void remindDelivery(String corsToken) {
        loadingDialog.show();
        Observable<Integer> observable = apiService.sendDeliveryReminder(corsToken, accessToken, orderId);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Integer code) {
                if (code > 0) {
                    ToastUtils.showToast(context, "提醒发货成功");
                } else {
                    ToastUtils.showToast(context, "提醒发货失败");
                }
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*--------------------------输入验证码弹窗相关--------------------------*/

    /**
     * 初始化验证码输入 dialog
     */
    private void showSmsCodeDialog() {
        // A new dialog is made on every call and stored in codeInputDialog, which onSmsCodeCommit
        // and sendSmsCode later close.
        codeInputDialog = BottomNormalDialog.getInstance(context);

        View view = LayoutInflater
                .from(context).inflate(R.layout.layout_dialog_code_input, null, false);
        EditText codeInputView = view.findViewById(R.id.et_code_input);

        TextView codeCommitView = view.findViewById(R.id.tv_commit_btn);
        codeCommitView.setOnClickListener(btnView -> onSmsCodeCommit(codeInputView, btnView));

        codeInputDialog.setDialogContent(view);
        // Tapping outside cannot close it; it closes on a valid commit or when sendSmsCode reports
        // a failure.
        codeInputDialog.setCanceledOnTouchOutside(false);
        codeInputDialog.show();
    }

    /**
     * 填充订单商品信息列表
     *
     * @param moreBean 详细订单信息
     */
    private void fillGoodsList(PersonalOrderInfo moreBean) {
        // Rebuilds orderInfo from the detail response. For each commodity it looks for the goods
        // entry with the same goods id, then takes from it the spec text, the quantity and the
        // agent price. With no matching entry the quantity stays 1 and the specs stay null. The
        // agent price then falls back to the commodity's own fields. The first image link of type
        // 1 becomes the item image.
        List<PersonalOrderInfo.CommodityBean> commodities = moreBean.getCommodity();
        List<PersonalOrderInfo.GoodsBean> goods = moreBean.getGoods();
        // Local orderId taken from the response shadows the field of the same name.
        int orderId = moreBean.getId();
        List<OrderInfo.OrderGoods> goodsList = new ArrayList<>();
        for (PersonalOrderInfo.CommodityBean commodity : commodities) {
            PersonalOrderBean.ContentBean.CommodityBean.VoBean vo = commodity.getVo();
            int id = vo.getId();
            String productName = vo.getProductName();
            float sellingPrice = vo.getSellingPrice();
            float agentPrice = -1f;
            String agentSpecs = null;
            String agentImageUrl;
            String brandName = vo.getBrandName();
            String productNumber = vo.getProductNumber();
            // Default quantity used when no goods entry matches the commodity id.
            int number = 1;

            for (PersonalOrderInfo.GoodsBean goodsBean : goods) {
                if (id == goodsBean.getGoodsId()) {
                    List<PersonalOrderBean.ContentBean.GoodsBean.SpecsBean> specs = goodsBean.getSpecs();
                    StringBuilder agentSpecBuilder = new StringBuilder();
                    if (specs != null && !specs.isEmpty()) {
                        for (int i = 0; i < specs.size(); i++) {
                            // Only the first two specs are used, each followed by a space; specs
                            // "Red", "Large", "Gift" give "Red Large ".
                            if (i <= 1) {
                                PersonalOrderBean.ContentBean.GoodsBean.SpecsBean spec = specs.get(i);
                                agentSpecBuilder.append(spec.getName());
                                agentSpecBuilder.append(" ");
                            }
                        }
                    }
                    // An empty string, not null, when the matched entry has no specs.
                    agentSpecs = agentSpecBuilder.toString();
                    number = goodsBean.getNumber();
                    // 自定义佣金
                    Float distributionMoney = goodsBean.getDistributionMoney();
                    // A custom distributionMoney wins over the computed commission. break skips
                    // the brokerage and ratio formulas below.
                    if (distributionMoney == null) {
                        // Starting value of 0 for a matched entry; it stays 0 when neither formula
                        // below applies.
                        agentPrice = 0;
                    } else {
                        agentPrice = distributionMoney;
                        break;
                    }

                    // 总佣金
                    Float brokerage = goodsBean.getBrokerage();
                    List<Float> commissionRate = goodsBean.getCommissionRate();
                    // 分销比例
                    Float distributionRatio = goodsBean.getDistributionRatio();
                    // Without brokerage the price is rate × ratio × selling price: rate 0.1, ratio
                    // 0.5 and price 200 give 10. With brokerage it is rate × brokerage: 0.2 × 30
                    // gives 6. Only the first commission rate is used.
                    if (brokerage == null) {
                        // distributionRatio is unboxed here, so a null ratio leaves agentPrice at 0.
                        if (commissionRate != null && !commissionRate.isEmpty() && distributionRatio != null) {
                            float rate = commissionRate.get(0);
                            agentPrice = rate * distributionRatio * sellingPrice;
                        }
                    } else {
                        if (commissionRate != null && !commissionRate.isEmpty()) {
                            float rate = commissionRate.get(0);
                            agentPrice = rate * brokerage;
                        }
                    }
                    // Stops scanning after the first matching goods entry; later entries with the
                    // same id are ignored.
                    break;
                } else {
                    // Marks "no match yet"; once a match is found the loop ends, so -1 survives
                    // only when no goods entry has this commodity id.
                    agentPrice = -1f;
                }
            }

            // Fallback for unmatched commodities: firstLevel × selling price × ratio, so 0.1 × 100
            // × 0.5 gives 5.
            if (agentPrice == -1f) {
                float distributionRatio = vo.getDistributionRatio();
                agentPrice = vo.getFirstLevel() * sellingPrice * distributionRatio;
            }

            // 遍历网络图片链接，提取展示主图
            List<PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
            // Takes the first link whose type is 1; with no links, or none of type 1, the image is
            // null.
            if (outerLinks != null && !outerLinks.isEmpty()) {
                List<PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> filterUrls =
                        Stream.of(outerLinks).filter(item -> item.getType() == 1).toList();
                if (filterUrls != null && !filterUrls.isEmpty()) {
                    PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean firstBean = filterUrls.get(0);
                    agentImageUrl = firstBean.getImgUrl();
                } else {
                    agentImageUrl = null;
                }
            } else {
                agentImageUrl = null;
            }
            OrderInfo.OrderGoods goods1 = new OrderInfo.OrderGoods(id, agentImageUrl, brandName, productName,
                    agentSpecs, number, agentPrice, sellingPrice, productNumber);
            goodsList.add(goods1);
            // True only on the last commodity, so orderInfo is replaced once with the full list;
            // with an empty commodity list the field keeps its previous value. The new OrderInfo
            // gets only the response id and the goods; the other arguments are null or -1.
            if (goodsList.size() == commodities.size()) {
                this.orderInfo = new OrderInfo(orderId, null, null, null, -1, goodsList);
            }

        }
    }

    /**
     * 取消订单
     *
     * @param corsToken token
     */
    private void cancelOrder(String corsToken) {
        // Cancels orderId on the server. A non-null reply shows a toast and finishes the page; a
        // null reply only closes the loading dialog and leaves the page open.
        loadingDialog.show();
        Observable<PersonalOrderBean.ContentBean> observable = apiService.cancelOrder(corsToken, accessToken, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(PersonalOrderBean.ContentBean res) {
                if (res != null) {
                    ToastUtils.showToast(context, "订单已取消");
                    finish();
                }
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                loadingDialog.cancel();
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
     * 确认收货
     *
     * @param corsToken cors token
     */
    private void confirmReceipt(String corsToken) {
        loadingDialog.show();
        // Confirms receipt of orderId; like cancelOrder, only a non-null reply shows the toast and
        // finishes the page.
        Observable<PersonalOrderBean.ContentBean> observable = apiService.confirmOrder(corsToken, accessToken, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(PersonalOrderBean.ContentBean res) {
                if (res != null) {
                    ToastUtils.showToast(context, "确认收货");
                    finish();
                }
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                loadingDialog.cancel();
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
     * 发起请求 token
     *
     * @param action 发起请求后的执行事件
     */
    private void fetchTokenAndRun(int action) {
        // Gets a CORS token and passes it to the method for the action code: 1286 detail, 1283
        // logistics, 1284 cancel, 1285 confirm receipt, 771 bank cards, 1287 payment, 1288
        // delivery reminder, 2 SMS code. The codes are distinct, so at most one method runs; an
        // unlisted code does nothing. The token subscription is added to compositeDisposable like
        // the requests.
        CorsRepository.create("https://order.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null token response runs no action. A token error is logged and shown to the
                // user.
                if (corsBean != null) {
                    String token = corsBean.getToken();

                    if (action == 1286) {
                        loadOrderDetail(token);
                    }

                    if (action == 1283) {
                        loadLogistics(token);
                    }

                    if (action == 1284) {
                        cancelOrder(token);
                    }

                    if (action == 1285) {
                        confirmReceipt(token);
                    }

                    if (action == 771) {
                        loadBankCards(token);
                    }

                    if (action == 1287) {
                        submitPayment(token);
                    }

                    if (action == 1288) {
                        remindDelivery(token);
                    }

                    if (action == 2) {
                        sendSmsCode(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                // Only the initial detail load shows the spinner, so only that action stops it on
                // a token error.
                if (action == 1286) {
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    /**
     * 加载用户银行卡列表
     *
     * @param corsToken cors token
     */
    private void loadBankCards(String corsToken) {
        // Loads the user's cards, then shows the pay-type dialog whether the request completes or
        // fails. A non-null reply, even an empty list, resets payTypes to the two wallet entries.
        // No loading dialog is used, and initPayTypeDialog must have run first so payTypeDialog
        // exists.
        Observable<List<CardInfoBean>> observable = apiService.getBankCards(corsToken, accessToken);
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<CardInfoBean> cardInfoBeans) {
                if (cardInfoBeans != null) {
                    payTypes.clear();
                    PayType weChatType = new PayType("微信支付", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
                    PayType aliPayType = new PayType("支付宝支付", "ALI_PAY", "快捷安全，全民支付", R.mipmap.ic_pay_alipay);
                    payTypes.add(weChatType);
                    payTypes.add(aliPayType);
                }
            }

            @Override
            public void onComplete() {
                // Reached after a successful stream, following onNext.
                payTypeDialog.show();
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showToast(context, "获取银行卡数据失败");
                payTypeDialog.show();
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 加载物流信息
    private void loadLogistics(String corsToken) {
        // Fetches the order's logistics and opens a new LogisticsDialog with it, not the
        // logisticsDialog field. The header is built from the first goods of orderInfo, so
        // orderInfo must hold at least one goods. Its tracking text is "company:number", e.g.
        // "Express:123". The logistics row on the page is also refreshed.
        Observable<LogisticsInfo2> observable = apiService.getOrderLogistics(corsToken, accessToken, orderId);
        Observer<LogisticsInfo2> observer = new Observer<LogisticsInfo2>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LogisticsInfo2 logisticsInfo2) {
                if (logisticsInfo2 != null) {
                    LogisticsDialog logisticsDialog1 = LogisticsDialog.getInstance(context);
                    OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
                    String logisticsNum = logisticsInfo2.getOrderLogistics();
                    // getExpress() must be non-null here, or the reply handler throws.
                    String companyName = logisticsInfo2.getExpress().getName(); // 获取物流公司
                    GoodsInfo goodsInfo = new GoodsInfo(orderGoods.getImage(), orderGoods.getTitle(),
                            orderGoods.getTrademark(), companyName + ":" + logisticsNum);
                    logisticsDialog1.setGoodsInfo(goodsInfo);
                    List<LogisticsInfo2.ProcessBean> processList = logisticsInfo2.getProcess();
                    logisticsDialog1.setProcessList(processList);
                    logisticsDialog1.show();
                    mLineView.setVisibility(View.VISIBLE);
                    mLogisticsLayout.setVisibility(View.VISIBLE);
                    // Unlike loadOrderDetail, the list is not reversed here, so the row shows the
                    // first entry in the server's order.
                    if (processList == null || processList.isEmpty()) {
                        mLogisticsInfoTv.setText("您的订单开始处理");
                        mLogisticsTimeTv.setText(DateUtils.formatDate(logisticsInfo2.getCreateTime()));
                    } else {
                        LogisticsInfo2.ProcessBean processBean = processList.get(0);
                        String station = processBean.getAcceptStation();
                        String time = processBean.getAcceptTime();
                        mLogisticsInfoTv.setText(station);
                        mLogisticsTimeTv.setText(time);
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 加载订单详情
    private void loadOrderDetail(String corsToken) {
        // Reads the current token from UserUtil instead of the accessToken field.
        Observable<PersonalOrderInfo> observable = ApiClient.getInstance().getApiService()
                .getOrderInfo(corsToken, UserUtil.getCurrentToken(), orderId);
        Observer<PersonalOrderInfo> observer = new Observer<PersonalOrderInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(PersonalOrderInfo personalOrderInfo) {
                // The spinner stops on any reply, including a null body, which leaves the rest of
                // the page unfilled.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (personalOrderInfo != null) {
                    int tabId;
                    // Status string to tab id: PAYMENT 0, TO_BE_RECEIVED 1, WAIT_PAYMENT 2,
                    // TO_BE_EVALUATED 3, COMPILE 4, anything else -1.
                    switch (personalOrderInfo.getStatus()) {
                        case "PAYMENT":
                            tabId = 0;
                            break;
                        case "TO_BE_RECEIVED":
                            tabId = 1;
                            break;
                        case "WAIT_PAYMENT":
                            tabId = 2;
                            break;
                        case "TO_BE_EVALUATED":
                            tabId = 3;
                            break;
                        case "COMPILE":
                            tabId = 4;
                            break;
                        default:
                            tabId = -1;
                            break;
                    }
                    int tabIdentity;
                    String operationStatus;
                    // 更新操作按钮
                    switch (tabId) {
                        case 0:
                            tabIdentity = 2;
                            operationStatus = "买家已付款";
                            // 获取取货码
                            String carryCode = personalOrderInfo.getCarryCode();
                            // A pickup code triggers QR generation and a store address lookup;
                            // without one the pickup layout keeps its layout visibility.
                            if (carryCode != null) {
                                showPickupCode(carryCode);
                                int storeId = personalOrderInfo.getStoreId();
                                loadStoreInfo(storeId);
                            }
                            break;
                        case 1:
                            tabIdentity = 1;
                            operationStatus = "卖家已发货";
                            mOrderGetTime.setVisibility(View.VISIBLE);
                            String carryCode2 = personalOrderInfo.getCarryCode();
                            if (carryCode2 != null) {
                                showPickupCode(carryCode2);
                                int storeId = personalOrderInfo.getStoreId();
                                loadStoreInfo(storeId);
                            }
                            break;
                        case 2:
                            tabIdentity = 5;
                            operationStatus = "买家未付款";
                            mLineView.setVisibility(View.GONE);
                            mLogisticsLayout.setVisibility(View.GONE);
                            mTimeLayout.setVisibility(View.GONE);
                            break;
                        case 3:
                            tabIdentity = 3;
                            operationStatus = "交易成功";
                            break;
                        case 4:
                            tabIdentity = 6;
                            operationStatus = "交易成功";
                            break;
                        default:
                            tabIdentity = 6;
                            operationStatus = "交易成功";
                            break;
                    }
                    updateActionButtons(tabIdentity);
                    // 更新订单状态文本
                    mOrderStatusTv.setText(operationStatus);

                    String createTime = personalOrderInfo.getCreateTime();
                    // The date-only form goes to the create-time row below, the date-time form to
                    // the header.
                    String date = DateUtils.formatDate(createTime);
                    String dateTime = DateUtils.formatDateTime(createTime);
                    mOrderTimeTv.setText(dateTime);

                    // 如果有收货人地址信息，则显示
                    PersonalOrderInfo.ReceivingAddressBean receivingAddress = personalOrderInfo.getReceivingAddress();
                    if (receivingAddress != null) {
                        String name = receivingAddress.getName();
                        String phone = receivingAddress.getPhone();
                        // Intro and detail are joined with no separator.
                        String fullAddress = receivingAddress.getFullAddressIntro() + receivingAddress.getDetailedAddress();
                        mUserInfoTv.setText(String.format(Locale.getDefault(), "收货人:%s %s", name, phone));
                        mUserAddressTv.setText(fullAddress);
                    } else {
                        mUserAddressLayout.setVisibility(View.GONE);
                    }

                    // 填充订单商品信息列表
                    fillGoodsList(personalOrderInfo);

                    LogisticsInfo2 logisticsInfo2 = personalOrderInfo.getLogistics();
                    if (logisticsInfo2 == null) {
                        mLineView.setVisibility(View.GONE);
                        mLogisticsLayout.setVisibility(View.GONE);
                    } else {
                        // Stores the tracking number on the rebuilt orderInfo so the
                        // logisticsDialog header below can show it.
                        orderInfo.setLogisticsNum(logisticsInfo2.getOrderLogistics());

                        List<LogisticsInfo2.ProcessBean> processList = logisticsInfo2.getProcess();
                        mLineView.setVisibility(View.VISIBLE);
                        mLogisticsLayout.setVisibility(View.VISIBLE);
                        if (processList == null || processList.isEmpty()) {
                            mLogisticsInfoTv.setText("您的订单开始处理");
                            mLogisticsTimeTv.setText(DateUtils.formatDate(logisticsInfo2.getCreateTime()));
                        } else {
                            // Reverses the response list in place, so the row shows what was the
                            // last entry in the server's order.
                            Collections.reverse(processList);
                            LogisticsInfo2.ProcessBean processBean = processList.get(0);
                            mLogisticsInfoTv.setText(processBean.getAcceptStation());
                            mLogisticsTimeTv.setText(processBean.getAcceptTime());
                        }
                    }

                    // Updates the shared logisticsDialog header and copies the goods into
                    // goodsList before notifying the adapter.
                    if (orderInfo != null) {
                        OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
                        GoodsInfo goodsInfo = new GoodsInfo(orderGoods.getImage(), orderGoods.getTitle(),
                                orderGoods.getTrademark(), orderInfo.getLogisticsNum());
                        logisticsDialog.setGoodsInfo(goodsInfo);
                        goodsList.clear();
                        goodsList.addAll(orderInfo.getGoodsList());
                        goodsAdapter.notifyDataSetChanged();
                    }

                    float purchasePrice = personalOrderInfo.getPurchasePrice();
                    // Whole amounts drop the decimals: 25.0 shows "¥25", 25.5 shows "¥25.50". The
                    // same purchase price goes to both the goods total and the paid amount.
                    if (purchasePrice % 1 == 0F) {
                        mOrderPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchasePrice));
                        mActualPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", purchasePrice));
                    } else {
                        mOrderPriceAllTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchasePrice));
                        mActualPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", purchasePrice));
                    }

                    // Total price uses the same whole-number rule and goes only to mOrderPriceTv.
                    float totalPrice = personalOrderInfo.getTotalPrice();
                    if (totalPrice % 1 == 0F) {
                        mOrderPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", totalPrice));
                    } else {
                        mOrderPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", totalPrice));
                    }

                    Float couponIdMoney = personalOrderInfo.getCouponIdMoney();
                    // A missing coupon amount is shown as "-¥0".
                    if (couponIdMoney == null) {
                        couponIdMoney = 0f;
                    }

                    if (couponIdMoney % 1 == 0) {
                        mOrderCouponsTv.setText(String.format(Locale.getDefault(), "-¥%.0f", couponIdMoney));
                    } else {
                        mOrderCouponsTv.setText(String.format(Locale.getDefault(), "-¥%.2f", couponIdMoney));
                    }

                    mCreateTimeTv.setText(date);
                    // Payment time is shown as date and time; send and receive times are always
                    // cleared.
                    String datePaiedTime = DateUtils.formatDateTime(personalOrderInfo.getPaymentTime());
                    mPaiedTimeTv.setText(datePaiedTime);
                    mSendTimeTv.setText("");
                    mGetTimeTv.setText("");

                    mOrderSerialTv.setText(personalOrderInfo.getOrderNumber());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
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
     * 加载店铺信息
     *
     * @param storeId 店铺 id
     */
    private void loadStoreInfo(int storeId) {
        // Fetches a store by id without a CORS or access token and shows address plus detailed
        // address joined with no separator. Errors are ignored, so the store address view keeps
        // its previous text.
        Observable<StoreInfo> observable = apiService.getStoreDetail(storeId);
        Observer<StoreInfo> observer = new Observer<StoreInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreInfo storeInfo) {
                if (storeInfo != null) {
                    StoreInfo.DataBean data = storeInfo.getData();
                    if (data != null) {
                        String address = data.getAddress() + data.getDetailedAddress();
                        mStoreAddressTv.setText(address);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*--------------------------支付请求--------------------------*/

    /**
     * 发送验证码
     *
     * @param corsToken cors token
     */
    private void sendSmsCode(String corsToken) {
        // Asks the server to send an SMS code for the chosen card, using cardPhone and cardNum. A
        // null reply or an error closes codeInputDialog, which onPayTypeSelected creates right
        // after starting this request. The user then has to pick the pay type again.
        Observable<CardSms> observable = apiService.requestBankSmsOpen(corsToken, accessToken, cardPhone, cardNum);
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
                    codeInputDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Any failure here is reported as a network error rather than with the exception's
                // own message.
                ToastUtils.showNetworkError(context);
                codeInputDialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*--------------------------初始化--------------------------*/

    /**
     * 更新操作按钮
     *
     * @param actionId 动作
     */
    private void updateActionButtons(int actionId) {
        // Each handled id shows exactly one of the five button groups and hides the other four: 1
        // receive, 2 remind delivery, 3 comment, 5 pay, 6 general. Any other id leaves all
        // visibilities unchanged.
        switch (actionId) {
            case 1:
                mGetBtns.setVisibility(View.VISIBLE);
                mPayBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 2:
                mSendBtns.setVisibility(View.VISIBLE);
                mGetBtns.setVisibility(View.GONE);
                mPayBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 3:
                mCommentBtns.setVisibility(View.VISIBLE);
                mGetBtns.setVisibility(View.GONE);
                mPayBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 5:
                mPayBtns.setVisibility(View.VISIBLE);
                mGetBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.GONE);
                mAllBtns.setVisibility(View.GONE);
                break;
            case 6:
                mAllBtns.setVisibility(View.VISIBLE);
                mPayBtns.setVisibility(View.GONE);
                mGetBtns.setVisibility(View.GONE);
                mSendBtns.setVisibility(View.GONE);
                mCommentBtns.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Binds the goods RecyclerView to the parcel's goods when an order was passed in, else to the
     * empty goodsList. It also creates the logisticsDialog field that loadOrderDetail later
     * updates, so it must run before the detail load in onCreate.
     */
    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        int space = DensityUtils.dp2px(context, 5F);
        // 5 dp divider drawn in the light grey color between rows.
        mGoodsListView.addItemDecoration(new DefaultItemDecoration(getResources()
                .getColor(R.color.color_E7E7E7), -1, space));
        if (orderInfo == null) {
            goodsAdapter = new OrderInfoGoodsAdapter(context, goodsList);
        } else {
            goodsAdapter = new OrderInfoGoodsAdapter(context, orderInfo.getGoodsList());
        }
        mGoodsListView.setAdapter(goodsAdapter);

        logisticsDialog = LogisticsDialog.getInstance(context);
        // With a parcel the dialog header starts from its first goods and tracking number; without
        // one it is set only after the detail loads.
        if (orderInfo != null) {
            OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
            GoodsInfo goodsInfo = new GoodsInfo(orderGoods.getImage(), orderGoods.getTitle(),
                    orderGoods.getTrademark(), orderInfo.getLogisticsNum());
            logisticsDialog.setGoodsInfo(goodsInfo);
        }
    }

    /**
     * 初始化猜你喜欢页面
     */
    private void initGuessFragment() {
        // Adds the recommendation fragment into the fl_guess container, marked visible before it
        // is attached.
        LazyLoadFragment fragment = new GuessFragment();
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_guess, fragment)
                .commit();
    }

    /**
     * 初始化弹窗
     */
    private void initLoadingDialog() {
        // Not cancelable by back or outside touch, so each request that shows it must close it in
        // both onNext and onError.
        loadingDialog = LoadingDialog.getInstance(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * 初始化支付方式弹窗
     */
    private void initPayTypeDialog() {
        // Builds a new pay-type dialog and adapter on every pay click and lists the two wallet
        // types first. Selection goes to onPayTypeSelected, and loadBankCards shows the dialog.
        payTypeDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pay_type, null, false);
        RecyclerView payTypeListView = view.findViewById(R.id.rv_pay_type_list);
        payTypeListView.setLayoutManager(new LinearLayoutManager(context));
        PayType weChatType = new PayType("微信支付", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
        PayType aliPayType = new PayType("支付宝支付", "ALI_PAY", "快捷安全，全民支付", R.mipmap.ic_pay_alipay);
        // Resets payTypes on each pay click. A successful bank-card load then clears and
        // refills the list.
        payTypes.clear();
        payTypes.add(weChatType);
        payTypes.add(aliPayType);
        payTypeAdapter = new PayTypeAdapter(context, payTypes);
        payTypeListView.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnPayTypeSelectedListener(this::onPayTypeSelected);
        payTypeDialog.setDialogContent(view);
    }

    /**
     * Closes the dialog and stores the chosen type and card id. UNION_PAY first requests an SMS
     * code (action 2) and opens the code dialog, so payment waits for onSmsCodeCommit. Any other
     * type pays at once with action 1287, sending whatever smsCode holds.
     */
    private void onPayTypeSelected(PayType payType) {
        payTypeDialog.cancel();
        this.payType = payType.getType();
        this.cardId = payType.getCardId();
        if (this.payType.equals("UNION_PAY")) {
            this.cardPhone = payType.getCardPhone();
            this.cardNum = payType.getCardNum();
            fetchTokenAndRun(2);
            showSmsCodeDialog();
        } else {
            fetchTokenAndRun(1287);
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitle("订单详情");
    }

    /**
     * 显示取货二维码
     *
     * @param pickupCode 取货码
     */
    public void showPickupCode(String pickupCode) {
        // Generates the QR bitmap on the io thread and shows layout, code text and image on the
        // main thread. A generation error is only logged, leaving the pickup layout as it was.
        Observable<Bitmap> observable = Observable.create(emitter -> generateQrBitmap(pickupCode, emitter));
        Observer<Bitmap> observer = new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Bitmap qrBitmap) {
                // 显示取货码
                mPickupLayout.setVisibility(View.VISIBLE);
                mOrderPickupCodeTv.setText(pickupCode);
                // 显示二维码
                ImageLoader.loadBitmap(context, qrBitmap, mQrCodeView);
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick({R.id.tv_order_pay, R.id.tv_order_invoice, R.id.tv_order_buy_again,
            R.id.tv_order_check_logistics, R.id.tv_order_comment, R.id.tv_order_cancel,
            R.id.tv_order_help, R.id.tv_order_confirm_goods, R.id.cl_logistics,
            R.id.tv_order_comment_goods, R.id.tv_order_remind_delivery})
    public void btnClick(View view) {
        // Invoice, buy again and comment read orderInfo and its first goods, so they need a parcel
        // or a loaded detail with at least one commodity.
        switch (view.getId()) {
            case R.id.tv_order_help:
                // When the customer-service account is not logged in, it logs in with the name and
                // password saved in SpUtils and opens the chat only on success; a login error
                // shows the returned message.
                if (KefuChatManager.getInstance().isKefuLoggedIn()) {
                    IntentBuilder.create(context, CustomerServiceActivity.class)
                            .putExtra("kefu_title", "示例商城客服")
                            .start();
                } else {
                    String kefuName = SpUtils.getString(context, "kefu_name");
                    String kefuPwd = SpUtils.getString(context, "kefu_pwd");
                    KefuChatManager.getInstance().loginKefu(kefuName, kefuPwd, new Callback() {
                        @Override
                        public void onSuccess() {
                            IntentBuilder.create(context, CustomerServiceActivity.class)
                                    .putExtra("kefu_title", "示例商城客服")
                                    .start();
                        }

                        @Override
                        public void onError(int code, String error) {
                            ToastUtils.showToast(context, error);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }
                break;
            case R.id.tv_order_pay:
                // The dialog must be built before action 771, because loadBankCards shows
                // payTypeDialog when it finishes.
                initPayTypeDialog();
                fetchTokenAndRun(771);
                break;
            case R.id.tv_order_invoice:
                int addressId = orderInfo.getAddressId();
                IntentBuilder.create(context, InvoiceHeaderActivity.class)
                        .putExtra("order_id", orderId).putExtra("address_id", addressId).start();
                break;
            case R.id.tv_order_confirm_goods:
                fetchTokenAndRun(1285);
                break;
            case R.id.tv_order_check_logistics:
            case R.id.cl_logistics:
                fetchTokenAndRun(1283);
                break;
            case R.id.tv_order_buy_again:
                IntentBuilder.create(context, GoodsInfoActivity.class)
                        .putExtra("goods_id", orderInfo.getGoodsList().get(0).getGoodsId())
                        .start();
                break;
            case R.id.tv_order_remind_delivery:
                fetchTokenAndRun(1288);
                break;
            case R.id.tv_order_cancel:
                showCancelDialog();
                break;
            case R.id.tv_order_comment:
                int goodsId = orderInfo.getGoodsList().get(0).getGoodsId();
                IntentBuilder.create(context, CommentActivity.class)
                        .putExtra("goods_id", goodsId)
                        .putExtra("order_id", orderId)
                        .start();
                break;
            case R.id.tv_order_comment_goods:
                // Converts every goods of the order into a PayGoods with id, image, price, agent
                // price, brand and title, and passes the list as a parcelable extra.
                List<OrderInfo.OrderGoods> orderGoods = orderInfo.getGoodsList();
                ArrayList<PayGoods> payGoods = new ArrayList<>();
                for (OrderInfo.OrderGoods goods : orderGoods) {
                    PayGoods tempGoods = new PayGoods(goods.getGoodsId(), goods.getImage(),
                            goods.getPrice(), goods.getAgentPrice(), goods.getTrademark(),
                            goods.getTitle());
                    payGoods.add(tempGoods);
                }
                IntentBuilder.create(context, ArticleTemplateActivity.class)
                        .putParcelableArrayListExtra("order_info", payGoods)
                        .start();
                break;
        }
    }

    @OnClick({R.id.tv_navigation})
    public void toNavigation() {

    }

    @OnClick(R.id.tv_order_serial_copy)
    public void copyOrderSerial() {
        // Copies the serial as currently shown; if the clipboard service is unavailable only a
        // failure toast appears.
        String orderSerial = mOrderSerialTv.getText().toString().trim();
        ClipboardManager clipboardManager
                = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Label", orderSerial);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(data);
            ToastUtils.showMessage(context, "订单号复制成功");
        } else {
            ToastUtils.showMessage(context, "订单号复制失败");
        }
    }

    /**
     * Builds a new cancel dialog on each call. The hold button only closes it; the cancel button
     * goes through onCancelConfirmed to start the cancel request.
     */
    public void showCancelDialog() {
        BottomNormalDialog cancelDialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cancel_order, null, false);
        RadioGroup reasonGroup = view.findViewById(R.id.rg_cancel_reason);
        TextView holdBtn = view.findViewById(R.id.tv_hold_btn);
        TextView cancelBtn = view.findViewById(R.id.tv_cancel_btn);

        reasonGroup.setOnCheckedChangeListener(this::onCancelReasonChanged);

        holdBtn.setOnClickListener(view1 -> cancelDialog.cancel());
        cancelBtn.setOnClickListener(view1 -> onCancelConfirmed(cancelDialog, view1));

        cancelDialog.setDialogContent(view);
        cancelDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls super first; the inherited onCreate supplies context and the bound views used
        // below.
        super.onCreate(savedInstanceState);
        goodsList = new ArrayList<>();
        Intent intent = getIntent();
        orderInfo = intent.getParcelableExtra("order_info");
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();
        } else {
            // -1 is used when the extra is absent, and is then sent as the order id in every
            // request.
            orderId = intent.getIntExtra("order_id", -1);
        }

        // apiService, accessToken, activity and payTypes are set before any init call or request
        // that reads them.
        apiService = ApiClient.getInstance().getApiService();
        accessToken = UserUtil.getCurrentToken();
        activity = this;
        payTypes = new ArrayList<>();
        initTitleBar();
        // goodsList must already exist, since the adapter may be built on it.
        initGoodsList();
        initGuessFragment();
        loadUserInfo();
        initLoadingDialog();
        // Action 1286 loads the order detail; it runs last, after the views, adapter and dialogs
        // it fills exist.
        fetchTokenAndRun(1286);
        mCreateArticleBtn.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}

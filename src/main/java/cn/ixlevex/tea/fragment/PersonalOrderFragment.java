/*
 * Shows the signed-in user's orders, filtered by a status taken from the fragment arguments, as a
 * paged list with pull-to-refresh and load-more, and runs the actions behind each row's buttons.
 * Every server call goes through requestAction, which first fetches a per-request token and then
 * dispatches on an integer code to the matching request method, passing that token alongside the
 * stored user token. Server pages are kept raw in contentList and converted into OrderInfo rows in
 * orderList, which the adapter shares by reference. A row button stores selectedPosition, and the
 * later async callbacks read it. Paying runs from the pay-type dialog, through an optional SMS
 * code step, to payOrder and then payCallback, which removes the paid row.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CommentActivity;
import cn.ixlevex.tea.activity.CustomerServiceActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.InvoiceHeaderActivity;
import cn.ixlevex.tea.activity.PaySuccessActivity;
import cn.ixlevex.tea.activity.PersonalOrderInfoActivity;
import cn.ixlevex.tea.activity.community.ArticleTemplateActivity;
import cn.ixlevex.tea.adapter.PayTypeAdapter;
import cn.ixlevex.tea.adapter.PersonalOrderAdapter;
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
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.dialog.LoadingDialog;
import cn.ixlevex.tea.dialog.LogisticsDialog;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.hyphenate.helpdesk.callback.Callback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * The list fields must exist before initView runs, because initOrderList hands orderList to the
 * adapter by reference and every later change is made to that same list.
 */
public class PersonalOrderFragment extends LazyLoadFragment {

    /**
     * ButterKnife fills these from the layout returned by getLayoutId. mRefreshLayout drives
     * refresh and load-more, mGuessLayout hosts the child GuessFragment when no orders exist, and
     * mLoadingView is the spinner hidden once a list request completes.
     */
    @BindView(R.id.srl_order_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;
    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mLoadingView;

    /**
     * Raw server items for every page loaded so far; its size is compared with totalElements to
     * decide whether another page exists.
     */
    private List<PersonalOrderBean.ContentBean> contentList;
    /**
     * Converted rows backing the adapter; the positions the adapter reports on clicks index
     * straight into this list.
     */
    private List<OrderInfo> orderList;
    /**
     * Backing list of the pay-type adapter, cleared and refilled each time the pay dialog is built
     * or card data arrives.
     */
    private List<PayType> payTypes;
    /**
     * With no arguments the value stays 4, which getOrderStatusType maps through its default
     * branch to "COMPILE"; a missing "order_type" key in a present bundle reads as 0, which also
     * maps to "COMPILE".
     */
    private int orderType = 4;
    /**
     * totalElements is taken only from page 1. selectedPosition is set on each row-button click
     * and read later by async callbacks, so orderList must keep that row at the same index until
     * they run.
     */
    private int totalElements, selectedPosition;
    /**
     * User token read once in initData and sent as the second token on every request; a token that
     * changes later is not picked up.
     */
    private String token;
    /**
     * One-based page index; page 1 means the response replaces the lists instead of appending to
     * them.
     */
    private int pageNum = 1;
    private PersonalOrderAdapter orderAdapter;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Both dialogs are recreated on each use: payTypeDialog on every pay click, and codeDialog
     * when a UNION_PAY type is chosen.
     */
    private BottomNormalDialog payTypeDialog, codeDialog;
    private GuessFragment guessFragment;
    private TeaApiService apiService;
    /**
     * Indexed 0 to 3 by the four radio buttons in onCancelReasonChecked.
     */
    private final String[] cancelReasons = new String[]{
            "我不想买了",
            "信息填写错误，重新拍",
            "卖家缺货",
            "其他原因"
    };
    /**
     * Stays null until a radio button is checked, and keeps the last choice across later dialogs
     * because nothing resets it.
     */
    private String cancelReason = null;
    /**
     * selectedPayType holds the chosen PayType's type string; the card fields are filled only for
     * UNION_PAY, and smsCode is cleared after each pay response.
     */
    private String selectedPayType, cardNum, smsCode, cardPhone;
    private int cardId;
    /**
     * Made non-cancelable in initLoadingDialog, so only the request callbacks close it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initData() {
        contentList = new ArrayList<>();
        payTypes = new ArrayList<>();
        orderList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the status selector that getOrderStatusType later turns into the server's
            // status string.
            orderType = bundle.getInt("order_type");
        }
        apiService = ApiClient.getInstance().getApiService();
        token = UserUtil.getCurrentToken();
    }

    @Override
    protected void initView(View view) {
        // guessFragment is created here, and hide/showGuessFragment dereference it, so they must
        // not run before initView.
        initRefreshLayout();
        initOrderList();
        initLoadingDialog();
        initGuessFragment();
    }

    /**
     * Does nothing unless the child is attached, so repeated calls are harmless; the container is
     * hidden before the removal transaction is committed.
     */
    public void hideGuessFragment() {
        if (!guessFragment.isAdded()) {
            return;
        }
        mGuessLayout.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction().remove(guessFragment).commit();
    }

    /**
     * The isAdded guard prevents adding the same fragment twice, which FragmentManager rejects;
     * the visible hint is set before the add so the child treats itself as shown.
     */
    public void showGuessFragment() {
        if (guessFragment.isAdded()) {
            return;
        }
        mGuessLayout.setVisibility(View.VISIBLE);
        guessFragment.setUserVisibleHint(true);
        getChildFragmentManager().beginTransaction().add(R.id.fl_guess, guessFragment).commit();
    }

    @Override
    protected void loadData() {
        // First load runs with pageNum still 1, so the response replaces any existing rows.
        requestAction(1282);
    }

    /**
     * 获取订单列表
     *
     * @param token 令牌
     */
    private void loadOrderList(String token) {
        // The first argument is the per-request token from requestAction and the second is the
        // stored user token; pages hold 10 items and are filtered by getOrderStatusType.
        Observable<PersonalOrderBean> observable = apiService.getOrderBuys(token, this.token, pageNum, 10, getOrderStatusType());
        Observer<PersonalOrderBean> observer = new Observer<PersonalOrderBean>() {
            @Override
            public void onNext(PersonalOrderBean personalOrderBean) {
                if (personalOrderBean != null) {
                    // Page 1 wipes both lists and records the server total; later pages only
                    // append. For example, with a total of 23, pages of 10, 10 and 3 bring
                    // contentList to 23, and onComplete then marks no more data.
                    if (pageNum == 1) {
                        contentList.clear();
                        orderList.clear();
                        totalElements = personalOrderBean.getTotalElements();
                    }
                    List<PersonalOrderBean.ContentBean> list = personalOrderBean.getContent();
                    contentList.addAll(list);
                    // Appends the converted rows to orderList and refreshes the adapter.
                    convertOrders(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Rolls back the increment made by onLoadMore so the next load-more asks for the
                // same page again; for example, a failure on page 3 returns pageNum to 2, and the
                // next swipe requests 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Both indicators are finished because the failed request may have come from
                // either a refresh or a load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mLoadingView.setVisibility(View.GONE);
                // The guess fragment appears only when conversion produced no rows at all.
                if (orderList.isEmpty()) {
                    showGuessFragment();
                } else {
                    hideGuessFragment();
                }
                // A first page finishes the refresh and resets or sets the no-more-data flag;
                // later pages finish the load-more, unless everything is already loaded.
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    if (contentList.size() >= totalElements) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (contentList.size() >= totalElements) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is added to the base class's compositeDisposable so it is
                // tracked with the fragment's other requests.
                compositeDisposable.add(d);
            }
        };
        // The request runs on the IO scheduler and the callbacks on the main thread, because they
        // touch views.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送卡短信验证码
     *
     * @param token 令牌
     */
    private void sendCardSms(String token) {
        // Uses cardPhone and cardNum stored by onPayTypeSelected just before this request.
        Observable<CardSms> observable = apiService.requestBankSmsOpen(token, this.token, cardPhone, cardNum);
        Observer<CardSms> observer = new Observer<CardSms>() {
            @Override
            public void onNext(CardSms cardSms) {
                // A null body or any error closes the code dialog, so the user has to choose the
                // pay type again to retry.
                if (cardSms != null) {
                    ToastUtils.show(context, "验证码发送成功");
                } else {
                    ToastUtils.show(context, "验证码发送失败，请重试");
                    codeDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showDefaultError(context);
                codeDialog.cancel();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 初始化猜您喜欢
     */
    private void initGuessFragment() {
        guessFragment = new GuessFragment();
    }

    private void initLoadingDialog() {
        loadingDialog = LoadingDialog.getInstance(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化订单列表
     */
    private void initOrderList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new PersonalOrderAdapter(context, orderList);
        mOrderListView.setAdapter(orderAdapter);
        // A tap on the row opens the order details, and taps on its buttons go to
        // onOrderItemClick.
        orderAdapter.setOnItemClickListener((v, p) -> openOrderInfo(v, p));
        orderAdapter.setOnItemChildClickListener((v, p) -> onOrderItemClick(v, p));
    }

    /**
     * 初始化支付方式选择对话框
     */
    private void showPayTypeDialog() {
        // Builds a fresh dialog on every pay click, but does not show it; loadCardInfo's callbacks
        // show it after the 771 request, so if the token request returns null the dialog never
        // appears.
        payTypeDialog = BottomNormalDialog.getInstance(context);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pay_type, null, false);
        RecyclerView payTypeList = (RecyclerView) v.findViewById(R.id.rv_pay_type_list);
        payTypeList.setLayoutManager(new LinearLayoutManager(context));
        PayType wechat = new PayType("微信支付", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
        PayType ali = new PayType("支付宝支付", "ALI_PAY", "快捷安全，全民支付", R.mipmap.ic_pay_alipay);
        // Cleared first so repeated opens do not stack duplicate entries.
        payTypes.clear();
        payTypes.add(wechat);
        payTypes.add(ali);
        payTypeAdapter = new PayTypeAdapter(context, payTypes);
        payTypeList.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnPayTypeSelectedListener((p) -> onPayTypeSelected(p));
        payTypeDialog.setDialogContent(v);
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * 打开订单详情
     *
     * @param view     trigger
     * @param position click position
     */
    private void openOrderInfo(View view, int position) {
        // The adapter position indexes orderList directly, which holds only while the two stay in
        // step.
        OrderInfo orderInfo = orderList.get(position);
        IntentBuilder.create(context, PersonalOrderInfoActivity.class).putExtra("order_info", orderInfo).start();
    }

    /**
     * 订单按钮点击处理
     *
     * @param view     trigger
     * @param position click position
     */
    private void onOrderItemClick(View view, int position) {
        // Stored before the switch because the cancel, confirm, pay, logistics and remind paths
        // read it later from async callbacks.
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.tv_order_cancel:
                showCancelOrderDialog();
                break;
            case R.id.tv_order_confirm_goods:
                requestAction(1285);
                break;
            case R.id.tv_order_pay:
                // The dialog must exist before action 771 runs, because loadCardInfo shows
                // payTypeDialog in both its completion and error callbacks.
                showPayTypeDialog();
                requestAction(771);
                break;
            case R.id.tv_order_comment:
                int orderId = orderList.get(position).getOrderId();
                // The comment screen targets only the first goods item of the order.
                int goodsId = orderList.get(position).getGoodsList().get(0).getGoodsId();
                IntentBuilder.create(context, CommentActivity.class).putExtra("goods_id", goodsId).putExtra("order_id", orderId).start();
                break;
            case R.id.tv_order_comment_goods:
                List<OrderInfo.OrderGoods> goodsList = orderList.get(position).getGoodsList();
                ArrayList<PayGoods> payGoodsList = new ArrayList<>();
                for (OrderInfo.OrderGoods goods : goodsList) {
                    // Copies every goods item of the order into a PayGoods for the article
                    // template screen.
                    payGoodsList.add(new PayGoods(goods.getGoodsId(), goods.getImage(), goods.getPrice(), goods.getAgentPrice(), goods.getTrademark(), goods.getTitle()));
                }
                IntentBuilder.create(context, ArticleTemplateActivity.class).putParcelableArrayListExtra("order_info", payGoodsList).start();
                break;
            case R.id.tv_order_buy_again:
                // Opens the detail page of the order's first goods item.
                int brandId = orderList.get(position).getGoodsList().get(0).getGoodsId();
                IntentBuilder.create(context, GoodsInfoActivity.class).putExtra("goods_id", brandId).start();
                break;
            case R.id.tv_order_check_logistics:
                requestAction(1283);
                break;
            case R.id.tv_order_help:
                // When the customer-service account is already logged in the chat opens directly;
                // otherwise it logs in first with the credentials stored in SpUtils and opens the
                // chat only on success, showing the error text on failure.
                if (KefuChatManager.getInstance().isKefuLoggedIn()) {
                    IntentBuilder.create(context, CustomerServiceActivity.class).putExtra("kefu_title", "示例商城客服").start();
                } else {
                    String kefuName = SpUtils.getString(context, "kefu_name");
                    String kefuPwd = SpUtils.getString(context, "kefu_pwd");
                    KefuChatManager.getInstance().loginKefu(kefuName, kefuPwd, new Callback() {
                        @Override
                        public void onSuccess() {
                            IntentBuilder.create(context, CustomerServiceActivity.class).putExtra("kefu_title", "示例商城客服").start();
                        }

                        @Override
                        public void onError(int i, String s) {
                            ToastUtils.show(context, s);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
                break;
            case R.id.tv_order_invoice:
                // The invoice screen needs both the order id and the order's address id.
                OrderInfo orderInfo = orderList.get(position);
                int oId = orderInfo.getOrderId();
                int aId = orderInfo.getAddressId();
                IntentBuilder.create(context, InvoiceHeaderActivity.class).putExtra("order_id", oId).putExtra("address_id", aId).start();
                break;
            case R.id.tv_order_remind_delivery:
                requestAction(1288);
                break;
            default:
                break;
        }
    }

    /**
     * 支付方式选择后操作
     *
     * @param payType 支付方式
     */
    private void onPayTypeSelected(PayType payType) {
        // The picker is closed first. A UNION_PAY choice stores the card details, requests an SMS
        // code (action 2) and waits for onCodeCommit before paying; every other type pays at once
        // (action 1287).
        payTypeDialog.cancel();
        selectedPayType = payType.getType();
        if (selectedPayType.equals("UNION_PAY")) {
            cardPhone = payType.getCardPhone();
            cardNum = payType.getCardNum();
            cardId = payType.getCardId();
            requestAction(2);
            showCodeInputDialog();
        } else {
            requestAction(1287);
        }
    }

    /**
     * 刷新操作
     *
     * @param refreshLayout smartRefreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the list and re-evaluate the no-more-data
        // flag.
        pageNum = 1;
        requestAction(1282);
    }

    /**
     * 加载操作
     *
     * @param refreshLayout SmartRefreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; loadOrderList or requestAction decrement it again if the
        // load fails.
        pageNum++;
        requestAction(1282);
    }

    /**
     * 选项改变后操作
     *
     * @param group  radioGroup
     * @param job_id 选中项id
     */
    private void onCancelReasonChecked(RadioGroup group, int job_id) {
        // 根据选中项设置取消原因
        switch (job_id) {
            // Maps each radio button id to the reason at the same index; an unknown id leaves the
            // previous reason unchanged.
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
            default:
                break;
        }
    }

    /**
     * 确认取消订单
     *
     * @param dialog 对话框
     * @param view   取消按钮
     */
    private void confirmCancelOrder(BottomNormalDialog dialog, View view) {
        // The request reads selectedPosition, which was set when the row's cancel button was
        // clicked.
        requestAction(1284);
        dialog.cancel();
    }

    /**
     * 提交验证码
     *
     * @param editText 编辑框
     * @param view     提交按钮
     */
    private void onCodeCommit(EditText editText, View view) {
        // A blank or whitespace-only code keeps the dialog open and shows a toast; a valid code
        // triggers payment and then closes the dialog.
        smsCode = editText.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(context, "验证码不能为空");
            return;
        }
        requestAction(1287);
        codeDialog.cancel();
    }

    /**
     * 取消订单对话框
     */
    private void showCancelOrderDialog() {
        // A new dialog is built per click; the hold button only dismisses it, while the cancel
        // button starts action 1284 through confirmCancelOrder.
        BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_cancel_order, null, false);
        RadioGroup cancelReasonGroup = (RadioGroup) v.findViewById(R.id.rg_cancel_reason);
        TextView holdBtn = (TextView) v.findViewById(R.id.tv_hold_btn);
        TextView cancelBtn = (TextView) v.findViewById(R.id.tv_cancel_btn);
        cancelReasonGroup.setOnCheckedChangeListener((group, job_id) -> onCancelReasonChecked(group, job_id));
        holdBtn.setOnClickListener(v1 -> dialog.cancel());
        cancelBtn.setOnClickListener(view -> confirmCancelOrder(dialog, view));
        dialog.setDialogContent(v);
        dialog.show();
    }

    /**
     * 订单支付
     */
    private void payOrder(String token) {
        // The loading dialog stays up until the server answers or fails.
        loadingDialog.show();
        int orderId = orderList.get(selectedPosition).getOrderId();
        String payType = selectedPayType;
        Map<String, Object> map = new HashMap<>();
        // The body is an empty JSON object, "{}", for WE_CHAT and ALI_PAY; for UNION_PAY it
        // carries cardId and the SMS code, for example {"cardId":7,"smsCode":"123456"}.
        if (selectedPayType.equals("UNION_PAY")) {
            map.put("cardId", cardId);
            map.put("smsCode", smsCode);
        }
        Gson gson = GsonUtils.getGson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The pay type travels as its own parameter beside the JSON body.
        Observable<String> observable = apiService.payOrder(token, this.token, orderId, payType, requestBody);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onNext(String result) {
                loadingDialog.cancel();
                // Cleared on both the success and the error path, so each entered code is sent
                // with only one pay attempt.
                smsCode = null;
                FragmentActivity activity = getActivity();
                // The raw response string is parsed according to the selected type. WE_CHAT copies
                // the signed prepay fields into a WxPayRequest, and ALI_PAY passes the returned
                // data string as the order info; both hand off to PayManager with payCallback,
                // which handles the outcome.
                if (selectedPayType.equals("WE_CHAT")) {
                    OrderWeChatResult orderWeChatResult = gson.fromJson(result, OrderWeChatResult.class);
                    OrderWeChatResult.DataBean dataBean = orderWeChatResult.getData();
                    WxPayApi wxapi = WxPayApi.create(activity, "YOUR_WECHAT_APP_ID");
                    WxPayRequest wxPayInfo = new WxPayRequest();
                    wxPayInfo.setAppId(dataBean.getAppId());
                    wxPayInfo.setPartnerId(dataBean.getPartnerId());
                    wxPayInfo.setPrepayId(dataBean.getPrepayId());
                    wxPayInfo.setSign(dataBean.getSign());
                    wxPayInfo.setNonceStr(dataBean.getNonceStr());
                    wxPayInfo.setPackageValue(dataBean.getPackageValue());
                    wxPayInfo.setTimestamp(dataBean.getTimeStamp());
                    PayManager.pay(wxapi, activity, wxPayInfo, payCallback);
                }
                if (selectedPayType.equals("ALI_PAY")) {
                    OrderAlipayReuslt aliPayResult = gson.fromJson(result, OrderAlipayReuslt.class);
                    AlipayApi alipay = new AlipayApi();
                    AlipayRequest aliPayInfo = new AlipayRequest();
                    aliPayInfo.setOrderInfo(aliPayResult.getData());
                    PayManager.pay(alipay, activity, aliPayInfo, payCallback);
                }
                // UNION_PAY only shows a toast here and does not call payCallback, so the row
                // stays in the list.
                if (selectedPayType.equals("UNION_PAY")) {
                    ToastUtils.show(context, "银联付款接口测试成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                smsCode = null;
                ToastUtils.showError(context, e);
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 提醒发货
     *
     * @param token 令牌
     */
    private void remindDelivery(String token) {
        // The order id comes from the row whose button was clicked.
        loadingDialog.show();
        int orderId = orderList.get(selectedPosition).getOrderId();
        Observable<Integer> observable = apiService.sendDeliveryReminder(token, this.token, orderId);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Only a positive count counts as success; zero or a negative value shows the
                // failure toast.
                if (integer > 0) {
                    ToastUtils.show(context, "提醒发货成功");
                } else {
                    ToastUtils.show(context, "提醒发货失败");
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

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 显示验证码输入对话框
     */
    private void showCodeInputDialog() {
        // Touching outside does not close this dialog; onCodeCommit closes it after a valid code,
        // and sendCardSms closes it if sending the code fails.
        codeDialog = BottomNormalDialog.getInstance(context);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_code_input, null, false);
        EditText codeInput = (EditText) v.findViewById(R.id.et_code_input);
        TextView commit = (TextView) v.findViewById(R.id.tv_commit_btn);
        commit.setOnClickListener(view -> onCodeCommit(codeInput, view));
        codeDialog.setDialogContent(v);
        codeDialog.setCanceledOnTouchOutside(false);
        codeDialog.show();
    }

    /**
     * 转换订单
     *
     * @param list 内容列表
     */
    private void convertOrders(List<PersonalOrderBean.ContentBean> list) {
        // Each server order becomes one OrderInfo with one OrderGoods per commodity; each
        // commodity is matched by goods id against the order's goods entries to get its specs,
        // quantity and brokerage.
        List<OrderInfo> convertList = new ArrayList<>();
        for (PersonalOrderBean.ContentBean contentBean : list) {
            List<PersonalOrderBean.ContentBean.CommodityBean> commodityList = contentBean.getCommodity();
            List<PersonalOrderBean.ContentBean.GoodsBean> goodsBeanList = contentBean.getGoods();
            int orderId = contentBean.getId();
            int addressId = contentBean.getAddressId();
            String status = contentBean.getStatus();
            String createTime = contentBean.getCreateTime();
            PersonalOrderBean.ContentBean.LogisticsBean logisticsBean = contentBean.getLogistics();
            // Stays null when the order has no logistics object.
            String orderLogistics = null;
            if (logisticsBean != null) {
                orderLogistics = logisticsBean.getOrderLogistics();
            }
            List<OrderInfo.OrderGoods> goodsList = new ArrayList<>();
            for (PersonalOrderBean.ContentBean.CommodityBean commodityBean : commodityList) {
                PersonalOrderBean.ContentBean.CommodityBean.VoBean voBean = commodityBean.getVo();
                int goodsId = voBean.getId();
                String title = voBean.getProductName();
                float agentPrice = voBean.getSellingPrice();
                // -1 marks "no matching goods entry found"; quantity defaults to 1 and specs to
                // null for unmatched commodities.
                float brokerage = -1;
                String specs = null;
                int quality = 1;

                // The loop breaks on the first match, and each non-match resets brokerage to -1,
                // so a value survives only when a match was found.
                for (PersonalOrderBean.ContentBean.GoodsBean goodsBean : goodsBeanList) {
                    if (goodsId == goodsBean.getGoodsId()) {
                        List<PersonalOrderBean.ContentBean.GoodsBean.SpecsBean> beanList = goodsBean.getSpecs();
                        StringBuilder builder = new StringBuilder();
                        if (beanList != null && !beanList.isEmpty()) {
                            for (int i = 0; i < beanList.size(); i++) {
                                // Only the first two spec names are kept, each followed by a
                                // space; for example, names A, B and C give "A B ". An empty or
                                // null spec list gives an empty string rather than null.
                                if (i <= 1) {
                                    builder.append(beanList.get(i).getName()).append(" ");
                                }
                            }
                        }
                        specs = builder.toString();
                        quality = goodsBean.getNumber();
                        // A non-null distribution amount is used as is. Otherwise, with no
                        // brokerage amount, the result is commissionRate[0] × distributionRatio ×
                        // agentPrice; for example, 0.1 × 0.5 × 200 = 10. With a brokerage amount
                        // it is commissionRate[0] × amount. An empty or null rate list gives 0.
                        Float base = goodsBean.getDistributionMoney();
                        if (base != null) {
                            brokerage = base;
                        } else {
                            Float money = goodsBean.getBrokerage();
                            List<Float> splitMoney = goodsBean.getCommissionRate();
                            Float rate = goodsBean.getDistributionRatio();
                            if (money == null) {
                                if (splitMoney != null && !splitMoney.isEmpty()) {
                                    brokerage = splitMoney.get(0) * rate * agentPrice;
                                } else {
                                    brokerage = 0;
                                }
                            } else {
                                if (splitMoney != null && !splitMoney.isEmpty()) {
                                    brokerage = splitMoney.get(0) * money;
                                } else {
                                    brokerage = 0;
                                }
                            }
                        }
                        break;
                    } else {
                        brokerage = -1;
                    }
                }
                // Unmatched commodities fall back to the product's own fields: firstLevel ×
                // agentPrice × distributionRatio; for example, 0.2 × 100 × 0.5 = 10.
                if (brokerage == -1) {
                    float rate = voBean.getDistributionRatio();
                    brokerage = voBean.getFirstLevel() * agentPrice * rate;
                }
                List<PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> linksList = voBean.getOuterLinks();
                String image = null;
                if (linksList != null && !linksList.isEmpty()) {
                    // The image is the first outer link whose type is 1; without one it stays
                    // null.
                    List<PersonalOrderBean.ContentBean.CommodityBean.VoBean.OuterLinksBean> goodsUrlList = Stream.of(linksList).filter(outerLinksBean -> outerLinksBean.getType() == 1).toList();
                    if (goodsUrlList != null && !goodsUrlList.isEmpty()) {
                        image = goodsUrlList.get(0).getImgUrl();
                    }
                }
                String trademark = voBean.getBrandName();
                String serialNumber = voBean.getProductNumber();
                goodsList.add(new OrderInfo.OrderGoods(goodsId, image, trademark, title, specs, quality, brokerage, agentPrice, serialNumber));
                // goodsList gains one item per commodity, so this fires on the last commodity and
                // adds the order once; an order with an empty commodity list never produces a row.
                if (goodsList.size() == commodityList.size()) {
                    OrderInfo orderInfo = new OrderInfo(orderId, createTime, status, orderLogistics, addressId, goodsList);
                    convertList.add(orderInfo);
                }
            }
        }
        // The rows are appended and the whole adapter is refreshed, because the page may add any
        // number of rows.
        orderList.addAll(convertList);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 取消订单
     *
     * @param token 令牌
     */
    private void cancelOrder(String token) {
        loadingDialog.show();
        // The id is read from the clicked row before the request is sent.
        int orderId = orderList.get(selectedPosition).getOrderId();
        Observable<PersonalOrderBean.ContentBean> observable = apiService.cancelOrder(token, this.token, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {
            @Override
            public void onNext(PersonalOrderBean.ContentBean contentBean) {

                if (contentBean != null) {
                    ToastUtils.show(context, "订单已取消");
                    // Only orderList loses the row; contentList keeps its item, so the count
                    // compared against totalElements still includes the cancelled order.
                    orderList.remove(selectedPosition);
                    orderAdapter.notifyDataSetChanged();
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

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 确认收货
     *
     * @param token 令牌
     */
    private void confirmReceipt(String token) {
        loadingDialog.show();
        // The same pattern as cancelOrder: a non-null response removes the clicked row and
        // refreshes the list.
        int orderId = orderList.get(selectedPosition).getOrderId();
        Observable<PersonalOrderBean.ContentBean> observable = apiService.confirmOrder(token, this.token, orderId);
        Observer<PersonalOrderBean.ContentBean> observer = new Observer<PersonalOrderBean.ContentBean>() {
            @Override
            public void onNext(PersonalOrderBean.ContentBean contentBean) {
                if (contentBean != null) {
                    ToastUtils.show(context, "确认收货");
                    orderList.remove(selectedPosition);
                    orderAdapter.notifyDataSetChanged();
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

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 发送请求
     *
     * @param action 功能
     */
    private void requestAction(int action) {
        // Every server call starts here. A token is fetched for the order host, and the code
        // chooses the request: 1282 list, 1283 logistics, 1284 cancel, 1285 confirm receipt, 771
        // card data, 1287 pay, 1288 remind delivery, 2 SMS code. Any other code does nothing.
        CorsRepository.create("https://order.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // When the token response is null the action is dropped. When the token request
                // fails, the list action ends its indicator and shows the error; others only log.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (action == 1282) {
                        PersonalOrderFragment.this.loadOrderList(token);
                    }
                    if (action == 1283) {
                        PersonalOrderFragment.this.loadLogistics(token);
                    }
                    if (action == 1284) {
                        PersonalOrderFragment.this.cancelOrder(token);
                    }
                    if (action == 1285) {
                        PersonalOrderFragment.this.confirmReceipt(token);
                    }
                    if (action == 771) {
                        PersonalOrderFragment.this.loadCardInfo(token);
                    }
                    if (action == 1287) {
                        PersonalOrderFragment.this.payOrder(token);
                    }
                    if (action == 1288) {
                        PersonalOrderFragment.this.remindDelivery(token);
                    }
                    if (action == 2) {
                        PersonalOrderFragment.this.sendCardSms(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (action == 1282) {
                    // Mirrors the rollback in loadOrderList, so a load-more that fails at the
                    // token step retries the same page next time.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    ToastUtils.showError(context, e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Tracked with the fragment's other subscriptions, like every request method here.
                compositeDisposable.add(d);
            }
        }).execute();
    }

    /**
     * 加载银行卡数据
     *
     * @param token 令牌
     */
    private void loadCardInfo(String token) {
        Observable<List<CardInfoBean>> observable = apiService.getBankCards(token, this.token);
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onNext(List<CardInfoBean> cardInfoBeans) {
                // The response is only checked for null; a non-null list refills payTypes with the
                // two fixed entries the adapter already shows.
                if (cardInfoBeans != null) {
                    payTypes.clear();
                    PayType wechat = new PayType("微信支付", "WE_CHAT", "亿万用户的选择，更快更安全", R.mipmap.ic_pay_wechat);
                    PayType ali = new PayType("支付宝支付", "ALI_PAY", "快捷安全，全民支付", R.mipmap.ic_pay_alipay);
                    payTypes.add(wechat);
                    payTypes.add(ali);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.show(context, "获取银行卡数据失败");
                // The picker is shown even when card data fails, so payment can still go ahead
                // with the fixed types.
                payTypeDialog.show();
            }

            @Override
            public void onComplete() {
                payTypeDialog.show();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 物流加载
     *
     * @param token 令牌
     */
    private void loadLogistics(String token) {
        // The row is captured before the request, so the dialog describes this order even if
        // selectedPosition changes before the response arrives.
        OrderInfo orderInfo = orderList.get(selectedPosition);
        Observable<LogisticsInfo2> observable = apiService.getOrderLogistics(token, this.token, orderInfo.getOrderId());
        Observer<LogisticsInfo2> observer = new Observer<LogisticsInfo2>() {
            @Override
            public void onNext(LogisticsInfo2 logisticsInfo) {
                if (logisticsInfo != null) {
                    LogisticsDialog dialog = LogisticsDialog.getInstance(context);
                    OrderInfo.OrderGoods orderGoods = orderInfo.getGoodsList().get(0);
                    String number = logisticsInfo.getOrderLogistics();
                    String title = logisticsInfo.getExpress().getName();
                    // The dialog shows the first goods item's image, title and trademark, with a
                    // "courier name:tracking number" line.
                    dialog.setGoodsInfo(new GoodsInfo(orderGoods.getImage(), orderGoods.getTitle(), orderGoods.getTrademark(), title + ":" + number));
                    dialog.setProcess(logisticsInfo.getProcess());
                    dialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // An HTTP 404 means no logistics exist yet and gets its own toast; any other
                // failure shows the generic error.
                if (e instanceof HttpException && ((HttpException) e).code() == 404) {
                    ToastUtils.show(context, "暂无物流信息");
                } else {
                    ToastUtils.showError(context, e);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 获取订单状态类型
     *
     * @return 订单状态
     */
    private String getOrderStatusType() {
        // Maps orderType to the server status: 5, 3, 2, 1 and 0 have their own strings, while 4
        // (the default) and any unknown value give "COMPILE".
        String orderStatus = "COMPILE";
        switch (orderType) {
            case 5:
                orderStatus = "WAIT_PAYMENT";
                break;
            case 3:
                orderStatus = "TO_BE_EVALUATED";
                break;
            case 2:
                orderStatus = "PAYMENT";
                break;
            case 1:
                orderStatus = "TO_BE_RECEIVED";
                break;
            case 0:
                orderStatus = "COMPILE";
                break;
            default:
                break;
        }
        return orderStatus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_order2;
    }

    /**
     * On success the paid row is removed at selectedPosition with an item-removed notification and
     * the success screen opens; failure and cancel only show a toast and keep the row.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.show(context, "支付成功");
            IntentBuilder.create(context, PaySuccessActivity.class).start();
            orderList.remove(selectedPosition);
            orderAdapter.notifyItemRemoved(selectedPosition);
        }

        @Override
        public void onFailure() {
            ToastUtils.show(context, "支付失败");
        }

        @Override
        public void cancel() {
            ToastUtils.show(context, "取消支付");
        }
    };
}

/*
 * Shows the signed-in user's commission balance, withdrawal total and a paged list of team
 * purchase orders, and opens the withdrawal, withdrawal-history and order-detail screens. Each
 * load first asks CorsRepository for a key. The key's request type picks what runs next: type 1026
 * loads both money labels and type 1538 loads one page of orders. Orders are parsed from a loosely
 * typed JSON page into MemberOrder2 items. These items are appended to a list that the adapter
 * renders. mCurrentPage, mTotalPages and mOrders are shared between the refresh and load-more
 * handlers and the order observer, which advance, roll back and read them.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.OrderAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.MemberOrder2;
import cn.ixlevex.tea.bean.MemberPurchasedGoods;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommissionActivity extends BaseActivity {
    /**
     * Matches a run of ASCII digits of any length, including the empty string. isValidAmount tests
     * it against a text whose dots have been removed.
     */
    private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");
    @BindView(R.id.rv_sales_goods_order)
    RecyclerView mOrderListView;
    @BindView(R.id.srl_sales_order)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_commission_price)
    TextView mCommissionTv;
    @BindView(R.id.tv_commission_withdraw)
    TextView mWithdrawTv;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    /**
     * The same list object is handed to OrderAdapter. It is cleared and appended in place and
     * never replaced, and openOrderInfo indexes it by adapter position.
     */
    private List<MemberOrder2> mOrders;
    private OrderAdapter mOrderAdapter;
    /**
     * One-based page number sent to the orders API. Load-more increments it before the request,
     * and a failed orders request decrements it again.
     */
    private int mCurrentPage = 1;
    /**
     * Both totals are taken only from a page-1 response. mTotalPages is what onComplete compares
     * mCurrentPage against to decide whether more pages exist.
     */
    private int mTotalPages, mTotalCount;
    private TeaApiService mApiService;
    /**
     * Holds the value returned by UserUtil.getCurrentToken and is passed as the second argument of
     * every API call here.
     */
    private String userId;

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    /**
     * 到提现界面
     */
    @OnClick(R.id.tv_withdraw_btn)
    public void toWithdraw() {
        IntentBuilder.create(context, WithdrawActivity.class).start();
    }

    /**
     * 到提现记录界面
     */
    @OnClick(R.id.tv_withdraw_history)
    public void toHistory() {
        IntentBuilder.create(context, WithdrawHistoryActivity.class).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission;
    }

    /**
     * 检查是否是数字文本串
     *
     * @param amount 金额文本
     * @return true=有效金额
     */
    private static boolean isValidAmount(String amount) {
        // A text with more than one dot fails at once. Otherwise the dot is removed and the rest
        // must be digits only. For example, "12.0" becomes "120" and matches, while "{id=3}" does
        // not.
        if (amount.split("\\.").length > 2) return false;
        String pure = amount.replace(".", "");
        Matcher matcher = NUMBER_PATTERN.matcher(pure);
        return matcher.matches();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrders = new ArrayList<>();
        userId = UserUtil.getCurrentToken();
        mApiService = ApiClient.getInstance().getApiService();
        initRecyclerView();
        initRefreshLayout();
        // Both request types start together and finish independently, so the money labels and the
        // order list can fill in either order.
        int TOKEN_COMMISSION = 1026;
        requestToken(TOKEN_COMMISSION);
        int TOKEN_ORDERS = 1538;
        requestToken(TOKEN_ORDERS);
    }

    /**
     * 打开订单详情界面
     *
     * @param view 订单
     * @param position 当前下标
     */
    private void openOrderInfo(View view, int position) {
        // The position is used directly as an index into mOrders, so it relies on the adapter
        // showing mOrders in the same order.
        IntentBuilder.create(context, OrderInfoActivity.class)
                .putExtra("page_title", "销售详情")
                .putExtra("order_info", mOrders.get(position))
                .start();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next order response clear mOrders and re-read the totals.
        // The money labels are reloaded as well.
        mCurrentPage = 1;
        mTotalPages = 1;
        int TOKEN_COMMISSION = 1026;
        requestToken(TOKEN_COMMISSION);
        int TOKEN_ORDERS = 1538;
        requestToken(TOKEN_ORDERS);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request. If the request fails, the error handlers step
        // it back so the same page is asked for again.
        mCurrentPage++;
        int TOKEN_ORDERS = 1538;
        requestToken(TOKEN_ORDERS);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mOrderListView.setLayoutManager(layoutManager);
        mOrderAdapter = new OrderAdapter(context, mOrders, 1);
        mOrderListView.setAdapter(mOrderAdapter);
        // Clicks are forwarded with the adapter position, which openOrderInfo uses to pick the
        // order out of mOrders.
        mOrderAdapter.setOnItemClickListener((view, position) -> openOrderInfo(view, position));
    }

    /**
     * 初始化列表刷新功能
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 获取临时凭证
     *
     * @param requestType 请求类型，1026=佣金余额和提现金额，1538=佣金订单
     */
    private void requestToken(int requestType) {
        String CORS_BASE_URL = "https://member.shop.example";
        // Every call fetches a new key, so a refresh makes two key requests and a load-more makes
        // one. The key is handed to the loaders in onSuccess.
        CorsRepository.create(CORS_BASE_URL, new CorsRepository.CorsCallback() {
            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                // Only a failed order-key request unwinds the paging state and stops the refresh,
                // load-more and spinner indicators. A failure for type 1026 is only logged.
                if (requestType == 1538) {
                    if (mCurrentPage > 1) mCurrentPage--;
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String key = corsBean.getToken();
                    int TOKEN_COMMISSION = 1026;
                    // Type 1026 uses the same key for two separate requests, withdrawal amount and
                    // balance, whose results arrive in no fixed order.
                    if (requestType == TOKEN_COMMISSION) {
                        loadWithdrawAmount(key);
                        loadCommission(key);
                    }
                    int TOKEN_ORDERS = 1538;
                    if (requestType == TOKEN_ORDERS) {
                        loadOrders(key);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).emitEmptyToken();
    }

    /**
     * 加载佣金余额
     */
    private void loadCommission(String key) {
        Observable<AgentProfile> commissionObservable = mApiService.getAgentProfile(key, userId);
        Observer<AgentProfile> commissionObserver = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(AgentProfile profile) {
                if (profile != null) {
                    float balance = profile.getCommissionBalance();
                    // Whole amounts drop the decimals and others keep two. For example, 12.0 shows
                    // "¥12" and 12.5 shows "¥12.50".
                    if (balance % 1 == 0) {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", balance));
                    } else {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", balance));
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
        commissionObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(commissionObserver);
    }

    /**
     * 加载提现金额
     */
    private void loadWithdrawAmount(String key) {
        Observable<CapitalCommon> statisticsObservable = mApiService.getCapitalStatistics(key, userId, null);
        Observer<CapitalCommon> statisticsObserver = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                if (capitalCommon != null) {
                    // The sign is dropped before formatting, so a stored -30.5 shows as
                    // "提现金额¥30.50".
                    float amount = Math.abs(capitalCommon.getValue().getNumberSubmissionsMoney());
                    if (amount % 1 == 0) {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "提现金额¥%.0f", amount));
                    } else {
                        mWithdrawTv.setText(String.format(Locale.getDefault(), "提现金额¥%.2f", amount));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        statisticsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(statisticsObserver);
    }

    /**
     * 加载当前团队购买的商品列表
     */
    private void loadOrders(String key) {
        Gson gson = GsonUtils.getGson();
        int memberId = UserUtil.getCurrentUser().getMemberId();
        // Requests page mCurrentPage with a page size of 10. The body comes back as a raw string
        // and is parsed with Gson below.
        Observable<String> orders = mApiService.getTeamPurchasedGoods(key, userId, mCurrentPage, 10, memberId);
        Observer<String> orderObserver = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(String result) {
                // The loading spinner is hidden on the first response of any page, before the body
                // is parsed.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (result != null) {
                    MemberPurchasedGoods purchasedGoods = gson.fromJson(result, MemberPurchasedGoods.class);
                    MemberPurchasedGoods.PageBean pageBean = purchasedGoods.getPage();
                    // A page-1 response replaces the list rather than appending to it, and it is
                    // the only place where the totals are refreshed.
                    if (mCurrentPage == 1) {
                        mOrders.clear();
                        mTotalCount = pageBean.getTotalElements();
                        mTotalPages = pageBean.getTotalPages();
                    }
                    // Content entries are untyped. Plain numbers among them are skipped, and every
                    // other entry is turned back into JSON and parsed again as a ContentBean.
                    List<Object> items = pageBean.getContent();
                    List<MemberOrder2> newOrders = new ArrayList<>();
                    for (Object obj : items) {
                        // 纯数字内容不是订单数据，跳过
                        if (isValidAmount(obj.toString())) continue;
                        List<MemberOrder2.GoodsBean> goodsList = new ArrayList<>();
                        String json = gson.toJson(obj);
                        MemberPurchasedGoods.PageBean.ContentBean contentBean = gson.fromJson(json, MemberPurchasedGoods.PageBean.ContentBean.class);
                        float estimateCommission = contentBean.getDistributionMoney();
                        MemberPurchasedGoods.PageBean.ContentBean.OrderBean order = contentBean.getOrder();
                        MemberPurchasedGoods.UserBean buyer = order.getUser();
                        String imgUrl = buyer.getHeadPortrait();
                        String buyerName = buyer.getName();
                        MemberPurchasedGoods.CommodityBean purchaseGoods = contentBean.getCommodity();
                        // An entry without a commodity adds nothing to goodsList, so the check
                        // further down drops the whole order.
                        if (purchaseGoods != null) {
                            MemberPurchasedGoods.CommodityBean.VoBean goods = purchaseGoods.getVo();
                            int goodsId = goods.getId();
                            String coverUrl = null, goodsName = goods.getProductName();
                            float goodsPrice = goods.getSellingPrice();
                            List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> links = goods.getOuterLinks();
                            // The cover is the image of the first outer link whose type is 1. If
                            // there is none, coverUrl stays null.
                            if (links != null && !links.isEmpty()) {
                                List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> coverList =
                                        Stream.of(links).filter(outerLinksBean -> outerLinksBean.getType() == 1).toList();
                                if (coverList != null && !coverList.isEmpty()) {
                                    coverUrl = coverList.get(0).getImgUrl();
                                }
                            }
                            StringBuilder content = new StringBuilder();
                            List<MemberPurchasedGoods.SpecsBean> attributes = contentBean.getSpecs();
                            if (attributes != null && !attributes.isEmpty()) {
                                List<MemberPurchasedGoods.SpecsBean> newAttributes = new ArrayList<>();
                                // At most the first two spec names are kept, each followed by a
                                // space. For example, specs [500g, red, box] give "500g red ".
                                if (attributes.size() > 2) {
                                    newAttributes.addAll(attributes.subList(0, 2));
                                } else {
                                    newAttributes.addAll(attributes);
                                }
                                for (MemberPurchasedGoods.SpecsBean attribute : newAttributes) {
                                    content.append(attribute.getName()).append(" ");
                                }
                            }
                            String attrs = content.toString();
                            int num = contentBean.getNumber();
                            MemberOrder2.GoodsBean orderItem =
                                    new MemberOrder2.GoodsBean(goodsId, coverUrl, goodsName, attrs, num, goodsPrice, estimateCommission);
                            goodsList.add(orderItem);
                        }
                        int orderId = order.getId();
                        String orderStatus = order.getStatus();
                        String orderTime = DateUtils.formatTime(order.getCreateTime());
                        if (!goodsList.isEmpty()) {
                            MemberOrder2 orderItem =
                                    new MemberOrder2(orderTime, orderStatus, imgUrl, buyerName, orderId, goodsList);
                            newOrders.add(orderItem);
                        }
                    }
                    // New orders are appended to the shared list, and the adapter is told that the
                    // whole data set changed.
                    mOrders.addAll(newOrders);
                    mOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
                // Undoes the load-more increment. For example, a failed page 3 sets the page back
                // to 2, so the next load-more asks for 3 again.
                if (mCurrentPage > 1) mCurrentPage--;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // Page 1 ends the refresh, and later pages end the load-more. In both cases
                // mCurrentPage >= mTotalPages marks the list as complete. For example, page 1 of 3
                // re-enables load-more, and page 3 of 3 shows no more data.
                if (mCurrentPage == 1) {
                    mRefreshLayout.finishRefresh();
                    if (mCurrentPage >= mTotalPages)
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        mRefreshLayout.resetNoMoreData();
                } else {
                    if (mCurrentPage >= mTotalPages)
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        mRefreshLayout.finishLoadMore();
                }
            }
        };
        orders.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderObserver);
    }
}

/*
 * Shows the signed-in user's sales screen: a total sales figure at the top and a paged,
 * pull-to-refresh list of purchased-goods orders below it. Every network request first obtains a
 * token through CorsRepository in requestData, which then calls either loadSalesVolume or
 * loadOrders. Order pages are parsed from raw JSON into MemberOrder2 items and appended to the
 * shared orders list that feeds the adapter. The fields pageNumber and totalPages are shared by
 * refresh, load-more, completion and error handling, which together decide when the list reports
 * no more data.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.OrderAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.MemberOrder2;
import cn.ixlevex.tea.bean.MemberPurchasedGoods;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.ApiClient;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SalesActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.tv_sales_price) TextView mSalesPriceTv;
    @BindView(R.id.rv_sales_goods_order) RecyclerView mOrderListView;
    @BindView(R.id.srl_sales_order) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit) SpinKitView mAnimationView;

    private OrderAdapter orderAdapter;
    /**
     * Backs the adapter and is indexed directly by onOrderClick, so row positions must stay in
     * step with this list.
     */
    private List<MemberOrder2> orders;

    private Gson gson;
    /**
     * Filled from UserUtil.getCurrentToken and sent as the second argument of both API calls.
     */
    private String userId;
    private TeaApiService apiService;

    /**
     * One-based page index: load-more increments it, refresh resets it to 1, and a failed order
     * request steps it back.
     */
    private int pageNumber = 1;
    private int totalElements;
    /**
     * Captured only from the first page's response and compared against pageNumber in onComplete.
     */
    private int totalPages;

    /**
     * The pattern is "[0-9]*", so it also matches a string with no digits at all.
     */
    private static Pattern NUMERIC_PATTERN = Pattern.compile("[0-9]*");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales;
    }

    private void initRecyclerView() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new OrderAdapter(context, orders, 1);
        mOrderListView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(this::onOrderClick);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void initTitleBar() {
        mTitleBar.setTitle("我的销售额");
    }

    // True for plain numbers with at most one decimal point
    private static boolean matchesDecimal(String text) {
        // Trailing empty pieces are dropped by split, so "1.5" gives two pieces and "1.2.3" gives
        // three; the dot is then removed and the rest must be all digits, so "1.5" becomes "15"
        // and passes.
        if (text.split("\\.").length > 2) {
            return false;
        } else {
            String replace = text.replace(".", "");
            Matcher matcher = NUMERIC_PATTERN.matcher(replace);
            if (!matcher.matches()) {
                return false;
            }
        }
        return true;
    }

    private void loadSalesVolume(String token) {
        Observable<CapitalCommon> salesVolumeObservable = apiService.getCapitalStatistics(token, userId, null);
        Observer<CapitalCommon> volumeObserver = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                // A null result leaves the previous text on screen.
                if (capitalCommon != null) {
                    float salesVolume = capitalCommon.getValue().getSalesVolume();
                    // Whole amounts drop the decimals and others keep two: 120.0 is shown as
                    // "¥120" and 120.5 as "¥120.50".
                    if (salesVolume % 1 == 0f) {
                        mSalesPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", salesVolume));
                    } else {
                        mSalesPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", salesVolume));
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
        salesVolumeObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(volumeObserver);
    }

    private void loadOrders(String token) {
        // This local id comes from the current user and is passed last, while the field userId is
        // passed second; each page asks for 10 entries.
        int userId = UserUtil.getCurrentUser().getUserId();
        Observable<String> ordersObservable = apiService.getTeamPurchasedGoods(token, this.userId, pageNumber, 10, userId);
        Observer<String> ordersObserver = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String rawData) {
                // The loading spinner is hidden on the first response of any page, including
                // load-more pages.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (rawData != null) {
                    MemberPurchasedGoods purchasedGoods = gson.fromJson(rawData, MemberPurchasedGoods.class);
                    MemberPurchasedGoods.PageBean pageBean = purchasedGoods.getPage();
                    // Only the first page clears the list and records the totals; later pages are
                    // appended to what is already shown.
                    if (pageNumber == 1) {
                        orders.clear();
                        totalElements = pageBean.getTotalElements();
                        totalPages = pageBean.getTotalPages();
                    }
                    List<Object> contents = pageBean.getContent();
                    List<MemberOrder2> orderData = new ArrayList<>();
                    for (Object o : contents) {
                        // Content arrives as plain Objects, and any entry whose string form is a
                        // plain number is skipped rather than parsed as an order.
                        if (matchesDecimal(o.toString())) {
                            continue;
                        }
                        List<MemberOrder2.GoodsBean> goodsBeans = new ArrayList<>();
                        // Each entry is re-serialised and parsed again so that the untyped object
                        // becomes a ContentBean.
                        String goodData = gson.toJson(o);
                        MemberPurchasedGoods.PageBean.ContentBean contentBean = gson.fromJson(goodData, MemberPurchasedGoods.PageBean.ContentBean.class);
                        float price = contentBean.getPrice();
                        float tea_corn = contentBean.getDistributionMoney();
                        MemberPurchasedGoods.PageBean.ContentBean.OrderBean orderBean = contentBean.getOrder();
                        MemberPurchasedGoods.UserBean userBean = orderBean.getUser();
                        String picture = userBean.getHeadPortrait();
                        String name = userBean.getName();
                        MemberPurchasedGoods.CommodityBean commodityBean = contentBean.getCommodity();
                        // Without a commodity no goods item is built, and the order is then
                        // dropped by the isEmpty check below.
                        if (commodityBean != null) {
                            MemberPurchasedGoods.CommodityBean.VoBean voBean = commodityBean.getVo();
                            int id = voBean.getId();
                            String productName = voBean.getProductName();
                            String imgUrl = null;
                            List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> outerLinks = voBean.getOuterLinks();
                            // The image is taken from the first outer link whose type is 1; if
                            // none matches, imgUrl stays null.
                            if (outerLinks != null && !outerLinks.isEmpty()) {
                                List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> outerLinksBeans =
                                        Stream.of(outerLinks).filter(outerLinksBean -> outerLinksBean.getType() == 1).toList();
                                if (outerLinksBeans != null && !outerLinksBeans.isEmpty()) {
                                    imgUrl = outerLinksBeans.get(0).getImgUrl();
                                }
                            }
                            StringBuilder sb = new StringBuilder();
                            List<MemberPurchasedGoods.SpecsBean> specs = contentBean.getSpecs();
                            if (specs != null && !specs.isEmpty()) {
                                List<MemberPurchasedGoods.SpecsBean> newSpecs = new ArrayList<>();
                                // At most two spec names are shown, each followed by a space:
                                // specs "Green", "250g", "Gift" give "Green 250g ".
                                if (specs.size() > 2) {
                                    newSpecs.addAll(specs.subList(0, 2));
                                } else {
                                    newSpecs.addAll(specs);
                                }
                                for (MemberPurchasedGoods.SpecsBean bean : newSpecs) {
                                    sb.append(bean.getName()).append(" ");
                                }
                            }
                            String specs1 = sb.toString();
                            int productNum = contentBean.getNumber();
                            goodsBeans.add(new MemberOrder2.GoodsBean(id, imgUrl, productName, specs1, productNum, price, tea_corn));
                        }
                        int orderId = orderBean.getId();
                        String status = orderBean.getStatus();
                        String orderTime = DateUtils.formatTime(orderBean.getCreateTime());
                        // Each content entry yields at most one order, holding a single goods
                        // item.
                        if (!goodsBeans.isEmpty()) {
                            orderData.add(new MemberOrder2(orderTime, status, picture, name, orderId, goodsBeans));
                        }
                    }
                    // The whole adapter is redrawn after each page instead of only the inserted
                    // range.
                    orders.addAll(orderData);
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                // onNext has already set totalPages by now; with 3 pages, page 1 re-enables
                // loading more, page 2 finishes normally, and page 3 marks no more data.
                if (pageNumber == 1) {
                    mRefreshLayout.finishRefresh();
                    if (pageNumber >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (pageNumber >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Stepping back means the next load-more asks for the same page again; the first
                // page is never lowered below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        };
        ordersObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ordersObserver);
    }

    private void onOrderClick(View view, int index) {
        // The tapped order is passed whole to OrderInfoActivity, titled as a sales detail page.
        MemberOrder2 order = orders.get(index);
        IntentBuilder.create(context, OrderInfoActivity.class)
                .putExtra("order_info", order)
                .putExtra("page_title", "销售详情")
                .start();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request is sent, so loadOrders reads the new page number.
        pageNumber ++;
        requestData(1538);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        // Resetting totalPages along with pageNumber starts paging from scratch; both the sales
        // total and the first order page are reloaded.
        totalPages = 1;
        requestData(1026);
        requestData(1538);
    }

    // requestType 1026 loads the sales volume, 1538 loads the order list
    private void requestData(int requestType) {
        // The token is fetched for each request separately; a null CorsBean silently does nothing.
        CorsRepository.create("https://api.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String corsToken = corsBean.getToken();
                    if (requestType == 1026) {
                        loadSalesVolume(corsToken);
                    }
                    if (requestType == 1538) {
                        loadOrders(corsToken);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                // Only an order request undoes the page step and stops the refresh and spinner; a
                // sales-volume failure is only logged.
                if (requestType == 1538) {
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list, API service, user value and Gson must all exist before the views are set up
        // and the first requests run, because the adapter and the loaders use them.
        orders = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        gson = GsonUtils.getGson();
        initRecyclerView();
        initTitleBar();
        initRefreshLayout();
        requestData(1026);
        requestData(1538);
    }
}

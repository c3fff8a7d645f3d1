/*
 * Lists a member's purchased-goods orders in a pull-to-refresh list and opens an order's details
 * on tap. initData reads the user id argument and creates the shared `orders` list. initView hands
 * that list to OrderAdapter and registers the refresh listener. Both loadData and a
 * pull-to-refresh call requestToken, which fetches a token through CorsRepository and passes it to
 * loadOrders. loadOrders requests one JSON page of 10 entries, turns each usable entry into a
 * MemberOrder2 holding one GoodsBean, appends the results to `orders` and notifies the adapter.
 * Load-more is disabled, so refresh is the only reload path.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.OrderInfoActivity;
import cn.ixlevex.tea.adapter.OrderAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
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

import app.network.CorsRepository;
import app.network.TeaApiService;
import app.network.ApiClient;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderFragment extends LazyLoadFragment {
    /**
     * One-based page number sent to the API. The shown code only ever sets it to 1, so every
     * request asks for the first page.
     */
    private int pageIndex = 1;
    private int totalPages;
    private int totalCount;
    /**
     * Used with matches(), so the whole string must consist of ASCII digits.
     */
    private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");
    /**
     * The same instance is passed to OrderAdapter in initOrderList and is only changed in place
     * with clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<MemberOrder2> orders;
    private OrderAdapter orderAdapter;
    /**
     * Sent to the API as a single-element array; -1 if the "user_id" key is absent, and 0 if the
     * fragment has no arguments at all.
     */
    private int userId;
    /**
     * Assigned by OrderFragment_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;
    @BindView(R.id.srl_order_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected void initData() {
        orders = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to -1 when the bundle exists but lacks "user_id".
            userId = arguments.getInt("user_id", -1);
        }
    }

    @Override
    protected void initView(View view) {
        initOrderList();
        initRefresh();
    }

    @Override
    protected void loadData() {
        // 加载订单列表数据
        requestToken();
    }

    private void initOrderList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new OrderAdapter(context, orders, 2);
        mOrderListView.setAdapter(orderAdapter);
        // The click position indexes `orders` directly, so the adapter rows must stay in the same
        // order as that list.
        orderAdapter.setOnItemClickListener((view, position) -> onOrderClick(view, position));
    }

    private void initRefresh() {
        // With load-more off, only pull-to-refresh and loadData start requests.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((refreshLayout -> onRefreshOrders(refreshLayout)));
    }

    private void onRefreshOrders(RefreshLayout refreshLayout) {
        // Reset before requesting so onNext takes its first-page branch, which clears the list and
        // re-reads the totals.
        pageIndex = 1;
        totalPages = 1;
        requestToken();
    }

    private void onOrderClick(View view, int position) {
        IntentBuilder.create(context, OrderInfoActivity.class)
                .putExtra("page_title", "销售详情")
                .putExtra("order_info", orders.get(position))
                .start();
    }

    private void requestToken() {
        // The token subscription goes into the inherited compositeDisposable, and a successful
        // result continues into loadOrders with that token.
        CorsRepository.create("https://order.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null bean makes no request and does not finish the refresh indicator or hide
                // the spinner.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    loadOrders(token);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Stops both loading indicators so a failed token request does not leave the
                // refresh header or spinner running.
                Logger.logThrowable(throwable);
                mRefreshLayout.finishRefresh();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }
        }).emitEmptyToken();
    }

    private void requestOrderPage(String token) {
        TeaApiService apiService = ApiClient.getInstance().getApiService();
        String loginId = UserUtil.getCurrentToken();
        apiService.getPurchasedGoodsTimeClassification(token, loginId, pageIndex, 10, new int[]{userId});
    }

    /**
     * Fetches one page for `userId`, converts it on the main thread, and updates the paging state
     * in onComplete.
     */
    private void loadOrders(String token) {
        Gson gson = GsonUtils.getGson();
        // Page size is fixed at 10. The second argument is the current login value from UserUtil.
        Observable<String> observable = ApiClient.getInstance().getApiService().getPurchasedGoodsTimeClassification(token, UserUtil.getCurrentToken(), pageIndex, 10, new int[]{userId});
        Observer<String> observer = new Observer<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(String s) {
                // The spinner is hidden on the first response, even when `s` is null.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (s != null) {
                    // Assumes the parsed body and its page are non-null.
                    MemberPurchasedGoods goods = gson.fromJson(s, MemberPurchasedGoods.class);
                    MemberPurchasedGoods.PageBean pageBean = goods.getPage();
                    // Only the first page clears the list and records the totals, so later pages
                    // would append.
                    if (pageIndex == 1) {
                        orders.clear();
                        totalCount = pageBean.getTotalElements();
                        totalPages = pageBean.getTotalPages();
                    }
                    List<Object> content = pageBean.getContent();
                    List<MemberOrder2> orders2 = new ArrayList<>();
                    // Content holds untyped entries. Gson parses untyped JSON numbers as Double,
                    // so a bare 3 reads as "3.0". isOrderNumber("3.0") strips the dot to "30",
                    // which matches, and the entry is skipped. An object entry is a map whose
                    // toString contains braces, so it fails the pattern and is kept.
                    for (Object content1 : content) {
                        if (!isOrderNumber(content1.toString())) {
                            List<MemberOrder2.GoodsBean> goodsBeans = new ArrayList<>();
                            // Round-trips the untyped map through JSON so Gson can rebuild it as a
                            // typed ContentBean.
                            String json = gson.toJson(content1);
                            MemberPurchasedGoods.PageBean.ContentBean contentBean = gson.fromJson(json,
                                    MemberPurchasedGoods.PageBean.ContentBean.class);
                            float price = contentBean.getPrice();
                            float distributionMoney = contentBean.getDistributionMoney();
                            MemberPurchasedGoods.PageBean.ContentBean.OrderBean order = contentBean.getOrder();
                            // Order and user are read without null checks.
                            MemberPurchasedGoods.UserBean user = order.getUser();
                            String headPortrait = user.getHeadPortrait();
                            String name = user.getName();
                            MemberPurchasedGoods.CommodityBean commodity = contentBean.getCommodity();
                            // Without a commodity, goodsBeans stays empty and the entry is dropped
                            // at the isEmpty check below.
                            if (commodity != null) {
                                MemberPurchasedGoods.CommodityBean.VoBean vo = commodity.getVo();
                                int goodsId = vo.getId();
                                String productName = vo.getProductName();
                                List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();

                                String imgUrl = null;
                                // Uses the image URL of the first outer link whose type is 1. If
                                // there is none, imgUrl stays null.
                                if (outerLinks != null && !outerLinks.isEmpty()) {
                                    List<MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean> filter = Stream.of(outerLinks)
                                            .filter(outerLinksBean -> outerLinksBean.getType() == 1)
                                            .toList();
                                    if (filter != null && !filter.isEmpty()) {
                                        MemberPurchasedGoods.CommodityBean.VoBean.OuterLinksBean outerLinksBean = filter.get(0);
                                        imgUrl = outerLinksBean.getImgUrl();
                                    }
                                }
                                StringBuilder sbSpec = new StringBuilder();
                                List<MemberPurchasedGoods.SpecsBean> specs = contentBean.getSpecs();
                                if (specs != null && !specs.isEmpty()) {
                                    List<MemberPurchasedGoods.SpecsBean> specsTmp = new ArrayList<>();
                                    // Keeps at most the first two spec names, each followed by a
                                    // space. For example, specs a, b, c give "a b ".
                                    if (specs.size() > 2) {
                                        specsTmp.addAll(specs.subList(0, 2));
                                    } else {
                                        specsTmp.addAll(specs);
                                    }
                                    for (MemberPurchasedGoods.SpecsBean specsBean : specsTmp) {
                                        sbSpec.append(specsBean.getName()).append(" ");
                                    }
                                }
                                String specString = sbSpec.toString();
                                int number = contentBean.getNumber();
                                // Each kept content entry produces exactly one GoodsBean, so each
                                // MemberOrder2 built here holds one goods item.
                                goodsBeans.add(new MemberOrder2.GoodsBean(goodsId, imgUrl, productName, specString, number, price, distributionMoney));
                            }
                            int orderId = order.getId();
                            String orderStatus = order.getStatus();
                            String time = DateUtils.formatTime(order.getCreateTime());
                            if (!goodsBeans.isEmpty()) {
                                orders2.add(new MemberOrder2(time, orderStatus, headPortrait, name, orderId, goodsBeans));
                            }
                        }
                    }
                    // Appends after all entries are converted, then redraws the whole list.
                    orders.addAll(orders2);
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Ends both refresh and load-more states and hides the spinner so the UI is not
                // left waiting.
                Logger.logThrowable(throwable);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                // On the first page the refresh finishes, and no-more-data is set when totalPages
                // is at most 1. For example, totalPages 3 calls resetNoMoreData instead.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                    if (pageIndex >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (pageIndex >= totalPages) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        // The request runs on the IO scheduler, and callbacks come back on the main thread because
        // they touch views.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 判断列表项是否为纯数字（非订单数据），是则跳过
     */
    private static boolean isOrderNumber(String s) {
        // More than one dot rejects the string. For example, "1.2.3" splits into three parts and
        // returns false.
        if (s.split("\\.").length > 2) {
            return false;
        }
        // The single dot is removed before matching, so "12.5" becomes "125" and returns true.
        String replace = s.replace(".", "");
        Matcher matcher = NUMBER_PATTERN.matcher(replace);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource the base fragment inflates for this page.
        return R.layout.fragment_order;
    }
}

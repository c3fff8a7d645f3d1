/*
 * Shows the user's wallet balance and a paged, pull-to-refresh list of bonus flow records, and
 * opens the withdraw and withdraw-history screens. Every server call first gets an auth token
 * through CorsRepository in dispatchWithToken, whose action code picks the balance, order page or
 * award-type loader. onResume asks for the balance and reloads from page 1. When no award types
 * are known, order loading fetches them first and then requests the page, filtered by user and by
 * those types. The shared page field moves forward on load-more and back on failure, and
 * totalCount from page 1 decides when the refresh layout reports no more data.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.SpecialtyOrderAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.SpecialtyGoodsIncome;
import cn.ixlevex.tea.bean.SpecialtyOrderBean;
import cn.ixlevex.tea.bean.SpecialtyOrderItem;
import cn.ixlevex.tea.bean.SpecialtyOrderProperties;
import cn.ixlevex.tea.bean.SpecialtyOrderRequest;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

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
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_wallet_money)
    TextView mCurrentMoneyTv;

    @BindView(R.id.tv_wallet_income)
    TextView mIncomeTv;

    @BindView(R.id.tv_wallet_withdraw)
    TextView mWithdrawTv;

    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;

    @BindView(R.id.srl_order_list)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * 1-based page number sent to the server. Refresh resets it to 1 and load-more raises it
     * before the request. A failed request moves it back, so the next load-more asks for the same
     * page again.
     */
    private int page = 1;
    /**
     * Total record count the server reports with page 1. It is compared against orderContents, not
     * orderItems, because orderItems leaves out withdrawal records that still count toward this
     * total.
     */
    private int totalCount;
    /**
     * Last balance shown. It stays 0 until the balance request succeeds, and it is what the
     * withdraw screen receives as its upper limit.
     */
    private float balance = 0.0F;
    private String userToken;
    private TeaApiService apiService;
    private SpecialtyOrderAdapter orderAdapter;
    /**
     * Raw server records from every loaded page, used only for the end-of-list check.
     */
    private List<SpecialtyOrderBean.ContentBean> orderContents;
    /**
     * Display rows built from orderContents minus withdrawal records. This same list instance is
     * given to the adapter, so it must be changed in place and never reassigned.
     */
    private List<SpecialtyOrderItem> orderItems;
    /**
     * Award type names flattened from all groups. Empty means not loaded yet, which makes
     * loadOrders fetch them before the next page.
     */
    private List<String> awardTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created before initRecyclerView so the adapter gets the same instances
        // that later callbacks fill.
        orderContents = new ArrayList<>();
        orderItems = new ArrayList<>();
        awardTypes = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        userToken = UserUtil.getCurrentToken();

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mOrderListView.setLayoutManager(layoutManager);

        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2));
        mOrderListView.addItemDecoration(itemDecoration);

        orderAdapter = new SpecialtyOrderAdapter(context, orderItems);
        mOrderListView.setAdapter(orderAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDragRate(0.5f);
        mRefreshLayout.setOnRefreshListener((refreshLayout -> refreshOrders(refreshLayout)));
        mRefreshLayout.setOnLoadMoreListener((refreshLayout -> loadMoreOrders(refreshLayout)));
    }

    /**
     * Restarting at page 1 makes requestOrderPage clear both lists and read totalCount again.
     */
    private void refreshOrders(RefreshLayout refreshLayout) {
        page = 1;
        loadOrders();
    }

    /**
     * Example: with page 2 shown, page becomes 3; if the token or page request fails, onError sets
     * it back to 2.
     */
    private void loadMoreOrders(RefreshLayout refreshLayout) {
        page++;
        loadOrders();
    }


    // Loads the award types first when they are not known yet
    private void loadOrders() {
        // Once award types are known, later refreshes and load-mores go straight to the page
        // request. A type fetch ends by dispatching the page request both on success and on error.
        if (awardTypes != null && !awardTypes.isEmpty()) {
            dispatchWithToken(2562);
        } else {
            dispatchWithToken(2566);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balance and the first order page are requested on every resume, including the first
        // one after onCreate.
        dispatchWithToken(2561);
        // Resetting here means returning from another screen reloads the list from the top. The
        // balance and page requests each get their own token and run independently.
        page = 1;
        loadOrders();
    }

    // 2561: balance, 2562: order page, 2566: award types
    private void dispatchWithToken(int action) {
        // Each call gets a fresh token. The callback runs only the loader that matches action, and
        // a null CorsBean does nothing.
        CorsRepository.create("https://order.tea-shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String authToken = corsBean.getToken();
                    if (action == 2561) {
                        loadBalance(authToken);
                    }
                    if (action == 2562) {
                        requestOrderPage(authToken);
                    }

                    if (action == 2566) {
                        loadAwardTypes(authToken);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A token failure for the balance is ignored. A token failure for an order or
                // award-type load undoes the page advance and ends the spinner and the refresh and
                // load-more animations, so the list is not left loading.
                if (action != 2561) {
                    if (page > 1) {
                        page--;
                    }
                    mAnimationView.getIndeterminateDrawable().stop();
                    mAnimationView.setVisibility(View.GONE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }).emitEmptyToken();
    }

    private void loadAwardTypes(String authToken) {
        Observable<SpecialtyOrderProperties> observable = apiService.getBonusProperties(authToken, userToken, false);
        Observer<SpecialtyOrderProperties> observer = new Observer<SpecialtyOrderProperties>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SpecialtyOrderProperties specialtyOrderProperties) {
                if (specialtyOrderProperties != null) {
                    // The list is cleared before filling so repeated loads do not pile up entries.
                    // A type listed in several groups is still added once per group.
                    awardTypes.clear();
                    Gson gson = GsonUtils.getGson();
                    // The group object is serialized and parsed back as Map<String, List<String>>
                    // so its groups can be read as plain string lists. For example,
                    // {"a":["X","Y"],"b":["Z"]} gives awardTypes [X, Y, Z].
                    String awardJson = gson.toJson(specialtyOrderProperties.getAwardTypeGroup());
                    Map<String, List<String>> awardTypeMap = gson.fromJson(awardJson, new TypeToken<Map<String, List<String>>>() {
                    }.getType());

                    Set<String> groups = awardTypeMap.keySet();
                    for (String group : groups) {
                        List<String> types = awardTypeMap.get(group);
                        if (types != null) {
                            awardTypes.addAll(types);
                        }
                    }

                    // The page is requested only after awardTypes is filled, so
                    // buildOrderRequestJson includes the awardType filter.
                    dispatchWithToken(2562);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // The page is still requested, without the awardType filter because awardTypes
                // stays empty. The next load tries fetching the types again.
                dispatchWithToken(2562);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    private void requestOrderPage(String authToken) {
        String requestJson = buildOrderRequestJson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        // Page size is fixed at 10 records per request.
        Observable<SpecialtyOrderBean> observable = apiService.listBonusFlows(authToken, userToken, false, page, 10, requestBody);
        Observer<SpecialtyOrderBean> observer = new Observer<SpecialtyOrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SpecialtyOrderBean specialtyOrderBean) {
                if (specialtyOrderBean != null) {
                    // Page 1 replaces everything: both lists are emptied and the adapter is told
                    // before the new rows arrive. totalCount is taken only from this page.
                    if (page == 1) {
                        orderContents.clear();
                        orderItems.clear();
                        orderAdapter.notifyDataSetChanged();
                        totalCount = specialtyOrderBean.getTotalElements();
                    }
                    List<SpecialtyOrderBean.ContentBean> content = specialtyOrderBean.getContent();
                    // Null or empty content leaves the lists as they are, and onComplete then
                    // decides paging from the counts alone.
                    if (content != null && !content.isEmpty()) {
                        orderContents.addAll(content);
                        appendOrderItems(content);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                if (page > 1) {
                    page--;
                }
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    // Example with totalCount 25 and 10 per page: page 1 leaves 10 records, so
                    // load-more stays enabled, and resetNoMoreData clears any earlier no-more
                    // state. After page 3 the count reaches 25 and the layout shows no more data.
                    if (orderContents.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (orderContents.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Builds a JSON array holding one query object. That object has a userId field of query type
     * EQUIVALENT with the current user's id. Once award types are known, it also has an awardType
     * field of type MULTIVALUED with every type. children and secondLevel are sent as empty lists.
     */
    private String buildOrderRequestJson() {
        Gson gson = GsonUtils.getGson();
        SpecialtyOrderRequest specialtyOrderRequest = new SpecialtyOrderRequest();
        specialtyOrderRequest.setChildren(new ArrayList<>());

        List<SpecialtyOrderRequest.FieldsBean> fieldsBeans = new ArrayList<>();
        List<Object> more = new ArrayList<>();
        SpecialtyOrderRequest.FieldsBean userBean = new SpecialtyOrderRequest.FieldsBean();
        // Needs a current user at request time, because the id is read here on every page request.
        more.add(UserUtil.getCurrentUser().getUserId());
        userBean.setMore(more);
        userBean.setName("userId");
        userBean.setQueryType("EQUIVALENT");
        userBean.setSecondLevel(new ArrayList<>());
        fieldsBeans.add(userBean);


        if (!awardTypes.isEmpty()) {
            SpecialtyOrderRequest.FieldsBean typeBean = new SpecialtyOrderRequest.FieldsBean();
            // Copies the strings into a List<Object> to match the element type that setMore takes.
            typeBean.setMore(toObjectList(awardTypes));
            typeBean.setName("awardType");
            typeBean.setQueryType("MULTIVALUED");
            typeBean.setSecondLevel(new ArrayList<>());
            fieldsBeans.add(typeBean);
        }

        specialtyOrderRequest.setFields(fieldsBeans);
        List<SpecialtyOrderRequest> requests = new ArrayList<>();
        requests.add(specialtyOrderRequest);

        return gson.toJson(requests);
    }

    private List<Object> toObjectList(List<String> types) {
        return new ArrayList<>(types);
    }

    private void appendOrderItems(List<SpecialtyOrderBean.ContentBean> content) {
        // The row count before appending marks where the newly inserted range starts.
        int prevSize = orderItems.size();
        // Withdrawal records are left out only from the displayed rows; the caller has already
        // added them to orderContents.
        List<SpecialtyOrderBean.ContentBean> contentBeans = Stream.of(content)
                .filter(contentBean -> !"WITHDRAWAL".equals(contentBean.getAwardType()))
                .toList();
        for (SpecialtyOrderBean.ContentBean contentBean : contentBeans) {
            float price = contentBean.getMoney();
            String dateTime = DateUtils.formatTime(contentBean.getCreateTime());
            SpecialtyOrderBean.ContentBean.CommodityInfoBean commodityInfoBean = contentBean.getCommodityInfo();
            SpecialtyOrderItem orderItem = new SpecialtyOrderItem();
            orderItem.setPrice(price);
            orderItem.setTime(dateTime);
            orderItem.setType(contentBean.getAwardType());
            if (commodityInfoBean != null) {
                // The goods name is set only when commodity info is present.
                orderItem.setGoodsName(commodityInfoBean.getVo().getProductName());
            }
            orderItems.add(orderItem);
        }

        // If the list was empty before appending, the whole adapter is refreshed. Otherwise only
        // the new range is announced: prevSize 10 with 8 kept records gives
        // notifyItemRangeInserted(10, 8), and a page of only withdrawals gives a count of 0.
        if (prevSize == 0) {
            orderAdapter.notifyDataSetChanged();
        } else {
            int addCount = orderItems.size() - prevSize;
            orderAdapter.notifyItemRangeInserted(prevSize, addCount);
        }
    }


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    public void loadBalance(String authToken) {
        Observable<SpecialtyGoodsIncome> observable = apiService.getSpecialtyAccountBalance(authToken, userToken);
        Observer<SpecialtyGoodsIncome> observer = new Observer<SpecialtyGoodsIncome>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SpecialtyGoodsIncome specialtyGoodsIncome) {
                if (specialtyGoodsIncome != null) {
                    float current = specialtyGoodsIncome.getBalance();
                    balance = current;
                    // The balance is formatted with two decimals in the device's default locale.
                    mCurrentMoneyTv.setText(String.format(Locale.getDefault(), "¥ %.2f", current));
                    mIncomeTv.setText(String.format(Locale.getDefault(), "总收入：¥%.2f", 0f));
                    mWithdrawTv.setText(String.format(Locale.getDefault(), "历史提现：¥%.2f", 0f));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A balance failure is only logged, and the labels keep their earlier text.
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @OnClick(R.id.tv_wallet_withdraw_history)
    public void showRule() {
        IntentBuilder.create(context, SpecialtyWithdrawHistoryActivity.class).start();
    }

    @OnClick(R.id.tv_withdraw_btn)
    public void toWithdraw() {
        // Passes the last loaded balance as a float extra. The withdraw screen reads it under the
        // same key as its maximum amount.
        IntentBuilder.create(context, WalletWithdrawActivity.class)
                .putExtra("specialty_withdraw_amount", balance).start();
    }
}

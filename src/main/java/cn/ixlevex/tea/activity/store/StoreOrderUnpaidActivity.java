/*
 * Shows the current user's store orders that are waiting for payment as a paged list with
 * pull-to-refresh and load-more. Each refresh or load-more sets pageNum, then fetchToken gets a
 * token through CorsRepository and hands it to loadOrders. loadOrders requests that page of ten
 * and puts the results into orderList, the list the adapter was built with. The listeners, the
 * response observer and finishFailedLoad all share pageNum and totalCount, and whichever path ends
 * a request closes the refresh layout's indicators.
 */
package cn.ixlevex.tea.activity.store;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreOrderUnpaidAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.store.StoreOrder;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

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

public class StoreOrderUnpaidActivity extends BaseActivity {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView mOrderListView;

    private TeaApiService apiService;
    private String userId;
    private List<StoreOrder.ContentBean> orderList;
    /**
     * Page to request, starting at 1; refresh resets it to 1 and load more increments it before
     * the request.
     */
    private int pageNum = 1;
    /**
     * Total order count reported by the server, read only from page-1 responses and compared with
     * orderList.size() to decide whether more pages exist.
     */
    private int totalCount;
    private StoreOrderUnpaidAdapter adapter;
    /**
     * Store from the launching Intent's store_id extra, or -1 when the extra is absent.
     */
    private int storeId;

    /**
     * Only requestCode 1282 goes on to loadOrders, and every caller in this class passes 1282. A
     * null bean or an error closes the pending refresh or load-more as failed.
     */
    private void fetchToken(final int requestCode) {
        CorsRepository.create("https://order.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean bean) {
                if (null != bean) {
                    String token = bean.getToken();
                    if (requestCode == 1282) {
                        loadOrders(token);
                    }
                } else {
                    finishFailedLoad();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                finishFailedLoad();
            }
        }).execute();
    }

    private void loadOrders(String token) {
        // Asks for orders with status WAIT_PAYMENT for this store, page pageNum, ten per page.
        Observable<StoreOrder> observable = apiService.getStoreOrders(
                token, userId, storeId, "WAIT_PAYMENT",
                pageNum, 10);
        Observer<StoreOrder> observer = new Observer<StoreOrder>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(StoreOrder storeOrder) {
                if (null != storeOrder) {
                    // A page-1 response replaces the list instead of appending to it, so a refresh
                    // discards earlier pages; totalCount is updated only here.
                    if (pageNum == 1) {
                        orderList.clear();
                        totalCount = storeOrder.getTotalElements();
                    }
                    List<StoreOrder.ContentBean> contentBeans = storeOrder.getContent();
                    // Copies each order's payment time onto every goods item of that order as its
                    // order time.
                    Stream.of(contentBeans).forEach(contentBean -> {
                        String paymentTime = contentBean.getPaymentTime();
                        Stream.of(contentBean.getGoods())
                                .forEach(goodsBean -> goodsBean.setOrderTime(paymentTime));
                    });
                    orderList.addAll(contentBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showThrowable(context, e);
                finishFailedLoad();
            }

            @Override
            public void onComplete() {
                // Example with totalCount 25: page 1 leaves 10 rows, so no-more-data is reset;
                // page 2 reaches 20 and load more stays open; page 3 reaches 25, which meets
                // totalCount and stops further loading.
                if (pageNum == 1) {
                    // 刷新
                    mRefreshLayout.finishRefresh();
                    if (orderList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (orderList.size() >= totalCount) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Closes the active indicator as failed. After a load-more failure the step back lets the next
     * load more ask for the same page again; a refresh failure leaves pageNum at 1.
     */
    private void finishFailedLoad() {
        if (pageNum == 1) {
            mRefreshLayout.finishRefresh(false);
        } else {
            pageNum = pageNum - 1;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    private void setupList() {
        mOrderListView.setLayoutManager(new LinearLayoutManager(context));
        // Items are separated by transparent 15dp gaps, converted to pixels for the screen
        // density.
        int dp15 = DensityUtils.dp2px(context, 15.0F);
        mOrderListView.addItemDecoration(new DefaultItemDecoration(
                Color.TRANSPARENT, dp15, dp15));
        // The adapter receives orderList itself, and onNext later clears and fills that same
        // instance before calling notifyDataSetChanged.
        adapter = new StoreOrderUnpaidAdapter(context, orderList);
        mOrderListView.setAdapter(adapter);
    }

    /**
     * 处理列表刷新和加载更多的操作
     */
    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        fetchToken(1282);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request and is restored if the request fails.
        pageNum = pageNum + 1;
        fetchToken(1282);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_order_unpaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        orderList = new ArrayList<>();

        storeId = getIntent().getIntExtra("store_id", -1);
        // orderList must exist before setupList hands it to the adapter, and the adapter must
        // exist before the first response reaches onNext.
        initRefresh();
        setupList();

        // First load of page 1 without a pull gesture; pageNum is still 1, so a failure is handled
        // as a refresh failure.
        fetchToken(1282);
    }

}

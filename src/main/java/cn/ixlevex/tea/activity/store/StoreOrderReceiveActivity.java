/*
 * Shows a store's orders awaiting receipt as a paged list with pull-to-refresh and load-more. Each
 * load first fetches a token through CorsRepository, then requests page pageIndex of ten orders
 * with status TO_BE_RECEIVED. A page-1 response replaces the list and an later page is appended,
 * after each goods item gets its order's payment time. pageIndex and totalCount are shared by the
 * refresh listeners, the response observer and the failure handler, which use them to end a
 * refresh or load-more and to decide whether more data remains.
 */
package cn.ixlevex.tea.activity.store;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreOrderReceiveAdapter;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货订单管理
 */
public class StoreOrderReceiveActivity extends BaseActivity {

  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_order_list)
  RecyclerView mOrderListView;

  /**
   * Page number starting at 1. Page 1 means the response replaces the list, and higher pages
   * append to it; a failed load-more moves it back by one.
   */
  private int pageIndex = 1;
  /**
   * Total reported by the last page-1 response, compared with orderList.size() to decide whether
   * more pages exist.
   */
  private int totalCount;
  /**
   * Stays -1 when the intent carries no store_id extra.
   */
  private int storeId;
  /**
   * The adapter is built on this same list, so it is only changed in place with clear and addAll,
   * never reassigned.
   */
  private List<StoreOrder.ContentBean> orderList;
  /**
   * Holds UserUtil.getCurrentToken() and is sent as the user argument of every order request.
   */
  private String userId;
  private TeaApiService apiService;
  private StoreOrderReceiveAdapter orderAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    apiService = ApiClient.getInstance().getApiService();
    userId = UserUtil.getCurrentToken();
    orderList = new ArrayList<>();
    storeId = getIntent().getIntExtra("store_id", -1);
    // The listeners and the adapter are set up before the first request, because the response
    // callbacks use orderAdapter and mRefreshLayout.
    initRefresh();
    initRecyclerView();
    requestToken(1282);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_order_receive;
  }

  // Fetches a CORS token, then runs the request chosen by action (1282: order list)
  private void requestToken(int action) {
    CorsRepository.create("https://order.shop.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean response) {
        if (response != null) {
          String token = response.getToken();
          if (action == 1282) {
            loadOrders(token);
          }
        }
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
        ToastUtils.showError(context, throwable);
        // A token failure is handled like a failed page load, so the indicator stops and a
        // load-more page number is rolled back.
        onLoadFailed();
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        // Added to the shared compositeDisposable so this request can be disposed together with
        // the others.
        compositeDisposable.add(disposable);
      }
    }).emitEmptyToken();
  }

  private void loadOrders(String token) {
    // Ten orders per page; for example, pageIndex 3 asks for orders 21 to 30 of the TO_BE_RECEIVED
    // set.
    Observable<StoreOrder> observable = apiService.getStoreOrders(token, userId, storeId, "TO_BE_RECEIVED", pageIndex, 10);
    Observer<StoreOrder> observer = new Observer<StoreOrder>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(StoreOrder order) {
        if (order != null) {
          // Only a first-page response clears the list and takes the total; later pages keep the
          // total from page 1.
          if (pageIndex == 1) {
            orderList.clear();
            totalCount = order.getTotalElements();
          }
          List<StoreOrder.ContentBean> list = order.getContent();
          // Copies each order's payment time onto every goods item of that order.
          Stream.of(list).forEach(bean -> {
            String time = bean.getPaymentTime();
            Stream.of(bean.getGoods()).forEach(bean1 -> {
              bean1.setOrderTime(time);
            });
          });
          orderList.addAll(list);
          orderAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
        onLoadFailed();
      }

      @Override
      public void onComplete() {
        // Example: with totalCount 23, page 1 leaves 10 < 23, so no-more-data is reset and
        // load-more stays possible. Page 3 brings the list to 23 (10+10+3) and ends load-more with
        // no more data.
        if (pageIndex == 1) {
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
    // The request runs on the io scheduler and the callbacks run on the main thread, because they
    // touch the adapter and the refresh layout.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void initRecyclerView() {
    mOrderListView.setLayoutManager(new LinearLayoutManager(context));
    // 15dp is converted to pixels and used as both the width and the height of the transparent
    // divider.
    int divPx = DensityUtils.dp2px(context, 15);
    mOrderListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, divPx, divPx));
    orderAdapter = new StoreOrderReceiveAdapter(context, orderList);
    mOrderListView.setAdapter(orderAdapter);
  }

  private void initRefresh() {
    mRefreshLayout.setOnRefreshListener(this::resetPageToFirst);
    mRefreshLayout.setOnLoadMoreListener(this::loadNextPage);
  }

  private void resetPageToFirst(RefreshLayout refreshLayout) {
    // Restarting from page 1 makes the next response replace the list and refresh the total.
    pageIndex = 1;
    requestToken(1282);
  }

  private void loadNextPage(RefreshLayout refreshLayout) {
    // The page is advanced before the request. If the request fails, onLoadFailed moves it back,
    // so a retry asks for the same page.
    pageIndex++;
    requestToken(1282);
  }

  /**
   * Example: a failed load of page 4 sets pageIndex back to 3 and ends the load-more as failed. A
   * failed page 1 only ends the refresh as failed.
   */
  private void onLoadFailed() {
    if (pageIndex == 1) {
      mRefreshLayout.finishRefresh(false);
    } else {
      pageIndex--;
      mRefreshLayout.finishLoadMore(false);
    }
  }
}

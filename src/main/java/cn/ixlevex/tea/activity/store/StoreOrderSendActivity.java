/*
 * Lists a store's paid orders (status PAYMENT) and takes each one through shipping. Every server
 * call first fetches a token via CorsRepository, then dispatches on an action code. Tapping send
 * on a row stores the order id and opens the logistics dialog. Once a courier and tracking number
 * are entered, the logistics update is submitted, and its success opens a confirm dialog.
 * Confirming ships the order and removes its row. The list pages and refreshes through pageIndex,
 * totalCount and orderList, which the listeners and observers share.
 */
package cn.ixlevex.tea.activity.store;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreOrderPaidAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.store.StoreLogistics;
import cn.ixlevex.tea.bean.store.StoreOrder;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.store.StoreOrderLogisticsSettingDialog;
import cn.ixlevex.tea.dialog.store.StoreOrderSendDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.StringUtils;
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
 * 待发货订单管理
 */
public class StoreOrderSendActivity extends BaseActivity {

  @BindView(R.id.srl_refresh)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.rv_order_list)
  RecyclerView mOrderListView;

  /**
   * Page number starting at 1. Page 1 replaces the list and later pages append; a failed load-more
   * moves it back by one.
   */
  private int pageIndex = 1;
  /**
   * Total from the last page-1 response, compared with orderList.size() to detect the last page.
   */
  private int totalCount;
  private int storeId;
  /**
   * -1 while no shipment is in progress; set by a row's send tap and reset after shipping
   * succeeds.
   */
  private int selectedPosition = -1;
  /**
   * Id of the order being shipped. It is kept across the logistics update and the send request,
   * and later used to find the row again.
   */
  private int orderId;
  /**
   * Spinner index chosen in the logistics dialog, sent as the courier argument of updateLogistics.
   */
  private int logisticsIndex;
  private String trackingNumber;
  private String userId;
  private List<StoreOrder.ContentBean> orderList;
  /**
   * Courier list from the server, handed to the logistics dialog each time it opens.
   */
  private List<StoreLogistics> logisticsList;
  private TeaApiService apiService;
  private StoreOrderPaidAdapter orderAdapter;
  private StoreOrderLogisticsSettingDialog logisticsDialog;
  private StoreOrderSendDialog sendDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    apiService = ApiClient.getInstance().getApiService();
    userId = UserUtil.getCurrentToken();
    orderList = new ArrayList<>();
    logisticsList = new ArrayList<>();
    storeId = getIntent().getIntExtra("store_id", -1);
    initRefresh();
    initRecyclerView();
    // The dialogs are created before any request starts, because the response callbacks call
    // logisticsDialog and sendDialog.
    initLogisticsDialog();
    initSendDialog();
    // The courier list and the first order page are requested at the same time and finish
    // independently.
    requestToken(1283);
    requestToken(1282);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_order_send;
  }

  // Fetches a CORS token, then runs the request chosen by action:
  // 1283 logistics companies, 1291 submit logistics, 1292 send order, 1282 order list
  private void requestToken(int action) {
    CorsRepository.create("https://order.shop.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean response) {
        if (response != null) {
          String token = response.getToken();
          // Each action code matches exactly one branch, so only the chosen request runs with the
          // token.
          if (action == 1283) {
            loadLogistics(token);
          }
          if (action == 1291) {
            submitLogistics(token);
          }
          if (action == 1292) {
            sendOrder(token);
          }
          if (action == 1282) {
            loadOrders(token);
          }
        }
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
        ToastUtils.showError(context, throwable);
        // Only an order-list failure has refresh or load-more state to end; the other actions just
        // log and show the error.
        if (action == 1282) {
          onOrdersFailed();
        }
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }
    }).emitEmptyToken();
  }

  private void loadLogistics(String token) {
    Observable<List<StoreLogistics>> observable = apiService.getAllExpressCompanies(token, userId);
    Observer<List<StoreLogistics>> observer = new Observer<List<StoreLogistics>>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(List<StoreLogistics> list) {
        if (list != null) {
          // The courier list is cleared and refilled in place, so the list already passed to the
          // dialog stays the same object.
          logisticsList.clear();
          logisticsList.addAll(list);
          logisticsDialog.setLogisticsData(logisticsList);
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.show(context, "获取可用物流信息失败");
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void submitLogistics(String token) {
    // Sends logisticsIndex, orderId and trackingNumber, which the send tap and the dialog's onSend
    // stored before requestToken(1291).
    Observable<Integer> observable = apiService.updateLogistics(token, userId, logisticsIndex, orderId, trackingNumber);
    Observer<Integer> observer = new Observer<Integer>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(Integer response) {
        // The response value is not read. Any success moves on to the confirm dialog, whose
        // confirm triggers sendOrder.
        sendDialog.show();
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

  private void loadOrders(String token) {
    // Ten paid orders per page; for example, pageIndex 2 asks for orders 11 to 20.
    Observable<StoreOrder> observable = apiService.getStoreOrders(token, userId, storeId, "PAYMENT", pageIndex, 10);
    Observer<StoreOrder> observer = new Observer<StoreOrder>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(StoreOrder order) {
        if (order != null) {
          // Only page 1 clears the list and takes the total; later pages keep the earlier total.
          if (pageIndex == 1) {
            orderList.clear();
            totalCount = order.getTotalElements();
          }
          List<StoreOrder.ContentBean> list = order.getContent();
          // Gives every goods item the payment time of its order.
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
        onOrdersFailed();
      }

      @Override
      public void onComplete() {
        // This runs only on normal completion. After onError, onOrdersFailed ends the layout state.
        if (pageIndex == 1) {
          mRefreshLayout.finishRefresh();
          // Example: with totalCount 15, page 1 leaves 10 < 15, so no-more-data is reset. Page 2
          // reaches 15 and ends load-more with no more data.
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
    // The call runs on the io scheduler and the observer runs on the main thread, because it
    // updates the adapter and the layout.
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void onOrdersFailed() {
    if (pageIndex == 1) {
      mRefreshLayout.finishRefresh(false);
    } else {
      // Rolls back the increment made by loadNextPage, so a retry requests the same page. Example:
      // a failed page 3 returns pageIndex to 2.
      pageIndex--;
      mRefreshLayout.finishLoadMore(false);
    }
  }

  /**
   * Searches linearly by id. It returns -1 when the order is no longer in the list, for example
   * after a refresh replaced the rows.
   */
  private int indexOfOrder(int id) {
    for (int i = 0; i < orderList.size(); i++) {
      if (orderList.get(i).getId() == id) {
        return i;
      }
    }
    return -1;
  }

  private void initRecyclerView() {
    mOrderListView.setLayoutManager(new LinearLayoutManager(context));
    int divPx = DensityUtils.dp2px(context, 15);
    mOrderListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, divPx, divPx));
    orderAdapter = new StoreOrderPaidAdapter(context, orderList);
    mOrderListView.setAdapter(orderAdapter);
    orderAdapter.setOnActionListener(new StoreOrderPaidAdapter.OnOrderActionListener() {
      @Override
      public void onSendClicked(View view, int position) {
        // The order id is kept so its row can be found and removed once the order ships.
        selectedPosition = position;
        orderId = orderList.get(position).getId();
        // The current courier list is passed in on every tap, so the dialog shows whatever has
        // loaded by now.
        logisticsDialog.setLogisticsData(logisticsList);
        logisticsDialog.show();
      }

      @Override
      public void onInfoCopied(String label, int position) {

      }
    });
  }

  private void initLogisticsDialog() {
    logisticsDialog = StoreOrderLogisticsSettingDialog.getInstance(context);
    logisticsDialog.setListener(new StoreOrderLogisticsSettingDialog.LogisticsListener() {
      @Override
      public void onNameSelected(String name, int position) {

      }

      @Override
      public void onSend(View view, String trackingNumber, String name, int spinnerIndex, int selectedItemIndex) {
        // A spinner index of -1 means no courier was chosen. Either check stops before any request
        // is sent.
        if (spinnerIndex == -1) {
          ToastUtils.show(context, "请选择快递");
          return;
        }
        if (StringUtils.isEmpty(trackingNumber)) {
          ToastUtils.show(context, "请输入快递单号");
          return;
        }
        // Both values are kept in fields because submitLogistics runs later, from the token
        // callback.
        logisticsIndex = spinnerIndex;
        StoreOrderSendActivity.this.trackingNumber = trackingNumber;
        requestToken(1291);
      }
    });
  }

  private void initRefresh() {
    mRefreshLayout.setOnRefreshListener(this::resetPageToFirst);
    mRefreshLayout.setOnLoadMoreListener(this::loadNextPage);
  }

  private void initSendDialog() {
    sendDialog = StoreOrderSendDialog.getInstance(context);
    // Confirming in this dialog calls onSendConfirm, which ships the order held in orderId.
    sendDialog.setListener(this::onSendConfirm);
  }

  private void resetPageToFirst(RefreshLayout refreshLayout) {
    // Restarting from page 1 makes the next response replace the list and the total.
    pageIndex = 1;
    requestToken(1282);
  }

  private void loadNextPage(RefreshLayout refreshLayout) {
    // The page is advanced before the request, and onOrdersFailed moves it back if the load fails.
    pageIndex++;
    requestToken(1282);
  }

  private void onSendConfirm(View view) {
    // 发货
    requestToken(1292);
  }

  private void sendOrder(String token) {
    // Ships the order whose id was stored by the last send tap.
    Observable<String> observable = apiService.confirmPickUpByOrder(token, userId, orderId);
    Observer<String> observer = new Observer<String>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(String response) {
        ToastUtils.show(context, "发货成功");
        sendDialog.cancel();
        // Removes only the shipped order's row and notifies that single item, so the rest of the
        // list is not rebound.
        if (selectedPosition != -1) {
          // The row is found by orderId rather than by selectedPosition. If the list changed
          // between the tap and the confirmation, the right row is still removed, or nothing is
          // removed when the order is gone.
          int position = indexOfOrder(orderId);
          if (position != -1) {
            orderList.remove(position);
            orderAdapter.notifyItemRemoved(position);
          }
          selectedPosition = -1;
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        // On failure the confirm dialog is not cancelled and the row stays in the list.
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
}

/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. Each
 * load first gets a token through CorsRepository, then posts a JSON filter on the user id to
 * listBonusFlows for page pageNum, 10 records per page. All returned records go into
 * withdrawRecords, but only those whose award type is WITHDRAWAL become SpecialtyOrderItem rows in
 * items, which the adapter displays. pageNum is shared by the refresh and load-more handlers and
 * by every callback: page 1 replaces the lists and sets totalCount, later pages append, and a
 * failed load-more steps pageNum back.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.SpecialtyOrderAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.SpecialtyOrderBean;
import cn.ixlevex.tea.bean.SpecialtyOrderBean.ContentBean;
import cn.ixlevex.tea.bean.SpecialtyOrderBean.ContentBean.CommodityInfoBean;
import cn.ixlevex.tea.bean.SpecialtyOrderItem;
import cn.ixlevex.tea.bean.SpecialtyOrderRequest;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提现历史记录
 */
public class SpecialtyWithdrawHistoryActivity extends BaseActivity {

  /**
   * Assigned, together with the next two views, by SpecialtyWithdrawHistoryActivity_ViewBinding
   * from these layout ids.
   */
  @BindView(R.id.rv_withdraw_list)
  RecyclerView mOrderListView;
  @BindView(R.id.srl_withdraw_list)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;

  private TeaApiService orderApi;
  private String userToken;
  /**
   * Rows shown on screen; the adapter holds this same list, so it is changed in place and each
   * change is followed by a notify call.
   */
  private List<SpecialtyOrderItem> items;
  /**
   * Every record of the loaded pages, including non-withdrawal ones; its size, not the size of
   * items, is compared with totalCount to decide whether more pages remain.
   */
  private List<ContentBean> withdrawRecords;
  /**
   * 1-based page index sent to the server: refresh sets it to 1, load-more raises it before
   * requesting, and a failed load-more lowers it again.
   */
  private int pageNum = 1;
  /**
   * Total record count reported by the server, read only from a page-1 response.
   */
  private int totalCount;
  private SpecialtyOrderAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_specialty_withdraw_history;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    withdrawRecords = new ArrayList<>();
    items = new ArrayList<>();
    orderApi = ApiClient.getInstance().getApiService();
    userToken = UserUtil.getCurrentToken();
    // Order matters: the lists must exist before initRecyclerView hands items to the adapter, and
    // the adapter must exist before a response reaches appendWithdrawItems.
    initRefreshLayout();
    initRecyclerView();
    loadWithdrawHistory();
  }


  /**
   * Turns the WITHDRAWAL records of one page into rows and appends them. Example: with 10 rows
   * shown and a page of 10 records holding 4 withdrawals, start is 10 and
   * notifyItemRangeInserted(10, 4) is sent; if items was empty, the whole data set is refreshed
   * instead.
   */
  private void appendWithdrawItems(List<ContentBean> records) {
    int start = items.size();
    List<ContentBean> withdrawItems = Stream.of(records)
        .filter(bean -> "WITHDRAWAL".equals(bean.getAwardType())).toList();
    for (ContentBean withdrawItem : withdrawItems) {
      float amount = withdrawItem.getMoney();
      String time = DateUtils.format(withdrawItem.getCreateTime());
      CommodityInfoBean commodityInfo = withdrawItem.getCommodityInfo();
      SpecialtyOrderItem item = new SpecialtyOrderItem();
      item.setPrice(amount);
      item.setTime(time);
      item.setType(withdrawItem.getAwardType());
      // Without commodity info, the row's goods name is left unset.
      if (commodityInfo != null) {
        item.setGoodsName(commodityInfo.getVo().getProductName());
      }
      items.add(item);
    }
    if (start == 0) {
      adapter.notifyDataSetChanged();
    } else {
      int changeCount = items.size() - start;
      adapter.notifyItemRangeInserted(start, changeCount);
    }
  }

  /**
   * Gets a token for the order service and, on success, requests page pageNum with it; a null bean
   * sends no request.
   */
  private void loadWithdrawHistory() {
    CorsRepository createRepository = CorsRepository.create("https://order.shop.example",
        new CorsRepository.Callback() {
          @Override
          public void onSuccess(CorsBean bean) {
            if (bean != null) {
              String corsToken = bean.getToken();
              requestOrders(corsToken);
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Kept in compositeDisposable alongside the activity's other subscriptions.
            compositeDisposable.add(d);
          }

          @Override
          public void onError(Throwable t) {
            Logger.logThrowable(t);
            // Undoes the load-more increment so that the next attempt asks for the same page; page
            // 1 stays at 1.
            if (pageNum > 1) {
              pageNum--;
            }
            // Both finishRefresh and finishLoadMore are called because either gesture may have
            // started this load.
            mAnimationView.getIndeterminateDrawable().stop();
            mAnimationView.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
          }
        });
    createRepository.emitEmptyToken();
  }

  /**
   * Sends the user-id filter as a JSON body with both tokens, pageNum and a page size of 10;
   * results are handled on the main thread.
   */
  private void requestOrders(String corsToken) {
    String requestJson = buildRequestBody();
    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        requestJson);
    Observable<SpecialtyOrderBean> observable = orderApi.listBonusFlows(corsToken, userToken, false, pageNum,
        10, requestBody);
    Observer<SpecialtyOrderBean> observer = new Observer<SpecialtyOrderBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(SpecialtyOrderBean s) {
        if (s != null) {
          // A page-1 response replaces everything shown, so both lists are emptied before
          // appending, and only here is totalCount taken.
          if (pageNum == 1) {
            withdrawRecords.clear();
            items.clear();
            adapter.notifyDataSetChanged();
            totalCount = s.getTotalElements();
          }
          List<ContentBean> content = s.getContent();
          // An empty or missing page leaves the lists unchanged.
          if (content != null && !content.isEmpty()) {
            withdrawRecords.addAll(content);
            appendWithdrawItems(content);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        // Same rollback as in the token error, so a retried load-more requests the same page.
        if (pageNum > 1) {
          pageNum--;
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
        // Example: with totalCount 23, after page 1 there are 10 records, 10 < 23, so no-more-data
        // is reset and load-more is enabled again; after page 3 there are 23 records, 23 >= 23, so
        // loading stops with no more data.
        if (pageNum == 1) {
          mRefreshLayout.finishRefresh();
          if (withdrawRecords.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.resetNoMoreData();
          }
        } else {
          if (withdrawRecords.size() >= totalCount) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            mRefreshLayout.finishLoadMore();
          }
        }
      }
    };
    // Network work runs on the IO scheduler and the observer runs on the main thread, where it may
    // touch the views and the adapter.
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Builds, with the shared Gson instance, a one-element JSON array: a request with empty children
   * and a single field named userId, query type EQUIVALENT, whose value list holds the current
   * user id.
   */
  private String buildRequestBody() {
    Gson json = GsonUtils.getGson();
    SpecialtyOrderRequest request = new SpecialtyOrderRequest();
    request.setChildren(new ArrayList<>());
    SpecialtyOrderRequest.FieldsBean fieldsBean = new SpecialtyOrderRequest.FieldsBean();
    List<SpecialtyOrderRequest.FieldsBean> fieldsBeans = new ArrayList<>();
    List<Object> more = new ArrayList<>();
    more.add(UserUtil.getInstance().getUserId());
    fieldsBean.setMore(more);
    fieldsBean.setName("userId");
    fieldsBean.setQueryType("EQUIVALENT");
    fieldsBean.setSecondLevel(new ArrayList<>());
    fieldsBeans.add(fieldsBean);
    request.setFields(fieldsBeans);
    List<SpecialtyOrderRequest> requestBodies = new ArrayList<>();
    requestBodies.add(request);
    return json.toJson(requestBodies);
  }

  private void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(context);
    mOrderListView.setLayoutManager(manager);
    // Draws dividers between rows in colour F2F2F2.
    DefaultItemDecoration itemDecoration = new DefaultItemDecoration(
        getResources().getColor(R.color.color_F2F2F2));
    mOrderListView.addItemDecoration(itemDecoration);
    adapter = new SpecialtyOrderAdapter(context, items);
    mOrderListView.setAdapter(adapter);
  }

  private void initRefreshLayout() {
    // A drag rate of 0.5 damps the pull gesture of the refresh header.
    mRefreshLayout.setDragRate(0.5f);
    mRefreshLayout.setOnRefreshListener(this::onRefresh);
    mRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
  }

  /**
   * Refresh always starts again from the first page, which makes the response handler clear the
   * old rows.
   */
  private void onRefresh(RefreshLayout refreshLayout) {
    pageNum = 1;
    loadWithdrawHistory();
  }

  /**
   * The page is raised before loading; the error handlers undo this if the request fails.
   */
  private void onLoadMore(RefreshLayout refreshLayout) {
    pageNum += 1;
    loadWithdrawHistory();
  }
}

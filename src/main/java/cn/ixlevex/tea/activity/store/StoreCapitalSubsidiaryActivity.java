/*
 * Lists a store's bill entries in a RecyclerView that supports pull-to-refresh but not load-more.
 * onCreate creates the shared dataList, sets up the refresh layout, hands the list to
 * StoreCapitalListAdapter and starts the first load. Each load replaces the contents of that same
 * list and notifies the adapter, and both refresh gestures and the first load end by closing the
 * refresh indicator.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreCapitalListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.store.StoreCapitalDetail;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class StoreCapitalSubsidiaryActivity extends BaseActivity {

    private String userId;
    private TeaApiService storeApi;
    /**
     * The adapter keeps this same list instance, so the list is updated in place instead of being
     * reassigned.
     */
    private List<StoreCapitalDetail.DataBean> dataList;
    private StoreCapitalListAdapter adapter;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_capital_list)
    RecyclerView mCapitalListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataList must exist before initRecyclerView, which passes it to the adapter. loadDetails
        // must come after initRecyclerView, because its callback calls
        // adapter.notifyDataSetChanged().
        dataList = new ArrayList<>();
        storeApi = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        initRefreshLayout();
        initRecyclerView();
        loadDetails();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_capital_subsidiary;
    }

    /**
     * Requests the bill list with the token and userId. A code of 1 replaces the list contents,
     * and any other code shows the server's message.
     */
    private void loadDetails() {
        Observable<StoreCapitalDetail> observable = storeApi.getStoreBill(TokenUtils.getToken(), userId);
        Observer<StoreCapitalDetail> observer = new Observer<StoreCapitalDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreCapitalDetail storeCapitalDetail) {
                if (storeCapitalDetail.getCode() == 1) {
                    List<StoreCapitalDetail.DataBean> tempList = storeCapitalDetail.getData();
                    // Clearing before adding keeps a refresh from appending duplicates: with 5
                    // rows shown and 5 returned, the list still holds 5, not 10.
                    dataList.clear();
                    dataList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, storeCapitalDetail.getMsg());
                }
                // mRefreshLayout.finishRefresh() runs on every outcome, including onError, so each load ends
                // the same way whether or not it succeeded.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
        // Runs the request on the io scheduler and delivers to the main thread, where the adapter
        // and refresh layout may be touched.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initRecyclerView() {
        mCapitalListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreCapitalListAdapter(context, dataList);
        mCapitalListView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // Load-more is turned off because getStoreBill takes no page argument and each call
        // returns the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    /**
     * The RefreshLayout argument is not needed. Each pull simply reruns loadDetails, which also
     * calls finishRefresh when done.
     */
    private void onRefreshRequested(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadDetails();
    }
}

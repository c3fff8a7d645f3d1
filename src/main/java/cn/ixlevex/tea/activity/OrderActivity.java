/*
 * Shows a two-column grid of goods loaded from the API, lets the user pull to refresh it, and
 * returns the tapped goods to the calling screen as an activity result. onCreate creates goodsList
 * before the adapter is built on it, then sets up pull-to-refresh and starts the first load.
 * loadGoods replaces the list contents in place and notifies the adapter. selectGoods computes a
 * brokerage for the tapped item, packs it into a PayGoods under "order_info", and finishes with
 * result code 887.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.GoodsNew2Adapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.bean.GoodsRate;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单界面
 */
public class OrderActivity extends BaseActivity {

    /**
     * Filled from the layout by OrderActivity_ViewBinding; these fields are null after unbind.
     */
    @BindView(R.id.rv_order_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.srl_order_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * The same list instance is shared with goodsAdapter, so it is only cleared and refilled,
     * never reassigned; replacing it would leave the adapter showing the old list while
     * selectGoods indexes the new one.
     */
    private List<GoodsNormal> goodsList;
    private GoodsNew2Adapter goodsAdapter;

    private void loadGoods() {
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so every callback below may touch views.
        Observable<GoodsList> observable = ApiClient.getInstance().getApiService().getGoodsList();
        Observer<GoodsList> observer = new Observer<GoodsList>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // The spinner is stopped and hidden as soon as the subscription starts, not when
                // the response arrives.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Registered with compositeDisposable so the request can be disposed together with
                // the activity's other subscriptions.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(GoodsList goodsListResult) {
                if(goodsListResult != null) {
                    List<GoodsNormal> list = goodsListResult.getData();
                    // A null result or an empty list leaves the current goods unchanged, so an
                    // empty refresh keeps the old grid on screen; the refresh indicator is still
                    // finished below.
                    if(list != null && !list.isEmpty()) {
                        goodsList.clear();
                        goodsList.addAll(list);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // The refresh indicator is finished here as well, otherwise a failed
                // pull-to-refresh would keep spinning.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {}
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void setupGoodsList() {
        mGoodsListView.setLayoutManager(new GridLayoutManager(this.context, 2));
        // The 15dp spacing is converted to pixels for the border decoration between grid cells.
        RecyclerView.ItemDecoration itemDecoration = new BorderItemDecoration(0, DensityUtils.dp2px(this.context, 15.0F), DensityUtils.dp2px(this.context, 15.0F));
        mGoodsListView.addItemDecoration(itemDecoration);
        goodsAdapter = new GoodsNew2Adapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        // The adapter position is used directly as an index into goodsList, which holds because
        // the adapter was built on that same list.
        goodsAdapter.setOnItemClickListener((view, position) -> selectGoods(view, position));
    }

    private void setupRefreshLayout() {
        // Load-more is disabled; only pull-to-refresh re-runs loadGoods, which replaces the whole
        // list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    /**
     * Brokerage comes from brokeragePrice when present. Otherwise it is the first-level commission
     * ratio times either the brokerage base or, if that is absent, price times distribution ratio.
     * Example: price 100, first level 0.1, distribution ratio 0.5 gives 5; a brokerage base of 20
     * with first level 0.1 gives 2.
     */
    private void selectGoods(View view, int position) {
        GoodsNormal goods = goodsList.get(position);
        float originalPrice = goods.getSellingPrice();
        Float brokeragePrice = goods.getBrokeragePrice();
        float brokerage = 0;
        if(brokeragePrice != null) {
            brokerage = brokeragePrice.floatValue();
        } else {
            Float distributionImpact = goods.getBrokerage();
            String distributionRatio = goods.getCommissionRate();
            // commissionRate is JSON text. Gson returns null for a null string, which leaves ratio
            // at 0 and makes the brokerage 0 in either branch.
            GoodsRate goodsRate = GsonUtils.getGson().fromJson(distributionRatio, GoodsRate.class);
            float ratio = 0;
            if(goodsRate != null) {
                ratio = goodsRate.getFirstLevel();
            }
            if(distributionImpact == null) {
                brokerage = originalPrice * ratio * goods.getDistributionRatio();
            } else {
                brokerage = distributionImpact.floatValue() * ratio;
            }
        }
        PayGoods goodsInfo = new PayGoods(goods.getId(), goods.getImg(), originalPrice, brokerage, goods.getProductName(), goods.getProductContent());
        Intent intent = new Intent();
        intent.putExtra("order_info", goodsInfo);
        // The caller must check result code 887 and read the PayGoods under the "order_info" key.
        setResult(887, intent);
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before setupGoodsList, which hands this list to the adapter.
        goodsList = new ArrayList();
        setupGoodsList();
        setupRefreshLayout();
        loadGoods();
    }
}

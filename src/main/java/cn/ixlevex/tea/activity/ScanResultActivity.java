/*
 * Lists the goods found for a scanned code: it reads an id from the launching intent, asks the API
 * for that product category, and shows the results or an empty-state layout. Tapping a row opens
 * that item's detail screen, and the title bar's message button is turned into a shopping-bag
 * shortcut. The request runs on an IO thread and delivers its results on the main thread, where
 * the list is refilled in place and the adapter is refreshed.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ScanGoodsAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.rv_goods_list) RecyclerView mGoodsListView;
    @BindView(R.id.spin_kit) SpinKitView mAnimationView;
    @BindView(R.id.ll_empty_layout) LinearLayout mEmptyLayout;

    private ScanGoodsAdapter goodsAdapter;
    /**
     * Refilled in place by loadGoods and indexed by onGoodsClick, so it must match the rows the
     * adapter shows.
     */
    List<GoodsNormal> goodsList;

    private int scanResultId;

    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        // Only a 15 dp gap is set between rows, converted to pixels for the current screen
        // density.
        DefaultItemDecoration decoration = new DefaultItemDecoration(
                -1,
                -1,
                DensityUtils.dp2px(context, 15.0f));
        mGoodsListView.addItemDecoration(decoration);
        goodsAdapter = new ScanGoodsAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setItemClickListener(this::onGoodsClick);
    }

    private void initTitleBar() {
        // The message button keeps its position but shows a shopping-bag icon and opens
        // ShoppingBagActivity.
        mTitleBar.getMsgBtn().setImageResource(R.mipmap.my_shopping_bag);
        mTitleBar.setOnMsgBtnClickListener(this::onShoppingBagClick);
    }

    private void onGoodsClick(View view, int index) {
        GoodsNormal goodsNormal = goodsList.get(index);
        int id = goodsNormal.getId();
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", id)
                .start();
    }

    private void onShoppingBagClick(View view) {
        IntentBuilder.create(context, ShoppingBagActivity.class)
                .start();
    }

    private void loadGoods() {
        // The category is looked up with the scanned id, which is -1 when the intent carried none.
        Observable<GoodsList> goodsObservable = ApiClient.getInstance().getApiService().getProductCategory(scanResultId);
        Observer<GoodsList> goodsObserver = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GoodsList goodsList) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // A response with a non-zero code leaves the list and empty layout unchanged; only
                // the spinner is hidden.
                if (goodsList.getCode() == 0) {
                    List<GoodsNormal> goodsListData = goodsList.getData();
                    // The parameter hides the field of the same name, so the activity's list is
                    // reached through ScanResultActivity.this.
                    ScanResultActivity.this.goodsList.clear();
                    ScanResultActivity.this.goodsList.addAll(goodsListData);
                    // The empty layout is shown only after a successful response with no goods,
                    // not on errors.
                    if (ScanResultActivity.this.goodsList.isEmpty()) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.GONE);
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Network failures show an error toast as well as being logged.
                ToastUtils.showError(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {}
        };
        goodsObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initGoodsList because the adapter is built with this list.
        goodsList = new ArrayList<>();
        scanResultId = getIntent().getIntExtra("scan_result", -1);
        initTitleBar();
        initGoodsList();
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }
}

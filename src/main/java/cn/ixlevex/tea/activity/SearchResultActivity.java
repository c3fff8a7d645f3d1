/*
 * Shows a two-column grid of goods for the search_keyword extra, or all goods when that extra is
 * missing or empty. onCreate reads the keyword, turns off refresh and load-more, and sets up the
 * grid and adapter over goodsList. loadGoods then picks one request, sets the title and
 * subscribes. A successful reply refills goodsList in place and redraws the grid, success or
 * failure hides the loading spinner, and tapping an item opens GoodsInfoActivity with that item's
 * id.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.Goods2Adapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.TeaApiService;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: c关键词搜索后的列表界面
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.srl_goods_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    /**
     * Handed to Goods2Adapter in setupList; it is refilled in place rather than reassigned, so the
     * adapter keeps the same list instance.
     */
    private List<GoodsNormal> goodsList;
    private Goods2Adapter adapter;
    private String searchKeyword;
    private TeaApiService api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsList = new ArrayList<>();
        // May be null when the extra is absent; loadGoods treats null and empty alike.
        searchKeyword = getIntent().getStringExtra("search_keyword");
        api = ApiClient.getInstance().getApiService();

        setupRefresh();
        setupList();
        loadGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRefresh() {
        // Both gestures are off, so the grid shows a single load with no paging.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void setupList() {
        mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        // Draws a white 15 dp border around the grid cells, converted to pixels for the device
        // density.
        mGoodsListView.addItemDecoration(new BorderItemDecoration(
                Color.WHITE, DensityUtils.dp2px(context, 15.0F),
                DensityUtils.dp2px(context, 15.0F)));
        adapter = new Goods2Adapter(context, goodsList);
        mGoodsListView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> onGoodsClick(v, position));
    }

    private void onGoodsClick(View v, int position) {
        Intent intent = new Intent(SearchResultActivity.this, GoodsInfoActivity.class);
        // position indexes goodsList, which lines up with the adapter's items because both use the
        // same list.
        intent.putExtra("goods_id", goodsList.get(position).getId());
        startActivity(intent);
    }

    private void loadGoods() {
        Observable<GoodsList> allGoods = api.getUpGoods();
        // Both requests are built, but only the one chosen below is subscribed.
        Observable<GoodsList> searchGoods = api.searchProductsByName(searchKeyword);

        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GoodsList goodsEntity) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Code 0 marks success here; any other code still hides the spinner but leaves the
                // grid unchanged.
                if (goodsEntity.getCode() == 0) {
                    List<GoodsNormal> lists = goodsEntity.getData();
                    goodsList.clear();
                    goodsList.addAll(lists);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the user sees a generic error toast, and the spinner is stopped and
                // hidden just as on success.
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };

        // An empty or null keyword loads every listed product under the title 所有商品; otherwise the
        // keyword itself becomes the title.
        if (TextUtils.isEmpty(searchKeyword)) {
            mTitleBar.setTitle("所有商品");
            allGoods.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            mTitleBar.setTitle(searchKeyword);
            searchGoods.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
}

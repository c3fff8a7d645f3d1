/*
 * Shows gift goods in a two-column grid with pull-to-refresh, and opens a goods detail page when
 * an item is tapped. onCreate creates the shared list, sets up the refresh layout and the grid,
 * then starts the first fetch. Each pull repeats that fetch. The request runs on an IO thread and
 * its result arrives on the main thread. A successful response replaces the list's contents in
 * place and notifies the adapter, and either outcome hides the spinner and ends the refresh.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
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
import cn.ixlevex.tea.utils.IntentBuilder;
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
 * 专属福利(礼包)商品展示页
 */
public class ThemeGiftActivity extends BaseActivity {
    @BindView(R.id.srl_goods_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private Goods2Adapter recyclerAdapter;// 商品列表适配器
    /**
     * The adapter holds this same list object, so loadGoods refills it with clear and addAll
     * instead of assigning a new list.
     */
    private List<GoodsNormal> goodsList;// 商品items列表

    /**
     * 加载商品数据
     */
    private void loadGoods() {
        Observable<GoodsList> goodsObservable = ApiClient.getInstance().getApiService().getGiftGoodsList();
        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is handed to the inherited compositeDisposable field rather
                // than kept in this class.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(GoodsList response) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 0 with non-null data replaces the items. Any other code, or null data,
                // leaves the earlier goods on screen, so a failed refresh keeps the previous list.
                if (response.getCode() == 0) {
                    List<GoodsNormal> goods = response.getData();
                    if (goods != null) {
                        goodsList.clear();
                        goodsList.addAll(goods);
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }
                // This runs whatever code the response carries, so the pull-to-refresh header
                // closes after every response.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. The list stays unchanged and no message is shown to the
                // user.
                Logger.logThrowable(e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
        // The request runs on the IO scheduler and the callbacks run on the main thread, which the
        // view updates in onNext and onError need.
        goodsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 初始化商品列表控件
     */
    private void initRecyclerView() {
        // Two items per row, filled left to right: position 3, for example, is the right column of
        // the second row.
        mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        mGoodsListView.addItemDecoration(new BorderItemDecoration(
                0,
                DensityUtils.dp2px(context, 15f),
                DensityUtils.dp2px(context, 15f)));
        recyclerAdapter = new Goods2Adapter(context, goodsList);
        mGoodsListView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener((view, position) -> onGoodsClick(view, position));
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Only pull-down refresh is used, and each refresh reloads and replaces the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));// 监听刷新动作
    }

    /**
     * 商品列表项的点击回调方法
     *
     * @param view     : 视图
     * @param position : 被点击的元素在data list中的索引
     */
    private void onGoodsClick(View view, int position) {
        // position indexes goodsList directly, which holds because the adapter displays this same
        // list. The detail page is also told that the item is a gift.
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsList.get(position).getId())// put goods id
                .putExtra("is_gift_goods", Boolean.TRUE)// put the tag if is gift goods
                .start();
    }

    /**
     * 商品列表刷新动作的回调方法
     *
     * @param refreshLayout : 刷新布件
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Each pull starts a new request. The layout stays in its refreshing state until onNext or
        // onError calls finishRefresh.
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created before initRecyclerView because the adapter is built around this
        // exact list object.
        goodsList = new ArrayList<>();
        initRefreshLayout();
        initRecyclerView();
        // This first load does not go through the refresh layout, so only the spinner shows that
        // it is running.
        loadGoods();
    }
}

/*
 * Shows the goods of one series in a two-column grid with pull-to-refresh, and opens a goods
 * detail screen when an item is tapped. The series id and title come from the fragment arguments.
 * fetchGoods picks one of two requests: a title containing 分享 uses the product-share endpoint, and
 * any other title uses the series search. Both requests replace goodsList on success and redraw
 * the shared adapter. The title check is also passed to the adapter so the adapter's display
 * matches the endpoint that was chosen.
 */
package cn.ixlevex.tea.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.adapter.SeriesGoodsAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.bean.SeriesGoodsBean;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragment extends LazyLoadFragment {

    private TeaApiService apiService;

    private SeriesGoodsAdapter adapter;
    private List<GoodsNormal> goodsList;

    private String seriesTitle;

    /**
     * Read from arguments in initData and sent with both requests.
     */
    private int seriesId;

    @BindView(R.id.srl_series_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_series_list)
    RecyclerView mSeriesListView;

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_series;
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        Bundle arguments = getArguments();
        // Unlike getSeriesTitle, this assumes arguments exist; the fragment must be created with a
        // bundle that holds series_id and series_title.
        seriesId = arguments.getInt("series_id");
        seriesTitle = arguments.getString("series_title");
        apiService = ApiClient.getInstance().getApiService();
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        fetchGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before initView creates the adapter, so the null check is needed. After
        // that it redraws the current items without a new request.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        mSeriesListView.setLayoutManager(new GridLayoutManager(context, 2));
        mSeriesListView.addItemDecoration(
                new BorderItemDecoration(
                        Color.WHITE,
                        DensityUtils.dp2px(context, 15.0F),
                        DensityUtils.dp2px(context, 15.0F)));
        // The same 分享 test that fetchGoods uses, so the adapter's share image matches the endpoint
        // that loaded the items.
        boolean shouldShowShareImage = getSeriesTitle() != null
                && getSeriesTitle().contains("分享");
        adapter = new SeriesGoodsAdapter(context, goodsList, shouldShowShareImage);
        mSeriesListView.setAdapter(adapter);
        // position indexes goodsList directly, because the adapter was given this same list.
        adapter.setItemClickListener((view, position) -> onItemClick(view, position));
    }

    private void initRefreshLayout() {
        // Load-more is off because each reply returns the whole series, not a page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onItemClick(View view, int position) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("goods_id", goodsList.get(position).getId());
        startActivity(intent);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        fetchGoods();
    }

    // 加载系列商品
    private void loadSeriesGoods() {
        Observable<SeriesGoodsBean> observable = apiService.searchSeries(seriesTitle, seriesId);
        Observer<SeriesGoodsBean> observer = new Observer<SeriesGoodsBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SeriesGoodsBean seriesGoodsBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // In this reply a code of 0 means success. Other codes only hide the spinner and
                // leave the current items shown.
                if (seriesGoodsBean.getCode() == 0) {
                    List<GoodsNormal> products = seriesGoodsBean.getData().getProducts();
                    // The whole list is replaced, not extended, so a refresh never duplicates
                    // items.
                    goodsList.clear();
                    goodsList.addAll(products);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // onComplete is skipped after an error, so the refresh indicator must be stopped
                // here.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void loadGoodsList() {
        Observable<GoodsList> observable = apiService.getProductShare(seriesId);
        Observer<GoodsList> observer = new Observer<GoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            // The parameter has the same name as the field, so the list is reached through
            // SeriesFragment.this.
            @Override
            public void onNext(GoodsList goodsList) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (goodsList.getCode() == 0) {
                    List<GoodsNormal> products = goodsList.getData();
                    SeriesFragment.this.goodsList.clear();
                    SeriesFragment.this.goodsList.addAll(products);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Routes by title on every load and refresh. A null title, or one without 分享, goes to the
     * series search.
     */
    private void fetchGoods() {
        boolean shouldFetchShareGoods = getSeriesTitle() != null
                && getSeriesTitle().contains("分享");
        if (shouldFetchShareGoods) {
            loadGoodsList();
        } else {
            loadSeriesGoods();
        }
    }

    /**
     * A title from the base class's getTitle wins. Otherwise the series_title argument is used,
     * and the result is null when neither exists.
     */
    private String getSeriesTitle() {
        String seriesTitle = getTitle();
        if (seriesTitle != null) {
            return seriesTitle;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getString("series_title");
        }
        return null;
    }
}

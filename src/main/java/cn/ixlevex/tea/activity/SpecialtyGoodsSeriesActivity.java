/*
 * Shows the goods of one specialty series in a two-column grid. onCreate sets up the adapter over
 * goodsList and then requests a CORS token. Only when that token arrives does loadGoods fetch the
 * series' product ids, then the products for those ids, and append them to the shared list. Taps
 * read goodsList by position to open goods details.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.Goods2Adapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.bean.SpecialtyGoodsSeriesProductIds;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.annimon.stream.Stream;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 特产系列商品：标题取 page_title。取得 CORS token 后按 series_id 取该系列的商品 id，再取这些商品
 * （api/product/ids），两列展示，点击进入商品详情。
 */
public class SpecialtyGoodsSeriesActivity extends BaseActivity {

    /**
     * The same list instance is handed to the adapter and read by the click listener, so it is
     * changed in place and never replaced.
     */
    private final List<GoodsNormal> goodsList = new ArrayList<>();
    private Goods2Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specialty_goods_series;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle(getIntent().getStringExtra("page_title"));
        RecyclerView listView = findViewById(R.id.rv_series_goods);
        listView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new Goods2Adapter(context, goodsList);
        adapter.setOnItemClickListener((view, position) -> IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsList.get(position).getId())
                .start());
        listView.setAdapter(adapter);
        // The value is -1 when the extra is absent, and it is still sent to the series request as
        // is.
        int seriesId = getIntent().getIntExtra("series_id", -1);
        CorsRepository.create("https://order.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null bean loads nothing and the grid stays empty; a token error is only
                // logged, with no message shown to the user.
                if (corsBean != null) {
                    loadGoods(corsBean.getToken(), seriesId);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }
        }).emitEmptyToken();
    }

    private void loadGoods(String corsToken, int seriesId) {
        TeaApiService api = ApiClient.getInstance().getApiService();
        // Chained with flatMap so the product request starts only after the id list arrives. Each
        // id entry is reduced to its product id; for example, entries with product ids 3 and 7
        // become the array [3, 7].
        compositeDisposable.add(api.appSeries(corsToken, UserUtil.getCurrentToken(), seriesId)
                .flatMap(ids -> api.getSpecialtyGoods(Stream.of(ids)
                        .map(SpecialtyGoodsSeriesProductIds::getProductId).toArray(Integer[]::new)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goods -> {
                    // Appends rather than replaces, so a second load would duplicate items; the
                    // notify is required because the adapter reads this list directly.
                    goodsList.addAll(goods.getData());
                    adapter.notifyDataSetChanged();
                }, e -> ToastUtils.showError(context, e)));
    }
}

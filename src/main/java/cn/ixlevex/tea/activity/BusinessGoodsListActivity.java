/*
 * Shows one store's goods, reading the store id and name from the launching intent. It sets up the
 * search bar, the banner and a two-column grid, then starts three independent requests for
 * banners, goods and store stats. Each request runs on the io scheduler and delivers to the main
 * thread, and every subscription is added to compositeDisposable. An unfiltered goods load puts
 * its first item in the featured card and the rest in goodsList, which the grid adapter shows; a
 * search replaces goodsList. A collect tap changes an item's flag and count in place only after
 * the server answers with code 1.
 */
package cn.ixlevex.tea.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.HomeGoodsListAdapter;
import cn.ixlevex.tea.adapter.ThemeGoodsBannerHolder;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.BusinessGoods;
import cn.ixlevex.tea.bean.BusinessStoreInfo;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.ThemeGoodsBanner;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.SearchBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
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
import java.util.Locale;

/**
 * 推荐商家商品列表页
 */
public class BusinessGoodsListActivity extends BaseActivity {

    // ***************************** 组件 *********************************

    @BindView(R.id.sbn_searchBar)
    SearchBarNormal mSearchBar; // 搜索栏
    @BindView(R.id.banner)
    Banner mBanner; // banner

    @BindView(R.id.cl_goods_first)
    ConstraintLayout mFirstGoodsLayout; // 重点推荐商品的布局
    @BindView(R.id.riv_goods_img_first)
    RoundedImageView mFirstGoodsImgView; // 重点商品图片
    @BindView(R.id.tv_goods_name)
    TextView mFirstGoodsNameTv; // 重点商品名称
    @BindView(R.id.tv_goods_price)
    TextView mFirstGoodsPriceTv; // 重点商品价格
    @BindView(R.id.tv_goods_des)
    TextView mFirstGoodsDesTv; // 重点商品描述

    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView; // 商品列表

    @BindView(R.id.tv_business_store_title)
    TextView mStoreNameTv; // 店铺名称
    @BindView(R.id.tv_business_store_cash_deposit)
    TextView mCashDepositTv; // 保证金
    @BindView(R.id.tv_business_store_score)
    TextView mStoreScoreTv; // 评分
    @BindView(R.id.tv_business_store_fans)
    TextView mStoreFansTv; // 粉丝数

    // ***************************** 成员变量 ****************************

    private TeaApiService apiService;
    /**
     * Read once in onCreate and sent with TokenUtils.getToken() on every request in this class.
     */
    private String sessionKey; // 请求接口需要的sessionKey
    /**
     * Holds -1 when the intent lacks the extra; it is sent to the requests unchanged and is also
     * compared with 1 when the featured card is opened.
     */
    private int storeId; // 店铺ID
    private String storeName; // 店铺名称
    /**
     * Handed to the adapter in initGoodsList and afterwards only changed in place through clear,
     * addAll and set, never reassigned.
     */
    private List<BusinessGoods.DataBean> goodsList; // 商品列表
    private HomeGoodsListAdapter goodsAdapter;
    /**
     * Set only by an unfiltered load that returns at least one item, in the same step that makes
     * the featured card visible.
     */
    private BusinessGoods.DataBean firstGoods; // 重点商品

    // ***************************** 生命周期 ****************************

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_goods_list;
    }

    @Override
    protected void onCreate(Bundle bundle) {

        // mStoreNameTv is used a few lines below, so the bound views must exist by the time this
        // call returns.
        super.onCreate(bundle);

        // Created before initGoodsList passes it to the adapter.
        goodsList = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        sessionKey = UserUtil.getCurrentToken();

        Intent intent = getIntent();
        // A missing extra gives -1.
        storeId = intent.getIntExtra("business_store_id", -1);
        storeName = intent.getStringExtra("business_store_name");
        mStoreNameTv.setText(storeName);

        // The init calls run before the loads so that goodsAdapter and the banner are set up
        // before any result is delivered.
        initSearchBar();
        initBanner();
        initGoodsList();

        loadBanner();
        // A null keyword selects the unfiltered path, which fills the featured card and the grid.
        loadGoods(null);
        loadStoreInfo();
    }

    @OnClick(R.id.cl_goods_first)
    public void onFirstGoodsClick() {
        int goodsId = firstGoods.getId();
        // is_new_goods is true only when storeId equals 1, whereas grid items always pass false.
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsId)
                .putExtra("is_new_goods", storeId == 1)
                .start();
    }

    private void openGoodsInfo(View view, int position) {
        // position indexes goodsList, which leaves out the featured item after an unfiltered load,
        // so grid cell 0 is the second item of the response.
        int goodsId = goodsList.get(position).getId();
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsId)
                .putExtra("is_new_goods", Boolean.FALSE)
                .start();
    }

    private void onCollectClick(View view, int position) {
        toggleCollect(position);
    }

    private void onSearch(String keyword) {
        // The request starts first; the keyboard is then hidden using the decor view's window
        // token.
        loadGoods(keyword);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and hiding is skipped when the input method isn't
        // active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(),
                    0
            );
        }
    }

    /**
     * 切换收藏情况，0和1，0表示取消收藏，1表示收藏
     */
    private void toggleCollect(int position) {

        // The item is the list's own object, captured by the observer, so the callback edits it
        // directly.
        BusinessGoods.DataBean item = goodsList.get(position);

        // The last argument is the opposite of the current flag: a collected item sends 0 to
        // cancel, and an uncollected one sends 1.
        Observable<CommonResult> observable = apiService.collect(
                TokenUtils.getToken(),
                sessionKey,
                1,
                item.getId(),
                item.isIs_collect() ? 0 : 1
        );
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                if (result.getCode() == 1) {
                    // The count step reads the flag after it has flipped; for example, an
                    // uncollected item with count 5 becomes collected with count 6, and collected
                    // with 6 goes back to 5.
                    item.setIs_collect(!item.isIs_collect());
                    int collectNum = item.getCollect_num();
                    item.setCollect_num(!item.isIs_collect() ? collectNum - 1 : collectNum + 1);
                    // The same object is stored again, and notifyItemChanged redraws only that
                    // cell.
                    goodsList.set(position, item);
                    goodsAdapter.notifyItemChanged(position);
                } else {
                    // Any code other than 1 shows the server's message and leaves the flag and
                    // count as they were.
                    ToastUtils.show(context, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // On a network error the local state is also left unchanged.
                ToastUtils.show(context, "收藏失败");
            }

            @Override
            public void onComplete() {
            }
        };
        // Subscribing on io and observing on the main thread lets onNext touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadBanner() {
        Observable<ThemeGoodsBanner> observable = apiService.getStoreBanners(
                TokenUtils.getToken(),
                sessionKey,
                storeId
        );
        Observer<ThemeGoodsBanner> observer = new Observer<ThemeGoodsBanner>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ThemeGoodsBanner banner) {
                // With any other code the banner keeps the empty page list set in initBanner.
                if (banner.getCode() == 1) {
                    mBanner.update(banner.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadGoods(String keyword) {

        Observable<BusinessGoods> businessGoodsObs = apiService.getStoreProducts(
                TokenUtils.getToken(),
                sessionKey,
                storeId,
                keyword
        );
        Observer<BusinessGoods> observer = new Observer<BusinessGoods>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BusinessGoods businessGoods) {
                // A response code other than 1 is ignored without any message.
                if (businessGoods.getCode() == 1) {
                    List<BusinessGoods.DataBean> goodsDataList = businessGoods.getData();
                    // TextUtils.isEmpty treats both null and "" as the unfiltered case.
                    if (TextUtils.isEmpty(keyword)) {
                        int goodsNum = goodsDataList.size();
                        if (goodsNum > 0) {
                            mFirstGoodsLayout.setVisibility(View.VISIBLE);
                            firstGoods = goodsDataList.get(0);
                            ImageLoader.loadImage(context, firstGoods.getImg(), ImageLoader.defaultOptions(), mFirstGoodsImgView);
                            mFirstGoodsNameTv.setText(firstGoods.getProductName());
                            float price = firstGoods.getSellingPrice();
                            // A whole price drops the decimals: 12.0 shows as "¥ 12", while 12.5
                            // shows as "¥ 12.50".
                            if (price % 1 == 0) {
                                mFirstGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥ %.0f", price));
                            } else {
                                mFirstGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥ %.2f", price));
                            }
                            if (goodsNum > 1) {
                                // With 5 items, subList(1, 5) holds items 1 through 4, and they
                                // are appended after whatever goodsList already holds.
                                List<BusinessGoods.DataBean> otherGoodsDataList = goodsDataList.subList(1, goodsNum);
                                goodsList.addAll(otherGoodsDataList);
                            }
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            // An empty response hides the card and leaves the grid unchanged.
                            mFirstGoodsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Search results hide the featured card and replace the grid with every
                        // item, including the first.
                        mFirstGoodsLayout.setVisibility(View.GONE);
                        // Search results replace the list contents instead of appending to them.
                        goodsList.clear();
                        goodsList.addAll(goodsDataList);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the views keep their previous content.
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        businessGoodsObs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    private void loadStoreInfo() {
        Observable<BusinessStoreInfo> observable = apiService.getStoreData(TokenUtils.getToken(), sessionKey, storeId);
        Observer<BusinessStoreInfo> observer = new Observer<BusinessStoreInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BusinessStoreInfo businessStoreInfo) {
                if (businessStoreInfo.getCode() == 1) {
                    // 获取数据
                    BusinessStoreInfo.DataBean storeInfo = businessStoreInfo.getData();
                    // A null data body leaves the stat views at their layout defaults.
                    if (storeInfo != null) {
                        // The bond and the fan count print as integers, and the score prints with
                        // two decimals, so 4.5 shows as "4.50".
                        mCashDepositTv.setText(String.format(Locale.getDefault(), "¥ %d", storeInfo.getBond()));
                        mStoreScoreTv.setText(String.format(Locale.getDefault(), "%.2f", storeInfo.getScore()));
                        mStoreFansTv.setText(String.format(Locale.getDefault(), "%d", storeInfo.getFans()));
                    }
                }
            }

            // Failures are dropped silently, so the stats keep their layout defaults.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // 设置轮播时长
        mBanner.setDelayTime(3000);
        // 设置指示器位置
        mBanner.setIndicatorGravity(6);
        // 设置banner风格
        mBanner.setBannerStyle(1);
        // 设置banner布局
        ThemeGoodsBannerHolder bannerHolder = new ThemeGoodsBannerHolder();
        // 设置数据
        mBanner.setAutoPlay(true)
                .setPages(new ArrayList<>(), bannerHolder)
                .start();
        // 设置点击事件
        mBanner.setOnBannerClickListener((data, position) -> onBannerClick(data, position));
    }

    /**
     * 初始化商品列表
     */
    private void initGoodsList() {
        // Two vertical columns whose cells may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGoodsListView.setLayoutManager(layoutManager);
        // 5dp converted to pixels, used as both sizes of the transparent border around each cell.
        int space = DensityUtils.dpToPx(context, 5);
        // With no item animator, the notifyItemChanged after a collect redraws the cell without a
        // change animation.
        mGoodsListView.setItemAnimator(null);
        mGoodsListView.setHasFixedSize(true);
        BorderItemDecoration borderItemDecoration = new BorderItemDecoration(Color.TRANSPARENT, space, space);
        mGoodsListView.addItemDecoration(borderItemDecoration);
        // The adapter receives goodsList, and its two listeners route taps back to openGoodsInfo
        // and onCollectClick.
        goodsAdapter = new HomeGoodsListAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((view, position) -> openGoodsInfo(view, position));
        goodsAdapter.setOnCollectClickListener((view, position) -> onCollectClick(view, position));
        // 滚动状态变化时重新分配各列
        mGoodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchBar() {
        mSearchBar.setOnSearchListener(keyword -> onSearch(keyword));
    }

    private void onBannerClick(List data, int position) {

        // Each element is cast to ThemeGoodsBanner.DataBean, matching the pages that loadBanner
        // passes to update.
        ThemeGoodsBanner.DataBean banner = (ThemeGoodsBanner.DataBean) data.get(position);
        int jumpType = banner.getJump_type();

        // Each jump type is checked separately, and any value other than 1, 2 or 3 does nothing.
        if (jumpType == 1) {
            // 文章
            int articleId = banner.getTarget_id();
            // Besides the article id, the current storeId is passed under type_home_goods_list.
            IntentBuilder.create(context, HomeGoodsArticleActivity.class)
                    .putExtra("article_id", articleId)
                    .putExtra("type_home_goods_list", storeId)
                    .start();
        }

        if (jumpType == 2) {
            // 商品
            Integer goodsId = banner.getTarget_id();
            // Unlike the featured card, this path sets no is_new_goods extra.
            IntentBuilder.create(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsId)
                    .start();
        }

        if (jumpType == 3) {
            // h5链接
            String url = banner.getLink();
            IntentBuilder.create(context, BrowserActivity.class)
                    .putExtra("url_web", url)
                    .start();
        }

    }

}

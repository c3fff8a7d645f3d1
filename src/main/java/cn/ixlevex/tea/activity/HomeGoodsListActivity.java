/*
 * Shows one goods category, chosen by the integer extra "type_home_goods_list", as a banner
 * carousel, a featured card for the first item and a two-column staggered grid for the rest, with
 * search and a per-item collect toggle. onCreate builds the shared list, API service, token and
 * type, sets up the views, then requests banners and the unfiltered goods. Each request runs on
 * the IO scheduler, adds its Disposable to compositeDisposable and delivers on the main thread,
 * where code 1 updates views. goodsList is the adapter's own list, so handlers edit it in place
 * and then notify.
 */
package cn.ixlevex.tea.activity;

import android.content.Context;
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
import cn.ixlevex.tea.adapter.ThemeGoodsBannerHolder;
import cn.ixlevex.tea.adapter.HomeGoodsListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.ThemeGoodsBanner;
import cn.ixlevex.tea.bean.ThemeGoodsItem;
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

public class HomeGoodsListActivity extends BaseActivity {
    // Views
    @BindView(R.id.cl_goods_first) ConstraintLayout mFirstGoodsLayout;
    @BindView(R.id.rv_goods_list) RecyclerView mGoodsListView;
    @BindView(R.id.banner) Banner mBanner;
    @BindView(R.id.sbn_searchBar) SearchBarNormal mSearchBar;

    @BindView(R.id.riv_goods_img_first) RoundedImageView mFirstGoodsImgView;
    @BindView(R.id.tv_goods_name) TextView mFirstGoodsNameTv;
    @BindView(R.id.tv_goods_price) TextView mFirstGoodsPriceTv;
    @BindView(R.id.tv_goods_des) TextView mFirstGoodsDesTv;

    // Data
    private String token;
    /**
     * It is -1 when the extra is missing; the value is sent unchanged to every request and passed
     * on to detail screens.
     */
    private int homeGoodsType; // 1新品 2爆款 3主题
    /**
     * The same instance is handed to the adapter in setupRecyclerView, so it is edited in place
     * and never replaced.
     */
    private List<ThemeGoodsItem.DataBean> goodsList;
    private HomeGoodsListAdapter adapter;
    /**
     * Set only when an unfiltered load returns at least one item; the featured card reads it on
     * click.
     */
    private ThemeGoodsItem.DataBean firstGoods;

    // Network
    private TeaApiService goodsApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_list;
    }

    // region 网络

    /**
     * 拉取 banner 图
     */
    private void loadBanners() {
        // One credential comes from TokenUtils and the user token from onCreate; homeGoodsType
        // selects the banner set.
        Observable<ThemeGoodsBanner> observable = goodsApi.getThemeBanners(TokenUtils.getAccessToken(), token, homeGoodsType);
        Observer<ThemeGoodsBanner> observer = new Observer<ThemeGoodsBanner>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ThemeGoodsBanner response) {
                // Any other code leaves the empty carousel from setupBanner unchanged.
                if (response.getCode() == 1) {
                    mBanner.update(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {
                // do nothing
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 拉取 商品列表
     */
    private void loadGoods(String search) {
        Observable<ThemeGoodsItem> observable = goodsApi.getThemeGoods(TokenUtils.getAccessToken(), token, homeGoodsType, search);
        Observer<ThemeGoodsItem> observer = new Observer<ThemeGoodsItem>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ThemeGoodsItem response) {
                if (response.getCode() == 1) {
                    List<ThemeGoodsItem.DataBean> data = response.getData();
                    // An empty or null query marks the initial load: item 0 fills the featured
                    // card and the rest go to the grid, e.g. 5 items put item 0 in the card and
                    // append items 1 to 4 after whatever goodsList already holds.
                    if (TextUtils.isEmpty(search)) {
                        int goodsLen = data.size();
                        if (goodsLen > 0) {
                            // 首项处理
                            mFirstGoodsLayout.setVisibility(View.VISIBLE);
                            firstGoods = data.get(0);
                            ImageLoader.loadImage(context, firstGoods.getImg(), ImageLoader.getDefaultOptions(), mFirstGoodsImgView);
                            mFirstGoodsNameTv.setText(firstGoods.getProductName());
                            float price = firstGoods.getSellingPrice();
                            // Whole prices drop decimals: 12.0 shows "¥ 12" and 12.5 shows "¥
                            // 12.50"; the default locale picks the decimal mark.
                            if (price % 1F == 0F) {
                                mFirstGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥ %.0f", price));
                            } else {
                                mFirstGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥ %.2f", price));
                            }

                            // 其他数据处理
                            if (goodsLen > 1) {
                                // subList is a view of data; addAll copies its elements into
                                // goodsList.
                                List<ThemeGoodsItem.DataBean> subGoods = data.subList(1, goodsLen);
                                goodsList.addAll(subGoods);
                            }
                            // When data holds only one item nothing is appended, but the grid is
                            // still notified.
                            adapter.notifyDataSetChanged();
                        } else {
                            // 没有数据
                            mFirstGoodsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Search results replace the grid contents, first item included, and the
                        // featured card is hidden.
                        mFirstGoodsLayout.setVisibility(View.GONE);
                        goodsList.clear();
                        goodsList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {
                // do nothing
            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 点击收藏逻辑
     */
    private void toggleCollect(final int position) {
        // 是否收藏。处理待收藏的新状态
        final ThemeGoodsItem.DataBean goods = goodsList.get(position);

        // The status sent is the state wanted after the click: 0 to uncollect an item now
        // collected, 1 to collect one that is not.
        int collectStatus = goods.isIs_collect() ? 0 : 1;
        Observable<CommonResult> observable = goodsApi.collect(TokenUtils.getAccessToken(), token, 1, goods.getId(), collectStatus);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult response) {
                if (response.getCode() == 1) {
                    // Local state changes only after the server accepts: the flag flips, then the
                    // count follows, e.g. a collected item with 10 becomes uncollected with 9.
                    goods.setIs_collect(!goods.isIs_collect());
                    int collectNum = goods.getCollect_num();
                    goods.setCollect_num(!goods.isIs_collect() ? collectNum - 1 : collectNum + 1);
                    // goods is the object already at this position, so notifyItemChanged redraws
                    // just that one cell.
                    goodsList.set(position, goods);
                    adapter.notifyItemChanged(position);
                } else {
                    // A rejected request shows the server's message and leaves the item as it was.
                    ToastUtils.show(context, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.show(context, "收藏失败");
            }

            @Override
            public void onComplete() {
                // do nothing
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //endregion

    //region TOOL

    /**
     * 配置 搜索 View
     */
    private void setupSearchBar() {
        mSearchBar.setOnSearchListener(search -> onSearchSubmit(search));
    }

    /**
     * 配置 Banner
     */
    private void setupBanner() {
        // Pages advance every 3000 ms.
        mBanner.setDelayTime(3000);
        // 设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置banner样式
        mBanner.setBannerStyle(1);

        // 设置 Banner 适配器
        ThemeGoodsBannerHolder bannerAdapter = new ThemeGoodsBannerHolder();

        // The carousel starts with no pages; loadBanners later fills it through update.
        mBanner.setAutoPlay(true).setPages(new ArrayList<>(), bannerAdapter).start();

        mBanner.setOnBannerClickListener((dataList, position) -> onBannerClick(dataList, position));
    }

    /**
     * 配置 RecyclerView
     */
    private void setupRecyclerView() {
        // Two columns scrolling vertically, with each item keeping its own height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGoodsListView.setLayoutManager(layoutManager);

        // 5 dp converted to pixels for the screen density, used as spacing by the decoration
        // below.
        int itemSpace = DensityUtils.dp2px(context, 5F);
        // With no item animator, collect updates redraw without the default change animation.
        mGoodsListView.setItemAnimator(null);
        mGoodsListView.setHasFixedSize(true);
        BorderItemDecoration borderItemDecoration = new BorderItemDecoration(0, itemSpace, itemSpace);
        mGoodsListView.addItemDecoration(borderItemDecoration);

        // 设置 Adapter
        adapter = new HomeGoodsListAdapter(context, goodsList);
        // The adapter reads goodsList directly, and it must exist before loadGoods runs, since the
        // callbacks notify it.
        mGoodsListView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onGoodsItemClick(view, position));
        adapter.setOnCollectClickListener((view, position) -> onCollectClick(view, position));

        mGoodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dropping cached span assignments whenever scrolling starts or stops lets the
                // staggered layout redistribute items between the two columns.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    //endregion

    //region onClick

    /**
     * 处理 Banner 点击
     *
     * @param dataList dataList
     * @param position position
     */
    private void onBannerClick(List dataList, int position) {
        // The banner pages are the data passed to update in loadBanners, so the raw element is
        // cast back to its bean.
        ThemeGoodsBanner.DataBean data = (ThemeGoodsBanner.DataBean) dataList.get(position);
        int jumpType = data.getJump_type();
        // Jump type 1 opens an article with the category type, 2 a goods detail, 3 a web page at
        // the banner's link; other values do nothing.
        if (jumpType == 1) {
            // 跳转文章详情
            int articleId = data.getTarget_id();
            IntentBuilder.create(context, HomeGoodsArticleActivity.class).putExtra("article_id", articleId).putExtra("type_home_goods_list", homeGoodsType).start();
        }

        if (jumpType == 2) {
            // 跳转商品详情
            Integer goodsId = data.getTarget_id();
            IntentBuilder.create(context, GoodsInfoActivity.class).putExtra("goods_id", goodsId).start();
        }

        if (jumpType == 3) {
            // 跳转 h5
            String url = data.getLink();
            IntentBuilder.create(context, BrowserActivity.class).putExtra("url_web", url).start();
        }
    }

    @OnClick(R.id.cl_goods_first)
    public void onFirstGoodsClick() {
        // An article id of 0 means there is no article, so the goods detail opens instead;
        // is_new_goods is true only for category 1.
        int articleId = firstGoods.getArticle_id();
        if (articleId == 0) {
            int goodsId = firstGoods.getId();
            IntentBuilder.create(context, GoodsInfoActivity.class).putExtra("goods_id", goodsId).putExtra("is_new_goods", homeGoodsType == 1).start();
        } else {
            IntentBuilder.create(context, HomeGoodsArticleActivity.class).putExtra("article_id", articleId).putExtra(
                    "type_home_goods_list", homeGoodsType).start();
        }
    }

    /**
     * 商品页面点击
     *
     * @param view     view
     * @param position position
     */
    private void onGoodsItemClick(View view, int position) {
        // Positions index goodsList, which after an unfiltered load omits the featured item, so
        // grid position 0 is the response's second item.
        ThemeGoodsItem.DataBean data = goodsList.get(position);
        int articleId = data.getArticle_id();
        if (articleId == 0) {
            int goodsId = data.getId();
            IntentBuilder.create(context, GoodsInfoActivity.class).putExtra("goods_id", goodsId).putExtra("is_new_goods", homeGoodsType == 1).start();
        } else {
            IntentBuilder.create(context, HomeGoodsArticleActivity.class).putExtra("article_id", articleId).putExtra("type_home_goods_list", homeGoodsType).start();
        }
    }

    /**
     * 处理 收藏事件
     *
     * @param view     view
     * @param position position
     */
    private void onCollectClick(View view, int position) {
        toggleCollect(position);
    }

    /**
     * 点击搜索
     *
     * @param search 搜索关键字
     */
    private void onSearchSubmit(String search) {
        // The query reloads the grid first, then the keyboard is hidden through the decor view's
        // window token; the service can be null, hence the check.
        loadGoods(search);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //endregion

    //region System Code 系统代码区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // goodsList must exist before setupRecyclerView hands it to the adapter, and the adapter
        // before loadGoods delivers, which this order keeps.
        goodsList = new ArrayList<>();
        goodsApi = ApiClient.getInstance().getApiService();
        token = UserUtil.getCurrentToken();
        homeGoodsType = this.getIntent().getIntExtra("type_home_goods_list", -1);

        setupSearchBar();
        setupBanner();
        setupRecyclerView();
        loadBanners();
        // A null query selects the initial-load branch that fills the featured card.
        loadGoods(null);
    }

    //endregion
}

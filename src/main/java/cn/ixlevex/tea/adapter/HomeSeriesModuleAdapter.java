/*
 * Feeds the home screen's list of series modules: each SeriesHome's style id becomes the view
 * type, which picks one of six layouts and holder classes. Binding sets the series on the holder
 * first, then writes the title and, by holder class, loads the series image, a category grid, a
 * series list or a goods list. API requests run on the io scheduler and deliver on the main
 * thread; each subscription joins one CompositeDisposable, so dispose() cancels loads in flight. A
 * goods module whose load ends with no goods removes its own series from the shared list.
 */
package cn.ixlevex.tea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.ClassificationResultActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.SeriesActivity;
import cn.ixlevex.tea.bean.CategoryListBean;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsNormal;
import cn.ixlevex.tea.bean.SeriesBean;
import cn.ixlevex.tea.bean.SeriesHome;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.TeaApiService;
import app.network.ApiClient;

import com.annimon.stream.Stream;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页系列模块适配器：根据系列的样式显示不同的模块。
 */
public class HomeSeriesModuleAdapter extends RecyclerView.Adapter<HomeSeriesModuleAdapter.HomeSeriesModuleHolder> {

    /**
     * Used for inflation, image loading, dp conversion and starting activities from every holder.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller and changed here: goods holders remove entries whose load ends empty,
     * so positions and the item count can shrink after binding.
     */
    private List<SeriesHome> mSeriesList;

    /**
     * Taken once from the ApiClient singleton; both the goods load and the category load use it.
     */
    private final TeaApiService mApiService;

    /**
     * Holds the live subscriptions; goods loads take theirs out when they end, and dispose()
     * empties it.
     */
    private CompositeDisposable mDisposables;

    public HomeSeriesModuleAdapter(Context context, List<SeriesHome> seriesList) {
        mContext = context;
        mSeriesList = seriesList;
        mInflater = LayoutInflater.from(context);

        mApiService = ApiClient.getInstance().getApiService();

        mDisposables = new CompositeDisposable();
    }

    @Override
    public int getItemCount() {
        // Reflects removals made by empty goods modules, since it reads the list's current size.
        return mSeriesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The style id is passed through unchanged, so onCreateViewHolder's switch decides the
        // layout; an unlisted id such as 0 or 7 gets the module-2 layout.
        return mSeriesList.get(position).getStyleId();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSeriesModuleHolder holder, int position) {
        // Must come before any load below: goods holders cache the series id and name in setSeries
        // and compare against the bound series in their callbacks.
        SeriesHome series = mSeriesList.get(position);
        holder.setSeries(series);
        // Style 2 is the series-list module, which has no single series to name, so it gets a
        // fixed title; every other style reads the name from getSeries(), which must then be
        // non-null.
        if (series.getStyleId() != 2) {
            holder.mSeriesTitleTv.setText(series.getSeries().getName());
        } else {
            holder.mSeriesTitleTv.setText("热门系列");
        }
        // These are separate ifs, not else-ifs, but each holder matches only one, since none of
        // the six module classes extends another; loads run again on every bind, including after
        // recycling.
        if (holder instanceof HomeSeriesModule1Holder) {
            ImageLoader.loadUrl(mContext, series.getSeries().getImg(), ImageLoader.defaultImageOptions(),
                    ((HomeSeriesModule1Holder) holder).mSeriesImgView);
            ((HomeSeriesModule1Holder) holder).loadChildren();
        }
        if (holder instanceof HomeSeriesModule2Holder) {
            ((HomeSeriesModule2Holder) holder).bindSeries(series.getSeriesList());
        }
        // Module 3 has no series image, so it only loads goods.
        if (holder instanceof HomeSeriesModule3Holder) {
            ((HomeSeriesModule3Holder) holder).loadGoods();
        }
        if (holder instanceof HomeSeriesModule4Holder) {
            ImageLoader.loadUrl(mContext, series.getSeries().getImg(), ImageLoader.defaultImageOptions(),
                    ((HomeSeriesModule4Holder) holder).mSeriesImgView);
            ((HomeSeriesModule4Holder) holder).loadGoods();
        }
        if (holder instanceof HomeSeriesModule5Holder) {
            ImageLoader.loadUrl(mContext, series.getSeries().getImg(), ImageLoader.defaultImageOptions(),
                    ((HomeSeriesModule5Holder) holder).mSeriesImgView);
            ((HomeSeriesModule5Holder) holder).loadGoods();
        }
        // Module 6 also shows no series image and only loads goods.
        if (holder instanceof HomeSeriesModule6Holder) {
            ((HomeSeriesModule6Holder) holder).loadGoods();
        }
    }

    @NonNull
    @Override
    public HomeSeriesModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Example: viewType 4 inflates layout_home_module_4 and returns a HomeSeriesModule4Holder,
        // whose constructor binds the views and builds its goods list before it is returned.
        switch (viewType) {
            case 1:
                view = mInflater.inflate(R.layout.layout_home_module_1, parent, false);
                return new HomeSeriesModule1Holder(view);
            case 3:
                view = mInflater.inflate(R.layout.layout_home_module_3, parent, false);
                return new HomeSeriesModule3Holder(view);
            case 4:
                view = mInflater.inflate(R.layout.layout_home_module_4, parent, false);
                return new HomeSeriesModule4Holder(view);
            case 5:
                view = mInflater.inflate(R.layout.layout_home_module_5, parent, false);
                return new HomeSeriesModule5Holder(view);
            case 6:
                view = mInflater.inflate(R.layout.layout_home_module_6, parent, false);
                return new HomeSeriesModule6Holder(view);
            // Style 2 and every unknown style share the series-list layout, so an id without its
            // own case lands here.
            case 2:
            default:
                view = mInflater.inflate(R.layout.layout_home_module_2, parent, false);
                return new HomeSeriesModule2Holder(view);
        }
    }

    /**
     * Requests one series' goods, keeps at most the first four, and reports the result through
     * callback on the main thread; a response with a nonzero code becomes an error that carries
     * the response message.
     */
    private void loadGoods(int seriesId, @NonNull GoodsCallback callback) {
        Observable<GoodsList> allGoods = mApiService.getProductShare(seriesId);

        Observer<GoodsList> observer = new Observer<GoodsList>() {
            // Saved in onSubscribe so that the terminal callbacks remove exactly this subscription
            // from the shared set.
            private Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                // Registering at subscription time lets dispose() cancel the request before a
                // response arrives.
                mDisposables.add(d);
            }

            @Override
            public void onNext(GoodsList goodsList) {
                if (goodsList.getCode() == 0) {
                    List<GoodsNormal> data = goodsList.getData();
                    List<GoodsNormal> limit = new ArrayList<>();
                    // Example: 7 goods yield the first 4, and 3 goods are copied whole; either way
                    // the caller gets a new list, not a view of the response data.
                    if (data.size() > 4) {
                        limit.addAll(data.subList(0, 4));
                    } else {
                        limit.addAll(data);
                    }
                    callback.onGoodsLoaded(limit);
                } else {
                    // The code check covers only the response envelope; the holder's error path
                    // handles this the same way as a failed request.
                    Throwable error = new Throwable(goodsList.getMsg());
                    callback.error(error);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // delete takes the subscription out without disposing it, because it has already
                // ended.
                mDisposables.delete(mDisposable);
                callback.error(e);
            }

            @Override
            public void onComplete() {
                mDisposables.delete(mDisposable);
            }
        };

        // The request runs on the io scheduler, and results are observed on the main thread
        // because the callbacks change lists and notify adapters.
        allGoods.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void dispose() {
        // clear disposes every held subscription but keeps the container usable, so loads started
        // by later binds are still tracked.
        mDisposables.clear();
    }

    /**
     * Base for every module holder: it binds the title and keeps the SeriesHome from the latest
     * bind.
     */
    class HomeSeriesModuleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_series_title)
        TextView mSeriesTitleTv;

        private SeriesHome mSeries;

        public HomeSeriesModuleHolder(@NonNull View itemView) {
            super(itemView);
            // Butter Knife looks up the binding for the holder's runtime class, so subclass fields
            // are already set when the subclass constructor body uses them.
            ButterKnife.bind(this, itemView);
        }

        public SeriesHome getSeries() {
            return mSeries;
        }

        /**
         * Replaced on every bind, so a recycled holder reports its new series; goods callbacks
         * compare against this value to spot reuse.
         */
        public void setSeries(SeriesHome series) {
            mSeries = series;
        }
    }

    /**
     * 带系列图片和分类网格的模块。
     */
    class HomeSeriesModule1Holder extends HomeSeriesModuleHolder {

        @BindView(R.id.rv_series_list)
        RecyclerView mSeriesListView;

        @BindView(R.id.iv_series_img)
        ImageView mSeriesImgView;

        /**
         * Backing list given to the child adapter; it is cleared and refilled in place so the
         * adapter keeps the same reference.
         */
        private List<CategoryListBean.DataBean.ChildesBean> mChildList;
        private HomeGoldClassificationAdapter mChildAdapter;

        public HomeSeriesModule1Holder(@NonNull View itemView) {
            super(itemView);
            mChildList = new ArrayList<>();
            // The views were bound in the base constructor, so the grid can be configured here.
            setupList();
        }

        @OnClick(R.id.iv_series_img)
        public void toSeriesGoods() {
            // Reads the series from the holder at click time, so the click follows the latest
            // bind.
            IntentBuilder.create(mContext, SeriesActivity.class)
                    .putExtra("series_name", getSeries().getSeries().getName())
                    .putExtra("series_id", getSeries().getSeries().getId())
                    .start();
        }

        /**
         * Fetches the whole category tree and shows the children of the first category whose name
         * equals this series' name; a nonzero code, empty data or no match leaves the grid as it
         * was.
         */
        private void loadChildren() {
            Observable<CategoryListBean> categoryList = mApiService.getCategoryList();
            Observer<CategoryListBean> observer = new Observer<CategoryListBean>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Added to the shared set and not removed on completion, so only dispose()
                    // releases it.
                    mDisposables.add(d);
                }

                @Override
                public void onNext(CategoryListBean categoryListBean) {
                    if (categoryListBean.getCode() == 0) {
                        List<CategoryListBean.DataBean> data = categoryListBean.getData();
                        if (data != null && !data.isEmpty()) {
                            // Example: categories named A and B with the series named B keep only
                            // B, and B's children fill the grid.
                            List<CategoryListBean.DataBean> filter = Stream.of(data)
                                    .filter(this::filterSeries)
                                    .toList();
                            if (filter != null && !filter.isEmpty()) {
                                List<CategoryListBean.DataBean.ChildesBean> childes =
                                        filter.get(0).getChildes();
                                mChildList.clear();
                                mChildList.addAll(childes);
                                mChildAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.logThrowable(e);
                }

                private boolean filterSeries(CategoryListBean.DataBean bean) {
                    // Exact, case-sensitive name match; getSeries() is read when the response
                    // arrives, so a holder rebound in the meantime filters by its new series.
                    return bean.getCategoryName().equals(getSeries().getSeries().getName());
                }

                @Override
                public void onComplete() {

                }
            };

            // Runs on the io scheduler, and the grid is updated on the main thread.
            categoryList.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        private void setupList() {
            // Three-column grid with a transparent 1dp border around the cells.
            mSeriesListView.setLayoutManager(new GridLayoutManager(mContext, 3));

            int spaceSize = DensityUtils.dpToPx(mContext, 1);
            BorderItemDecoration itemDecoration = new BorderItemDecoration(Color.TRANSPARENT,
                    spaceSize, spaceSize);
            mSeriesListView.addItemDecoration(itemDecoration);

            mChildAdapter = new HomeGoldClassificationAdapter(mContext, mChildList);
            mSeriesListView.setAdapter(mChildAdapter);

            // Clicks come back with the position in mChildList.
            mChildAdapter.setOnItemClickListener(this::onChildClick);
        }

        /**
         * Opens the classification results for the tapped child, passing its id and name.
         */
        private void onChildClick(View view, int position) {
            CategoryListBean.DataBean.ChildesBean childesBean = mChildList.get(position);
            IntentBuilder.create(mContext, ClassificationResultActivity.class)
                    .putExtra("category_id", childesBean.getId())
                    .putExtra("category_name", childesBean.getCategoryName())
                    .start();
        }
    }


    /**
     * 系列列表模块
     */
    class HomeSeriesModule2Holder extends HomeSeriesModuleHolder {

        @BindView(R.id.rv_series_list)
        RecyclerView mSeriesListView;

        private HomeSeriesAdapter mSeriesAdapter;
        /**
         * Filled by bindSeries from getSeriesList(); the adapter reads this same list.
         */
        private List<SeriesBean.DataBean> mSeriesData;

        public HomeSeriesModule2Holder(@NonNull View itemView) {
            super(itemView);
            mSeriesData = new ArrayList<>();
            setupList();
        }

        private void setupList() {
            // Vertical list, with the divider added by splitItem.
            mSeriesListView.setLayoutManager(new LinearLayoutManager(mContext));

            splitItem();

            mSeriesAdapter = new HomeSeriesAdapter(mContext, mSeriesData);
            mSeriesListView.setAdapter(mSeriesAdapter);

            mSeriesAdapter.setOnItemClickListener(this::onSeriesClick);
        }

        /**
         * Reads the entry at click time, so it matches what the adapter currently shows.
         */
        private void onSeriesClick(View view, int position) {
            IntentBuilder.create(mContext, SeriesActivity.class)
                    .putExtra("series_name", mSeriesData.get(position).getName())
                    .putExtra("series_id", mSeriesData.get(position).getId())
                    .start();
        }

        private void splitItem() {
            // 5dp white spacing between series rows.
            int spaceSize = DensityUtils.dpToPx(mContext, 5);
            DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color.WHITE,
                    -1, spaceSize);
            mSeriesListView.addItemDecoration(itemDecoration);
        }

        /**
         * Copies the entries into the existing list instead of swapping references, because the
         * adapter holds mSeriesData.
         */
        private void bindSeries(List<SeriesBean.DataBean> seriesList) {
            mSeriesData.clear();
            mSeriesData.addAll(seriesList);
            mSeriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 系列商品为横向列表的模块
     */
    class HomeSeriesModule3Holder extends HomeSeriesModuleGoodsHolder {

        public HomeSeriesModule3Holder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public int getLayoutType() {
            // Selects the horizontal goods list, which gets a trailing more tile after a load.
            return 1;
        }
    }


    /**
     * 带系列图片、商品为两列网格的模块
     */
    class HomeSeriesModule4Holder extends HomeSeriesModuleGoodsHolder {

        @BindView(R.id.iv_series_img)
        ImageView mSeriesImgView;

        public HomeSeriesModule4Holder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick({R.id.iv_series_img, R.id.tv_goods_all})
        public void toSeriesGoods() {
            // Uses the id and name cached by setSeries during bind.
            IntentBuilder.create(mContext, SeriesActivity.class)
                    .putExtra("series_name", mSeriesName)
                    .putExtra("series_id", mSeriesId)
                    .start();
        }

        @Override
        public int getLayoutType() {
            // Selects the two-column grid, which has no more tile.
            return 2;
        }
    }

    /**
     * 带系列图片、商品为横向列表的模块
     */
    class HomeSeriesModule5Holder extends HomeSeriesModuleGoodsHolder {

        @BindView(R.id.iv_series_img)
        ImageView mSeriesImgView;

        public HomeSeriesModule5Holder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.iv_series_img)
        public void toSeriesGoods() {
            // Uses the id and name cached by setSeries during bind.
            IntentBuilder.create(mContext, SeriesActivity.class)
                    .putExtra("series_name", mSeriesName)
                    .putExtra("series_id", mSeriesId)
                    .start();
        }

        @Override
        public int getLayoutType() {
            // Same horizontal form as module 3, so this module also gets the trailing more tile.
            return 1;
        }
    }

    /**
     * 商品为两列网格的模块
     */
    class HomeSeriesModule6Holder extends HomeSeriesModuleGoodsHolder {

        public HomeSeriesModule6Holder(@NonNull View itemView) {
            super(itemView);
        }

        @OnClick(R.id.tv_goods_more)
        public void toSeriesGoods() {
            // The only route to the series page here, apart from tapping a goods item.
            IntentBuilder.create(mContext, SeriesActivity.class)
                    .putExtra("series_name", mSeriesName)
                    .putExtra("series_id", mSeriesId)
                    .start();
        }

        @Override
        public int getLayoutType() {
            // Two-column grid, so every goods tap opens the goods detail.
            return 2;
        }
    }

    /**
     * 系列商品显示的holder
     */
    abstract class HomeSeriesModuleGoodsHolder extends HomeSeriesModuleHolder {

        @BindView(R.id.rv_goods_list)
        RecyclerView mGoodsListView;

        @BindView(R.id.line_footer)
        View mFooterLine;

        private HomeGoodsAdapter mGoodsAdapter;
        private List<GoodsNormal> mGoods;
        /**
         * Stay 0 and null until the first setSeries; bind always calls setSeries before loadGoods.
         */
        protected int mSeriesId = 0;
        protected String mSeriesName = null;
        /**
         * Read once in the constructor, so the layout manager and the adapter's form never change
         * after creation.
         */
        private int mLayoutType;

        public HomeSeriesModuleGoodsHolder(@NonNull View itemView) {
            super(itemView);
            // getLayoutType runs from the constructor before subclass fields are set, so overrides
            // must not depend on them; the shown overrides return constants.
            mLayoutType = getLayoutType();
            mGoods = new ArrayList<>();
            setupList();
        }

        private void setupList() {
            if (mLayoutType == 1) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext,
                        LinearLayoutManager.HORIZONTAL, false);
                mGoodsListView.setLayoutManager(manager);
            } else {
                GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                mGoodsListView.setLayoutManager(manager);
            }

            // 10dp transparent spacing between goods in both forms.
            int spaceSize = DensityUtils.dpToPx(mContext, 10);
            DefaultItemDecoration itemDecoration = new DefaultItemDecoration(Color.TRANSPARENT,
                    spaceSize, spaceSize);
            mGoodsListView.addItemDecoration(itemDecoration);

            mGoodsAdapter = new HomeGoodsAdapter(mContext, mGoods, mLayoutType);
            mGoodsListView.setAdapter(mGoodsAdapter);

            mGoodsAdapter.setOnItemClickListener(this::onGoodsClick);
        }

        /**
         * In the horizontal form the last position is the placeholder added after loading, so it
         * opens the series page; every other tap opens the goods detail. Example: 4 goods plus the
         * placeholder make 5 items, and position 4 opens SeriesActivity.
         */
        private void onGoodsClick(View view, int position) {
            if (mLayoutType == 1 && position == mGoods.size() - 1) {
                IntentBuilder.create(mContext, SeriesActivity.class)
                        .putExtra("series_name", mSeriesName)
                        .putExtra("series_id", mSeriesId)
                        .start();
            } else {
                int goodsId = mGoods.get(position).getId();
                IntentBuilder.create(mContext, GoodsInfoActivity.class)
                        .putExtra("goods_id", goodsId)
                        .start();
            }
        }

        @Override
        public void setSeries(SeriesHome series) {
            super.setSeries(series);
            // Caches id and name so loadGoods and the click handlers do not go through getSeries.
            mSeriesId = series.getSeries().getId();
            mSeriesName = series.getSeries().getName();
        }

        /**
         * 加载商品列表，需要在 onBindViewHolder() 设置好 setSeries() 之后方能调用。
         */
        protected void loadGoods() {
            // Captured so the callbacks can tell whether the holder was rebound to another series
            // while the request was out.
            final SeriesHome boundSeries = getSeries();
            // Clearing first keeps a recycled holder from showing the previous series' goods while
            // the new load runs.
            mGoods.clear();
            mGoodsAdapter.notifyDataSetChanged();
            // Qualified call to the adapter's loadGoods, which this holder method shares a name
            // with.
            HomeSeriesModuleAdapter.this.loadGoods(mSeriesId, new GoodsCallback() {
                @Override
                public void onGoodsLoaded(List<GoodsNormal> goodsList) {
                    // Reference comparison: a holder recycled for another series ignores this
                    // result.
                    if (boundSeries != getSeries()) {
                        return;
                    }
                    mGoods.clear();
                    mGoods.addAll(goodsList);
                    if (mGoods.isEmpty()) {
                        // Removes this module from the shared list. Example: with 3 modules and
                        // this one at index 2, the list shrinks to 2, the position equals the
                        // size, and the whole list is refreshed; at index 0 only
                        // notifyItemRemoved(0) is sent.
                        int position = mSeriesList.indexOf(getSeries());
                        mSeriesList.remove(getSeries());
                        if (position == mSeriesList.size()) {
                            notifyDataSetChanged();
                        } else {
                            notifyItemRemoved(position);
                        }
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                        // 需要显示一个查看更多
                        if (mLayoutType == 1) {
                            // An empty GoodsNormal is the more tile; onGoodsClick treats the last
                            // position as that tile.
                            mGoods.add(new GoodsNormal());
                        }
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void error(Throwable throwable) {
                    // With no goods present, the module is removed as for an empty result. Goods
                    // from an earlier load were cleared when this load started.
                    if (boundSeries != getSeries()) {
                        return;
                    }
                    if (mGoods.isEmpty()) {
                        int position = mSeriesList.indexOf(getSeries());
                        mSeriesList.remove(getSeries());
                        // Unlike the success path, this always sends notifyItemRemoved, even when
                        // the module was the last one.
                        notifyItemRemoved(position);
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                        // 需要显示一个查看更多
                        if (mLayoutType == 1) {
                            mGoods.add(new GoodsNormal());
                        }
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * 1 为横向列表，其他值为两列网格。
         */
        public abstract int getLayoutType();
    }

    /**
     * How the adapter's goods load reports back to a holder; both methods are called on the main
     * thread.
     */
    private interface GoodsCallback {

        void onGoodsLoaded(List<GoodsNormal> goodsList);

        void error(Throwable throwable);
    }
}

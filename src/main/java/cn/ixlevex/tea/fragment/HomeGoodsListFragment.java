/*
 * Shows a two-column staggered grid of recommended goods for one theme topic. initData reads the
 * topic type and id from the arguments and prepares the list and API service. initView sets up the
 * refresh layout and grid, and loadData requests the topic from the server. Tapping an item opens
 * an article screen or a goods detail screen, while the collect control toggles the item's
 * favourite state on the server and then updates it locally. Both network calls run on the io
 * scheduler, deliver results on the main thread and register their Disposable with
 * compositeDisposable.
 */
package cn.ixlevex.tea.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.HomeGoodsArticleActivity;
import cn.ixlevex.tea.adapter.HomeGoodsListAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.ThemeTopic;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsListFragment extends LazyLoadFragment {

    /**
     * Topic type sent to the server and passed on to the article screen. It stays 1 when there are
     * no arguments or the key is absent.
     */
    private int topicType = 1;

    /**
     * Stays 0 when the fragment has no arguments at all, but becomes -1 when arguments exist
     * without this key.
     */
    private int themeTopicId;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;

    /**
     * Holds the value of UserUtil.getCurrentToken and is sent as the user parameter of both API
     * calls.
     */
    private String userId;

    /**
     * Handed to the adapter in initRecyclerView and only ever changed in place, with each change
     * followed by an adapter notify call.
     */
    private List<ThemeTopic.DataBean.RecommendBean> recommendList;
    private HomeGoodsListAdapter adapter;

    private TeaApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_goods_list;
    }

    @Override
    protected void initData() {
        recommendList = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();

        // getArguments returns null when the fragment was created without a Bundle, and then both
        // fields keep their initial values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            topicType = arguments.getInt("type_theme_topic", 1);
            themeTopicId = arguments.getInt("id_theme_topic", -1);
        }
    }

    @Override
    protected void initView(View mContentView) {
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        loadThemeTopic();
    }

    private void initRecyclerView() {

        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mGoodsListView.setLayoutManager(layout);
        // Converts 5dp to pixels for the current screen density and uses that value for both
        // spacing arguments of the decoration.
        int spacing = DensityUtils.dp2px(context, 5.0F);
        BorderItemDecoration decoration = new BorderItemDecoration(Color.TRANSPARENT, spacing, spacing);
        mGoodsListView.addItemDecoration(decoration);

        // Depends on recommendList and context being set already, so initData has to have run
        // before initView.
        adapter = new HomeGoodsListAdapter(context, recommendList);
        mGoodsListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnCollectClickListener(this::onCollectClick);

        mGoodsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Makes the staggered grid recompute which column each item sits in, so gaps left
                // by items of different heights can close after scrolling.
                layout.invalidateSpanAssignments();
            }
        });

    }

    private void initRefreshLayout() {
        // Pull-to-refresh and load-more are both off, so the list only ever shows the result of
        // one fetch.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void onItemClick(View view, int position) {
        // The adapter's position indexes recommendList directly, so the list and the adapter must
        // stay in step.
        ThemeTopic.DataBean.RecommendBean recommend = recommendList.get(position);
        int articleId = recommend.getArticle_id();
        // 没有文章时跳转商品详情，否则跳转文章页
        if (articleId == 0) {
            int goodsId = recommend.getGoods_id();
            //条目跳转
            IntentBuilder.create(HomeGoodsListFragment.this.context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsId)
                    .start();
        } else {
            IntentBuilder.create(this.getActivity(), HomeGoodsArticleActivity.class)
                    .putExtra("article_id", articleId)
                    .putExtra("type_home_goods_list", topicType)
                    .start();
        }
    }

    private void onCollectClick(View view, int position) {
        toggleCollect(position);
    }

    private void toggleCollect(final int position) {
        final ThemeTopic.DataBean.RecommendBean item = recommendList.get(position);
        // The last argument is the requested new state: 1 when the item is currently not
        // collected, 0 when it is.
        Observable<CommonResult> collectCall = apiService.collect(
                TokenUtils.getToken(),
                userId,
                1,
                item.getGoods_id(),
                !item.isIs_collect() ? 1 : 0);
        Observer<CommonResult> observer = new Observer<CommonResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Only code 1 counts as success. Any other code leaves the item unchanged and
                // shows the server's message instead.
                if (commonResult.getCode() == 1) {
                    // Flips the flag first, then derives the count from the new state. For
                    // example, an uncollected item with 10 collects becomes collected with 11, and
                    // toggling again returns it to 10.
                    item.setIs_collect(!item.isIs_collect());
                    int collect_num = item.getCollect_num();
                    item.setCollect_num(!item.isIs_collect() ? collect_num - 1 : collect_num + 1);
                    // item is already the element at this position, so this stores it back before
                    // notifyItemChanged redraws that one cell.
                    recommendList.set(position, item);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.show(HomeGoodsListFragment.this.context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // On a network failure the local flag and count are left as they were, so the cell
                // still matches the server.
                ToastUtils.show(HomeGoodsListFragment.this.context, "收藏失败");
            }

            @Override
            public void onComplete() {
            }
        };
        // Results arrive on the main thread, so the adapter is only touched there.
        collectCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadThemeTopic() {
        Observable<ThemeTopic> topicCall = apiService.getThemeTopic(
                TokenUtils.getToken(),
                userId,
                topicType,
                themeTopicId);
        Observer<ThemeTopic> observer = new Observer<ThemeTopic>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ThemeTopic themeTopic) {
                // The list is replaced only when the code is 1 and data is present. Otherwise the
                // current items stay and nothing is shown to the user.
                if (themeTopic.getCode() == 1) {
                    ThemeTopic.DataBean data = themeTopic.getData();
                    if (data != null) {
                        recommendList.clear();
                        List<ThemeTopic.DataBean.RecommendBean> list = data.getRecommend();
                        recommendList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the grid keeps whatever it showed before.
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {
            }
        };
        topicCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}

/*
 * Paged two-column store list. A refresh resets page to 1, load-more increments it, and loadData
 * requests that page with a page size of 10. On success, page 1 replaces the list and later pages
 * append to it. On failure the page number is rolled back, so the same page is requested next
 * time. The adapter and the click handler share the stores list, so a click indexes the same data
 * that is shown.
 */
package cn.ixlevex.tea.fragment.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.CommunityStoreActivity;
import cn.ixlevex.tea.adapter.community.CommunityStoreAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.store.CommunityStoreList;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区“商家”页（社区第三个分页、商家列表页）：社区店铺（api/v1/business）每页 10 个，两列瀑布流，
 * 下拉刷新、上拉加载更多，不足一页即没有更多；点击进入店铺主页。
 */
public class CommunityBusinessFragment extends LazyLoadFragment {

    private final List<CommunityStoreList.DataBean> stores = new ArrayList<>();
    private CommunityStoreAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number of the latest request. Only the refresh and load-more listeners and the
     * error path change it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_business;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.srl_refresh);
        RecyclerView listView = view.findViewById(R.id.rv_business_list);
        listView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommunityStoreAdapter(context, stores);
        // Opens the tapped store with its store_id and a STORE_QUERY_ID of 0.
        adapter.setItemClickListener((v, position) -> IntentBuilder.create(context, CommunityStoreActivity.class)
                .putExtra("store_id", stores.get(position).getStore_id())
                .putExtra("STORE_QUERY_ID", 0)
                .start());
        listView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadData();
        });
    }

    @Override
    protected void loadData() {
        compositeDisposable.add(ApiClient.getInstance().getApiService()
                .getCommunityStores(TokenUtils.getToken(), UserUtil.getCurrentToken(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<CommunityStoreList.DataBean> data = result.getData();
                    // Because clearing happens only here, a refresh drops the old rows only once
                    // its data arrives, and the list stays visible while it reloads.
                    if (page == 1) {
                        stores.clear();
                    }
                    stores.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Both finish calls are made because either gesture may have started this
                    // load.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // A full page of 10 leaves load-more on; a page of 7 rows, for example, marks
                    // the end.
                    mRefreshLayout.setNoMoreData(data.size() < 10);
                }, e -> {
                    ToastUtils.showError(context, e);
                    // If page 3 fails, page goes back to 2, so the next load-more asks for 3
                    // again. A failed refresh leaves page at 1.
                    if (page > 1) {
                        page--;
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }));
    }
}

/*
 * Shows one store's goods in a two-column swipe list loaded page by page from the server. Each row
 * can be swiped to take it off sale or tapped to open the update screen. onCreate wires the
 * refresh layout and the list, then loads page 1. Pull-to-refresh resets page to 1 and load-more
 * increments it before calling loadGoods again. These paths share page, totalElements and the
 * goodsList instance the adapter also holds, so responses change that list in place and notify the
 * adapter. Requests run on the io scheduler, and results arrive on the main thread, where the
 * refresh layout is finished.
 */
package cn.ixlevex.tea.activity.store;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreGoodsListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.store.StoreDeleteGoodsResult;
import cn.ixlevex.tea.bean.store.StoreGoodsList;
import cn.ixlevex.tea.bean.store.StoreGoodsListRequest;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 店铺商品列表页面
 */
public class StoreGoodsListActivity extends BaseActivity {
    /**
     * Assigned by StoreGoodsListActivity_ViewBinding from the layout ids, which is why these
     * fields are not private.
     */
    @BindView(R.id.srl_goods_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_goods_list) SwipeRecyclerView mGoodsListView;
    @BindView(R.id.spin_kit) SpinKitView mAnimationView;
    private TeaApiService apiService;
    /**
     * Same instance the adapter reads. It is only assigned in onCreate and afterwards cleared,
     * appended to or shrunk in place, so adapter notifications always describe this list.
     */
    private List<StoreGoodsList.DataBean.ContentBean> goodsList;
    private StoreGoodsListAdapter goodsAdapter;
    /**
     * 1-based page of the latest request. loadMore advances it before requesting, and stepPageBack
     * undoes that when a later page fails.
     */
    private int page = 1;
    /**
     * Server total taken from the latest page-1 response and compared with goodsList.size() in
     * onComplete to decide whether more pages exist.
     */
    private int totalElements = 0;
    /**
     * -1 when the launching intent has no store_id extra. The value is sent unchanged in every
     * list request.
     */
    private int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getInstance().getApiService();
        // Must exist before initRecyclerView, which hands this same list to the adapter.
        goodsList = new ArrayList<>();
        storeId = getIntent().getIntExtra("store_id", -1);
        initRefreshLayout();
        initRecyclerView();
        // page starts at 1, so the first load replaces the empty list and reads totalElements.
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_goods_list;
    }

    /**
     * 初始化刷新控件，设置上拉加载、下拉刷新监听器
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
    }

    /**
     * 下拉刷新，刷新页码，重新拉取商品
     *
     * @param refreshLayout 刷新控件
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // With page back at 1, onNext clears the list and re-reads totalElements instead of
        // appending.
        page = 1;
        loadGoods();
    }

    /**
     * 上拉继续加载，增加页码，加载更多商品
     *
     * @param refreshLayout 刷新控件
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Advanced before the request, so after page 2 has loaded this asks for page 3.
        page++;
        loadGoods();
    }

    /**
     * 加载失败时退回页码，以便下次重新请求同一页
     */
    private void stepPageBack() {
        // Keeps page at least 1, so a failed first load leaves it unchanged. A failed page 3
        // returns to 2, so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
    }

    /**
     * 初始化商品列表，绑定适配器
     */
    private void initRecyclerView() {
        // The creator runs for every row, so each row gets the same single delete item.
        mGoodsListView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> createSwipeMenu(leftMenu, rightMenu, position));
        mGoodsListView.setOnItemMenuClickListener((bridge, position) -> onItemMenuClick(bridge, position));
        mGoodsListView.setLayoutManager(new GridLayoutManager(context, 2));
        // Transparent borders act only as 15dp gaps between the grid cells.
        mGoodsListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 15.0F)));
        goodsAdapter = new StoreGoodsListAdapter(context, goodsList);
        mGoodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((view, position) -> onGoodsClick(view, position));
    }

    /**
     * 创建右侧删除菜单
     *
     * @param leftMenu 左侧菜单，不创建
     * @param rightMenu 右侧菜单，在此创建
     * @param position 当前商品所处位置
     */
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(context);
        deleteItem.setText("删除");
        deleteItem.setBackgroundColor(Color.RED);
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_70));
        // MATCH_PARENT makes the red item as tall as its row.
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * 侧滑菜单item点击事件。关闭菜单，并且删除商品
     *
     * @param bridge   侧滑菜单桥接对象
     * @param position 商品位置
     */
    private void onItemMenuClick(SwipeMenuBridge bridge, int position) {
        // Any menu click deletes, because the right menu holds only the delete item. The menu is
        // closed first so the row slides back whatever the server answers.
        bridge.closeMenu();
        deleteGoods(position);
    }

    /**
     * 点击商品，进入商品修改界面
     *
     * @param view 点击项
     * @param position 点击商品位置
     */
    private void onGoodsClick(View view, int position) {
        // position indexes goodsList directly, which matches the adapter's rows because both use
        // the same list.
        IntentBuilder.create(context, StoreGoodsUpdateActivity.class)
                .putExtra("goods_data", goodsList.get(position))
                .start();
    }

    /**
     * 从服务器拉取商品列表
     */
    private void loadGoods() {
        StoreGoodsListRequest request = new StoreGoodsListRequest();
        request.setPage(page);
        // Pages hold 10 items. The status sent is always 0.
        request.setSize(10);
        request.setStoreId(storeId);
        request.setStatus(0);
        String json = GsonUtils.getGson().toJson(request);
        // The request object travels as a JSON body rather than as query parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<StoreGoodsList> listObservable = apiService.getStoreGoodsPage(body);
        Observer<StoreGoodsList> observer = new Observer<StoreGoodsList>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onNext(StoreGoodsList result) {
                // Every emitted response hides the spinner, whatever its code.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // A non-zero code or null data leaves the list as it was; the loading animation
                // is hidden, and a non-zero code also steps the page back.
                if (result.getCode() == 0) {
                    StoreGoodsList.DataBean goodsData = result.getData();
                    if (goodsData != null) {
                        // Page 1 replaces the list, and this is the only place totalElements is
                        // updated.
                        if (page == 1) {
                            goodsList.clear();
                            totalElements = result.getData().getTotalElements();
                        }
                        List<StoreGoodsList.DataBean.ContentBean> contentGoods = goodsData.getContent();
                        goodsList.addAll(contentGoods);
                        // A full notify is used because page 1 may have replaced every row.
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    stepPageBack();
                    // Ends the load-more animation here because the list did not grow.
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override public void onError(Throwable e) {
                Logger.logThrowable(e);
                // onComplete does not run after onError, so both indicators are ended here
                // whichever gesture started the request.
                stepPageBack();
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override public void onComplete() {
                // Example with totalElements 25: page 1 holds 10 rows, so no-more-data is reset
                // and load-more works again even after an earlier exhausted list. With 0 of 0,
                // load-more is turned off.
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    if (goodsList.size() >= totalElements) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    // With totalElements 25, page 2 ends at 20 rows and finishes normally. Page 3
                    // reaches 25 and disables further loading.
                    if (goodsList.size() >= totalElements) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        // The network call runs on an io thread and the observer runs on the main thread, so its
        // view and list updates stay on the UI thread.
        listObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除商品接口调用
     *
     * @param position 删除项位置
     */
    private void deleteGoods(int position) {
        // The id is read now, and the removal on success looks up the row by this id.
        int goodsId = goodsList.get(position).getId();
        Observable<StoreDeleteGoodsResult> deleteObservable = apiService.takeGoodsOffSale(goodsId);
        Observer<StoreDeleteGoodsResult> observer = new Observer<StoreDeleteGoodsResult>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onNext(StoreDeleteGoodsResult result) {
                if (result.getCode() == 0) {
                    // Searching by id instead of reusing position still finds the right row if a
                    // refresh reshaped the list meanwhile. If the id is gone, nothing is removed
                    // but the success toast still shows.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i).getId() == goodsId) {
                            goodsList.remove(i);
                            // Notifies only the removed index, so just that row animates out.
                            goodsAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                    ToastUtils.show(context, "删除成功");
                } else {
                    // On a non-zero code the server's own message is shown and the list is left
                    // untouched.
                    String errMsg = result.getMsg();
                    ToastUtils.show(context, errMsg);
                }
            }

            @Override public void onError(Throwable e) {
                // Failures are only logged. The row stays and no toast appears.
                Logger.logThrowable(e);
            }

            @Override public void onComplete() {

            }
        };
        deleteObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

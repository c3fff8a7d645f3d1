/*
 * Shows the current user's collected goods in a two-column grid, loading them from the server ten
 * at a time with pull-to-refresh and load-more, and lets the user select items and remove them.
 * Both network paths run on the io scheduler and deliver results on the main thread, where they
 * change the shared goodsList and tell the adapter to redraw. Edit mode has no flag of its own:
 * isEditMode reads it from the edit button's text, so setEditButtonMode and updateEditButtonText
 * control it. selectedPositions mirrors the adapter's selection, and the delete step reads it both
 * to build the id list and to remove rows.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.GoodsListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.GoodsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.srl_collection_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_collection_list)
    RecyclerView mCollectionListView;
    @BindView(R.id.tv_collection_edit)
    TextView mEditBtn;
    @BindView(R.id.ll_collection_empty)
    LinearLayout mCollectionLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    // 获取收藏列表时的页码
    private int pageNum = 1;
    // 商品列表
    private ArrayList<GoodsBean.GoodsItemBean> goodsList;
    // 接口服务
    private TeaApiService api;
    /**
     * Set from UserUtil.getCurrentToken() in onCreate and sent as the user argument of both the
     * list and the delete requests.
     */
    private String userId;
    // 商品总数量
    private int total;
    private GoodsListAdapter adapter;
    // 记录选择的位置
    private List<Integer> selectedPositions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists must exist before initRecyclerView hands goodsList to the adapter, and api
        // must be set before loadCollections sends the first page request.
        selectedPositions = new ArrayList<>();
        goodsList = new ArrayList<>();
        api = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        initRecyclerView();
        initRefreshLayout();
        loadCollections();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_collection_edit)
    public void editCollectionList() {
        // 不是编辑模式
        if (!isEditMode()) {
            // Entering edit mode only switches the adapter and sets the button to 取消, since
            // nothing is selected yet.
            adapter.setEditMode(true);
            setEditButtonMode(true);
        } else {
            // With nothing selected the button reads 取消, so a click here just leaves edit mode and
            // sends no request.
            if (selectedPositions.size() == 0) {
                setEditButtonMode(false);
                adapter.setEditMode(false);
                return;
            }
            final ConfirmDialog dialog = ConfirmDialog.create(context);
            dialog.setMessage("真的忍心放弃收藏我吗");
            dialog.setIcon(R.mipmap.ic_sad);
            dialog.setPositiveButton("取消收藏", v -> {
                // Joins the goods ids of the selected rows with commas, with no comma after the
                // last one. For example, positions [0, 2] holding ids 7 and 9 give "7,9".
                final StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedPositions.size(); i++) {
                    Integer position = selectedPositions.get(i);
                    int id = goodsList.get(position).getId();
                    if (i == selectedPositions.size() - 1) {
                        builder.append(id);
                    } else {
                        builder.append(id).append(",");
                    }
                }
                deleteCollections(builder.toString());
                // The edit button stays unclickable while the delete request runs. onError makes
                // it clickable again, and onComplete sets it from whether the list is empty.
                mEditBtn.setClickable(false);
                dialog.cancel();
            });
            dialog.setNegativeButton("继续收藏", v -> dialog.cancel());
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and drops the selection; only outside edit mode does it
        // close the screen.
        if (isEditMode()) {
            setEditButtonMode(false);
            adapter.setEditMode(false);
            selectedPositions.clear();
        } else {
            super.onBackPressed();
        }
    }

    // 初始化RecyclerView
    private void initRecyclerView() {
        // Two columns, with a 15dp white border drawn around each item.
        mCollectionListView.setLayoutManager(new GridLayoutManager(context, 2));
        mCollectionListView.addItemDecoration(new BorderItemDecoration(Color.WHITE, DensityUtils.dp2px(context, 15.0F), DensityUtils.dp2px(context, 15.0F)));
        // The adapter is given goodsList, so every later change to that list is followed by
        // notifyDataSetChanged.
        adapter = new GoodsListAdapter(context, goodsList);
        mCollectionListView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> openGoodsInfo(view, position));
        adapter.setOnItemSelectListener((view, position, selected, positions) -> onSelectionChanged(view, position, selected, positions));
    }

    // 初始化下拉刷新和上拉加载
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        mRefreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
    }

    // 打开商品详情
    private void openGoodsInfo(final View view, final int position) {
        IntentBuilder.create(context, GoodsInfoActivity.class).putExtra("goods_id", goodsList.get(position).getGoods_id()).start();
    }

    // 选择项改变时的回调
    private void onSelectionChanged(final View view, final int position, final boolean selected, final List<Integer> positions) {
        // selectedPositions gets the elements of positions added into its own list, so the sort in
        // deleteCollections reorders this list and not the one the adapter passed in.
        updateEditButtonText(positions.size());
        selectedPositions.clear();
        selectedPositions.addAll(positions);
    }

    // 下拉刷新回调
    private void onRefreshRequested(final RefreshLayout refreshLayout) {
        // Page 1 makes loadCollections clear the list and read total again instead of appending.
        pageNum = 1;
        loadCollections();
    }

    // 上拉加载回调
    private void onLoadMoreRequested(final RefreshLayout refreshLayout) {
        // If this page fails, onError steps pageNum back so that the next load-more asks for the
        // same page again.
        pageNum++;
        loadCollections();
    }

    // 根据选择的商品数量修改编辑按钮的文字
    private void updateEditButtonText(final int selectedCount) {
        // 取消发生在数量为0时
        String text = selectedCount == 0 ? "取消" : String.format(Locale.getDefault(), "删除(%d)", selectedCount);
        mEditBtn.setText(text);
    }

    // 设置编辑按钮的模式
    private void setEditButtonMode(final boolean editMode) {
        if (!editMode) {
            // isEditMode compares against this exact text, so changing 编辑 here changes how edit
            // mode is detected.
            mEditBtn.setText("编辑");
        } else {
            mEditBtn.setText("取消");
        }
    }

    // 根据收藏列表是否为空更新界面
    private void updateEmptyState() {
        // Runs after loads and deletes. An empty list greys out and disables the edit button and
        // shows the empty layout instead of the grid.
        if (goodsList.size() == 0) {
            mEditBtn.setClickable(false);
            mEditBtn.setTextColor(getResources().getColor(R.color.black_6));
            mCollectionLayout.setVisibility(View.VISIBLE);
        } else {
            mEditBtn.setClickable(true);
            mEditBtn.setTextColor(getResources().getColor(R.color.black));
            mCollectionLayout.setVisibility(View.GONE);
        }
    }

    // 删除收藏,成功后按selectedPositions移除数据
    private void deleteCollections(final String goodsIds) {
        Observable<CommonResult> observable = api.removeCollections(TokenUtils.getToken(), userId, goodsIds);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(final Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(final CommonResult data) {
                // Code 1 counts as success. Any other code only shows the server message and keeps
                // both the selection and edit mode.
                if (data.getCode() == 1) {
                    // 先按照从大到小排列
                    Collections.sort(selectedPositions, (item1, item2) -> item2 - item1);
                    for (Integer position : selectedPositions) {
                        // 移除数据源
                        goodsList.remove((int) position);
                    }
                    selectedPositions.clear();
                    // The list is changed first and then edit mode is turned off, so the adapter
                    // redraws once with the rows gone and the selection boxes hidden.
                    adapter.setEditMode(false);
                    adapter.notifyDataSetChanged();
                    setEditButtonMode(false);
                    updateEmptyState();
                } else {
                    ToastUtils.showMessage(context, data.getMsg());
                }
            }

            @Override
            public void onError(final Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                // Makes the button clickable again after the click handler disabled it, so the
                // user can retry.
                mEditBtn.setClickable(true);
            }

            @Override
            public void onComplete() {
                // Sets the edit button's clickability from the list. After a non-success code this
                // is what re-enables the button that the click handler disabled.
                updateEmptyState();
            }
        };
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /*
     * 刷新数据和加载更多的操作实际上可以调用同一个方法.
     * 因为要考虑到初始页码算作 1 的情况,所以在方法中进行处理.
     * */
    private void loadCollections() {
        // Asks for page pageNum, with 10 items per page.
        Observable<GoodsBean> observable = api.getCollections(TokenUtils.getToken(), userId, pageNum, 10);
        Observer<GoodsBean> observer = new Observer<GoodsBean>() {
            @Override
            public void onSubscribe(final Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(final GoodsBean goods) {
                // The loading spinner is hidden on the first response, whether it is a success or
                // an error.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (goods.getCode() == 1) {
                    // Page 1 replaces the list and sets total; later pages append to it and keep
                    // the total from page 1.
                    if (pageNum == 1) {
                        goodsList.clear();
                        total = goods.getTotal();
                    }
                    goodsList.addAll(goods.getData());
                    adapter.notifyDataSetChanged();
                    updateEmptyState();
                }
            }

            @Override
            public void onError(final Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    // Undoes the increment from onLoadMoreRequested so the failed page is
                    // requested again.
                    pageNum--;
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onComplete() {
                if (pageNum == 1) {
                    mRefreshLayout.finishRefresh();
                    // For example, with total 25, the list reaches 25 after page 3, which turns
                    // load-more off. A refresh calls resetNoMoreData to turn it back on when fewer
                    // than total items are loaded.
                    if (goodsList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.resetNoMoreData();
                    }
                } else {
                    if (goodsList.size() >= total) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    // 判断当前是否处于编辑模式
    private boolean isEditMode() {
        // Edit mode holds whenever the text is anything other than 编辑, including 取消 and 删除(n).
        return !"编辑".equals(mEditBtn.getText().toString());
    }
}

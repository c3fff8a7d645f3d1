/*
 * Shows the locally stored shopping bag as a list and keeps the select-all box, selected count and
 * total price in step with the adapter's selection, then hands the selected items to checkout.
 * Each resume reloads the bag from ShoppingBagUtil and requests stock figures from the API. The
 * stock figures arrive asynchronously into stockMap and are pushed to the adapter. Adapter
 * callbacks write count changes, deletions and attribute edits straight back through
 * ShoppingBagUtil and then reload the list. selectedIds is filled only by the adapter's selection
 * callback and read by placeOrder, so checkout reflects the last selection the adapter reported.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ShoppingBagAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.bean.GoodsMultiDesc;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.bean.StandardAllBean;
import cn.ixlevex.tea.bean.StandardBean;
import cn.ixlevex.tea.dao.user.ShoppingBagUtil;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;
import cn.ixlevex.tea.dialog.EditGoodsDialog;
import cn.ixlevex.tea.fragment.GuessFragment;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ShoppingBagActivity extends BaseActivity {
    @BindView(R.id.rv_goods_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;
    @BindView(R.id.btn_shopping_bag_edit)
    ToggleButton mEditBtn;
    @BindView(R.id.cb_check_all)
    CheckBox mCheckAllBtn;
    @BindView(R.id.tv_settlement_button)
    TextView mSettlementBtn;
    @BindView(R.id.tv_goods_price)
    TextView mSettlementPriceTv;
    @BindView(R.id.empty_tip)
    View mEmptyTip;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private ShoppingBagAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the same list object.
     */
    private List<ShoppingBagItem> goodsList;
    /**
     * Database ids of the selected rows as last reported by the adapter's selection listener.
     */
    private List<Long> selectedIds;
    /**
     * Mirrors the select-all box so checkAll can tell a user tap apart from the setChecked calls
     * made in onSelectionChanged.
     */
    private boolean allChecked = false;
    private EditGoodsDialog editGoodsDialog;
    /**
     * Stock per id from stock responses; entries are only ever put, never removed, so it can still
     * hold ids of items that have left the bag.
     */
    private SparseIntArray stockMap;
    private TeaApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_bag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The collections must exist before setupRecyclerView runs, because it hands goodsList to
        // the adapter.
        goodsList = new ArrayList<>();
        stockMap = new SparseIntArray();
        selectedIds = new ArrayList<>();
        apiService = ApiClient.getInstance().getApiService();
        setupRecyclerView();
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            addGuessFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list and stock reflect the stored bag each
        // time.
        reloadBag();
    }

    private void reloadBag() {
        List<ShoppingBagItem> items = ShoppingBagUtil.loadAllDesc();
        goodsList.clear();
        goodsList.addAll(items);
        adapter.notifyDataSetChanged();
        if (goodsList.isEmpty()) {
            mEmptyTip.setVisibility(View.VISIBLE);
        } else {
            mEmptyTip.setVisibility(View.GONE);
        }
        // comma-separated goods ids for the stock query
        StringBuilder ids = new StringBuilder();
        // Joins goods ids with commas and no trailing comma, e.g. items with goods ids 3, 7 and 9
        // give "3,7,9".
        for (int i = 0; i < items.size(); i++) {
            ShoppingBagItem temp = items.get(i);
            if (i == items.size() - 1) {
                ids.append(temp.getGoodsId());
            } else {
                ids.append(temp.getGoodsId()).append(",");
            }
        }
        // The request is asynchronous: this method returns before stock arrives, and loadStock's
        // observer fills stockMap later on the main thread.
        loadStock(ids.toString());
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
    }

    private void showEditDialog(ShoppingBagItem item) {
        editGoodsDialog = EditGoodsDialog.newInstance(context);
        editGoodsDialog.setSelectedAttrs(item.getSelectedAttrs());
        int goodsId = item.getGoodsId();
        loadStandards(goodsId);
        String goodsName = item.getGoodsName();
        String goodsAttrs = item.getGoodsAttrs();
        String goodsSpecie = item.getGoodsSpecie();
        float marketPrice = item.getMarketPrice();
        float goodsPrice = item.getGoodsPrice();
        GoodsInfo goodsInfo = new GoodsInfo(goodsName, goodsAttrs, goodsSpecie, marketPrice, goodsPrice);
        editGoodsDialog.setGoodsInfo(goodsInfo);
        // SparseIntArray.get returns 0 for a key with no entry, so the dialog receives 0 when no
        // stock is stored for this goods id.
        editGoodsDialog.setStock(stockMap.get(goodsId));
        // The lambda captures this item, so confirming the dialog applies the chosen attributes to
        // this row.
        editGoodsDialog.setOnConfirmListener((v, selectedGoods) -> onGoodsEdited(item, v, selectedGoods));
        editGoodsDialog.show();
    }

    private void loadStock(String ids) {
        Observable<GoodsMultiDesc> observable = apiService.getGoodsMultiDesc(ids);
        Observer<GoodsMultiDesc> observer = new Observer<GoodsMultiDesc>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription in the compositeDisposable inherited from
                // BaseActivity.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GoodsMultiDesc goodsMultiDesc) {
                // Only a code of 0 updates stock; any other code leaves stockMap and the adapter
                // as they were.
                if (goodsMultiDesc.getCode() == 0) {
                    for (GoodsMultiDesc.DataBean bean : goodsMultiDesc.getData()) {
                        int productStock = bean.getProductStock();
                        int skuId = bean.getId();
                        stockMap.put(skuId, productStock);
                    }
                    adapter.setStockMap(stockMap);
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
        // The request runs on the IO scheduler and results are delivered on the main thread, which
        // onNext needs because it touches the adapter.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadStandards(int id) {
        Observable<StandardBean> observable = apiService.getProductStandards(id);
        Observer<StandardBean> observer = new Observer<StandardBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);

            }

            @Override
            public void onNext(StandardBean standardBean) {
                if (standardBean.getCode() == 0) {
                    List<StandardAllBean.DataBean> list = new ArrayList<>();
                    for (StandardBean.DataBean data : standardBean.getData()) {
                        StandardAllBean.DataBean bean = new StandardAllBean.DataBean();
                        bean.setName(data.getProductStandardGroupName());
                        List<String> strings = new ArrayList<>();
                        strings.add(data.getName());
                        bean.setItem(strings);
                        list.add(bean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void setupRecyclerView() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        // Divider of color F2F2F2 with a 5dp size converted to pixels for the screen density.
        mGoodsListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2), -1,
                DensityUtils.dp2px(context, 5f)));
        adapter = new ShoppingBagAdapter(context, goodsList);
        mGoodsListView.setAdapter(adapter);
        // Each adapter event is routed to a method of this activity; the selection listener below
        // is the only place selectedIds and the displayed price change.
        adapter.setOnItemClickListener((view, position, isChecked) -> onItemCheckChanged(view, position, isChecked));
        adapter.setOnCheckedChangeListener((view, position, isChecked, selected) -> onSelectionChanged(view, position, isChecked, selected));
        adapter.setOnCountChangedListener((change, position) -> onCountChanged(change, position));
        adapter.setOnItemDeleteListener((change, position) -> onItemDeleted(change, position));
        adapter.setOnSelectionChangedListener(selectedIds -> updateTotalPrice(selectedIds));
    }

    private void addGuessFragment() {
        LazyLoadFragment fragment = new GuessFragment();
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_guess, fragment)
                .commit();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnCheckedChanged(R.id.cb_check_all)
    public void checkAll(CompoundButton button, boolean isChecked) {
        // setChecked on the box calls this method again; returning when the state already matches
        // keeps a programmatic tick from triggering selectAll or unselectAll.
        if (allChecked == isChecked) {
            return;
        }
        if (isChecked) {
            adapter.selectAll();
            allChecked = true;
        } else {
            adapter.unselectAll();
            allChecked = false;
        }
    }

    @OnCheckedChanged(R.id.btn_shopping_bag_edit)
    public void editGoods(CompoundButton button, boolean editable) {
        adapter.setEditable(editable);
        // Leaving edit mode reloads the bag from storage so changes made while editing are shown.
        if (!editable) {
            refreshBagList();
        }
    }

    private void onItemCheckChanged(View view, int position, boolean isChecked) {
        // A row tap reported with isChecked false opens the detail screen for that row's goods id.
        if (!isChecked) {
            IntentBuilder.create(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", goodsList.get(position).getGoodsId())
                    .start();
        }
    }

    private void onSelectionChanged(View view, int position, boolean isChecked, List selected) {
        // allChecked is cleared before setChecked(false), so checkAll returns early and unchecking
        // one row does not unselect every row.
        if (!isChecked) {
            allChecked = false;
            mCheckAllBtn.setChecked(false);
        }
        // When the selection covers every row, e.g. 3 of 3, the box is ticked; allChecked is set
        // first so checkAll does not call selectAll again.
        if (selected.size() == goodsList.size()) {
            allChecked = true;
            mCheckAllBtn.setChecked(true);
        }
    }

    private void onCountChanged(int change, int position) {
        ShoppingBagItem item = goodsList.get(position);
        // The adapter passes the new count as change; it becomes the item's count and is saved at
        // once.
        item.setCount(change);
        ShoppingBagUtil.updateItem(item);
    }

    private void onItemDeleted(int num, List selected) {
        // The row is deleted from storage before it is removed from the list, and refreshBagList
        // then reloads everything, so the list ends up matching storage.
        ShoppingBagUtil.deleteItems(goodsList.get(num));
        goodsList.remove(num);
        adapter.notifyItemRemoved(num);
        refreshBagList();
    }

    private void updateTotalPrice(List selected) {
        float result = 0;
        // Each id is loaded from storage rather than taken from goodsList, so the total uses
        // stored market prices and counts.
        for (Long id : (List<Long>) selected) {
            ShoppingBagItem temp = ShoppingBagUtil.loadById(id);
            result += temp.getMarketPrice() * temp.getCount();
        }
        mSettlementBtn.setText(String.format(Locale.getDefault(), "结算(%d)", selected.size()));
        // A total of 25.0 passes the whole-number test and shows as ¥25, while 15.8 shows as
        // ¥15.80.
        if (result % 1 == 0F) {
            mSettlementPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", result));
        } else {
            mSettlementPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", result));
        }
        // Copies the adapter's list into selectedIds instead of keeping a reference to it.
        selectedIds.clear();
        selectedIds.addAll(selected);
    }

    private void onGoodsEdited(ShoppingBagItem in, View v, GoodsInfo selectedGoods) {
        in.setSelectedAttrs(selectedGoods.getAttrs());
        ShoppingBagUtil.updateItem(in);
        // The dialog closes after the item is saved, and the reload shows the new attributes.
        editGoodsDialog.cancel();
        refreshBagList();
    }

    /**
     * Reloads goodsList from storage and toggles the empty tip; unlike reloadBag it does not
     * request stock.
     */
    public void refreshBagList() {
        List<ShoppingBagItem> goods = ShoppingBagUtil.loadAllDesc();
        goodsList.clear();
        goodsList.addAll(goods);
        adapter.notifyDataSetChanged();
        if (goodsList.isEmpty()) {
            mEmptyTip.setVisibility(View.VISIBLE);
        } else {
            mEmptyTip.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_settlement_button)
    public void placeOrder() {
        // With nothing selected the settlement button does nothing.
        if (selectedIds.size() > 0) {
            ArrayList<PayGoods> list = new ArrayList<>();
            PayGoods goods;
            for (Long id : this.selectedIds) {
                ShoppingBagItem temp = ShoppingBagUtil.loadById(id);
                goods = new PayGoods(
                        temp.getId(),
                        temp.getGoodsId(),
                        temp.getGoodsName(),
                        temp.getMarketPrice(),
                        temp.getGoodsSpecie(),
                        temp.getGoodsAttrs(),
                        temp.getCount(),
                        temp.getAddTime(),
                        temp.getGoodsCover(),
                        temp.getSelectedAttrs()
                );
                list.add(goods);
            }
            // Orders the goods newest first by addTime, e.g. an item added at 200 comes before one
            // added at 100.
            Collections.sort(list, (o1, o2) -> Long.compare(o2.getAddTime(), o1.getAddTime()));
            IntentBuilder.create(context, PayActivity.class)
                    .putParcelableArrayListExtra("goods_list", list)
                    .start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unticking the edit toggle fires editGoods(false), which turns off edit mode in the
        // adapter and reloads the list.
        mEditBtn.setChecked(false);
    }
}

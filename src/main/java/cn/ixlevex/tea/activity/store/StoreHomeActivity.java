/*
 * Shows the seller's store home page: a five-button shortcut grid, plus a header filled from a
 * store-info request that runs on every resume. loadStoreInfo writes storeId, certified and
 * depositPaid, and the click handlers read them. Until the first successful response, storeId
 * stays -1 and most handlers stop with a toast instead of opening a screen. The order shortcuts
 * and goods management pass storeId to the next screen. Adding goods also passes depositPaid, and
 * an uncertified store is sent to settings instead. The @BindView fields and @OnClick methods are
 * wired by StoreHomeActivity_ViewBinding.
 */
package cn.ixlevex.tea.activity.store;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreUtilBtnAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.MyServiceBtn;
import cn.ixlevex.tea.bean.store.StoreInfoData;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.allen.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoreHomeActivity extends BaseActivity {

    /**
     * Grid labels. Index i pairs with menuIcons[i] and with case i in onUtilButtonClick, so both
     * arrays must keep the same length and order.
     */
    private static final String[] menuTitles = {
            "待付款", "待发货", "待收货", "售后", "店铺报表"
    };

    private static final int[] menuIcons = {
            R.mipmap.ic_store_wait_pay, R.mipmap.ic_store_wait_send, R.mipmap.ic_store_wait_get,
            R.mipmap.ic_store_service, R.mipmap.ic_store_chart
    };

    private TeaApiService apiService;
    private String token;
    /**
     * -1 means store info has not loaded yet. Every guarded handler checks this sentinel, and only
     * a successful response in loadStoreInfo replaces it.
     */
    private int storeId = -1;
    /**
     * Both flags default to false and are refreshed by each successful loadStoreInfo. addGoods
     * reads them only after its storeId check, so it never acts on the defaults.
     */
    private boolean certified;
    private boolean depositPaid;

    @BindView(R.id.riv_avatar)
    RoundedImageView mAvatarView;

    @BindView(R.id.tv_store_name)
    TextView mStoreNameTv;

    @BindView(R.id.rv_store_util)
    RecyclerView mStoreUtilsListView;

    @BindView(R.id.stv_asset)
    SuperTextView mAssetView;

    @BindView(R.id.stv_goods_manager)
    SuperTextView mGoodsManagerView;

    @BindView(R.id.tv_generalize)
    TextView mGeneraliseTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_home;
    }

    /**
     * Builds one MyServiceBtn per title and lays them out in one five-column row. Clicks are
     * routed by position to onUtilButtonClick.
     */
    private void initUtilButtons() {
        List<MyServiceBtn> btns = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; ++i) {
            MyServiceBtn btn = new MyServiceBtn();
            btn.setName(menuTitles[i]);
            btn.setIcon(menuIcons[i]);
            btns.add(btn);
        }
        mStoreUtilsListView.setHasFixedSize(true);
        mStoreUtilsListView.setNestedScrollingEnabled(false);
        // The span of 5 matches the five entries, so all buttons fit one row. Disabled nested
        // scrolling keeps the grid out of a parent's nested scroll.
        mStoreUtilsListView.setLayoutManager(new GridLayoutManager(context, 5));

        // Converts 20dp to pixels for the current density, e.g. 60px at density 3.0. The value is
        // used for both spacing arguments of the decoration.
        int spaceH = DensityUtils.dp2px(context, 20);

        mStoreUtilsListView.addItemDecoration(new BorderItemDecoration(Color.TRANSPARENT, spaceH, spaceH));

        StoreUtilBtnAdapter utilBtnAdapter = new StoreUtilBtnAdapter(context, btns);
        mStoreUtilsListView.setAdapter(utilBtnAdapter);
        utilBtnAdapter.setListener((view, position) -> {
            onUtilButtonClick(view, position);
        });
    }

    /**
     * Positions 0 to 2 open the order lists for the loaded store and need storeId. Positions 3 and
     * 4 only show a toast. Any other position does nothing.
     */
    private void onUtilButtonClick(View view, int position) {
        switch (position) {
            case 0:
                // Guard shared by the order shortcuts: a click before the first store-info
                // response shows a retry toast instead of opening a screen with id -1.
                if (storeId == -1) {
                    ToastUtils.show(context, "获取店铺信息中，请稍后再试");
                    return;
                }
                IntentBuilder.create(context, StoreOrderUnpaidActivity.class)
                        .putExtra("store_id", storeId)
                        .start();
                break;
            case 1:
                if (storeId == -1) {
                    ToastUtils.show(context, "获取店铺信息中，请稍后再试");
                    return;
                }
                IntentBuilder.create(context, StoreOrderSendActivity.class)
                        .putExtra("store_id", storeId)
                        .start();
                break;
            case 2:
                if (storeId == -1) {
                    ToastUtils.show(context, "获取店铺信息中，请稍后再试");
                    return;
                }
                IntentBuilder.create(context, StoreOrderReceiveActivity.class)
                        .putExtra("store_id", storeId)
                        .start();
                break;
            case 3:
                ToastUtils.show(context, "暂未开放");
                break;
            case 4:
                ToastUtils.show(context, "暂未开放");
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_store_setting)
    public void toSetting() {
        IntentBuilder.create(context, StoreSettingActivity.class).start();
    }

    @OnClick(R.id.stv_asset)
    public void toAsset() {
        if (storeId == -1) {
            ToastUtils.show(context, "获取店铺信息中，请稍后再试");
            return;
        }
        IntentBuilder.create(context, StoreCapitalActivity.class).start();
    }

    @OnClick(R.id.stv_goods_manager)
    public void goodsManager() {
        if (storeId == -1) {
            ToastUtils.show(context, "获取店铺信息中，请稍后再试");
            return;
        }
        IntentBuilder.create(context, StoreGoodsListActivity.class)
                .putExtra("store_id", storeId)
                .start();
    }

    @OnClick(R.id.tv_generalize)
    public void generalize() {
        ToastUtils.show(context, "暂未开放");
    }

    @OnClick(R.id.tv_store_home_more)
    public void showMore() {

    }

    @OnClick(R.id.tv_store_add_goods_btn)
    public void addGoods() {
        if (storeId == -1) {
            ToastUtils.show(context, "获取店铺信息中，请稍后再试");
            return;
        }
        // A certified store opens publishing with the deposit flag and store id. Otherwise a toast
        // is shown and the settings screen opens.
        if (certified) {
            IntentBuilder.create(context, StoreGoodsPublishActivity.class)
                    .putExtra("is_store_deposit_paid", depositPaid)
                    .putExtra("store_id", storeId)
                    .start();
        } else {
            ToastUtils.show(context, "请先进行实名认证");
            IntentBuilder.create(context, StoreSettingActivity.class).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service and user token are fetched once here and reused by every loadStoreInfo call.
        apiService = ApiClient.getInstance().getApiService();
        token = UserUtil.getCurrentToken();
        initUtilButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only on create, refreshes the header, counts and flags
        // whenever the page returns to the foreground.
        loadStoreInfo();
    }

    /**
     * Sends both TokenUtils.getToken() and the stored user token to getStoreInfo. The request runs
     * on the io scheduler, and results arrive on the main thread so onNext can touch views.
     */
    public void loadStoreInfo() {
        Observable<StoreInfoData> observable = apiService.getStoreInfo(TokenUtils.getToken(), token);
        Observer<StoreInfoData> observer = new Observer<StoreInfoData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Adds the subscription to the inherited compositeDisposable, alongside the
                // activity's other requests.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(StoreInfoData storeInfoData) {
                // Code 1 means success; any other code shows the server's msg and leaves all state
                // unchanged. A success with null data also keeps storeId at its previous value.
                if (storeInfoData.getCode() == 1) {
                    StoreInfoData.DataBean data = storeInfoData.getData();
                    if (data != null) {
                        ImageLoader.load(context, data.getLogo(), ImageLoader.avatarOptions(), mAvatarView);
                        mStoreNameTv.setText(data.getName());
                        // Formats the sale sum with two decimals, e.g. 1234.5 becomes "¥ 1234.50"
                        // in a locale with a dot separator. The product count below gets a unit
                        // suffix.
                        mAssetView.setRightString(String.format(Locale.getDefault(), "¥ %.2f", data.getSale_sum()));
                        mGoodsManagerView.setRightString(String.format(Locale.getDefault(), "%d件", data.getProduct_sum()));
                        certified = data.getIs_certificated() == 1;
                        depositPaid = data.getIs_deposit_paid() == 1;
                        storeId = data.getStore_id();
                    } else {
                        ToastUtils.show(context, "获取店铺数据失败");
                    }
                } else {
                    ToastUtils.show(context, storeInfoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are only logged, with no toast. storeId keeps its previous value, so
                // guarded actions keep refusing until a later resume succeeds.
                Logger.logThrowable(throwable);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

/*
 * Shows a store's sales total and frozen amount, and links to the card, bill-detail and withdrawal
 * screens. onCreate prepares the API service and the userId value. onResume then runs
 * loadStoreInfo, so the figures are fetched again each time the screen comes back into view, for
 * example after a withdrawal. The request runs on the io scheduler and its result is handled on
 * the main thread, and its Disposable goes into the inherited compositeDisposable.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.store.StoreInfoData;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.allen.library.SuperTextView;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

public class StoreCapitalActivity extends BaseActivity {

    private TeaApiService storeApi;
    private String userId;

    @BindView(R.id.tv_money_all)
    TextView mMoneyAllTv;
    @BindView(R.id.stv_store_money_block)
    SuperTextView mMoneyBlockTv;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_tore_card)
    public void addCard() {
        IntentBuilder.create(context, StoreCardActivity.class).start();
    }

    @OnClick(R.id.tv_tore_detail)
    public void showDetail() {
        IntentBuilder.create(context, StoreCapitalSubsidiaryActivity.class).start();
    }

    @OnClick(R.id.tv_withdraw_btn)
    public void withdraw() {
        IntentBuilder.create(context, StoreCapitalWithdrawActivity.class).start();
    }

    /**
     * Fetches store info with the current token and userId, then fills in the two money views. A
     * code other than 1 shows the server's message. Errors are only logged, so the old figures
     * stay on screen.
     */
    public void loadStoreInfo() {
        Observable<StoreInfoData> observable = storeApi.getStoreInfo(TokenUtils.getToken(), userId);
        Observer<StoreInfoData> observer = new Observer<StoreInfoData>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreInfoData storeInfoData) {
                // A success code alone is not enough: a null data payload gets its own toast
                // instead of updating the views.
                if (storeInfoData.getCode() == 1) {
                    StoreInfoData.DataBean data = storeInfoData.getData();
                    if (data != null) {
                        // The sale sum is formatted to two decimals, for example 1234.5 becomes "¥
                        // 1234.50". The frozen amount is passed to setRightString unformatted, as
                        // the server returns it.
                        mMoneyAllTv.setText(String.format(Locale.getDefault(), "¥ %.2f", data.getSale_sum()));
                        mMoneyBlockTv.setRightString(data.getFrozen_amount());
                    } else {
                        ToastUtils.show(context, "获取店铺数据失败");
                    }
                } else {
                    ToastUtils.show(context, storeInfoData.getMsg());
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
        // The network call runs off the main thread, and observeOn moves the callbacks back to it,
        // because they touch views.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_capital;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeApi = ApiClient.getInstance().getApiService();
        // userId holds the value of UserUtil.getCurrentToken(), which is sent as the second
        // argument of getStoreInfo.
        userId = UserUtil.getCurrentToken();
    }

    @Override
    protected void onResume() {
        // This refresh happens on every resume, not once in onCreate, so returning from a child
        // screen shows current totals.
        super.onResume();
        // 执行查询店铺数据
        loadStoreInfo();
    }
}

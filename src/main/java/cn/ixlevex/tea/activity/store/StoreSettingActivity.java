/*
 * Shows the current user's store certification and deposit status, opens the matching dialog when
 * either is incomplete, and saves an edited return address. onResume fires two independent
 * requests that fill store and setting in whatever order they finish. The click handlers and
 * dialogInfo read both fields. They stay inert until store has loaded, and they cope with setting
 * still being null. save sends the store's loaded logo together with the trimmed address.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.store.StoreDialogInfo;
import cn.ixlevex.tea.bean.store.StoreSettingInfo;
import cn.ixlevex.tea.bean.store.UserStoreInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.store.StoreAuthDialog;
import cn.ixlevex.tea.dialog.store.StoreBondDialog;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 店铺设置：当前用户的店铺（api/v1/user/store）和保证金设置（api/v1/store/setting）。未认证时点认证行弹出
 * 认证弹窗，未缴保证金时点保证金行弹出缴纳弹窗（最少缴纳 deposit_fee）；可修改退货地址并保存
 * （PUT api/v1/business/{store_id}，logo 不变）。每次回到本页重新读取，认证或缴费后状态随之更新。
 */
public class StoreSettingActivity extends BaseActivity {

    private TextView mAuthTv;
    private TextView mBondTv;
    private EditText mAddressEt;
    /**
     * Null until a store response arrives with code 1 and data; every click handler and save
     * checks it before use.
     */
    private UserStoreInfo.DataBean store;
    /**
     * Can be null when the setting response has no data; the deposit tap is then ignored and the
     * dialog gets no bond.
     */
    private StoreSettingInfo.DataBean setting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("店铺设置");
        mAuthTv = findViewById(R.id.tv_store_auth);
        mBondTv = findViewById(R.id.tv_store_bond);
        mAddressEt = findViewById(R.id.et_store_return_address);
        mAuthTv.setOnClickListener(v -> {
            // Taps do nothing before the store loads or once it is certified (flag value 1).
            if (store != null && store.getIs_certificated() != 1) {
                StoreAuthDialog dialog = StoreAuthDialog.getInstance(context);
                dialog.bindInfo(dialogInfo());
                dialog.show();
            }
        });
        mBondTv.setOnClickListener(v -> {
            // Needs both responses, since the deposit flag lives in setting while the dialog
            // content also reads store.
            if (store != null && setting != null && setting.getIs_deposit_paid() != 1) {
                StoreBondDialog dialog = StoreBondDialog.getInstance(context);
                dialog.bindInfo(dialogInfo());
                dialog.show();
            }
        });
        findViewById(R.id.btn_store_save).setOnClickListener(v -> save());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TeaApiService api = ApiClient.getInstance().getApiService();
        compositeDisposable.add(api.getUserStore(TokenUtils.getToken(), UserUtil.getCurrentToken(), UserUtil.getUser().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // A non-1 code or missing data keeps the previous store value, so an earlier
                    // successful load still drives the dialogs and save.
                    if (info.getCode() != 1 || info.getData() == null) {
                        ToastUtils.show(context, info.getMsg());
                        return;
                    }
                    store = info.getData();
                    mAuthTv.setText(store.getIs_certificated() == 1 ? "实名认证：已认证" : "实名认证：未认证，点击认证");
                    mAddressEt.setText(store.getReturn_address());
                }, e -> ToastUtils.showError(context, e)));
        compositeDisposable.add(api.getStoreSetting(TokenUtils.getToken(), UserUtil.getCurrentToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // Assigned even when null, which disables the deposit tap and leaves the bond
                    // out of dialogInfo until a later resume succeeds.
                    setting = info.getData();
                    if (setting != null) {
                        mBondTv.setText(setting.getIs_deposit_paid() == 1 ? "保证金：已缴纳" : "保证金：未缴纳，点击缴纳");
                    }
                }, e -> ToastUtils.showError(context, e)));
    }

    /**
     * 认证和保证金弹窗显示的店铺信息
     */
    private StoreDialogInfo dialogInfo() {
        // Callers must ensure store is non-null; both click handlers check it before calling.
        StoreDialogInfo info = new StoreDialogInfo();
        info.setAvatar(store.getLogo());
        info.setName(store.getName());
        info.setPhone(store.getPhone());
        info.setCompany(store.getCompany());
        info.setTime(store.getCertification());
        if (setting != null) {
            info.setBond(setting.getDeposit_fee());
        }
        return info;
    }

    private void save() {
        // Nothing can be saved before the store id is known.
        if (store == null) {
            return;
        }
        // The logo argument reuses the loaded value, so the request carries the edited address
        // alongside the logo already on record.
        compositeDisposable.add(ApiClient.getInstance().getApiService()
                .updateStoreInfo(TokenUtils.getToken(), UserUtil.getCurrentToken(), store.getStore_id(),
                        store.getLogo(), mAddressEt.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ToastUtils.show(context, result.getCode() == 1 ? "保存成功" : result.getMsg()),
                        e -> ToastUtils.showError(context, e)));
    }
}

/*
 * Shows a store's name, phone and company from the StoreDialogInfo passed in the launching intent
 * under "STORE_INFO", and puts the authentication fee amount into the button text. Tapping the
 * button forwards that same StoreDialogInfo to StorePayActivity and closes this screen.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.store.StoreDialogInfo;
import cn.ixlevex.tea.utils.IntentBuilder;

import java.util.Locale;

public class StoreAuthActivity extends BaseActivity {

    @BindView(R.id.tv_store_name)
    TextView mStoreNameTv;
    @BindView(R.id.tv_store_phone)
    TextView mStorePhoneTv;
    @BindView(R.id.tv_store_company)
    TextView mStoreCompanyTv;
    @BindView(R.id.tv_store_auth)
    TextView mAuthBtn;

    @OnClick(R.id.tv_store_auth)
    public void pay() {
        // The intent is read again here rather than cached from onCreate, so the same parcel
        // reaches StorePayActivity. startAndFinish closes this screen, so Back from the payment
        // screen does not return here.
        StoreDialogInfo info = getIntent().getParcelableExtra("STORE_INFO");
        IntentBuilder.create(context, StorePayActivity.class)
                .putExtra("info_store_pay", info)
                .putExtra("type_store_pay", 1)
                .startAndFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreDialogInfo info = getIntent().getParcelableExtra("STORE_INFO");
        mStoreNameTv.setText(info.getName());
        mStorePhoneTv.setText(info.getPhone());
        mStoreCompanyTv.setText(info.getCompany());
        // The button text embeds getAuthMoney() through %d, so the value must be an integer type,
        // for example 200 gives "¥ 200".
        mAuthBtn.setText(String.format(Locale.getDefault(), "支付认证费(¥ %d)并提交审核", info.getAuthMoney()));
    }
}

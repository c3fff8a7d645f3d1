/*
 * Confirms a finished store payment with a message chosen from the type_store_pay extra, and
 * closes when the back icon is tapped.
 */
package cn.ixlevex.tea.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;

public class StorePaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_success_tip)
    TextView mTipTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_pay_success;
    }

    @OnClick(R.id.iv_success_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // StorePayActivity forwards its payType here. A value of 1 or a missing extra shows the
        // real-name verification message; anything else shows the deposit message.
        if (intent.getIntExtra("type_store_pay", 1) == 1) {
            mTipTv.setText("恭喜您，已完成实名认证！");
        } else {
            mTipTv.setText("恭喜您，已成功缴纳保证金");
        }
    }

}

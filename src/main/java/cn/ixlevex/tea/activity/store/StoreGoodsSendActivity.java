/*
 * Shows the delivery-complete screen, where the tv_send_success button closes the activity.
 */
package cn.ixlevex.tea.activity.store;

import android.os.Bundle;

import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;

/**
 * 发货完成页面
 */
public class StoreGoodsSendActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_store_goods_send;
    }

    /**
     * Reached through the debounced listener that StoreGoodsSendActivity_ViewBinding attaches to
     * tv_send_success.
     */
    @OnClick(R.id.tv_send_success) public void successClick() {
        finish();
    }
}

/*
 * Shows a static pick-up success screen whose title is set in code; the done button is the only
 * control and it closes the screen.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.view.TitleBarNormal;

/**
 * 提货成功：业务员确认提货后打开（OrderForSalesmanActivity），点“完成”关闭。
 */
public class PickUpSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_up_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("提货成功");
        // Only finishes; no result is set for the screen that opened this one.
        findViewById(R.id.btn_pick_up_done).setOnClickListener(v -> finish());
    }
}

/*
 * Hosts one CouponsFragment in selector mode. It passes on the order price it received in its
 * starting intent, so the fragment can judge coupons against that amount.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.CouponsFragment;

public class CouponsSelectorActivity extends BaseActivity {
    /**
     * Read from the "order_price" intent extra in onCreate, with a default of 0 when the extra is
     * absent. It is used only when building the fragment's arguments.
     */
    private float orderPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons_selector;
    }

    private void initFragment()   {
        CouponsFragment couponsFragment = new CouponsFragment();
        Bundle b1 = new Bundle();
        b1.putBoolean("coupons_status", false);
        b1.putBoolean("coupons_selector", true);
        b1.putFloat("order_price", orderPrice);
        couponsFragment.setUserVisibleHint(true);
        couponsFragment.setArguments(b1);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_coupons, couponsFragment).commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The price must be read before initFragment runs, because the fragment's arguments copy
        // it at that moment.
        orderPrice = getIntent().getFloatExtra("order_price", 0f);
        // After a recreation the fragment manager restores the existing fragment, so adding it
        // again only on a fresh start avoids a second copy in fl_coupons.
        if (savedInstanceState == null) {
            initFragment();
        }
    }
}

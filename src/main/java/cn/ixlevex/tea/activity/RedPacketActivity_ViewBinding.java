/*
 * Binds RedPacketActivity's view fields and click handlers to views found under a root view, and
 * clears them again on unbind. Each clickable view is kept in a field so unbind can remove its
 * listener. The DebouncingOnClickListener wrappers ignore a click that arrives right after
 * another, so a double tap does not open a screen twice.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
    private RedPacketActivity target;

    private View withdrawView;
    private View backView;
    private View exchangeView;

    @UiThread
    public RedPacketActivity_ViewBinding(RedPacketActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type, naming the field
        // in the message.
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mMoneyTv'", TextView.class);
        // One lookup serves both the mWithdrawBtn field and the doWithdraw click handler.
        view = Utils.findRequiredView(source, R.id.tv_red_withdraw, "field 'mWithdrawBtn' and method 'doWithdraw'");
        target.mWithdrawBtn = Utils.castView(view, R.id.tv_red_withdraw, "field 'mWithdrawBtn'", TextView.class);
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doWithdraw();
            }
        });
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_red_tab, "field 'mTabContainer'", RadioGroup.class);
        target.mRedContainer = Utils.findRequiredViewAsType(source, R.id.vp_red_container, "field 'mRedContainer'", ViewPager.class);
        target.mRuleTv = Utils.findRequiredViewAsType(source, R.id.tv_wallet_rule, "field 'mRuleTv'", TextView.class);
        target.mFreezeMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_freeze_money, "field 'mFreezeMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_exchange_btn, "method 'toExchange'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toExchange();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoneyTv = null;
        target.mWithdrawBtn = null;
        target.mTabContainer = null;
        target.mRedContainer = null;
        target.mRuleTv = null;
        target.mFreezeMoneyTv = null;

        // Removing the listeners stops the views from referring back to the activity after
        // unbinding.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        backView.setOnClickListener(null);
        backView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}

/*
 * Connects WalletRuleDialog's WebView and close-button fields to views under a root view and sends
 * close-button taps to closeDialog. The one-argument constructor uses the dialog window's decor
 * view as that root. unbind clears both fields and the listener and throws if it is called a
 * second time.
 */
package cn.ixlevex.tea.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.tencent.smtt.sdk.WebView;

public class WalletRuleDialog_ViewBinding implements Unbinder {
    private WalletRuleDialog target;
    private View closeBtnView;

    @UiThread
    public WalletRuleDialog_ViewBinding(WalletRuleDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletRuleDialog_ViewBinding(final WalletRuleDialog target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists or it is not this WebView type.
        target.mRuleWebView = Utils.findRequiredViewAsType(source, R.id.wv_wallet_rule, "field 'mRuleWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_wallet_rule_close, "field 'mCloseBtn' and method 'closeDialog'");
        target.mCloseBtn = Utils.castView(view, R.id.iv_wallet_rule_close, "field 'mCloseBtn'", ImageView.class);
        // Kept so unbind can remove the listener after the field is cleared.
        closeBtnView = view;
        // Repeat taps that arrive before the first has been handled are dropped, so closeDialog
        // runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletRuleDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRuleWebView = null;
        target.mCloseBtn = null;

        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}

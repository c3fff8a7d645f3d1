/*
 * Looks up PaySuccessActivity's title bar and guess container by resource ID and assigns them to
 * its fields, failing if either is missing or has the wrong type, and nulls both on unbind.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // Without an explicit root, views are searched for in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_guess, "field 'mGuessLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mGuessLayout = null;
    }
}

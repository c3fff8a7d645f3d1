/*
 * Looks up PersonalCommissionActivity's title bar and commission container by resource ID and
 * assigns them, throwing if a view is missing or has the wrong type, and clears both fields on
 * unbind.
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

public class PersonalCommissionActivity_ViewBinding implements Unbinder {
    private PersonalCommissionActivity target;

    @UiThread
    public PersonalCommissionActivity_ViewBinding(PersonalCommissionActivity target) {
        // The single-argument form searches the whole decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCommissionActivity_ViewBinding(PersonalCommissionActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.fl_commission_page, "field 'mGuessLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCommissionActivity target = this.target;
        // Target is nulled first, so a second unbind fails here before it can touch the cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mGuessLayout = null;
    }
}

/*
 * Binds StoreChartActivity's tab RadioGroup and page ViewPager from its layout, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view. Each lookup
 * needs the id to be present in the source hierarchy with a compatible type. unbind may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreChartActivity_ViewBinding implements Unbinder {
    private StoreChartActivity target;

    @UiThread
    public StoreChartActivity_ViewBinding(StoreChartActivity target) {
        // Uses the whole window as the search root, so it can be called only after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreChartActivity_ViewBinding(StoreChartActivity target, View source) {
        this.target = target;

        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabContainer'", RadioGroup.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_store_cart_page, "field 'mPageContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreChartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so that a repeated unbind fails fast instead of
        // nulling the fields twice.
        this.target = null;

        target.mTabContainer = null;
        target.mPageContainer = null;
    }
}

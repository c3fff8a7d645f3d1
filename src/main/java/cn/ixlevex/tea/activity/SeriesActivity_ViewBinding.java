/*
 * Binds SeriesActivity's title bar, tab layout and pager fields from its view tree, and clears
 * them in unbind, which throws if it is called a second time.
 */
package cn.ixlevex.tea.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.google.android.material.tabs.TabLayout;

public class SeriesActivity_ViewBinding implements Unbinder {
    private SeriesActivity target;

    @UiThread
    public SeriesActivity_ViewBinding(SeriesActivity target) {
        // Searches the window's decor view for the three required ids. A missing id or a wrong
        // view type makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeriesActivity_ViewBinding(SeriesActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_series_tab, "field 'mTabLayout'", TabLayout.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_series_page, "field 'mPageContainer'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesActivity target = this.target;
        // target is nulled before the fields, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTabLayout = null;
        target.mPageContainer = null;
    }
}

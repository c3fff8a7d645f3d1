/*
 * Binds CapitalActivity's title bar, tab layout and view pager fields to views found under a root
 * view, which defaults to the window's decor view. unbind sets those fields back to null and
 * throws IllegalStateException if the bindings were already cleared, so it may be called only
 * once. No listeners are attached, so nothing else needs undoing.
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

public class CapitalActivity_ViewBinding implements Unbinder {
  private CapitalActivity target;

  @UiThread
  public CapitalActivity_ViewBinding(CapitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalActivity_ViewBinding(CapitalActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the field when its id is missing from the layout or the
    // view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mCapitalTabContainer = Utils.findRequiredViewAsType(source, R.id.tl_capital_tabs, "field 'mCapitalTabContainer'", TabLayout.class);
    target.mCapitalPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_capital_page, "field 'mCapitalPageContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCapitalTabContainer = null;
    target.mCapitalPageContainer = null;
  }
}

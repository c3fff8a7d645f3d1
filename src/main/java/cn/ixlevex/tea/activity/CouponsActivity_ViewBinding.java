/*
 * Connects CouponsActivity to its layout by finding the title bar, the tab RadioGroup and the
 * ViewPager by id and storing them in the activity's fields. unbind clears those fields again.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_coupons_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_coupons_page, "field 'mPageContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabContainer = null;
    target.mPageContainer = null;
  }
}

/*
 * Binds the title bar, tab layout and view pager of PersonalOrderActivity as required views and
 * clears them on unbind. No click handlers are wired here; the activity sets its own title bar
 * listeners in code.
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

public class PersonalOrderActivity_ViewBinding implements Unbinder {
  private PersonalOrderActivity target;

  @UiThread
  public PersonalOrderActivity_ViewBinding(PersonalOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalOrderActivity_ViewBinding(PersonalOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, naming the field in
    // its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mOrderTabContainer = Utils.findRequiredViewAsType(source, R.id.tl_order_tabs, "field 'mOrderTabContainer'", TabLayout.class);
    target.mOrderPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_order_page, "field 'mOrderPageContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOrderActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mOrderTabContainer = null;
    target.mOrderPageContainer = null;
  }
}

/*
 * Connects HomeGoodsActionActivity's seven annotated fields to views found by id under the source
 * view. The one-argument constructor uses the window's decor view as that source. Only the back
 * image gets a click listener, a debounced one that calls back(), so it alone is kept in a field
 * here. unbind nulls every bound field and removes that listener; calling it a second time throws
 * because the target is already cleared.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.google.android.material.appbar.AppBarLayout;

public class HomeGoodsActionActivity_ViewBinding implements Unbinder {
  private HomeGoodsActionActivity target;

  private View view2131231342;

  @UiThread
  public HomeGoodsActionActivity_ViewBinding(HomeGoodsActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGoodsActionActivity_ViewBinding(final HomeGoodsActionActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because it serves both the mBackBtn field and the back() click
    // binding. The description names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mBarTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitleTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesTv'", TextView.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_page_layout, "field 'mPageContainer'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsActionActivity target = this.target;
    // The stored target doubles as the bound flag: it is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mBarTitleTv = null;
    target.mTitleTv = null;
    target.mDesTv = null;
    target.mTabContainer = null;
    target.mPageContainer = null;
    target.mAppBar = null;

    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}

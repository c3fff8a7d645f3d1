/*
 * Binds MainActivity's tab RadioGroup and content ViewPager from a source view into its fields,
 * and unbind clears them once; a second unbind throws.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws at once if either id is missing or the view has the wrong type.
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mTabContainer'", RadioGroup.class);
    target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_content_viewpager, "field 'mPageContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Setting target to null first makes any later unbind call fail.
    this.target = null;

    target.mTabContainer = null;
    target.mPageContainer = null;
  }
}

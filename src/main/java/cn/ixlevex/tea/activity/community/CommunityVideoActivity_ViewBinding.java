/*
 * Binds the activity's pager field either from the window's decor view or from a given root view,
 * and clears the field again on unbind. A second unbind throws, because the first one nulls the
 * target.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CommunityVideoActivity_ViewBinding implements Unbinder {
  private CommunityVideoActivity target;

  @UiThread
  public CommunityVideoActivity_ViewBinding(CommunityVideoActivity target) {
    // The one-argument form searches the activity's whole window view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityVideoActivity_ViewBinding(CommunityVideoActivity target, View source) {
    this.target = target;

    target.mVideoPager = Utils.findRequiredViewAsType(source, R.id.pv_video_pager, "field 'mVideoPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPager = null;
  }
}

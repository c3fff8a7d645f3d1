/*
 * Binds LivePlaybackListActivity's tab group and pager by id and sends clicks on the back and
 * start icons to back and startLive. Both clicked views are kept so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package cn.ixlevex.live.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class LivePlaybackListActivity_ViewBinding implements Unbinder {
  private LivePlaybackListActivity target;

  private View backView;

  private View liveStartView;

  @UiThread
  public LivePlaybackListActivity_ViewBinding(LivePlaybackListActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackListActivity_ViewBinding(final LivePlaybackListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw, naming the field in its message.
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mTabContainer'", RadioGroup.class);
    target.mCommunityContainer = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'mCommunityContainer'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_start, "method 'startLive'");
    liveStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackListActivity target = this.target;
    // Clearing target first makes any second unbind throw here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabContainer = null;
    target.mCommunityContainer = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    liveStartView.setOnClickListener(null);
    liveStartView = null;
  }
}

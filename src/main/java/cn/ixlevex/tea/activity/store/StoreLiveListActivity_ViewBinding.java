/*
 * Wires the live-list activity's views into its fields and releases them again. The constructor
 * looks up two RecyclerViews, the SmartRefreshLayout and the TitleBarNormal by id under a source
 * view and assigns them to the target. unbind nulls the same four fields so the activity no longer
 * holds those views.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreLiveListActivity_ViewBinding implements Unbinder {
  private StoreLiveListActivity target;

  @UiThread
  public StoreLiveListActivity_ViewBinding(StoreLiveListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // this constructor runs; a required view that is missing or of another type makes the lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreLiveListActivity_ViewBinding(StoreLiveListActivity target, View source) {
    this.target = target;

    target.mPlaybackListView = Utils.findRequiredViewAsType(source, R.id.rv_playback_list, "field 'mPlaybackListView'", RecyclerView.class);
    target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mLiveListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLiveListActivity target = this.target;
    // A second unbind call ends here with an exception, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaybackListView = null;
    target.mLiveListView = null;
    target.mRefreshLayout = null;
    target.mTitleBar = null;
  }
}

/*
 * Binds a LivePlaybackListFragment's refresh layout and video RecyclerView from the given root
 * view, with no click handlers to attach. unbind may run only once. It clears target first, so a
 * second call throws IllegalStateException, and then nulls both view fields.
 */
package cn.ixlevex.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding
 *
 */

public class LivePlaybackListFragment_ViewBinding implements Unbinder {

  private LivePlaybackListFragment target;

  @UiThread
  public LivePlaybackListFragment_ViewBinding(LivePlaybackListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when either id is missing or the view found has a different
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'mLiveListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mLiveListView = null;
  }
}

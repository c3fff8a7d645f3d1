/*
 * Wires a LiveListFragment to views found under the given root: the refresh layout, the list
 * RecyclerView and the start ImageView, whose debounced clicks call startLive. Only the
 * two-argument constructor exists, so the caller must supply the root view. unbind nulls the three
 * fields and detaches the start button's listener. It may run only once, and a second call throws
 * IllegalStateException.
 */
package cn.ixlevex.live.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding
 *
 */

public class LiveListFragment_ViewBinding implements Unbinder {

  private LiveListFragment target;

  private View startButton;

  @UiThread
  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mLiveListView'", RecyclerView.class);
    View view;
    // A single lookup feeds both the mStartBtn field and the click binding. castView fails if the
    // found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_live_start, "field 'mStartBtn' and method 'startLive'");
    target.mStartBtn = Utils.castView(view, R.id.iv_live_start, "field 'mStartBtn'", ImageView.class);
    startButton = view;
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
    LiveListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mLiveListView = null;
    target.mStartBtn = null;

    startButton.setOnClickListener(null);
    startButton = null;
  }
}

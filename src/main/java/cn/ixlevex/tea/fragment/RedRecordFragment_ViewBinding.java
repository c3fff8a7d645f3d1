/*
 * Looks up RedRecordFragment's refresh layout, record list and spinner by id in the source view
 * and assigns them to its fields, failing if any view is absent or of the wrong type. unbind
 * clears the three fields and the target, and refuses a second call with an exception.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedRecordFragment_ViewBinding implements Unbinder {
  private RedRecordFragment target;

  @UiThread
  public RedRecordFragment_ViewBinding(RedRecordFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_red_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRedListView = Utils.findRequiredViewAsType(source, R.id.rv_red_list, "field 'mRedListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails the null check.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRedListView = null;
    target.mAnimationView = null;
  }
}

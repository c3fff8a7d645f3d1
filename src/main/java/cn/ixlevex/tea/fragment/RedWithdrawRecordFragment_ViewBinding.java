/*
 * Binds RedWithdrawRecordFragment's refresh layout, list and loading spinner by id from the given
 * root view into its fields. unbind nulls those fields and drops the target, and it may run only
 * once.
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

public class RedWithdrawRecordFragment_ViewBinding implements Unbinder {
  private RedWithdrawRecordFragment target;

  @UiThread
  public RedWithdrawRecordFragment_ViewBinding(RedWithdrawRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // the quoted field name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_red_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRedListView = Utils.findRequiredViewAsType(source, R.id.rv_red_list, "field 'mRedListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedWithdrawRecordFragment target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRedListView = null;
    target.mAnimationView = null;
  }
}

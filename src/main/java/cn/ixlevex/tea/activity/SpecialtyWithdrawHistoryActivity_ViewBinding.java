/*
 * Binds the withdraw history screen's list, refresh layout and spinner by id and releases them
 * again. The one-argument constructor searches the window's decor view. Each lookup requires the
 * id to exist with the stated type. unbind clears the target reference before the three fields, so
 * a second call throws IllegalStateException.
 */
package cn.ixlevex.tea.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpecialtyWithdrawHistoryActivity_ViewBinding implements Unbinder {
  private SpecialtyWithdrawHistoryActivity target;

  @UiThread
  public SpecialtyWithdrawHistoryActivity_ViewBinding(SpecialtyWithdrawHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialtyWithdrawHistoryActivity_ViewBinding(SpecialtyWithdrawHistoryActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is absent or of another
    // type.
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_list, "field 'mOrderListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_withdraw_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialtyWithdrawHistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mOrderListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}

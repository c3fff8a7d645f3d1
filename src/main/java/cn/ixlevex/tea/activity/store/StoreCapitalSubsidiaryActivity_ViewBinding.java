/*
 * Assigns StoreCapitalSubsidiaryActivity's RecyclerView and SmartRefreshLayout fields from the
 * layout, and clears them in unbind. It sets no click listeners.
 */
package cn.ixlevex.tea.activity.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreCapitalSubsidiaryActivity_ViewBinding implements Unbinder {
  private StoreCapitalSubsidiaryActivity target;

  @UiThread
  public StoreCapitalSubsidiaryActivity_ViewBinding(StoreCapitalSubsidiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCapitalSubsidiaryActivity_ViewBinding(StoreCapitalSubsidiaryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so layout
    // mismatches fail at bind time rather than later.
    target.mCapitalListView = Utils.findRequiredViewAsType(source, R.id.rv_capital_list, "field 'mCapitalListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCapitalSubsidiaryActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCapitalListView = null;
    target.mRefreshLayout = null;
  }
}

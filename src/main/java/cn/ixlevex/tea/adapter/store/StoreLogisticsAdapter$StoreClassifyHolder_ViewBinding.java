/*
 * Binds the single name TextView of a StoreLogisticsAdapter.StoreClassifyHolder row and clears it
 * on unbind. A second unbind throws IllegalStateException because the first one sets target to
 * null.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreLogisticsAdapter$StoreClassifyHolder_ViewBinding implements Unbinder {
  private StoreLogisticsAdapter.StoreClassifyHolder target;

  @UiThread
  public StoreLogisticsAdapter$StoreClassifyHolder_ViewBinding(
      StoreLogisticsAdapter.StoreClassifyHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view with this id is not a TextView.
    target.mClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'mClassifyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLogisticsAdapter.StoreClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyName = null;
  }
}

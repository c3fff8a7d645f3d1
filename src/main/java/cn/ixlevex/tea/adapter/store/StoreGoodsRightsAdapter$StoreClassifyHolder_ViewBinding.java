/*
 * Connects a StoreGoodsRightsAdapter.StoreClassifyHolder to its one text view with id
 * tv_classify_name. The constructor finds and casts the view, throwing if it is missing. unbind
 * empties target and then the field, so a second call throws at the null check.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreGoodsRightsAdapter$StoreClassifyHolder_ViewBinding implements Unbinder {
  private StoreGoodsRightsAdapter.StoreClassifyHolder target;

  @UiThread
  public StoreGoodsRightsAdapter$StoreClassifyHolder_ViewBinding(
      StoreGoodsRightsAdapter.StoreClassifyHolder target, View source) {
    this.target = target;

    target.mClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'mClassifyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsRightsAdapter.StoreClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyName = null;
  }
}

/*
 * Connects a StoreClassifyHolder to its single category-name text view. The constructor finds and
 * casts the view by id and throws if it is missing. unbind clears the field and empties target
 * first, so a second call throws.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreClassifyAdapter$StoreClassifyHolder_ViewBinding implements Unbinder {
  private StoreClassifyAdapter.StoreClassifyHolder target;

  @UiThread
  public StoreClassifyAdapter$StoreClassifyHolder_ViewBinding(
      StoreClassifyAdapter.StoreClassifyHolder target, View source) {
    this.target = target;

    target.mClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'mClassifyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassifyAdapter.StoreClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyName = null;
  }
}

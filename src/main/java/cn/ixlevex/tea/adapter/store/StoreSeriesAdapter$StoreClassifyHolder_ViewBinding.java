/*
 * Looks up the name text view of a series row for a StoreClassifyHolder. It clears the view on
 * unbind, which throws if called again.
 */
package cn.ixlevex.tea.adapter.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreSeriesAdapter$StoreClassifyHolder_ViewBinding implements Unbinder {
  private StoreSeriesAdapter.StoreClassifyHolder target;

  @UiThread
  public StoreSeriesAdapter$StoreClassifyHolder_ViewBinding(
      StoreSeriesAdapter.StoreClassifyHolder target, View source) {
    this.target = target;

    // Throws, naming mClassifyName, if item_store_goods_classify has no tv_classify_name TextView.
    target.mClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'mClassifyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSeriesAdapter.StoreClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyName = null;
  }
}

/*
 * Binds StoreCardSelectorDialog's RecyclerView field mClassifyListView to the view with id
 * rv_bank_list and clears it again on unbind. The one-argument constructor searches the dialog
 * window's decor view, so that window must already hold its content or the required lookup fails.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreCardSelectorDialog_ViewBinding implements Unbinder {
  private StoreCardSelectorDialog target;

  @UiThread
  public StoreCardSelectorDialog_ViewBinding(StoreCardSelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCardSelectorDialog_ViewBinding(StoreCardSelectorDialog target, View source) {
    this.target = target;

    target.mClassifyListView = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'mClassifyListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCardSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyListView = null;
  }
}

/*
 * Connects StoreClassifyDialog's cancel TextView and RecyclerView fields to views found by id in
 * the given source. Clicks on the cancel view go through a debouncing listener to cancelClick.
 * unbind clears both fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package cn.ixlevex.tea.dialog.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class StoreClassifyDialog_ViewBinding implements Unbinder {
  private StoreClassifyDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target reference is
   * released.
   */
  private View cancelView;

  @UiThread
  public StoreClassifyDialog_ViewBinding(StoreClassifyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreClassifyDialog_ViewBinding(final StoreClassifyDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails when tv_dialog_cancel is absent, and its message names both the field and
    // the method that rely on it.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'mCancelBtn' and method 'cancelClick'");
    target.mCancelBtn = Utils.castView(view, R.id.tv_dialog_cancel, "field 'mCancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    target.mClassifyListView = Utils.findRequiredViewAsType(source, R.id.rv_classify_list, "field 'mClassifyListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassifyDialog target = this.target;
    // The target is read and nulled first, so a repeated unbind hits this check instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mClassifyListView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

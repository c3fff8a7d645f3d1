/*
 * Binds the cancel text view and the series RecyclerView of the series bottom sheet to its fields,
 * and routes cancel clicks to cancelClick, which cancels the sheet. Unbind clears both fields and
 * detaches the listener. Calling unbind twice throws.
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

public class StoreSeriesDialog_ViewBinding implements Unbinder {
  private StoreSeriesDialog target;

  private View cancelBtnView;

  @UiThread
  public StoreSeriesDialog_ViewBinding(StoreSeriesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSeriesDialog_ViewBinding(final StoreSeriesDialog target, View source) {
    this.target = target;

    View view;
    // Found once because it fills mCancelBtn and also carries the click binding. An absent view or
    // one that is not a TextView throws.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'mCancelBtn' and method 'cancelClick'");
    target.mCancelBtn = Utils.castView(view, R.id.tv_dialog_cancel, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    // The list has no click binding, so only the typed lookup is needed.
    target.mClassifyListView = Utils.findRequiredViewAsType(source, R.id.rv_classify_list, "field 'mClassifyListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSeriesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mClassifyListView = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}

/*
 * Assigns BottomNormalDialog's container field from the fl_dialog_container view found under a
 * source view, and nulls that field again on unbind.
 */
package cn.ixlevex.tea.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class BottomNormalDialog_ViewBinding implements Unbinder {
  private BottomNormalDialog target;

  @UiThread
  public BottomNormalDialog_ViewBinding(BottomNormalDialog target) {
    // Uses the dialog window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomNormalDialog_ViewBinding(BottomNormalDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FrameLayout.
    target.mDialogContainer = Utils.findRequiredViewAsType(source, R.id.fl_dialog_container, "field 'mDialogContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first, so a second unbind fails with the exception
    // below.
    BottomNormalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogContainer = null;
  }
}

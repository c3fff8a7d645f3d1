/*
 * Connects BusinessQrCodeDialog's iv_dialog_bg view to both its mShareImgView field and its
 * imgClick handler, and reverses both on unbind. The one-argument constructor searches the dialog
 * window's decor view, while the dialog itself binds against its inflated content view through the
 * two-argument constructor.
 */
package cn.ixlevex.tea.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class BusinessQrCodeDialog_ViewBinding implements Unbinder {
  private BusinessQrCodeDialog target;

  private View viewDialogBg;

  @UiThread
  public BusinessQrCodeDialog_ViewBinding(BusinessQrCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessQrCodeDialog_ViewBinding(final BusinessQrCodeDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both targets; a missing view throws with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_dialog_bg, "field 'mShareImgView' and method 'imgClick'");
    // Throws if the view is not an ImageView.
    target.mShareImgView = Utils.castView(view, R.id.iv_dialog_bg, "field 'mShareImgView'", ImageView.class);
    viewDialogBg = view;
    // The debouncing listener ignores further taps until it re-enables itself after the one it
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessQrCodeDialog target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareImgView = null;

    // Removing the listener drops its reference to the dialog.
    viewDialogBg.setOnClickListener(null);
    viewDialogBg = null;
  }
}

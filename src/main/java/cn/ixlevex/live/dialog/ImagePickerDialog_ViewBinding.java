/*
 * Wires the picker's views for ButterKnife. It finds the OK, album and camera views under a source
 * view, stores the OK view in mOkBtn and sends all three clicks to dialogCancer. It keeps each
 * clicked view so unbind can detach its listener and drop the reference. A second unbind throws.
 */
package cn.ixlevex.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class ImagePickerDialog_ViewBinding implements Unbinder {
  private ImagePickerDialog target;

  private View okView;

  private View albumView;

  private View cameraView;

  @UiThread
  public ImagePickerDialog_ViewBinding(ImagePickerDialog target) {
    // Searches from the window's decor view; the dialog's ButterKnife.bind(this, rootView) call
    // uses the two-argument constructor instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePickerDialog_ViewBinding(final ImagePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the text only names the field and
    // method that needed the view in that error.
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "field 'mOkBtn' and method 'dialogCancer'");
    target.mOkBtn = Utils.castView(view, R.id.tv_dialog_ok, "field 'mOkBtn'", TextView.class);
    okView = view;
    // The debouncing listener drops further taps on debounced views until the main thread runs the
    // reset posted by the first tap, so a double tap does not run dialogCancer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogCancer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_album, "method 'dialogCancer'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogCancer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_camera, "method 'dialogCancer'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogCancer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePickerDialog target = this.target;
    // Clearing target first is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOkBtn = null;

    okView.setOnClickListener(null);
    okView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}

/*
 * Attaches CameraActivity's three view fields to views found under a root view and routes
 * back-button clicks to back(). The single-argument constructor uses the activity window's decor
 * view as that root. unbind nulls the fields and detaches the click listener; calling it a second
 * time throws IllegalStateException.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.RecordButton;

import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View backBtnView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    // The back button is kept here so unbind can remove its click listener.
    backBtnView = view;
    // The debouncing listener filters rapid repeated clicks before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mCaptureBtn = Utils.findRequiredViewAsType(source, R.id.rb_capture_btn, "field 'mCaptureBtn'", RecordButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mBackBtn = null;
    target.mCaptureBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

/*
 * Wires a TimePickerDialog to its views. It finds the TimePickerView and the OK TextView under a
 * root view and routes debounced clicks on the OK view to timeSelected. unbind can run once: it
 * nulls both fields and detaches the OK view's listener, and a second call throws
 * IllegalStateException.
 */
package cn.ixlevex.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.live.view.TimePickerView;
import cn.ixlevex.tea.R;

/**
 * ViewBinding
 *
 */

public class TimePickerDialog_ViewBinding implements Unbinder {

  private TimePickerDialog target;

  private View pickerView;

  @UiThread
  public TimePickerDialog_ViewBinding(TimePickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.tpv_time_picker, "field 'mTimePicker'", TimePickerView.class);
    View view;
    // One lookup serves both the mOkBtn field and the click binding. castView then checks that the
    // found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "field 'mOkBtn' and method 'timeSelected'");
    target.mOkBtn = Utils.castView(view, R.id.tv_dialog_ok, "field 'mOkBtn'", TextView.class);
    // Holds the OK view, not the picker, so that unbind can remove its click listener.
    pickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTimePicker = null;
    target.mOkBtn = null;

    pickerView.setOnClickListener(null);
    pickerView = null;
  }
}

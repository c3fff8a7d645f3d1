/*
 * Shows a bottom-anchored time picker dialog held as one static instance until the observed
 * activity stops. The constructor inflates the layout, binds the picker and OK button, and
 * installs a picker callback that passes each finished selection to the current TimeSelectListener
 * as a space-joined string. show() refreshes the picker and reports its current value right away,
 * so a listener that is set gets a default even if the user changes nothing. The OK button only
 * cancels. On ON_STOP the instance is cancelled and dropped, and the next getInstance builds a new
 * one.
 */
package cn.ixlevex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.live.view.TimePickerView;
import cn.ixlevex.tea.R;

import java.util.Locale;

/**
 * 时间选择器
 *
 */
public class TimePickerDialog extends Dialog implements LifecycleObserver {

  public interface TimeSelectListener {

    /**
     * 选择的时间回调
     * @param year 年份
     * @param time 格式化之后的时间
     */
    void onTimeSelected(int year, String time);

  }

  /**
   * Once created, getInstance returns this and ignores the context it is given until
   * activityDestroy clears it.
   */
  private static TimePickerDialog instance;

  @BindView(R.id.tpv_time_picker)
  TimePickerView mTimePicker;
  @BindView(R.id.tv_dialog_ok)
  TextView mOkBtn;

  private final View contentView;
  private Context context;
  private TimeSelectListener listener;

  private TimePickerDialog(@NonNull Context context) {
    super(context);
    this.context = context;
    ((ComponentActivity) context).getLifecycle().addObserver(this);
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null, false);
    ButterKnife.bind(this, contentView);
    setupPickerCallback();
  }

  public static TimePickerDialog getInstance(Context context) {
    if (instance == null) {
      instance = new TimePickerDialog(context);
    }
    return instance;
  }

  private void setupPickerCallback() {
    mTimePicker.setCallback(new TimePickerView.Callback() {
      @Override
      public void onDaySelected(int i, String s) {
      }

      @Override
      public void onHourSelected(int i, String s) {
      }

      @Override
      public void onMinuteSelected(int i, String s) {
      }

      @Override
      public void onTimeSelected(int timestamp, String day, String hour, String minute) {
        // For example day "Mon", hour "10" and minute "30" become "Mon 10 30". The int is passed
        // through as the listener's first argument.
        String time = String.format(Locale.getDefault(), "%s %s %s", day, hour, minute);
        if (listener != null) {
          listener.onTimeSelected(timestamp, time);
        }
      }
    });
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void activityDestroy() {
    if (instance != null) {
      instance.cancel();
      instance = null;
    }
  }

  public void setListener(TimeSelectListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must come before setContentView, because Android rejects window features that are
    // requested after content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(contentView);
    Window window = this.getWindow();
    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
    window.setBackgroundDrawable(new BitmapDrawable());
    lp.dimAmount = 0.5f;
    window.setAttributes(lp);
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
      WindowManager.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void show() {
    super.show();
    // 更新日期信息
    mTimePicker.updateTime();
    int time = mTimePicker.getYear();
    String timeText = mTimePicker.getTime();
    // 选择默认的时间
    if (listener != null) {
      listener.onTimeSelected(time, timeText);
    }
  }

  @OnClick(R.id.tv_dialog_ok)
  public void timeSelected() {
    cancel();
  }
}

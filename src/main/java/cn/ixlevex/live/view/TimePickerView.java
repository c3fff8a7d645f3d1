/*
 * Builds a row of three NumberPickers for day, hour and minute and reports the chosen time. The
 * day labels and their years are computed into two arrays of the same length, so a range that
 * crosses New Year still reports the right year. When the user changes a column, the callback
 * first gets that column's event and then the combined time. The labels are prepared before the
 * pickers that show them are created. updateTime resets to now without calling the callback.
 */
package cn.ixlevex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期、小时、分钟三列的时间选择器。日期列为从今天起的 DAYS 天，显示为 "MM月dd日"，小时为 "HH时"，分钟为 "mm分"。
 * 任一列变化时回调 Callback.onTimeSelected(年份, 日期, 小时, 分钟)。
 */
public class TimePickerView extends LinearLayout {

    public interface Callback {
        void onDaySelected(int position, String day);

        void onHourSelected(int position, String hour);

        void onMinuteSelected(int position, String minute);

        void onTimeSelected(int year, String day, String hour, String minute);
    }

    private static final int DAYS = 30;

    /**
     * The pickers' values are indexes into days, hours and minutes, so each array must stay as
     * long as its picker's range.
     */
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final String[] days = new String[DAYS];
    /**
     * Matches days by index. For example, starting on 20 December, index 12 is "01月01日" and holds
     * the next year.
     */
    private final int[] years = new int[DAYS];
    private final String[] hours = new String[24];
    private final String[] minutes = new String[60];
    private Callback callback;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hour i is shown as "%02d时", so 7 becomes "07时".
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.format(Locale.getDefault(), "%02d时", i);
        }
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format(Locale.getDefault(), "%02d分", i);
        }
        // days must be filled before addPicker passes it to setDisplayedValues.
        fillDays(Calendar.getInstance());
        dayPicker = addPicker(days);
        hourPicker = addPicker(hours);
        minutePicker = addPicker(minutes);
        // The listeners are added only after this call, so setting the initial values fires no
        // callbacks.
        updateTime();
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (callback != null) callback.onDaySelected(newVal, days[newVal]);
            // The combined time is sent after the column's own event.
            notifyTime();
        });
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (callback != null) callback.onHourSelected(newVal, hours[newVal]);
            notifyTime();
        });
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (callback != null) callback.onMinuteSelected(newVal, minutes[newVal]);
            notifyTime();
        });
    }

    private NumberPicker addPicker(String[] values) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        // Values run from 0 to length - 1 so each value is an index into the label array.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Blocking focus stops the picker's text field from opening the keyboard, so values change
        // only by scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // A width of 0 with weight 1 gives the three columns equal widths.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void notifyTime() {
        if (callback != null) {
            // Reads all three pickers, so the time sent is the full current selection, not just
            // the column that changed.
            callback.onTimeSelected(getYear(), days[dayPicker.getValue()], hours[hourPicker.getValue()],
                    minutes[minutePicker.getValue()]);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 日期列从今天重新开始，并选中当前时间
     */
    public void updateTime() {
        Calendar now = Calendar.getInstance();
        // Hour and minute are read from now before fillDays advances the same Calendar; swapping
        // the order would read a date 30 days ahead.
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
        fillDays(now);
        // The array has the same length as before but new contents, so it is set again for the
        // picker to show the new labels.
        dayPicker.setDisplayedValues(days);
        // Index 0 is today after the refill.
        dayPicker.setValue(0);
    }

    /**
     * Changes the Calendar passed in, moving it forward one day for each entry.
     */
    private void fillDays(Calendar calendar) {
        for (int i = 0; i < DAYS; i++) {
            years[i] = calendar.get(Calendar.YEAR);
            days[i] = String.format(Locale.getDefault(), "%02d月%02d日",
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            // Adding a day moves the month and year on as needed, for example 31 December to 1
            // January.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * @return 所选日期的年份
     */
    public int getYear() {
        // Reads the year from the array filled alongside days, since the day label itself holds no
        // year.
        return years[dayPicker.getValue()];
    }

    /**
     * @return "MM月dd日 HH时 mm分"
     */
    public String getTime() {
        // For example "03月05日 14时 07分".
        return days[dayPicker.getValue()] + " " + hours[hourPicker.getValue()] + " " + minutes[minutePicker.getValue()];
    }
}

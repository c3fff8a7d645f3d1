// Stand-in for Android-PickerView's WheelView (not served): the platform's scrolling picker showing
// the adapter's items (an IPickerViewData's getPickerViewText(), else toString()), reporting the item the
// wheel stops on.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter adapter) {
        int count = adapter.getItemsCount();
        String[] items = new String[Math.max(1, count)];
        items[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            items[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Fires for each value the picker passes while scrolling, not only once where the wheel
        // stops as in Android-PickerView.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }
}

// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:wheelview, not served): an item that
// names itself on the wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

package app.callback;

import android.view.View;

import java.util.List;

/**
 * 多选列表的选中状态变化回调
 */
public interface SelectionListener {

    /**
     * @param view      被点击的列表项，整体清空选择时为 null
     * @param position  列表位置，整体清空选择时为 -1
     * @param checked   该项是否选中
     * @param positions 当前所有选中项
     */
    void onSelectionChanged(View view, int position, boolean checked, List<Integer> positions);
}

/*
 * Callback reporting a click on a list item, with its view and position.
 */
package ui.callback;

import android.view.View;

/**
 * @describe 描述：点击事件监听器。
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

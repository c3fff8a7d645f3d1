/*
 * Reports which list item view was tapped and its position.
 */
package app.callback;

import android.view.View;

/**
 * 列表项点击回调
 */
public interface ItemSelectListener {
    void onItemSelected(View view, int position);
}

/*
 * Comment-list callback for like toggles and for replies to a sub-item.
 */
package app.callback;

import android.view.View;

/**
 * 评论列表的点赞与回复回调
 */
public interface ViewActionListener {

    void onViewChecked(View view, int position, boolean checked);

    void onItemChanged(int position, int subPosition, int commentId, String name);
}

/*
 * Passes the item view, position, new like state and comment id.
 */
package app.callback;

import cn.ixlevex.tea.view.DiscusItemView;

/**
 * 评论点赞回调
 */
public interface DiscussActionListener {
    void onDiscussAction(DiscusItemView view, int position, boolean praised, int commentId);
}

/*
 * Passes the comment, reply target name and sub-item position for a reply.
 */
package app.callback;

/**
 * 评论回复回调
 */
public interface RecordChangeListener {
    void onRecordChanged(int position, int commentId, String name, int subPosition);
}

/*
 * Attaches three views of a top-level comment holder, each found by id in the row view: the
 * comment item view, the nested reply list and the divider line. unbind clears all three fields,
 * and it may be called only once per binding.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.DiscusItemView;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentHolder target;

  @UiThread
  public CommentAdapter$CommentHolder_ViewBinding(CommentAdapter.CommentHolder target,
      View source) {
    this.target = target;

    target.mFirstCommentView = Utils.findRequiredViewAsType(source, R.id.div_comment_first, "field 'mFirstCommentView'", DiscusItemView.class);
    target.mSecondCommentListView = Utils.findRequiredViewAsType(source, R.id.rv_comment_sub_list, "field 'mSecondCommentListView'", RecyclerView.class);
    // The divider is looked up as a plain View with no type cast, since the holder only changes
    // its visibility.
    target.mLine = Utils.findRequiredView(source, R.id.line_comment, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstCommentView = null;
    target.mSecondCommentListView = null;
    target.mLine = null;
  }
}

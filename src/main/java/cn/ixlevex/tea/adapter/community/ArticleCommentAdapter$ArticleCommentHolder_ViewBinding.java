/*
 * Finds the comment name and comment content text views in an item view and assigns them to the
 * holder's fields. Unbind nulls both fields so the holder stops referring to the views, and it may
 * be called only once.
 */
package cn.ixlevex.tea.adapter.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class ArticleCommentAdapter$ArticleCommentHolder_ViewBinding implements Unbinder {
  private ArticleCommentAdapter.ArticleCommentHolder target;

  @UiThread
  public ArticleCommentAdapter$ArticleCommentHolder_ViewBinding(
      ArticleCommentAdapter.ArticleCommentHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the field
    // name goes into the message.
    target.mCommentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mCommentNameTv'", TextView.class);
    target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mCommentContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentAdapter.ArticleCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentNameTv = null;
    target.mCommentContentTv = null;
  }
}

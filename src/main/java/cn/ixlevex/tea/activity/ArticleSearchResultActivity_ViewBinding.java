/*
 * Finds the title bar under a root view and stores it in ArticleSearchResultActivity's mTitleBar.
 * unbind clears that field and the stored target, and throws if it is called a second time.
 */
package cn.ixlevex.tea.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

public class ArticleSearchResultActivity_ViewBinding implements Unbinder {
  private ArticleSearchResultActivity target;

  @UiThread
  public ArticleSearchResultActivity_ViewBinding(ArticleSearchResultActivity target) {
    // The window's decor view is the root, so tb_title_bar must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleSearchResultActivity_ViewBinding(ArticleSearchResultActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}

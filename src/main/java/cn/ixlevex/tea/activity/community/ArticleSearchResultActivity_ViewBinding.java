/*
 * Binds the search result screen's title bar into ArticleSearchResultActivity and clears it on
 * unbind. It is the only bound view and no click handlers are attached. A missing or mistyped
 * tb_title_bar view makes the constructor throw, and a second unbind throws because target is
 * already null.
 */
package cn.ixlevex.tea.activity.community;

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

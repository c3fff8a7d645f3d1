/*
 * Wires the name view of a template row into ArticleTemplateAdapter.ArticleTemplateHolder and
 * detaches it again. The constructor looks the view up by id and casts it to TextView, and throws
 * if it is absent. unbind nulls the field and the holder, and throws on a second call.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class ArticleTemplateAdapter$ArticleTemplateHolder_ViewBinding implements Unbinder {
  private ArticleTemplateAdapter.ArticleTemplateHolder target;

  @UiThread
  public ArticleTemplateAdapter$ArticleTemplateHolder_ViewBinding(
      ArticleTemplateAdapter.ArticleTemplateHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTemplateAdapter.ArticleTemplateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}

/*
 * Binds ArticleTemplateActivity's refresh layout, template list and loading spinner by looking up
 * each required id under a root view and casting it to the field's type. unbind clears those three
 * fields and the target reference, and throws if it runs again.
 */
package cn.ixlevex.tea.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleTemplateActivity_ViewBinding implements Unbinder {
  private ArticleTemplateActivity target;

  @UiThread
  public ArticleTemplateActivity_ViewBinding(ArticleTemplateActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTemplateActivity_ViewBinding(ArticleTemplateActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_template, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTemplateListView = Utils.findRequiredViewAsType(source, R.id.rv_template_list, "field 'mTemplateListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTemplateListView = null;
    target.mAnimationView = null;
  }
}

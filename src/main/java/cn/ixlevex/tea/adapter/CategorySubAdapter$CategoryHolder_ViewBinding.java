/*
 * Connects a CategoryHolder's image and name fields to the views with matching ids inside its item
 * view, and detaches them again on unbind. The constructor does both lookups at once. Each binding
 * can be unbound only once, because unbind clears the stored holder before it touches the fields.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CategorySubAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategorySubAdapter.CategoryHolder target;

  @UiThread
  public CategorySubAdapter$CategoryHolder_ViewBinding(CategorySubAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    target.mCatrgoryImg = Utils.findRequiredViewAsType(source, R.id.iv_category_img, "field 'mCatrgoryImg'", ImageView.class);
    target.mCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mCategoryNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySubAdapter.CategoryHolder target = this.target;
    // A second call finds target already null and throws, so callers must not unbind the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCatrgoryImg = null;
    target.mCategoryNameTv = null;
  }
}

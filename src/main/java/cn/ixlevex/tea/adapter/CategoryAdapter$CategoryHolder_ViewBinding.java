/*
 * Binds the category text view of a CategoryAdapter.CategoryHolder, sends its clicks to the
 * holder's setCheck, and undoes both on unbind.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class CategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryHolder holder;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View menuView;

  @UiThread
  public CategoryAdapter$CategoryHolder_ViewBinding(
      final CategoryAdapter.CategoryHolder holder, View source) {
    this.holder = holder;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mMenuTv' and method 'setCheck'");
    holder.mMenuTv = Utils.castView(view, R.id.tv_category, "field 'mMenuTv'", CheckedTextView.class);
    menuView = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a fast
    // double tap calls setCheck only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.setCheck();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.CategoryHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mMenuTv = null;

    // Removing the listener stops a later click from calling setCheck on a released holder.
    menuView.setOnClickListener(null);
    menuView = null;
  }
}

/*
 * Looks up the search field, the two menu lists and the loading spinner in the given view tree and
 * stores them in the activity's fields, then routes taps on the back icon to backClick. A call to
 * unbind reverses all of this, and it can succeed only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;

public class ClassificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and that null is how a second unbind call is
   * caught.
   */
  private ClassificationActivity target;

  private View backClickView;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name appears in that error.
    target.mSearchInputView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchInputView'", EditText.class);
    target.mSubMenuListView = Utils.findRequiredViewAsType(source, R.id.rv_sub_menu, "field 'mSubMenuListView'", RecyclerView.class);
    target.mMenuListView = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mMenuListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    // Kept only so unbind can detach the click listener later.
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationActivity target = this.target;
    // A second unbind lands here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInputView = null;
    target.mSubMenuListView = null;
    target.mMenuListView = null;
    target.mAnimationView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

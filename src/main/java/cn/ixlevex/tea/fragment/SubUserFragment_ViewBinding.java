/*
 * Binds SubUserFragment's sub-user list by id from the given root view into its field, and unbind
 * clears that field and the target.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

public class SubUserFragment_ViewBinding implements Unbinder {
  private SubUserFragment target;

  @UiThread
  public SubUserFragment_ViewBinding(SubUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rv_sub_user_list is missing from the layout or is not a
    // RecyclerView.
    target.mSubUserListView = Utils.findRequiredViewAsType(source, R.id.rv_sub_user_list, "field 'mSubUserListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUserFragment target = this.target;
    // unbind may run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubUserListView = null;
  }
}

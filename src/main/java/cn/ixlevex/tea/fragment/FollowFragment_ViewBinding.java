/*
 * Binds and clears the list, refresh layout and spinner fields that FollowFragment marks with
 * @BindView, following ButterKnife's Unbinder contract.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when the id is missing from source or the
   * view has another type.
   */
  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.mFollowListView = Utils.findRequiredViewAsType(source, R.id.rv_follow_list, "field 'mFollowListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_follow_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // Clearing target first makes a second unbind throw; nulling the fields drops the fragment's
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}

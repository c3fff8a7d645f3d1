/*
 * Binds InvitationFragment's list, refresh layout and spinner fields to views found by id under
 * the given root. Each lookup fails with an exception if the view is missing or has another type.
 * unbind sets the fields back to null.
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

public class InvitationFragment_ViewBinding implements Unbinder {

  private InvitationFragment target;

  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    this.target = target;

    target.mInvitationListView = Utils
        .findRequiredViewAsType(source, R.id.rv_invitation_list, "field 'mInvitationListView'",
            RecyclerView.class);
    target.mRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.srl_member, "field 'mRefreshLayout'",
            SmartRefreshLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFragment target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvitationListView = null;
    target.mRefreshLayout = null;
    target.mAnimationView = null;
  }
}

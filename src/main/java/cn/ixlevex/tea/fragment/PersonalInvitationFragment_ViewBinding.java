/*
 * Assigns PersonalInvitationFragment's four annotated view fields from an inflated layout and
 * clears them again. The constructor looks up each view by id with findRequiredViewAsType, which
 * fails if a view is missing or of the wrong type. unbind nulls the same fields and the stored
 * target, and may run only once.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalInvitationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null is how a repeated unbind is detected.
   */
  private PersonalInvitationFragment target;

  @UiThread
  public PersonalInvitationFragment_ViewBinding(PersonalInvitationFragment target, View source) {
    this.target = target;

    target.mMemberListView = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mMemberListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_member, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mMemberTv'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInvitationFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberListView = null;
    target.mRefreshLayout = null;
    target.mMemberTv = null;
    target.mAnimationView = null;
  }
}

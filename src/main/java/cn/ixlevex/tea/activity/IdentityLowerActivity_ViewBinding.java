/*
 * Binds the seven views of the sub-user order screen by id into fields of an IdentityLowerActivity
 * and releases them again. The two-argument constructor finds each view under the given root,
 * checks it against the field's type and assigns it to the target. It raises an error that names
 * the field when an id is missing or the view has another type. unbind nulls all seven fields and
 * its target reference, so it works once; a second call throws IllegalStateException.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IdentityLowerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private IdentityLowerActivity target;
  
  @UiThread
  public IdentityLowerActivity_ViewBinding(IdentityLowerActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public IdentityLowerActivity_ViewBinding(IdentityLowerActivity target, View source) {
    this.target = target;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nickname, "field 'mNicknameTv'", TextView.class);
    target.mNameplateTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nameplate, "field 'mNameplateTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_user_count, "field 'mUserCountTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_order_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mOrderListView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mOrderListView'", RecyclerView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    IdentityLowerActivity identityLowerActivity = this.target;
    // A null target means unbind already ran, so the fields are left as they are and the call
    // fails below.
    if (identityLowerActivity != null) {
      this.target = null;
      identityLowerActivity.mAvatarView = null;
      identityLowerActivity.mNicknameTv = null;
      identityLowerActivity.mNameplateTv = null;
      identityLowerActivity.mUserCountTv = null;
      identityLowerActivity.mRefreshLayout = null;
      identityLowerActivity.mOrderListView = null;
      identityLowerActivity.mAnimationView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}

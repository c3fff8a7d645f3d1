/*
 * Binds each view field of CapitalInfoActivity to its view in a layout, and releases those
 * references again. A constructor looks up every id under a root view, checking its type, and
 * writes the result straight into the activity's fields. unbind later nulls those same fields and
 * the stored target. The binding must be built once the views exist, and unbind may run only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

public class CapitalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private CapitalInfoActivity target;

  @UiThread
  public CapitalInfoActivity_ViewBinding(CapitalInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be found in the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitalInfoActivity_ViewBinding(CapitalInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not the expected class, and the
    // quoted field name goes into that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mSubStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_sub, "field 'mSubStatusTv'", TextView.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_name, "field 'mGoodsLayout'", LinearLayout.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mTimeLayout'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'mPayTypeLayout'", LinearLayout.class);
    target.mPayWayTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mPayWayTv'", TextView.class);
    target.mCommissionLayout = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mCommissionLayout'", LinearLayout.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mCommissionTv'", TextView.class);
    target.mSubUserLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_sub, "field 'mSubUserLayout'", LinearLayout.class);
    target.mSubAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar_sub, "field 'mSubAvatarView'", RoundedImageView.class);
    target.mSubUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username_sub, "field 'mSubUsernameTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second call fails at once with
    // IllegalStateException instead of running again.
    CapitalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the activity holding no references to its views after
    // unbinding.
    target.mTitleBar = null;
    target.mUserInfoLayout = null;
    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mMoneyTv = null;
    target.mStatusTv = null;
    target.mSubStatusTv = null;
    target.mGoodsLayout = null;
    target.mGoodsNameTv = null;
    target.mTimeLayout = null;
    target.mTimeTv = null;
    target.mPayTypeLayout = null;
    target.mPayWayTv = null;
    target.mCommissionLayout = null;
    target.mCommissionTv = null;
    target.mSubUserLayout = null;
    target.mSubAvatarView = null;
    target.mSubUsernameTv = null;
  }
}

/*
 * Wires the five row views of a RedRecordAdapter.RedHolder into the holder's fields and clears
 * them again on unbind. The constructor runs when the holder calls ButterKnife.bind in its own
 * constructor. unbind works only once, because it nulls mTarget.
 */
package cn.ixlevex.tea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RedRecordAdapter$RedHolder_ViewBinding implements Unbinder {
  private RedRecordAdapter.RedHolder mTarget;

  @UiThread
  public RedRecordAdapter$RedHolder_ViewBinding(RedRecordAdapter.RedHolder target, View source) {
    this.mTarget = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or the view
    // is not of the given class, so the row layout must contain all five ids.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_red_username, "field 'mUsernameTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'mTipTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_red_time, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedRecordAdapter.RedHolder target = this.mTarget;
    // A second unbind call finds mTarget already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTipTv = null;
    target.mTimeTv = null;
    target.mMoneyTv = null;
  }
}

/*
 * Wires the five row views of a RedWithdrawRecordAdapter.RedHolder into the holder's fields and
 * clears them on unbind. It uses the same view ids as the income-record holder, because both
 * adapters inflate item_red_history. unbind may run only once.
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

public class RedWithdrawRecordAdapter$RedHolder_ViewBinding implements Unbinder {
  private RedWithdrawRecordAdapter.RedHolder mTarget;

  @UiThread
  public RedWithdrawRecordAdapter$RedHolder_ViewBinding(RedWithdrawRecordAdapter.RedHolder target,
      View source) {
    this.mTarget = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view has the wrong class.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_red_username, "field 'mUsernameTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'mTipTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_red_time, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'mMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedWithdrawRecordAdapter.RedHolder target = this.mTarget;
    // Calling unbind twice throws here, because the first call already set mTarget to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;
    target.mTipTv = null;
    target.mTimeTv = null;
    target.mMoneyTv = null;
  }
}

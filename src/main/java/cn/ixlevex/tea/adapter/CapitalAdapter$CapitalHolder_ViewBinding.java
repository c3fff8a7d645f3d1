/*
 * Fills the five view fields of a CapitalHolder, an avatar and four text views, with child views
 * looked up by id in its row view, and sets them back to null on unbind. Each lookup throws if the
 * id is missing or the view has another class. unbind may run only once: it clears the target
 * first, so a second call finds null and throws IllegalStateException.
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

public class CapitalAdapter$CapitalHolder_ViewBinding implements Unbinder {
  private CapitalAdapter.CapitalHolder target;

  @UiThread
  public CapitalAdapter$CapitalHolder_ViewBinding(CapitalAdapter.CapitalHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_capital_avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mCapitalStatus = Utils.findRequiredViewAsType(source, R.id.tv_capital_type, "field 'mCapitalStatus'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_name, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_price, "field 'mPriceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalAdapter.CapitalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mCapitalStatus = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mTimeTv = null;
  }
}

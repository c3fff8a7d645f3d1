/*
 * Connects a SubUserHolder to its member row: it finds the avatar RoundedImageView and three
 * TextViews by id and stores them in the holder's fields, and unbind sets them back to null. After
 * one unbind the target is gone, so a second call throws IllegalStateException.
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

public class SubUserAdapter$SubUserHolder_ViewBinding implements Unbinder {
  private SubUserAdapter.SubUserHolder target;

  @UiThread
  public SubUserAdapter$SubUserHolder_ViewBinding(SubUserAdapter.SubUserHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has a different class, and
    // names the field in the message.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nickname, "field 'mNicknameTv'", TextView.class);
    target.mBuyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_user_count, "field 'mBuyCountTv'", TextView.class);
    target.mNameplateTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nameplate, "field 'mNameplateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubUserAdapter.SubUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mNicknameTv = null;
    target.mBuyCountTv = null;
    target.mNameplateTv = null;
  }
}

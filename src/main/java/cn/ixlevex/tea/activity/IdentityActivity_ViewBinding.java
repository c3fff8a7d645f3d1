/*
 * Binds the six views of the identity screen by id into fields of an IdentityActivity and clears
 * them again. Each lookup raises an error naming the field when its id is missing or the view has
 * another type. unbind nulls every field and the stored target, and a second call throws
 * IllegalStateException.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;
  
  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nickname, "field 'mNicknameTv'", TextView.class);
    target.mNameplateTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_nameplate, "field 'mNameplateTv'", TextView.class);
    target.mUserCountTv = Utils.findRequiredViewAsType(source, R.id.tv_identity_user_count, "field 'mUserCountTv'", TextView.class);
    target.mUserContainer = Utils.findRequiredViewAsType(source, R.id.vp_user_container, "field 'mUserContainer'", ViewPager.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.rg_user_tabs, "field 'mTabsContainer'", RadioGroup.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity identityActivity = this.target;
    // A null target means unbind already ran; the fields are not touched again and the call fails
    // below.
    if (identityActivity != null) {
      this.target = null;
      identityActivity.mAvatarView = null;
      identityActivity.mNicknameTv = null;
      identityActivity.mNameplateTv = null;
      identityActivity.mUserCountTv = null;
      identityActivity.mUserContainer = null;
      identityActivity.mTabsContainer = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}

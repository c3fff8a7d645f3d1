/*
 * Connects PersonalInfoActivity to its layout. The constructor looks up the avatar image and the
 * name text as required views and attaches debounced click listeners that call changeAvatar,
 * editUsername, changeAddress and resetPassword. The four clickable views are kept so that unbind
 * can detach their listeners and clear every reference.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View viewAvatarChange;

  private View viewUsernameEdit;

  private View viewAddress;

  private View viewChangePwd;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUsernameTv'", TextView.class);
    // Each clickable view is stored in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_user_avatar_change_btn, "method 'changeAvatar'");
    viewAvatarChange = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name_edit_btn, "method 'editUsername'");
    viewUsernameEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editUsername();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_address, "method 'changeAddress'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_change_pwd, "method 'resetPassword'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mUsernameTv = null;

    // Listeners are removed before the views are dropped, so the views no longer refer to the
    // activity.
    viewAvatarChange.setOnClickListener(null);
    viewAvatarChange = null;
    viewUsernameEdit.setOnClickListener(null);
    viewUsernameEdit = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
  }
}

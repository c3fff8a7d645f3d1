/*
 * Assigns RelationshipTransferActivity's avatar, name, input and transfer-button fields from a
 * layout tree by id. Taps on the button are forwarded to transferCoin together with the tapped
 * view. unbind nulls those fields and detaches the listener, and it may run only once per
 * instance.
 */
package cn.ixlevex.tea.activity.relationship;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipTransferActivity_ViewBinding implements Unbinder {
  private RelationshipTransferActivity activity;

  /**
   * Kept so unbind can remove the click listener after the activity's button field has been
   * cleared.
   */
  private View transferBtnView;

  @UiThread
  public RelationshipTransferActivity_ViewBinding(RelationshipTransferActivity activity) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipTransferActivity_ViewBinding(final RelationshipTransferActivity activity,
                                                  View source) {
    this.activity = activity;

    activity.mAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
    activity.mUsernameTV = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTV'", TextView.class);
    activity.mInputEt = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputEt'", EditText.class);
    // One lookup feeds both the typed field and the listener. Its description names both, so a
    // missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.tv_transfer_btn, "field 'mTransferBtn' and method 'transferCoin'");
    activity.mTransferBtn = Utils.castView(view, R.id.tv_transfer_btn, "field 'mTransferBtn'", TextView.class);
    transferBtnView = view;
    // Debouncing ignores repeat taps that land before the first tap has been handled, which limits
    // duplicate transfer requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.transferCoin(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipTransferActivity activity = this.activity;
    // Fails on a second call because the first call cleared the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mAvatarView = null;
    activity.mUsernameTV = null;
    activity.mInputEt = null;
    activity.mTransferBtn = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    transferBtnView.setOnClickListener(null);
    transferBtnView = null;
  }
}

/*
 * Connects a RelationshipUserHolder to the views inside one inflated relationship card, and later
 * disconnects it. The constructor looks up each required child by id, casts it to the declared
 * widget type and stores it on the holder, failing if a view is missing. It also routes taps on
 * the invite button to the holder's click method. unbind may run only once after construction: it
 * nulls every holder field, detaches the click listener and clears the target, so a second call
 * throws.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipUserAdapter$RelationshipUserHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RelationshipUserAdapter.RelationshipUserHolder target;

  /**
   * Kept only so unbind can remove the click listener installed on the invite button.
   */
  private View inviteBtnView;

  @UiThread
  public RelationshipUserAdapter$RelationshipUserHolder_ViewBinding(
      final RelationshipUserAdapter.RelationshipUserHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatarMineView = Utils.findRequiredViewAsType(source, R.id.riv_avatar_mine, "field 'mAvatarMineView'", RoundedImageView.class);
    target.mAvatarUserView = Utils.findRequiredViewAsType(source, R.id.riv_avatar_user, "field 'mAvatarUserView'", RoundedImageView.class);
    target.mRelationshipTipTv = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'mRelationshipTipTv'", TextView.class);
    target.mNicknameMineTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname_mine, "field 'mNicknameMineTv'", TextView.class);
    target.mNicknameUserTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname_user, "field 'mNicknameUserTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_relationship_time, "field 'mTimeTv'", TextView.class);
    // The invite button is looked up once and used twice: it is cast into the holder field and
    // given the click listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_relationship_invite_btn, "field 'mInviteBtn' and method 'click'");
    target.mInviteBtn = Utils.castView(view, R.id.tv_relationship_invite_btn, "field 'mInviteBtn'", TextView.class);
    inviteBtnView = view;
    // Rapid repeated taps are debounced by the listener base class before the holder's click
    // method is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mRelationshipLayout = Utils.findRequiredViewAsType(source, R.id.ll_relationship, "field 'mRelationshipLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipUserAdapter.RelationshipUserHolder target = this.target;
    // Clearing the reference first makes the binding one-shot, so a second unbind fails here
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarMineView = null;
    target.mAvatarUserView = null;
    target.mRelationshipTipTv = null;
    target.mNicknameMineTv = null;
    target.mNicknameUserTv = null;
    target.mTimeTv = null;
    target.mInviteBtn = null;
    target.mRelationshipLayout = null;

    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
  }
}

/*
 * Connects an invite-row holder to its item view: the constructor looks up five views by id,
 * stores them in the holder's fields, and gives the invite button a debounced click listener that
 * calls the holder's inviteClick. unbind reverses this by clearing those fields and the listener,
 * and may succeed only once.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipInviteUserAdapter$RelationshipInviteUserHolder_ViewBinding implements Unbinder {

    private RelationshipInviteUserAdapter.RelationshipInviteUserHolder holder;
    /**
     * Kept only so unbind can detach the click listener from the same button it was set on.
     */
    private View inviteButton;

    @UiThread
    public RelationshipInviteUserAdapter$RelationshipInviteUserHolder_ViewBinding(RelationshipInviteUserAdapter.RelationshipInviteUserHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws, naming the quoted field, when the id is absent or the view is not of
        // the requested type, so the item layout must contain all five ids plus the button.
        holder.mAvatarView = Utils.findRequiredViewAsType(view, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        holder.mNicknameTv = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'mNicknameTv'", TextView.class);
        holder.mTipTv = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'mTipTv'", TextView.class);
        holder.mSubAvatarView = Utils.findRequiredViewAsType(view, R.id.riv_sub_avatar, "field 'mSubAvatarView'", RoundedImageView.class);
        holder.mSubNicknameTv = Utils.findRequiredViewAsType(view, R.id.tv_sub_nickname, "field 'mSubNicknameTv'", TextView.class);
        inviteButton = Utils.findRequiredView(view, R.id.tv_invite_btn, "method 'inviteClick'");
        inviteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.inviteClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is nulled before its fields are cleared, so a second call finds null and
        // throws instead of clearing twice.
        RelationshipInviteUserAdapter.RelationshipInviteUserHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mAvatarView = null;
        holder.mNicknameTv = null;
        holder.mTipTv = null;
        holder.mSubAvatarView = null;
        holder.mSubNicknameTv = null;

        inviteButton.setOnClickListener(null);
        inviteButton = null;
    }
}

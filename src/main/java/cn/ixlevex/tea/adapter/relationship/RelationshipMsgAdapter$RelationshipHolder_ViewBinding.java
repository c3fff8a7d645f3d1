/*
 * Connects the message adapter's holder to its item view by looking up six views by id and storing
 * them in the holder, and unbind clears them again. The adapter inflates one of four layouts into
 * this same holder, so every one of those layouts must contain all six ids or the lookup throws.
 */
package cn.ixlevex.tea.adapter.relationship;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class RelationshipMsgAdapter$RelationshipHolder_ViewBinding implements Unbinder {

    private RelationshipMsgAdapter.RelationshipHolder holder;

    @UiThread
    public RelationshipMsgAdapter$RelationshipHolder_ViewBinding(RelationshipMsgAdapter.RelationshipHolder holder, View view) {
        this.holder = holder;
        // The quoted description names the field in the exception thrown when an id is missing or
        // has the wrong view type.
        holder.mUsernameTv = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'mUsernameTv'", TextView.class);
        holder.mAvatarView = Utils.findRequiredViewAsType(view, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        holder.mContentTv = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mContentTv'", TextView.class);
        holder.mTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        holder.mCoinReceiveTv = Utils.findRequiredViewAsType(view, R.id.tv_coin_receive, "field 'mCoinReceiveTv'", TextView.class);
        holder.mCoinSendTv = Utils.findRequiredViewAsType(view, R.id.tv_coin_send, "field 'mCoinSendTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only the first call succeeds: the stored holder is nulled here, so a later call sees
        // null and throws IllegalStateException.
        RelationshipMsgAdapter.RelationshipHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mUsernameTv = null;
        holder.mAvatarView = null;
        holder.mContentTv = null;
        holder.mTimeTv = null;
        holder.mCoinReceiveTv = null;
        holder.mCoinSendTv = null;
    }
}

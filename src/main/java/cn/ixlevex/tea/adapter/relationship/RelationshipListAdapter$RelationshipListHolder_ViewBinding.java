/*
 * Connects a chat-list holder to its item view by looking up its avatar, username, time and
 * content views by id and storing them in the holder; unbind clears them again and throws if
 * called a second time.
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

public class RelationshipListAdapter$RelationshipListHolder_ViewBinding implements Unbinder {

    private RelationshipListAdapter.RelationshipListHolder holder;

    @UiThread
    public RelationshipListAdapter$RelationshipListHolder_ViewBinding(RelationshipListAdapter.RelationshipListHolder holder, View view) {
        this.holder = holder;
        holder.mAvatarView = Utils.findRequiredViewAsType(view, R.id.riv_avatar, "field 'mAvatarView'", RoundedImageView.class);
        holder.mUsernameTv = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
        holder.mTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        holder.mContentTv = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared, which is what
        // makes a second unbind find null and throw.
        RelationshipListAdapter.RelationshipListHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mAvatarView = null;
        holder.mUsernameTv = null;
        holder.mTimeTv = null;
        holder.mContentTv = null;
    }
}

/*
 * Binds the invite list fragment's refresh layout, user list and spinner from the inflated layout,
 * and clears them again in unbind. Each lookup is required, so a missing id or a view of the wrong
 * class fails here and not later in the fragment.
 */
package cn.ixlevex.tea.fragment.relationship;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Description: RelationshipInviteListFragment的绑定类
 */

public class RelationshipInviteListFragment_ViewBinding implements Unbinder {

    private RelationshipInviteListFragment target;

    @UiThread
    public RelationshipInviteListFragment_ViewBinding(RelationshipInviteListFragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mUserListView = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mUserListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RelationshipInviteListFragment targetRegister = this.target;
        // Unbinding twice throws because the first call already cleared target; no click listeners
        // were set, so only the fields need resetting.
        if (targetRegister == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        targetRegister.mRefreshLayout = null;
        targetRegister.mUserListView = null;
        targetRegister.mAnimationView = null;
    }
}

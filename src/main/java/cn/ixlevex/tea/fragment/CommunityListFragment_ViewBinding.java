/*
 * Connects CommunityListFragment's four view fields to the inflated layout and clears them again
 * in unbind; no click listeners are attached here.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityListFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null.
     */
    private CommunityListFragment target;

    @UiThread
    public CommunityListFragment_ViewBinding(CommunityListFragment target, View source) {
        this.target = target;

        // Each view is required, so a layout missing one of these ids fails during binding instead
        // of leaving a field null.
        target.mCommunityListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mCommunityListView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_community_empty, "field 'mEmptyView'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityListFragment target = this.target;
        // Guards against a second unbind; after the first one, target is null and the fragment's
        // view fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommunityListView = null;
        target.mEmptyView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}

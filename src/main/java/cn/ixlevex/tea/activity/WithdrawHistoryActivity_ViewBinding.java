/*
 * Looks up WithdrawHistoryActivity's list, refresh layout and spinner under a root view and
 * assigns them to its fields. The one-argument constructor uses the window's decor view as that
 * root. unbind clears those fields, and a second unbind throws because the activity reference is
 * already null.
 */
package cn.ixlevex.tea.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {

    private WithdrawHistoryActivity activity;

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity withdrawHistoryActivity) {
        this(withdrawHistoryActivity, withdrawHistoryActivity.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity activity, View view) {
        this.activity = activity;
        // Each lookup raises an error that names the field if the view is missing or has another
        // type.
        activity.mWithdrawListView = Utils.findRequiredViewAsType(view,
                R.id.rv_withdraw_list, "field 'mWithdrawListView'", RecyclerView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(view,
                R.id.srl_withdraw_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        activity.mAnimationView = Utils.findRequiredViewAsType(view,
                R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawHistoryActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mWithdrawListView = null;
        activity.mRefreshLayout = null;
        activity.mAnimationView = null;
    }
}

/*
 * Wires the three views that DiscussMsgFragment declares with @BindView by looking each one up by
 * id in the inflated layout and assigning it to the fragment's field. Each lookup is required, so
 * a missing view or one of the wrong type fails at bind time. unbind nulls those fields and may be
 * called only once.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscussMsgFragment_ViewBinding implements Unbinder {
    private DiscussMsgFragment target;

    @UiThread
    public DiscussMsgFragment_ViewBinding(DiscussMsgFragment target, View source) {
        // The fragment is kept so unbind can clear the same fields.
        this.target = target;

        target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_discuss_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussMsgFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to views of the released layout.
        target.mDiscussListView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}

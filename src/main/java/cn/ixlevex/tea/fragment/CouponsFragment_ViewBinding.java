/*
 * Wires the three views that CouponsFragment declares with @BindView by looking each one up by id
 * in the inflated layout and assigning it to the fragment's field. Each lookup is required, so a
 * missing view or one of the wrong type fails at bind time. unbind nulls the fields and may be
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

public class CouponsFragment_ViewBinding implements Unbinder {
    private CouponsFragment target;

    @UiThread
    public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
        // The fragment is kept so unbind can clear the same fields.
        this.target = target;

        target.mCouponsListView = Utils.findRequiredViewAsType(source, R.id.rv_coupons_list, "field 'mCouponsListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_coupons_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's references to views of the released layout.
        target.mCouponsListView = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}

/*
 * Binds CapitalFragment's seven view fields to views from the inflated layout and clears them
 * again on unbind. The constructor looks each one up by id and expected type, and unbind nulls
 * them so the fragment holds no views afterwards.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CapitalFragment_ViewBinding implements Unbinder {
    private CapitalFragment target;

    @UiThread
    public CapitalFragment_ViewBinding(CapitalFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.mCapitalBg = Utils.findRequiredViewAsType(source, R.id.iv_capital_bg, "field 'mCapitalBg'", ImageView.class);
        target.mCapitalListView = Utils.findRequiredViewAsType(source, R.id.rv_capital_list, "field 'mCapitalListView'", RecyclerView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_money, "field 'mMoneyTv'", TextView.class);
        target.mMoneyTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_money_type, "field 'mMoneyTypeTv'", TextView.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv_capital_result, "field 'mResultTv'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_capital, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CapitalFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCapitalBg = null;
        target.mCapitalListView = null;
        target.mMoneyTv = null;
        target.mMoneyTypeTv = null;
        target.mResultTv = null;
        target.mRefreshLayout = null;
        target.mAnimationView = null;
    }
}

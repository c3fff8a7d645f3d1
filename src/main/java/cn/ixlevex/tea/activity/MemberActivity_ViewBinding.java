/*
 * Binds MemberActivity's annotated view fields by looking up each id in a source view and casting
 * the result to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the activity window's decor view as that source.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberActivity_ViewBinding implements Unbinder {
    private MemberActivity target;

    @UiThread
    public MemberActivity_ViewBinding(MemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberActivity_ViewBinding(MemberActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout must provide all six views.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mMemberListView = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mMemberListView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_member, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mMemberTv'", TextView.class);
        target.mMemberTipTv = Utils.findRequiredViewAsType(source, R.id.tv_member_tip, "field 'mMemberTipTv'", TextView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws here. After unbind
        // the activity's six fields are null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMemberListView = null;
        target.mRefreshLayout = null;
        target.mMemberTv = null;
        target.mMemberTipTv = null;
        target.mAnimationView = null;
    }
}

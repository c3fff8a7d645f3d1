/*
 * Binds MemberInfoActivity's seven annotated view fields from a source view and nulls them again
 * on unbind. By default the source is the activity window's decor view.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.makeramen.roundedimageview.RoundedImageView;

public class MemberInfoActivity_ViewBinding implements Unbinder {
    private MemberInfoActivity target;

    @UiThread
    public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if its id is missing from the source
        // view or the view has another type. The layout must therefore provide all seven ids with
        // these types.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_member_page, "field 'mPageContainer'", ViewPager.class);
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_member_tab, "field 'mTabContainer'", RadioGroup.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'mAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mUsernameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'mTimeTv'", TextView.class);
        target.mPurchasesTv = Utils.findRequiredViewAsType(source, R.id.tv_member_purchases, "field 'mPurchasesTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberInfoActivity target = this.target;
        // Clearing target first makes a repeated unbind throw here. Afterwards the activity's
        // fields are null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPageContainer = null;
        target.mTabContainer = null;
        target.mAvatarView = null;
        target.mUsernameTv = null;
        target.mTimeTv = null;
        target.mPurchasesTv = null;
    }
}

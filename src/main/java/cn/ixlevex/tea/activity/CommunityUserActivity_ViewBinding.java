/*
 * Connects CommunityUserActivity's annotated fields and handlers to its layout. The constructor
 * looks up each required view by id and assigns it to the target's field. It also installs
 * listeners that forward checked changes of the follow CheckBox, and clicks on the follow and fans
 * rows, to the activity's methods. The three listener views are kept so unbind can detach their
 * listeners and null every bound field; unbind succeeds only once.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @title: CommunityUserActivity_ViewBinding
 * @description: 社区用户信息界面View绑定类
 */
public class CommunityUserActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses its null state to detect a second call.
     */
    private CommunityUserActivity target;
    private View followBtnView;
    private View followLayoutView;
    private View fansLayoutView;

    @UiThread
    public CommunityUserActivity_ViewBinding(CommunityUserActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityUserActivity_ViewBinding(final CommunityUserActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.mUserAvatarView = Utils.findRequiredViewAsType(source, 
                R.id.riv_community_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_community_user_name, 
                "field 'mUsernameTv'", TextView.class);
        target.mArticleListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, 
                "field 'mArticleListView'", RecyclerView.class);
        target.mFollowTip = Utils.findRequiredViewAsType(source, R.id.tv_community_follow_tip, 
                "field 'mFollowTip'", TextView.class);
        View view;
        // One lookup serves both the field and the listener, so the error text names both.
        view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, 
                "field 'mFollowBtn' and method 'followClicked'");
        target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", 
                CheckBox.class);
        // Kept so unbind can remove the checked-change listener.
        followBtnView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires for user taps and for setChecked calls alike, which is why followClicked
                // compares against its stored flag.
                target.followClicked(buttonView, isChecked);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_article_refresh, 
                "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, 
                "field 'mFollowCountTv'", TextView.class);
        target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, 
                "field 'mFansCountTv'", TextView.class);
        target.mPraiseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, 
                "field 'mPraiseCountTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_community_follow, "method 'toFollowPage'");
        followLayoutView = view;
        // ButterKnife's debouncing listener drops a click arriving right after another, so a
        // double tap opens the follow page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFollowPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_community_fans, "method 'toFansPage'");
        fansLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFansPage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityUserActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that state marks the bindings as released.
        this.target = null;

        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mArticleListView = null;
        target.mFollowTip = null;
        target.mFollowBtn = null;
        target.mRefreshLayout = null;
        target.mFollowCountTv = null;
        target.mFansCountTv = null;
        target.mPraiseCountTv = null;

        ((CompoundButton) followBtnView).setOnCheckedChangeListener(null);
        followBtnView = null;

        // Each listener is removed before its view reference is dropped, so these views no longer
        // call into the unbound activity.
        followLayoutView.setOnClickListener(null);
        followLayoutView = null;
        fansLayoutView.setOnClickListener(null);
        fansLayoutView = null;
    }
}

/*
 * Connects a CommunityUserActivity to its layout's views and sends their events back to it. The
 * constructor finds each required id under a root view, casts it into the matching activity field,
 * and keeps the three views that get listeners in its own fields. Check changes on the follow box
 * call followClicked, and taps on the follow and fans areas call toFollowPage and toFansPage.
 * unbind may be called once; it nulls the activity's view fields and removes those three
 * listeners.
 */
package cn.ixlevex.tea.activity.community;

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

public class CommunityUserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a later call detectable.
     */
    private CommunityUserActivity target;

    private View viewFollowBtn;
    private View viewFollowLayout;
    private View viewFansLayout;

    @UiThread
    public CommunityUserActivity_ViewBinding(CommunityUserActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityUserActivity_ViewBinding(final CommunityUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type, and
        // the message names the field.
        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_community_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
        target.mArticleListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mArticleListView'", RecyclerView.class);
        target.mFollowTip = Utils.findRequiredViewAsType(source, R.id.tv_community_follow_tip, "field 'mFollowTip'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'followClicked'");
        target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
        viewFollowBtn = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.followClicked(button, isChecked);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_article_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCountTv'", TextView.class);
        target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mFansCountTv'", TextView.class);
        target.mPraiseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mPraiseCountTv'", TextView.class);
        // These two areas bind no field. The view is kept only so unbind can detach its click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_community_follow, "method 'toFollowPage'");
        viewFollowLayout = view;
        // The debouncing listener filters rapid repeat taps, so a double tap normally starts
        // FollowActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFollowPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_community_fans, "method 'toFansPage'");
        viewFansLayout = view;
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
        // Nulling target before clearing anything makes a second unbind throw instead of running
        // again.
        CommunityUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        ((CompoundButton) viewFollowBtn).setOnCheckedChangeListener(null);
        viewFollowBtn = null;
        viewFollowLayout.setOnClickListener(null);
        viewFollowLayout = null;
        viewFansLayout.setOnClickListener(null);
        viewFansLayout = null;
    }
}

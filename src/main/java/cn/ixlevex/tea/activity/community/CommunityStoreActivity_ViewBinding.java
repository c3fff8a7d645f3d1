/*
 * Connects a CommunityStoreActivity to the views of its layout and sends their events back to it.
 * The constructor looks up each required view by id under a root view, casts it and stores it in
 * the matching activity field. Views that get a listener are also kept in this object's own
 * fields. Taps on the avatar and the name go to toCelebrityInfo, check changes on the follow box
 * go to follow, and taps on the four business entries go to onBusinessClick. unbind may be called
 * once; it nulls the activity's view fields and removes every listener set here.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;

public class CommunityStoreActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private CommunityStoreActivity target;

    /**
     * These are the views that received a listener in the constructor, kept so unbind can detach
     * those listeners. The other bound views need no such cleanup.
     */
    private View viewUserAvatar;
    private View viewUsername;
    private View viewFollowBtn;
    private View viewBusinessInfo;
    private View viewBusinessAction;
    private View viewBusinessGoods;
    private View viewBusinessLive;

    @UiThread
    public CommunityStoreActivity_ViewBinding(CommunityStoreActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityStoreActivity_ViewBinding(final CommunityStoreActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing under source or the view has another
        // type, and the message names the field. A layout change therefore fails here rather than
        // with a later NullPointerException.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        // The avatar is fetched once as a plain View so the same object can be cast into the field
        // and also kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.iv_community_user_img, "field 'mUserAvatarView' and method 'toCelebrityInfo'");
        target.mUserAvatarView = Utils.castView(view, R.id.iv_community_user_img, "field 'mUserAvatarView'", ImageView.class);
        viewUserAvatar = view;
        // The debouncing listener filters rapid repeat taps, so a double tap normally calls
        // toCelebrityInfo once. The avatar and the name below lead to the same call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCelebrityInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_community_user_name, "field 'mUsernameTv' and method 'toCelebrityInfo'");
        target.mUsernameTv = Utils.castView(view, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
        viewUsername = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCelebrityInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'follow'");
        target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
        viewFollowBtn = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.follow(button, isChecked);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'mTitleTv'", TextView.class);
        target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.wv_community_content_layout, "field 'mWebViewLayout'", FrameLayout.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
        target.mDiscussBarTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_bar, "field 'mDiscussBarTv'", TextView.class);
        target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
        target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
        target.mDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_layout, "field 'mDiscussLayout'", LinearLayout.class);
        target.mLoadMoreDiscussBtn = Utils.findRequiredViewAsType(source, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn'", TextView.class);
        target.mPraiseBtn = Utils.findRequiredViewAsType(source, R.id.cb_praise, "field 'mPraiseBtn'", CheckBox.class);
        target.mCollectionBtn = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCollectionBtn'", CheckBox.class);
        target.mDiscussBtn = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'mDiscussBtn'", TextView.class);
        target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareBtn'", TextView.class);
        target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        target.mArticleImgView = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImgView'", ImageView.class);
        target.mAllArticleLayout = Utils.findRequiredViewAsType(source, R.id.cl_article_all, "field 'mAllArticleLayout'", ConstraintLayout.class);
        target.mArticleListView = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'mArticleListView'", RecyclerView.class);
        // The four business entries bind no field. They share onBusinessClick and pass the tapped
        // view, so the activity can tell which one was pressed, for example by its id.
        view = Utils.findRequiredView(source, R.id.tv_business_info, "method 'onBusinessClick'");
        viewBusinessInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_action, "method 'onBusinessClick'");
        viewBusinessAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_goods, "method 'onBusinessClick'");
        viewBusinessGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_live, "method 'onBusinessClick'");
        viewBusinessLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a second call
        // reaches the exception instead of clearing twice.
        CommunityStoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even while the activity
        // object lives on.
        target.mTitleBar = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mFollowBtn = null;
        target.mTitleTv = null;
        target.mWebViewLayout = null;
        target.mTimeTv = null;
        target.mDiscussBarTv = null;
        target.mDiscussListView = null;
        target.mNoDiscussLayout = null;
        target.mDiscussLayout = null;
        target.mLoadMoreDiscussBtn = null;
        target.mPraiseBtn = null;
        target.mCollectionBtn = null;
        target.mDiscussBtn = null;
        target.mShareBtn = null;
        target.mWebLoadPb = null;
        target.mAnimationView = null;
        target.mArticleImgView = null;
        target.mAllArticleLayout = null;
        target.mArticleListView = null;

        // Detaching the listeners removes the views' references to the anonymous listeners, which
        // capture the target activity.
        viewUserAvatar.setOnClickListener(null);
        viewUserAvatar = null;
        viewUsername.setOnClickListener(null);
        viewUsername = null;
        ((CompoundButton) viewFollowBtn).setOnCheckedChangeListener(null);
        viewFollowBtn = null;
        viewBusinessInfo.setOnClickListener(null);
        viewBusinessInfo = null;
        viewBusinessAction.setOnClickListener(null);
        viewBusinessAction = null;
        viewBusinessGoods.setOnClickListener(null);
        viewBusinessGoods = null;
        viewBusinessLive.setOnClickListener(null);
        viewBusinessLive = null;
    }
}

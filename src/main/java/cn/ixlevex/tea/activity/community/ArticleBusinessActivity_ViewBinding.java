/*
 * Wires ArticleBusinessActivity's view fields and click handlers to a layout, and reverses that
 * wiring on unbind. The constructor binds the plain display views first. For each interactive view
 * it stores the view on the activity where a field exists, attaches a listener that forwards to
 * the matching handler, and keeps the view in its own field. Four business entries have no
 * activity field and share one handler, which receives the clicked view. unbind, allowed once,
 * nulls the activity fields, detaches every listener and drops its own view references.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.tencent.smtt.sdk.WebView;

public class ArticleBusinessActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that state makes a second unbind throw.
     */
    private ArticleBusinessActivity target;
    /**
     * Kept apart from the activity fields so listeners can still be detached after those fields
     * are cleared; four of these views exist only here.
     */
    private View cbCommunityFollowBtnView;
    private View cbCollectionView;
    private View cbPraiseView;
    private View tvDiscussView;
    private View tvShareView;
    private View tvBusinessGoodsView;
    private View tvBusinessConsultantView;
    private View tvBusinessTechExpressView;
    private View tvBusinessServiceView;
    private View tvLoadMoreDiscussView;
    private View ivCommunityUserImgView;
    private View tvCommunityUserNameView;

    @UiThread
    public ArticleBusinessActivity_ViewBinding(ArticleBusinessActivity target) {
        // Searches from the decor view, so the activity must have set its content view before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleBusinessActivity_ViewBinding(final ArticleBusinessActivity target, View source) {
        this.target = target;

        View view;
        // Any required view that is missing or of another class throws at once, with the quoted
        // field name in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mArticleImgView = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImgView'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'mTitleTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
        target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
        // Must be the WebView class from com.tencent.smtt.sdk; a layout using
        // android.webkit.WebView would fail the type check here.
        target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_community_content, "field 'mContentWebView'", WebView.class);
        target.mDiscussBarTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_bar, "field 'mDiscussBarTv'", TextView.class);
        target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
        target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
        // mAllArticleLayout and mArticleListView are bound as fields only, with no listener
        // attached here.
        target.mAllArticleLayout = Utils.findRequiredViewAsType(source, R.id.cl_article_all, "field 'mAllArticleLayout'", ConstraintLayout.class);
        target.mArticleListView = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'mArticleListView'", RecyclerView.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
        target.mDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_layout, "field 'mDiscussLayout'", LinearLayout.class);
        // Check-change listeners are not debounced, and they also fire when activity code calls
        // setChecked with a changed state, so follow runs for programmatic updates too.
        view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'follow'");
        target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
        cbCommunityFollowBtnView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.follow(buttonView, isChecked);
            }
        });
        // collectionClick receives the box and the new checked value, under the same rules as
        // follow.
        view = Utils.findRequiredView(source, R.id.cb_collection, "field 'mCollectionBtn' and method 'collectionClick'");
        target.mCollectionBtn = Utils.castView(view, R.id.cb_collection, "field 'mCollectionBtn'", CheckBox.class);
        cbCollectionView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.collectionClick(buttonView, isChecked);
            }
        });
        // praiseClick gets the same callbacks, including those for programmatic changes.
        view = Utils.findRequiredView(source, R.id.cb_praise, "field 'mPraiseBtn' and method 'praiseClick'");
        target.mPraiseBtn = Utils.castView(view, R.id.cb_praise, "field 'mPraiseBtn'", CheckBox.class);
        cbPraiseView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.praiseClick(buttonView, isChecked);
            }
        });
        // Click handlers use the debouncing listener, which ignores a click that arrives before it
        // re-enables on the next main-thread pass.
        view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'mDiscussBtn' and method 'discussClick'");
        target.mDiscussBtn = Utils.castView(view, R.id.tv_discuss, "field 'mDiscussBtn'", TextView.class);
        tvDiscussView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.discussClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShareBtn' and method 'shareClick'");
        target.mShareBtn = Utils.castView(view, R.id.tv_share, "field 'mShareBtn'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareClick();
            }
        });
        // No activity field: only the listener is bound, so the view is found without a cast and
        // kept just for unbind.
        view = Utils.findRequiredView(source, R.id.tv_business_goods, "method 'onBusinessClick'");
        tvBusinessGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so the single onBusinessClick can tell from its
                // id which of the four entries was tapped.
                target.onBusinessClick(v);
            }
        });
        // Second of four views sharing onBusinessClick; adding another entry takes a new field, a
        // block like this and a detach in unbind.
        view = Utils.findRequiredView(source, R.id.tv_business_consultant, "method 'onBusinessClick'");
        tvBusinessConsultantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_tech_express, "method 'onBusinessClick'");
        tvBusinessTechExpressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_business_service, "method 'onBusinessClick'");
        tvBusinessServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick(v);
            }
        });
        // Load-more is both a field and a debounced click target, so the activity reaches it
        // through mLoadMoreDiscussBtn and also receives its taps.
        view = Utils.findRequiredView(source, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn' and method 'loadMoreDiscuss'");
        target.mLoadMoreDiscussBtn = Utils.castView(view, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn'", TextView.class);
        tvLoadMoreDiscussView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadMoreDiscuss();
            }
        });
        // The avatar and the user name below both call toCelebrityInfo, giving two tap targets for
        // one handler.
        view = Utils.findRequiredView(source, R.id.iv_community_user_img, "field 'mUserAvatarView' and method 'toCelebrityInfo'");
        target.mUserAvatarView = Utils.castView(view, R.id.iv_community_user_img, "field 'mUserAvatarView'", ImageView.class);
        ivCommunityUserImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCelebrityInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_community_user_name, "field 'mUsernameTv' and method 'toCelebrityInfo'");
        target.mUsernameTv = Utils.castView(view, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
        tvCommunityUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCelebrityInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the activity fields be cleared after this.target is set to null.
        ArticleBusinessActivity target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null; code that touches them later gets a
        // NullPointerException.
        target.mTitleBar = null;
        target.mArticleImgView = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mTitleTv = null;
        target.mTimeTv = null;
        target.mWebLoadPb = null;
        target.mContentWebView = null;
        target.mDiscussBarTv = null;
        target.mDiscussListView = null;
        target.mLoadMoreDiscussBtn = null;
        target.mNoDiscussLayout = null;
        target.mDiscussBtn = null;
        target.mPraiseBtn = null;
        target.mShareBtn = null;
        target.mAllArticleLayout = null;
        target.mArticleListView = null;
        target.mCollectionBtn = null;
        target.mAnimationView = null;
        target.mFollowBtn = null;
        target.mDiscussLayout = null;

        ((CompoundButton) cbCommunityFollowBtnView).setOnCheckedChangeListener(null);
        ((CompoundButton) cbCollectionView).setOnCheckedChangeListener(null);
        ((CompoundButton) cbPraiseView).setOnCheckedChangeListener(null);
        // Every listener captures target, so each must be removed, or a view living past the
        // activity keeps it reachable through its listener; the three check boxes above are
        // cleared the same way through CompoundButton.
        tvDiscussView.setOnClickListener(null);
        tvShareView.setOnClickListener(null);
        tvBusinessGoodsView.setOnClickListener(null);
        tvBusinessConsultantView.setOnClickListener(null);
        tvBusinessTechExpressView.setOnClickListener(null);
        tvBusinessServiceView.setOnClickListener(null);
        tvLoadMoreDiscussView.setOnClickListener(null);
        ivCommunityUserImgView.setOnClickListener(null);
        tvCommunityUserNameView.setOnClickListener(null);
        // Dropping the stored views last leaves this binder holding nothing once unbind returns.
        cbCommunityFollowBtnView = null;
        cbCollectionView = null;
        cbPraiseView = null;
        tvDiscussView = null;
        tvShareView = null;
        tvBusinessGoodsView = null;
        tvBusinessConsultantView = null;
        tvBusinessTechExpressView = null;
        tvBusinessServiceView = null;
        tvLoadMoreDiscussView = null;
        ivCommunityUserImgView = null;
        tvCommunityUserNameView = null;
    }
}

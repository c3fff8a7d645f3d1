/*
 * Wires RecommendActivity's view fields and click handlers to a layout, and later undoes that
 * wiring. The constructor looks up each required view by id and stores it on the activity. It then
 * attaches listeners that forward taps or check changes to the activity's handler methods. Views
 * that carry listeners are also kept in this object's own fields, so unbind can detach them after
 * the activity's references are cleared. Binding must happen after the layout is inflated, and
 * unbind may run only once; a second call throws.
 */
package cn.ixlevex.tea.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.EmptyControlVideo;
import cn.ixlevex.tea.view.TitleBarNormal;
import com.ms.banner.Banner;

public class RecommendActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind sets it to null, and that null then marks the binder as already
     * unbound.
     */
    private RecommendActivity target;
    /**
     * Listener-bearing views are held here rather than re-read from the activity, because unbind
     * clears the activity fields before it detaches listeners.
     */
    private View tvDiscussView;
    private View tvShareView;
    private View cbPraiseView;
    private View cbCollectionView;
    private View cbCommunityFollowBtnView;
    private View ivCommunityUserImgView;
    private View tvCommunityUserNameView;
    private View tvLoadMoreDiscussView;

    @UiThread
    public RecommendActivity_ViewBinding(RecommendActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        // Stored so unbind can reach the same activity later; the listeners themselves capture the
        // final parameter directly.
        this.target = target;

        // Reused for each view that needs both a field and a listener; after each block its value
        // is also copied into a dedicated field.
        View view;
        // Each required lookup throws, naming the quoted field, if the id is absent or the view is
        // not of the given class, so a layout mismatch shows up at bind time rather than as a
        // later null pointer.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_recommend_info, "field 'mBanner'", Banner.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ecv_video_view, "field 'mVideoPlayer'", EmptyControlVideo.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_community_content, "field 'mContentTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
        target.mGoodsImgView = Utils.findRequiredViewAsType(source, R.id.iv_community_goods_img, "field 'mGoodsImgView'", ImageView.class);
        target.mGoodsTrademarkTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_trademark, "field 'mGoodsTrademarkTv'", TextView.class);
        target.mGoodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_title, "field 'mGoodsTitleTv'", TextView.class);
        target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_price, "field 'mGoodsPriceTv'", TextView.class);
        target.mGoodsAgentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_community_goods_agent_price, "field 'mGoodsAgentPriceTv'", TextView.class);
        target.mRelatedListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_related, "field 'mRelatedListView'", RecyclerView.class);
        target.mDiscussBarTv = Utils.findRequiredViewAsType(source, R.id.tv_discuss_bar, "field 'mDiscussBarTv'", TextView.class);
        target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
        target.mDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_layout, "field 'mDiscussLayout'", LinearLayout.class);
        target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mDiscussListView'", RecyclerView.class);
        // Lookup and cast are split here because the raw view is needed again to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'mDiscussBtn' and method 'discussClick'");
        target.mDiscussBtn = Utils.castView(view, R.id.tv_discuss, "field 'mDiscussBtn'", TextView.class);
        tvDiscussView = view;
        // The debouncing listener drops a click that arrives before it re-enables on the next
        // main-thread pass, so a quick double tap runs discussClick once.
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
        // Check-change listeners are not debounced, and Android also calls them when code calls
        // setChecked with a changed state, so any setChecked on this box from the activity's own
        // code reaches praiseClick too.
        view = Utils.findRequiredView(source, R.id.cb_praise, "field 'mPraiseBtn' and method 'praiseClick'");
        target.mPraiseBtn = Utils.castView(view, R.id.cb_praise, "field 'mPraiseBtn'", CheckBox.class);
        cbPraiseView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.praiseClick(buttonView, isChecked);
            }
        });
        // Same contract as praise: collectionClick receives the box and its new state, including
        // changes made from code.
        view = Utils.findRequiredView(source, R.id.cb_collection, "field 'mCollectionBtn' and method 'collectionClick'");
        target.mCollectionBtn = Utils.castView(view, R.id.cb_collection, "field 'mCollectionBtn'", CheckBox.class);
        cbCollectionView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.collectionClick(buttonView, isChecked);
            }
        });
        // Toggling the follow box reaches follow with the new checked value; the activity gets no
        // separate click event for this box.
        view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'follow'");
        target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
        cbCommunityFollowBtnView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.follow(buttonView, isChecked);
            }
        });
        // The avatar and the user name in the next block both route to toCelebrityInfo, so either
        // tap target runs the same handler.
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
        // This is the last listener-bearing view; every view stored in a field here needs a
        // matching detach in unbind.
        view = Utils.findRequiredView(source, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn' and method 'loadMoreDiscuss'");
        target.mLoadMoreDiscussBtn = Utils.castView(view, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn'", TextView.class);
        tvLoadMoreDiscussView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadMoreDiscuss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before clearing, so the fields below can still be nulled on the
        // activity.
        RecommendActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree; activity code
        // that touches them after this gets a NullPointerException.
        target.mTitleBar = null;
        target.mBanner = null;
        target.mVideoPlayer = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mTitleTv = null;
        target.mContentTv = null;
        target.mTimeTv = null;
        target.mGoodsImgView = null;
        target.mGoodsTrademarkTv = null;
        target.mGoodsTitleTv = null;
        target.mGoodsPriceTv = null;
        target.mGoodsAgentPriceTv = null;
        target.mPraiseBtn = null;
        target.mCollectionBtn = null;
        target.mShareBtn = null;
        target.mDiscussBtn = null;
        target.mFollowBtn = null;
        target.mRelatedListView = null;
        target.mDiscussBarTv = null;
        target.mNoDiscussLayout = null;
        target.mDiscussLayout = null;
        target.mLoadMoreDiscussBtn = null;
        target.mDiscussListView = null;

        // Each anonymous listener captures target, so removing them breaks the
        // view-to-listener-to-activity chain; without this, a view outliving the activity would
        // keep it reachable.
        tvDiscussView.setOnClickListener(null);
        tvShareView.setOnClickListener(null);
        ((CompoundButton) cbPraiseView).setOnCheckedChangeListener(null);
        ((CompoundButton) cbCollectionView).setOnCheckedChangeListener(null);
        ((CompoundButton) cbCommunityFollowBtnView).setOnCheckedChangeListener(null);
        ivCommunityUserImgView.setOnClickListener(null);
        tvCommunityUserNameView.setOnClickListener(null);
        tvLoadMoreDiscussView.setOnClickListener(null);
        // Cleared last, after the listeners are gone, so this binder holds no views once unbind
        // returns.
        tvDiscussView = null;
        tvShareView = null;
        cbPraiseView = null;
        cbCollectionView = null;
        cbCommunityFollowBtnView = null;
        ivCommunityUserImgView = null;
        tvCommunityUserNameView = null;
        tvLoadMoreDiscussView = null;
    }
}

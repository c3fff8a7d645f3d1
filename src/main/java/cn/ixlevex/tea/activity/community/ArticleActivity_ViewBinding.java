/*
 * Binds the article screen: each required view is found by id under a source view and written into
 * an ArticleActivity field. Click listeners go on the avatar, username, load-more, discuss and
 * share views, and checked-change listeners go on the follow, praise and collection checkboxes.
 * Every tap or toggle is forwarded to an activity method, so the behaviour itself lives in the
 * activity. The constructor must run on the UI thread after the content view exists, because a
 * missing id or a wrong view type throws here. unbind() nulls every field and removes all eight
 * listeners, and a second call throws.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind depends on this.
   */
  private ArticleActivity target;

  /**
   * Views that got a listener are kept here so unbind can detach them after the target fields are
   * cleared; the follow, praise and collection entries are checkboxes held as plain View.
   */
  private View userAvatarView;
  private View usernameView;
  private View followButtonView;
  private View loadMoreDiscussView;
  private View praiseButtonView;
  private View collectionButtonView;
  private View discussButtonView;
  private View shareButtonView;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity activity) {
    // Searches the whole window through the decor view, so setContentView must come first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    // Avatar and username both route to toCelebrityInfo, so tapping either one leads to the same
    // activity call, each through its own listener instance.
    view = Utils.findRequiredView(source, R.id.iv_community_user_img, "field 'mUserAvatarView' and method 'toCelebrityInfo'");
    target.mUserAvatarView = Utils.castView(view, R.id.iv_community_user_img, "field 'mUserAvatarView'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toCelebrityInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_user_name, "field 'mUsernameTv' and method 'toCelebrityInfo'");
    target.mUsernameTv = Utils.castView(view, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toCelebrityInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'follow'");
    target.mFollowBtn = Utils.castView(view, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
    followButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new OnCheckedChangeListener() {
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
    target.mRelatedListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_related, "field 'mRelatedListView'", RecyclerView.class);
    target.mNoDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_no_data, "field 'mNoDiscussLayout'", LinearLayout.class);
    target.mDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_discuss_layout, "field 'mDiscussLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn' and method 'loadMoreDiscuss'");
    target.mLoadMoreDiscussBtn = Utils.castView(view, R.id.tv_load_more_discuss, "field 'mLoadMoreDiscussBtn'", TextView.class);
    loadMoreDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loadMoreDiscuss();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_praise, "field 'mPraiseBtn' and method 'praiseClick'");
    target.mPraiseBtn = Utils.castView(view, R.id.cb_praise, "field 'mPraiseBtn'", CheckBox.class);
    praiseButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.praiseClick(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collection, "field 'mCollectionBtn' and method 'collectionClick'");
    target.mCollectionBtn = Utils.castView(view, R.id.cb_collection, "field 'mCollectionBtn'", CheckBox.class);
    collectionButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.collectionClick(button, isChecked);
      }
    });
    // Discuss and share use debounced click listeners that pass no arguments to the activity.
    view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'mDiscussBtn' and method 'discussClick'");
    target.mDiscussBtn = Utils.castView(view, R.id.tv_discuss, "field 'mDiscussBtn'", TextView.class);
    discussButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.discussClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShareBtn' and method 'shareClick'");
    target.mShareBtn = Utils.castView(view, R.id.tv_share, "field 'mShareBtn'", TextView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareClick();
      }
    });
    // The remaining views get no listener, so they need no private View field here and unbind only
    // nulls them.
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mAnimationView'", SpinKitView.class);
    target.mArticleImgView = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImgView'", ImageView.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
    target.mRelatedGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goods_related, "field 'mRelatedGoodsLayout'", LinearLayout.class);
    target.mGoodsInnerListView = Utils.findRequiredViewAsType(source, R.id.rv_goods_inner_list, "field 'mGoodsInnerListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines any use of these fields by the activity sees null.
    target.mTitleBar = null;
    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mFollowBtn = null;
    target.mTitleTv = null;
    target.mWebViewLayout = null;
    target.mTimeTv = null;
    target.mDiscussBarTv = null;
    target.mDiscussListView = null;
    target.mRelatedListView = null;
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
    target.mGoodsLayout = null;
    target.mRelatedGoodsLayout = null;
    target.mGoodsInnerListView = null;

    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    ((CompoundButton) followButtonView).setOnCheckedChangeListener(null);
    followButtonView = null;
    loadMoreDiscussView.setOnClickListener(null);
    loadMoreDiscussView = null;
    ((CompoundButton) praiseButtonView).setOnCheckedChangeListener(null);
    praiseButtonView = null;
    ((CompoundButton) collectionButtonView).setOnCheckedChangeListener(null);
    collectionButtonView = null;
    discussButtonView.setOnClickListener(null);
    discussButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}

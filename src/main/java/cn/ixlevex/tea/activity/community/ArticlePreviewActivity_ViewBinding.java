/*
 * Binds the eight views of the article preview layout into ArticlePreviewActivity's fields by id
 * and clears them again on unbind. No click listeners are attached, so unbinding only nulls
 * fields. A second unbind throws because target is already null. The one-argument constructor
 * looks views up from the activity window's decor view.
 */
package cn.ixlevex.tea.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.tencent.smtt.sdk.WebView;

public class ArticlePreviewActivity_ViewBinding implements Unbinder {
  private ArticlePreviewActivity target;

  @UiThread
  public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change that drops one of these ids fails at bind time rather than later with a null
    // field.
    target.mArticleImgView = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mArticleImgView'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'mTitleBar'", TitleBarNormal.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_community_user_img, "field 'mUserAvatarView'", ImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
    target.mWebLoadPb = Utils.findRequiredViewAsType(source, R.id.pb_web_load, "field 'mWebLoadPb'", ProgressBar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'mTitleTv'", TextView.class);
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_community_content, "field 'mContentWebView'", WebView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_community_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops referencing the activity.
    this.target = null;

    target.mArticleImgView = null;
    target.mTitleBar = null;
    target.mUserAvatarView = null;
    target.mUsernameTv = null;
    target.mWebLoadPb = null;
    target.mTitleTv = null;
    target.mContentWebView = null;
    target.mTimeTv = null;
  }
}

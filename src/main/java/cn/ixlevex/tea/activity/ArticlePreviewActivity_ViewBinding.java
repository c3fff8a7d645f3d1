/*
 * Binds ArticlePreviewActivity's eight view fields by finding each required view id under a root
 * view and casting it to the field's type. unbind nulls them again and may run only once. No click
 * listeners are attached, so unbind only has fields to clear.
 */
package cn.ixlevex.tea.activity;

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
    // The decor view is the search root, so the activity's content must contain every id listed
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlePreviewActivity_ViewBinding(ArticlePreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is absent or the view has the
    // wrong type, so a mismatch with the layout shows up at binding time.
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
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

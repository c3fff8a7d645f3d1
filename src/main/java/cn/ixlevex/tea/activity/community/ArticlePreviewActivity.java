/*
 * Shows a read-only preview of a draft article passed in through the launching intent: title,
 * cover image, the current user's avatar and name, the current time, and the HTML body. The body
 * is inserted into the article.html asset template and loaded into the SDK WebView. Once the page
 * finishes, a JavaScript call reports the body height back through the bridge registered as App,
 * and the WebView is resized to that height. A progress bar follows loading and is hidden on
 * finish or error.
 */
package cn.ixlevex.tea.activity.community;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.config.bridge.JsBridge;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ArticlePreviewActivity extends BaseActivity {

  @BindView(R.id.wv_community_content) WebView mContentWebView;
  @BindView(R.id.iv_article_img) ImageView mArticleImgView;
  @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
  @BindView(R.id.iv_community_user_img) ImageView mUserAvatarView;
  @BindView(R.id.tv_community_user_name) TextView mUsernameTv;
  @BindView(R.id.pb_web_load) ProgressBar mWebLoadPb;
  @BindView(R.id.tv_community_title) TextView mTitleTv;
  @BindView(R.id.tv_community_time) TextView mTimeTv;

  private void initWebView() {
    WebSettings webSettings = mContentWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setMediaPlaybackRequiresUserGesture(true);
    // Remote debugging of the page is turned on only when the app is built debuggable.
    WebView.setWebContentsDebuggingEnabled(
        (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    JsBridge jsBridge = new JsBridge();
    // JavaScript interface calls arrive off the UI thread, which is why onContentHeightReceived
    // posts to it.
    jsBridge.setOnHeightChangedListener(this::onContentHeightReceived);
    // Registered under the name App, matching the App.resize call issued in onPageFinished.
    mContentWebView.addJavascriptInterface(jsBridge, "App");
    mContentWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView webView, String s) {
        // ask the page to report its content height so the WebView can be resized
        mContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        super.onPageFinished(webView, s);
        mWebLoadPb.setVisibility(View.GONE);
      }

      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        mWebLoadPb.setVisibility(View.VISIBLE);
      }

      @Override
      public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                  WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        mWebLoadPb.setVisibility(View.GONE);
        // Hides the progress bar and shows a toast saying the article content failed to load.
        ToastUtils.showToast(context, "文章内容加载失败");
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning true means the WebView does not navigate when a link in the article is tapped,
        // so the preview stays on its content.
        return true;
      }
    });

    mContentWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // Progress runs from 0 to 100 as reported by the client.
        mWebLoadPb.setProgress(i);
      }
    });
  }

  private void onContentHeightReceived(float height) {
    // Layout changes must be made on the UI thread.
    runOnUiThread(() -> setWebViewHeight(height));
  }

  private void setWebViewHeight(float height) {
    // The reported height is rounded and passed to dip2px as dp; for example, 812.6 becomes 813
    // before conversion. New params replace any existing ones, with width kept at match-parent.
    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        DensityUtils.dip2px(context, Math.round(height))
    );
    mContentWebView.setLayoutParams(layoutParams);
  }

  private void loadArticleContent(String content) {
    try {
      // The template supplies the surrounding document and its body is replaced by the article
      // content. If the asset cannot be read, nothing is loaded.
      Document doc = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");
      Element body = doc.body();
      body.html(content);
      String htmlStr = doc.html();
      // With a null base URL, relative URLs in the content are not resolved against any site.
      mContentWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The WebView is configured before content is loaded below, so the client and bridge are in
    // place for the first page.
    initWebView();
    Intent intent = getIntent();
    String content = intent.getStringExtra("article_content");
    String title = intent.getStringExtra("article_title");
    String imgUrl = intent.getStringExtra("article_img");
    UserInfo info = UserUtil.getCurrentUser();
    // With no signed-in user, the avatar and name views keep their layout defaults.
    if (info != null) {
      ImageLoader.loadImage(context, info.getAvatarUrl(), ImageLoader.avatarOptions(), mUserAvatarView);
      mUsernameTv.setText(info.getUsername());
    }
    ImageLoader.loadImage(context, imgUrl, ImageLoader.defaultOptions(), mArticleImgView);
    // An empty or missing title falls back to placeholder text, used for both the title bar and
    // the header.
    if (TextUtils.isEmpty(title)) {
      title = "这里是文章标题";
    }
    mTitleBar.setTitle(title);
    mTitleTv.setText(title);
    loadArticleContent(content);
    // The preview stamps the current time as the publish time, formatted as year-month-day
    // hours:minutes:seconds in the device locale.
    long time = System.currentTimeMillis();
    Date sysTime = new Date(time);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    String timeStr = sdf.format(sysTime);
    mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", timeStr));
  }

  @Override
  protected void onDestroy() {
    // The WebView is stopped and destroyed before super.onDestroy.
    if (this.mContentWebView != null) {
      this.mContentWebView.stopLoading();
      this.mContentWebView.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_preview;
  }
}

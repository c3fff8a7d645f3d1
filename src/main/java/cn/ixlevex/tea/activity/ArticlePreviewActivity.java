/*
 * Shows a read-only preview of an article being written: its title, cover image, the current
 * user's avatar and name, the present time as the publish time, and the body HTML rendered in a
 * WebView. onCreate configures the WebView first, then fills the header views from intent extras
 * and the user session, and finally loads the body into an HTML template from assets. After each
 * page load, a JavaScript call reports the content height back through the bridge registered as
 * App, and the WebView is resized to that height on the UI thread. Both the page client and the
 * chrome client drive the progress bar.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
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
import cn.ixlevex.tea.dao.manager.UserSession;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;
import cn.ixlevex.tea.web.JsBridge;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ArticlePreviewActivity extends BaseActivity {

  @BindView(R.id.wv_community_content)
  WebView mContentWebView;
  @BindView(R.id.iv_article_img)
  ImageView mArticleImgView;
  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.iv_community_user_img)
  ImageView mUserAvatarView;
  @BindView(R.id.tv_community_user_name)
  TextView mUsernameTv;
  @BindView(R.id.pb_web_load)
  ProgressBar mWebLoadPb;
  @BindView(R.id.tv_community_title)
  TextView mTitleTv;
  @BindView(R.id.tv_community_time)
  TextView mTimeTv;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_article_preview;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set up before loadArticle so the bridge and clients are in place when the content page
    // starts loading.
    initWebView();
    Intent intent = getIntent();
    String articleContent = intent.getStringExtra("article_content");
    String articleTitle = intent.getStringExtra("article_title");
    String articleImg = intent.getStringExtra("article_img");
    UserInfo userInfo = UserSession.getCurrentUser();
    // Without a logged-in user, the avatar and name keep whatever the layout shows.
    if (userInfo != null) {
      ImageLoader.load(mContext, userInfo.getAvatar(), ImageLoader.getAvatarOptions(), mUserAvatarView);
      mUsernameTv.setText(userInfo.getUsername());
    }
    ImageLoader.load(mContext, articleImg, ImageLoader.getImageOptions(), mArticleImgView);
    // A missing or empty title is replaced by a placeholder, so neither the title bar nor the
    // header is blank.
    if (TextUtils.isEmpty(articleTitle)) {
      articleTitle = "这里是文章标题";
    }
    mTitleBar.setTitle(articleTitle);
    mTitleTv.setText(articleTitle);
    loadArticle(articleContent);
    // The article has no publish time yet, so the current moment is shown in its place.
    long time = System.currentTimeMillis();
    Date date = new Date(time);
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    String timeText = format.format(date);
    mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", timeText));
  }

  private void initWebView() {
    WebSettings webSetting = mContentWebView.getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setMediaPlaybackRequiresUserGesture(true);
    // Remote debugging of web contents is on only when the app carries the debuggable flag.
    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    JsBridge jsBridge = new JsBridge();
    jsBridge.setResizeCallback(this::updateWebHeight);
    // Registered under the name App, which is the name the resize script in onPageFinished calls.
    mContentWebView.addJavascriptInterface(jsBridge, "App");
    mContentWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mWebLoadPb.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageFinished(WebView webView, String s) {
        // Asks the page for its body height. The value comes back through jsBridge and may arrive
        // off the UI thread, which is why updateWebHeight posts to the UI thread.
        mContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        super.onPageFinished(webView, s);
        mWebLoadPb.setVisibility(View.GONE);
      }

      @Override
      public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        mWebLoadPb.setVisibility(View.GONE);
        ToastUtils.show(mContext, "文章内容加载失败");
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest resourceRequest) {
        // Returning true keeps the WebView from following any link inside the previewed content.
        return true;
      }

    });
    mContentWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
        mWebLoadPb.setProgress(i);
      }
    });
  }

  private void updateWebHeight(float height) {
    // Layout params must be changed on the UI thread, so the height from the bridge is posted
    // there.
    runOnUiThread(() -> setWebHeight(height));
  }

  private void setWebHeight(float height) {
    // The page height is rounded and passed to dp2px as dp; for example, 812.6 becomes 813 before
    // conversion. LinearLayout params assume the WebView's parent is a LinearLayout.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, Math.round(height)));
    mContentWebView.setLayoutParams(params);
  }

  private void loadArticle(String content) {
    try {
      AssetManager manager = getAssets();
      // The asset supplies the surrounding document; only its body is replaced by the article
      // HTML, so anything in the template's head is kept.
      InputStream inputStream = manager.open("article.html");
      Document document = Jsoup.parse(inputStream, "UTF-8", "");
      Element body = document.body();
      body.html(content);
      String html = document.html();
      // With a null base URL, relative links in the content resolve against about:blank.
      mContentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    // The WebView is stopped and destroyed before super so it does not keep loading or holding
    // resources after the activity is gone.
    if (mContentWebView != null) {
      mContentWebView.stopLoading();
      mContentWebView.destroy();
    }
    super.onDestroy();
  }

}

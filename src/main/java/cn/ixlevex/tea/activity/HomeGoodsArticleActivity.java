/*
 * Shows a theme article in a WebView whose URL carries the current user token and the article type
 * and id from the intent. A JsBridge registered as "file" lets page script open a share sheet, a
 * theme topic screen or a goods screen. Script confirm dialogs become a ConfirmDialog and alerts
 * become toasts, while a progress bar and the title bar follow page loading. Back first walks the
 * web history and only then leaves. Sharing builds a web link with a thumbnail for the share SDK,
 * whose activity results are forwarded from onActivityResult.
 */
package cn.ixlevex.tea.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.config.bridge.JsBridge;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsArticleActivity extends BaseActivity {
    /**
     * Appended after the type parameter. Everything after # is the page's hash route, so the
     * article_id added later belongs to that route, not to the server query.
     */
    private static final String THEME_DETAIL_SUFFIX = "&pla=android&v=1#/ThemeDetail";
    private String token;
    /**
     * From the intent extra type_home_goods_list, -1 if absent. It goes into the page URL and the
     * share link, and type 1 marks goods opened from the page as new.
     */
    private int articleType;
    private int articleId;
    @BindView(R.id.srl_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.web_view) WebView mWebView;
    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.pb_web_load) ProgressBar mWebLoadPb;

    /**
     * Share results are ignored apart from errors, which are logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA share_media) { }
        @Override public void onResult(SHARE_MEDIA share_media) { }
        @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.logThrowable(throwable);
        }

        @Override public void onCancel(SHARE_MEDIA share_media) { }
    };
    /**
     * Set to this in onCreate; ShareAction takes it as the hosting activity.
     */
    private HomeGoodsArticleActivity activity;

    private void setupRefreshLayout() {
        // Both pull gestures are switched off, so the refresh layout only wraps the WebView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();

        // JavaScript must be on for the page script and the bridge calls; DOM storage, database
        // and app cache let the page keep data between loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        settings.setMediaPlaybackRequiresUserGesture(true);

        JsBridge jsBridge = new JsBridge();

        jsBridge.setListener(new JsBridge.OnJsCallListener() {

            @Override public void onShare(String theme_id, String title, String image) {
                showShareDialog(theme_id, title, image);
            }

            @Override public void onOpenThemeTopic(int theme_id) {
                IntentBuilder.create(context, HomeGoodsActionActivity.class)
                        .putExtra("id_theme_topic", theme_id).start();
            }

            @Override public void onOpenGoods(int goodsId) {
                // is_new_goods is true only for articleType 1, so any other type, including -1,
                // opens the goods screen with false.
                IntentBuilder.create(context, GoodsInfoActivity.class)
                             .putExtra("goods_id", goodsId)
                             .putExtra("is_new_goods", articleType == 1)
                             .start();
            }
        });

        // Page script reaches the bridge as the global object file.
        mWebView.addJavascriptInterface(jsBridge, "file");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mWebLoadPb.setVisibility(View.GONE);

                if (mTitleBar != null) {
                    mTitleBar.setTitle(webView.getTitle());
                }
            }

            @Override public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mWebLoadPb.setVisibility(View.VISIBLE);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            // Returning true tells the WebView the dialog is handled here, so the page waits for
            // jsResult. The positive button confirms. The negative button or a back-key cancel
            // reaches the cancel listener, which answers cancel.
            @Override public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
                confirmDialog.setPositiveButton("确定", view -> {
                    jsResult.confirm();
                    confirmDialog.cancel();
                });
                confirmDialog.setNegativeButton("取消", view -> confirmDialog.cancel());

                confirmDialog.setOnCancelListener(dialogInterface -> jsResult.cancel());

                confirmDialog.setMessage(s1);
                confirmDialog.show();

                return true;
            }

            @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is shown as a toast and confirmed at once, so the page script resumes
                // without waiting for the user.
                ToastUtils.showToast(context, message);
                result.confirm();

                return true;
            }

            @Override public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setProgress(i);
                }
            }

            @Override public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (mTitleBar != null) {
                    mTitleBar.setTitle(s);
                }
            }
        });
    }

    /**
     * Title bar back behaves like the system back key: it pops web history while there is any and
     * closes the screen otherwise.
     */
    private void onBackButtonClick(View view) {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The first argument becomes the thumbnail image and the second the article_id in the shared
     * link. Traced from the bridge: onShare(theme_id, title, image) calls
     * showShareDialog(theme_id, title, image), which calls shareArticle(image, theme_id, title).
     * So the image is the thumbnail, theme_id is the id and title is the description.
     */
    private void shareArticle(String articleId, String url, String des, View view, int wxType) {
        UMImage thumb = new UMImage(context, articleId);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;

        String urlStr = app.network.ApiClient.local("http://203.0.113.1:8081?type=" + this.articleType + "&v=1#/ThemeDetail?article_id=" + url);
        UMWeb web = new UMWeb(urlStr);
        web.setTitle("示例商城");
        web.setThumb(thumb);
        web.setDescription(des);

        // wxType 0 shares to WEIXIN and 1 to WEIXIN_CIRCLE; any other value shares nothing.
        if (wxType == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();

        }

        if (wxType == 1) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }

    }

    private void loadArticleUrl() {
        // Example: type 2 and id 15 give the wrapped base followed by the user token, then
        // &type=2&pla=android&v=1#/ThemeDetail?article_id=15.
        String url = app.network.ApiClient.local("http://203.0.113.1:8081?token=")
                + UserUtil.getCurrentToken()
                + "&type=" + articleType
                + THEME_DETAIL_SUFFIX
                + "?article_id=" + articleId;

        mWebView.loadUrl(url);
    }

    private void showShareDialog(String articleId, String desc, String url) {
        UserUtil.getCurrentUser().getInviteCode();

        List<ShareBtn> datas = new ArrayList<>();
        ShareBtn shareBtn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn shareBtn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");

        datas.add(shareBtn1);
        datas.add(shareBtn2);

        // The column count is taken from the button list, so the two buttons get two columns.
        BottomDialog bottomDialog = BottomDialog.getInstance(context)
                                                .setColumnCount(datas.size())
                                                 .updateShareBtns(datas);


        bottomDialog.show();
        bottomDialog.setShareListener((view,
                    wxType) -> shareArticle(url, articleId, desc, view, wxType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish handling a share that went through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        Intent intent = getIntent();

        articleId = intent.getIntExtra("article_id", -1);
        articleType = intent.getIntExtra("type_home_goods_list", -1);
        token = UserUtil.getCurrentToken();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setupRefreshLayout();
        // The bridge and clients are installed before the first loadUrl, so the first page already
        // has them.
        setupWebView();
        loadArticleUrl();

        mTitleBar.setOnBackBtnClickListener(this::onBackButtonClick);
    }

    @Override
    protected void onDestroy() {
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_browser;
    }
}

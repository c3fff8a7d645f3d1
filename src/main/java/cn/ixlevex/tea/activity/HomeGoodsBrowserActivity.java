/*
 * Hosts a web page listing one of three gift categories, picked by the integer extra
 * "type_home_goods_list" (1 new presale, 2 hot goods, 3 theme gifts), and lets the page call back
 * into the app. onCreate reads the type, turns off the refresh layout's gestures, configures the
 * web view, then loads the category URL built from a base address, the current token and a fixed
 * suffix. Page scripts reach a JS bridge that opens goods details or a share sheet; sharing goes
 * through the share SDK, whose result returns via onActivityResult. Back presses walk the web
 * history before leaving the screen.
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
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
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

/**
 * 本页包含礼品相关的 H5 页面，包括：主题礼物、爆款商品、新品预售
 */
public class HomeGoodsBrowserActivity extends BaseActivity {
    // 主题礼物、爆款商品的 H5 页面地址（后缀）
    private static final String URL_SUFFIX_HOT = "&pla=android&type=2#/ThemeGift";
    private static final String URL_SUFFIX_THEME = "&pla=android&type=3#/ThemeGift";

    // 新品预售的 H5 页面地址（后缀）
    private static final String URL_SUFFIX_NEW = "&pla=android&type=1#/ThemeGift";
    private static final String URL_SUFFIX_DETAILS = "#/commodity_details";

    // Views
    @BindView(R.id.pb_web_load) ProgressBar mWebLoadPb;
    @BindView(R.id.web_view) WebView mWebView;
    @BindView(R.id.srl_refresh) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;

    // Data
    private HomeGoodsBrowserActivity activity;
    private String token;
    /**
     * Read once in onCreate; it is -1 when the extra is missing, which leaves the page unloaded.
     */
    private int homeGoodsType; // 1新品 2爆款 3主题

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_goods_browser;
    }

    // region 网络

    private void shareToWeChat(String webUrl, String goodsId, int shareUserId, String shareDes, View view, int index) {
        // The first argument is used as an image URL for the card's thumbnail; showShareDialog
        // passes the page's share image here.
        UMImage shareCover = new UMImage(context, webUrl);
        shareCover.compressStyle = UMImage.CompressStyle.SCALE;

        // The shared link carries the goods id and the sharer's user id as query parameters, e.g.
        // goods 42 and user 7 give id=42&share_user_id=7.
        String path = "https://share.shop.example?id=" + goodsId + "&share_user_id=" + shareUserId;
        final UMWeb umWeb = new UMWeb(path);
        umWeb.setTitle("悦享商城");
        umWeb.setThumb(shareCover);
        umWeb.setDescription(shareDes);
        // The index follows the button order in showShareDialog: 0 sends to a WeChat chat, 1 to
        // WeChat Moments, and any other index shares nothing.
        if (index == 0) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(shareListener).share();
        }

        if (index == 1) {
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(shareListener).share();
        }
    }

    //endregion

    // region TOOL

    /**
     * 设置 刷新布局
     */
    private void setupRefreshLayout() {
        // Both gestures are off, so the layout only wraps the web view and never triggers a
        // reload.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    /**
     * 配置 WebView
     */
    private void setupWebView() {
        // 设置 H5 支持
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript, DOM storage, the web database and the app cache are enabled for the H5
        // pages; the cache lives in a private app directory that getDir creates if absent.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);

        // Media on the page starts only after a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(true);

        //添加Js支持
        JsBridge jsBridge = new JsBridge();
        // Bridge callbacks are how the page asks the app to share or to open a goods detail
        // screen.
        jsBridge.setCallback(new JsBridge.JsCallback() {
            @Override
            public void onShare(String goodsId, String shareTitle, String shareImgUrl) {
                showShareDialog(goodsId, shareTitle, shareImgUrl);
            }

            // The page supplies the goods id; is_new_goods is true only for type 1, the presale
            // list.
            @Override
            public void onGoodsClick(int goodsId) {
                // 跳转到商品详情页
                IntentBuilder.create(context, GoodsInfoActivity.class).putExtra("goods_id", goodsId).putExtra("is_new_goods", homeGoodsType == 1).start();
            }
        });
        // Page scripts reach the bridge as the global object named "file", so renaming it breaks
        // every script call into the app.
        mWebView.addJavascriptInterface(jsBridge, "file");


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar shows at each page start and hides on finish; onProgressChanged
                // fills it in between.
                mWebLoadPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebLoadPb.setVisibility(View.GONE);
                // The binding's unbind sets this field to null, so late callbacks check before
                // use.
                if (mTitleBar != null) {
                    mTitleBar.setTitle(view.getTitle());
                }
            }
        });

        // WebChromeClient 用于辅助WebView处理各种通知、请求事件，比如javaScript的警告框、确认框、提示框等
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts become toasts; confirming at once lets the page script continue, and
                // returning true keeps the web view from showing its own dialog.
                ToastUtils.show(context, message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The page script waits on the JsResult until a button or a cancel settles it; the
                // negative button and any cancel of the dialog report cancel to the page.
                ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
                confirmDialog.setPositiveButton("确定", v -> {
                    result.confirm();
                    confirmDialog.cancel();
                });
                confirmDialog.setNegativeButton("取消", v -> confirmDialog.cancel());
                confirmDialog.setOnCancelListener(dialog -> result.cancel());
                confirmDialog.setMessage(message);
                confirmDialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A received title replaces the fixed category title set by loadPageByType, e.g.
                // "新品预售" gives way to the page's own title.
                if (mTitleBar != null) {
                    mTitleBar.setTitle(title);
                }
            }
        });
    }

    /**
     * 处理返回键点击逻辑
     */
    private void handleBackPress(View v) {
        // Same history-first rule as onBackPressed, but once the history is exhausted it calls the
        // base class's handler directly.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 加载 H5 页面
     */
    private void loadPageByType() {
        // The base address is whatever ApiClient.local returns for the literal given; each case
        // appends the current token and its suffix, so type 2 loads
        // base?token=T&pla=android&type=2#/ThemeGift and sets the title "爆款商品".
        String baseUrl = app.network.ApiClient.local("http://203.0.113.1:8081");
        switch (homeGoodsType) {
            case 1:
                mTitleBar.setTitle("新品预售");
                mWebView.loadUrl(baseUrl + "?token=" + UserUtil.getCurrentToken() + URL_SUFFIX_NEW);
                break;
            case 2:
                mTitleBar.setTitle("爆款商品");
                mWebView.loadUrl(baseUrl + "?token=" + UserUtil.getCurrentToken() + URL_SUFFIX_HOT);
                break;
            case 3:
                mTitleBar.setTitle("主题礼物");
                mWebView.loadUrl(baseUrl + "?token=" + UserUtil.getCurrentToken() + URL_SUFFIX_THEME);
                break;
            // Any other type, including the -1 default, loads nothing and keeps the title bar's
            // existing title.
            default:
                // do nothing
                return;
        }
    }

    /**
     * 显示 分享 Dialog
     */
    private void showShareDialog(String goodsId, String shareTitle, String shareImgUrl) {
        // The user id is read when the sheet opens and captured by the click lambda.
        int shareUserId = UserUtil.getCurrentUser().getUserId();
        // 构造分享选项
        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn weChat = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn moments = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        shareBtns.add(weChat);
        shareBtns.add(moments);
        // One column per option, so the two buttons sit side by side.
        BottomDialog bottomDialog = BottomDialog.getInstance(context).setColumnCount(shareBtns.size()).updateShareBtns(shareBtns);
        bottomDialog.show();
        // Arguments are reordered here: the share image becomes shareToWeChat's webUrl and the
        // share title its description.
        bottomDialog.setShareListener((View v, int index) -> shareToWeChat(shareImgUrl, goodsId, shareUserId, shareTitle, v, index));
    }

    //endregion

    //=================================================================================
    //  第三方库 Code 区
    //=================================================================================

    //region UMeng

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only failures are acted on, by logging; start, success and cancel are ignored.
            Logger.logThrowable(t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //用于分享回调结果
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // Forwarding the result lets the share SDK deliver its outcome to shareListener.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    //endregion

    //=================================================================================
    //  系统 Code 区
    //=================================================================================

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and leaves the screen only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the ShareAction calls, which take the activity itself.
        activity = this;

        homeGoodsType = getIntent().getIntExtra("type_home_goods_list", -1);
        token = UserUtil.getCurrentToken();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The web view is configured before loadPageByType loads a URL, so the clients and the
        // bridge are in place for the first page.
        setupRefreshLayout();
        setupWebView();
        loadPageByType();

        // The title bar's back button follows the same history-first rule as the system back key.
        mTitleBar.setOnBackBtnClickListener(v -> handleBackPress(v));
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the web view destroyed before the base teardown runs.
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

/*
 * Shows one of several policy pages in a WebView, chosen by an integer intent extra, under a
 * matching title. onCreate attaches the WebView callbacks first, then sets the title and loads the
 * page. The callbacks drive a progress bar: it appears when a page starts, follows load progress,
 * and hides when the page finishes or the main frame fails. onDestroy stops and releases the
 * WebView.
 */
package cn.ixlevex.tea.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 服务条款（用户协议）浏览页面
 */
public class TermActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.web_view_term)
    WebView mTermView;
    /**
     * TermActivity_ViewBinding injects these fields, and its unbind sets them back to null. That
     * is why every page callback checks the progress bar for null first.
     */
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;

    /**
     * 初始化 WebView
     */
    private void initWebView() {
        // Remote inspection of page contents is turned on only when the installed app carries the
        // debuggable flag, so builds without it keep inspection off.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mTermView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A null request is handled as a main-frame failure. Failures of sub-resources
                // return here and leave the progress bar unchanged.
                if (request != null && !request.isForMainFrame()) {
                    return;
                }
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                // The toast is shown only when the main page itself failed.
                ToastUtils.show(context, "加载失败");
            }

            // 支持多页面跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Every link is loaded into this same view and true is returned, so link
                // navigation stays inside this page instead of being handed off elsewhere.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.loadUrl(request.getUrl().toString());
                } else {
                    webView.loadUrl(request.getUrl().toString());
                }
                return true;
            }
        });

        mTermView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (mWebLoadPb != null) {
                    // The WebView reports progress as a percentage from 0 to 100, which matches
                    // the progress bar's default maximum of 100.
                    mWebLoadPb.setProgress(progress);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_term;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1. Any value other than 2, 3 or 4 takes the default branch,
        // so 1 or 9 both show the user agreement.
        int type = getIntent().getIntExtra("type_term", 1);
        // The clients must be attached before any loadUrl call, so that the first page's start,
        // progress and finish callbacks reach the progress bar.
        initWebView();
        switch (type) {
            case 2:
                mTitleBar.setTitle("示例商城用户隐私权政策");
                mTermView.loadUrl(app.network.ApiClient.local("http://h5.shop.example/shop/隐私权政策.html"));
                break;
            case 3:
                mTitleBar.setTitle("示例商城退换货说明");
                mTermView.loadUrl(app.network.ApiClient.local("http://h5.shop.example/shop/换货规则.html"));
                break;
            case 4:
                mTitleBar.setTitle("示例商城商家入驻协议");
                mTermView.loadUrl(app.network.ApiClient.local("http://h5.shop.example/shop/business_settlement.html"));
                break;
            default:
                mTitleBar.setTitle("示例商城用户协议");
                mTermView.loadUrl(app.network.ApiClient.local("http://h5.shop.example/shop/用户协议.html"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mTermView != null) {
            // Any in-flight load is halted before the WebView is released. After destroy the view
            // must not be used again, and this happens before super.onDestroy.
            mTermView.stopLoading();
            mTermView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows a web page in a Tencent WebView and lets the page's script call the app through a
 * JsBridge. Page requests open native goods, store and live screens, or open a bottom share sheet.
 * On that sheet, type 0 shares to WeChat friends, 1 to Moments, and 2 (goods only) to a generated
 * share image. Every share reports its outcome through one shared listener that shows a toast, and
 * the Umeng share API needs onActivityResult forwarded. onCreate sets the activity field and
 * configures the view before loading the URL from the "url_web" extra.
 */
package cn.ixlevex.tea.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.live.bean.LiveCollectionList;
import cn.ixlevex.live.bean.VideoData;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.CommunityStoreActivity;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.bean.ShareGoodsInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.dialog.ImgShareDialog2;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.ShareImageUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity extends BaseActivity {

    /**
     * Filled in by BrowserActivity_ViewBinding and set back to null on unbind, which is why the
     * WebView callbacks check the progress bar for null.
     */
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Holds this activity, assigned in onCreate; each ShareAction is built on it, so the share
     * methods need onCreate to have run first.
     */
    private BrowserActivity activity;

    /**
     * Used by all three link-share methods, so goods, store and page shares all give the same
     * toasts; the start of a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override public void onStart(SHARE_MEDIA share_media) {
        }

        @Override public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show(context, "分享成功");
        }

        @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show(context, "分享失败");
        }

        @Override public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(context, "取消分享");
        }
    };


    /**
     * Builds a WeChat web card for a good, with the title, the description and a thumbnail made
     * from imagePath. Type 0 sends it to a friend and type 1 to Moments. Type 2 sends nothing and
     * switches to the generated share image instead, and any other type does nothing.
     */
    private void shareCommodityLink(String imagePath, String goodId, int userId, String title, String describe, BottomDialog dialog,
                                    float makePrice, float sellingPrice, View view, int type) {
        UMImage image = new UMImage(context, imagePath);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        // The query names the good and the sharing user: goodId "12" and userId 7 give
        // id=12&share_user_id=7, and the fragment after it routes to the commodity details page.
        String webLink = "https://wechat.shop.example?" + "id=" + goodId + "&share_user_id=" + userId + "#/commodity_details";
        UMWeb web = new UMWeb(webLink);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(describe);//描述
        if (type == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
        if (type == 1) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
        if (type == 2) {
            // The sheet is closed first; the image dialog only opens later, when
            // showGoodsShareImage's callback gets the bitmap.
            dialog.cancel();
            showGoodsShareImage(goodId, title, imagePath, describe, makePrice, sellingPrice);
        }
    }

    /**
     * Same card as the goods share, but the caller's page link is used unchanged and only types 0
     * and 1 do anything.
     */
    private void shareWebLink(String imagePath, String pageLink, String title, String describe, View view, int type) {
        UMImage image = new UMImage(context, imagePath);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        UMWeb web = new UMWeb(pageLink);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(describe);//描述
        if (type == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
        if (type == 1) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Store share sheet with two buttons, one column per button. The user id is read when the
     * sheet opens and captured by the listener, so a later user change does not affect this sheet.
     */
    private void showShareSheet(String storeId, String storeName, String imagePath) {
        int userId = UserUtil.getCurrentUser().getUserId();

        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn wechat = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn weChatMoment = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        shareBtns.add(wechat);
        shareBtns.add(weChatMoment);
        BottomDialog bottomDialog = BottomDialog.getInstance(context)
                .setColumnCount(shareBtns.size())
                .updateShareBtns(shareBtns);
        bottomDialog.show();
        // Each click's type goes on to shareStoreLink, whose branches read 0 and 1 in the order
        // the buttons are added here.
        bottomDialog.setShareListener(((view, type) -> shareStoreLink(imagePath, storeId, userId, storeName, view, type)));
    }

    /**
     * Goods share sheet with a third "generate image" button, added last. shareCommodityLink reads
     * types 0, 1 and 2 in the same order as the buttons, so reordering the list changes which
     * action each button runs.
     */
    private void showShareSheetWithImage(String goodId, String goodName, String imagePath, String describe, float makePrice, float sellingPrice) {

        int userId = UserUtil.getCurrentUser().getUserId();
        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn wechat = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn weChatMoment = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn shareImageBtn = new ShareBtn(R.mipmap.ic_get_img, "生成图片");
        shareBtns.add(wechat);
        shareBtns.add(weChatMoment);
        shareBtns.add(shareImageBtn);
        BottomDialog bottomDialog = BottomDialog.getInstance(context)
                .setColumnCount(shareBtns.size())
                .updateShareBtns(shareBtns);
        // Only the selling price is shown on the sheet; makePrice is passed on to the image
        // generation.
        bottomDialog.showPrice(sellingPrice);
        bottomDialog.show();
        bottomDialog.setShareListener(((view, type) -> shareCommodityLink(imagePath, goodId, userId, goodName, describe, bottomDialog, makePrice, sellingPrice, view, type)));
    }

    /**
     * Share sheet for a plain page. A null or whitespace-only title or description falls back to
     * the default text; for example, a title of "  " is replaced. imageUrl is what shareWebLink
     * receives as the page link.
     */
    private void showSimpleShareSheet(String title, String describe, String imagePath, String imageUrl) {
        String mTitle = "示例商店";
        String mDescribe = "示例商店";
        if (title != null && !TextUtils.isEmpty(title.trim())) {
            mTitle = title;
        }
        if (describe != null && !TextUtils.isEmpty(describe.trim())) {
            mDescribe = describe;
        }

        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn wechat = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn weChatMoment = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        shareBtns.add(wechat);
        shareBtns.add(weChatMoment);
        BottomDialog bottomDialog = BottomDialog.getInstance(context)
                .setColumnCount(shareBtns.size())
                .updateShareBtns(shareBtns);
        bottomDialog.show();
        // mTitle and mDescribe are reassigned above, so the lambda captures these effectively
        // final copies instead.
        String shareTitle = mTitle;
        String shareDescribe = mDescribe;
        bottomDialog.setShareListener((view, type) -> shareWebLink(imagePath, imageUrl, shareTitle, shareDescribe, view, type));
    }

    /**
     * Turns a good into a share image and shows it in ImgShareDialog2. Integer.valueOf throws
     * NumberFormatException for a non-numeric goodId such as "abc". The info carries makePrice;
     * sellingPrice is not put into it.
     */
    private void showGoodsShareImage(String goodId, String goodName, String goodImage, String describe, float makePrice, float sellingPrice) {
        ImgShareDialog2 dialog = ImgShareDialog2.getInstance(context);
        ShareGoodsInfo info = new ShareGoodsInfo(Integer.valueOf(goodId), goodImage, makePrice, goodName, describe);
        // ShareImageUtils is reached through getInstance, so the callback set here is the one in
        // place when generation starts. The subscription goes into compositeDisposable, the dialog
        // is shown only once the bitmap arrives, and a failure only shows a toast.
        ShareImageUtils.getInstance().setCallback(new ShareImageUtils.ShareImageCallback() {
            @Override public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override public void onBitmapReady(Bitmap bitmap) {
                dialog.setShareImage(bitmap);
                dialog.show();
            }

            @Override public void onError(Throwable throwable) {
                ToastUtils.show(context, "生成商品分享图片失败");
            }
        }).generateGoodsShareImage(context, info);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the bridge and the injected header-removal script to run; DOM
        // storage, database and an app cache in a private "cache" directory let pages keep data.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条

        mWebView.setVerticalScrollbarOverlay(false);//垂直滚动条不覆盖内容
        // Connects page script to native actions: goods and store ids open native screens, share
        // requests open the sheets above, and live requests start the live activities.
        JsBridge jsBridge = new JsBridge();
        jsBridge.setGoodsListener(this::openGoodsInfo);
        jsBridge.setShareListener(new JsBridge.ShareCallback() {

            @Override public void onSimpleShare(String title, String describe, String imagePath, String imageUrl) {
                showSimpleShareSheet(title, describe, imagePath, imageUrl);
            }

            @Override public void onShareWithImage(String goodId, String goodName, String sharePicture,
                                                   String describe, float makePrice, float sellingPrice) {
                showShareSheetWithImage(goodId, goodName, sharePicture, describe, makePrice, sellingPrice);
            }

            @Override public void onShare(String storeId, String storeName, String sharePicture) {
                showShareSheet(storeId, storeName, sharePicture);
            }
        });
        jsBridge.setLiveListener(new JsBridge.LiveCallback() {
            @Override public void onLiveWatch(int liveId) {
                // Opens the live watch screen for the given id under the extra key "info_live_id".
                IntentBuilder.create(context, LiveWatchActivity.class)
                        .putExtra("info_live_id", liveId)
                        .start();
            }

            @Override public void onLivePlayback(String data) {
                // The page passes a JSON live-collection entry. Its broadcast record supplies the
                // id, the video list and the optional uploader and statistics, and the blocks that
                // are null are skipped. The resulting VideoData goes to the playback screen as a
                // Parcelable under "data_live_video".
                LiveCollectionList.ContentBean contentBean = GsonUtils.getGson().fromJson(data, LiveCollectionList.ContentBean.class);
                VideoData videoData = new VideoData();
                // 从直播记录中获取数据
                LiveCollectionList.ContentBean.BroadcastRecordBean broadcastRecord = contentBean.getBroadcastRecord();
                videoData.setId(broadcastRecord.getId());
                // 用户资料
                LiveCollectionList.ContentBean.BroadcastRecordBean.UsersBean users = broadcastRecord.getUsers();
                if (users != null) {
                    LiveCollectionList.ContentBean.UserInfoBean userInfo = users.getUserInfo();
                    if (userInfo != null) {
                        videoData.setAvatar(userInfo.getHeadPortrait());
                        videoData.setUsername(userInfo.getName());
                    }
                }
                // 直播回看地址
                videoData.setVideoList(broadcastRecord.getVideoAddressList());
                // 直播统计数据
                LiveCollectionList.ContentBean.StatisticsBean statisticsBean = broadcastRecord.getStatistics();
                if (statisticsBean != null) {
                    videoData.setNumberMessage(statisticsBean.getNumberMessage());
                    videoData.setNumberOrder(statisticsBean.getNumberOrder());
                    videoData.setNumberVisitors(statisticsBean.getNumberVisitors());
                    videoData.setOrderMoney(statisticsBean.getOrderMoney());
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("data_live_video", videoData);
                IntentBuilder.create(context, LivePlaybackActivity.class)
                        .putExtras(bundle)
                        .start();
            }
        });
        jsBridge.setStoreListener(this::openCommunityStore);
        // Page script reaches the bridge as the global object named "file".
        mWebView.addJavascriptInterface(jsBridge, "file");
        mWebView.setWebViewClient(new WebViewClient() {

            // Every navigation is loaded into this same view and true is returned, so links stay
            // in the app instead of going to another browser.
            @Override public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                } else {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                }
                return true;
            }

            // The progress bar is shown at the start of each page load, hidden again on finish or
            // on an error, and onProgressChanged updates its value in between.
            @Override public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }

                // 隐藏直播导航栏
                if (s.contains("http://live-page.shop.example/#/pages/main")) {
                    // The match uses contains, so any URL that includes this text gets the script.
                    // Only the first uni-page-head element is removed, leaving the app's own title
                    // bar as the page header.
                    mWebView.loadUrl("javascript:document.getElementsByTagName(\"uni-page-head\")[0].remove()");
                }
            }

            @Override public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                // Each reported load error hides the bar and shows a toast; the page is left as
                // the view has it.
                ToastUtils.show(context, "加载失败");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            // The title bar follows the page's title, with fallback text when none is given.
            @Override public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (s != null) {
                    mTitleBar.setTitle(s);
                } else {
                    mTitleBar.setTitle("未知网页");
                }
            }

            @Override public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setProgress(i);
                }
            }

            // Alerts become toasts and are confirmed at once, so the page's script goes on without
            // waiting. Returning true keeps the view from showing its own dialog.
            @Override public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                ToastUtils.show(context, s1);
                jsResult.confirm();
                return true;
            }

            // Page confirms use the app's dialog. The positive button confirms and then closes it.
            // The cancel listener reports cancel to the page when the negative button or another
            // dismissal closes the dialog.
            @Override public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                ConfirmDialog dialog = ConfirmDialog.getInstance(context);
                dialog.setPositiveButton("确定", positiveView -> {
                    jsResult.confirm();
                    dialog.cancel();
                });
                dialog.setNegativeButton("取消", negativeView -> dialog.cancel());
                dialog.setOnCancelListener(dialogInterface -> jsResult.cancel());
                dialog.setMessage(s1);
                dialog.show();
                return true;
            }
        });
    }

    // 打开商品详情页
    private void openGoodsInfo(int goodsId) {
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsId)
                .start();
    }

    // 打开社区店铺页面
    private void openCommunityStore(int storeId) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing store screen in the task and removes any
        // screens above it, rather than stacking a new copy; STORE_QUERY_ID is always 0 here.
        IntentBuilder.create(context, CommunityStoreActivity.class)
                .putExtra("store_id", storeId)
                .putExtra("STORE_QUERY_ID", 0)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start();
    }

    /**
     * Store cards use a fixed title with the store name as description. The link has id and
     * share_user_id but no route fragment; storeId "5" and userId 7 give id=5&share_user_id=7.
     */
    private void shareStoreLink(String imagePath, String storeId, int userId, String storeName, View view, int type) {
        UMImage image = new UMImage(context, imagePath);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        String webLink = "https://wechat.shop.example?" + "id=" + storeId + "&share_user_id=" + userId;
        String title = "示例商店";
        UMWeb web = new UMWeb(webLink);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(storeName);//描述
        if (type == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
        if (type == 1) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the WeChat round trip to finish a share and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Back steps through the page history first and leaves the screen only when no earlier page is
     * left.
     */
    @Override public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // initWebView must run before loadUrl, so that the bridge, the clients and JavaScript are
        // in place for the first page.
        initWebView();
        String url_web = getIntent().getStringExtra("url_web");
        mWebView.loadUrl(url_web);
    }

    @Override protected void onDestroy() {
        if (mWebView != null) {
            // Loading is stopped and the view destroyed before super.onDestroy; the null check
            // covers a view that was never bound or has been unbound.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

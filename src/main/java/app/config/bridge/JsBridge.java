/*
 * Keeps one listener per group of page calls and runs each page call on the main thread through a
 * Handler. The setters share fields: setShareListener, setListener(OnJsCallListener) and
 * setCallback all replace shareListener, and the last two also replace goodsListener, so whichever
 * is called last wins. Each bridge method returns to the page at once, before its listener has
 * run.
 */
package app.config.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * 网页调用 App 的接口，由 WebView.addJavascriptInterface 注册。页面可调用：
 * resize(height)、openGoods(goodsId)、openStore(storeId)、openThemeTopic(themeId)、share(id, title, image)、
 * shareWithImage(goodsId, name, picture, describe, makePrice, sellingPrice)、simpleShare(title, describe,
 * imagePath, imageUrl)、liveWatch(liveId)、livePlayback(json)、content(html)、pick(target)。
 * 没有设置对应监听的调用被忽略。页面在 WebView 的 JavaBridge 线程调用，监听在主线程执行（它们弹窗、开页面）。
 */
public class JsBridge {

    public interface OnIdListener {
        void onId(int id);
    }

    public interface OnHeightListener {
        void onHeight(float height);
    }

    public interface OnShareListener {
        void onShare(String id, String title, String image);
    }

    public interface ShareCallback extends OnShareListener {
        void onShareWithImage(String goodId, String goodName, String sharePicture, String describe,
                              float makePrice, float sellingPrice);

        void onSimpleShare(String title, String describe, String imagePath, String imageUrl);
    }

    public interface LiveCallback {
        void onLiveWatch(int liveId);

        void onLivePlayback(String data);
    }

    /**
     * 文章编辑页：页面回传正文，或请求选择图片/视频
     */
    public interface Listener {
        void onContent(String html);

        void onPick(String target);
    }

    public interface OnJsCallListener extends OnShareListener {
        void onOpenGoods(int goodsId);

        void onOpenThemeTopic(int themeId);
    }

    public interface JsCallback extends OnShareListener {
        void onGoodsClick(int goodsId);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnIdListener goodsListener;
    private OnIdListener storeListener;
    private OnIdListener themeTopicListener;
    private OnHeightListener heightListener;
    private OnShareListener shareListener;
    private ShareCallback shareCallback;
    private LiveCallback liveCallback;
    private Listener listener;

    public void setGoodsListener(OnIdListener goodsListener) {
        // Setting null clears the listener, so later openGoods calls are ignored.
        this.goodsListener = goodsListener;
    }

    public void setStoreListener(OnIdListener storeListener) {
        this.storeListener = storeListener;
    }

    public void setShareListener(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        // Both fields get the same object, so share() and the image and simple variants all reach
        // this callback.
        this.shareListener = shareCallback;
    }

    public void setLiveListener(LiveCallback liveCallback) {
        this.liveCallback = liveCallback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setListener(OnJsCallListener listener) {
        // Bound method references evaluate their receiver right away, so a null listener throws
        // here rather than when the page calls.
        this.goodsListener = listener::onOpenGoods;
        this.themeTopicListener = listener::onOpenThemeTopic;
        // shareCallback is left as it was, so shareWithImage and simpleShare still need
        // setShareListener.
        this.shareListener = listener;
    }

    public void setCallback(JsCallback callback) {
        // themeTopicListener is not touched, so one set by an earlier setListener keeps handling
        // openThemeTopic.
        this.goodsListener = callback::onGoodsClick;
        this.shareListener = callback;
    }

    public void setResizeListener(OnHeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setHeightListener(OnHeightListener heightListener) {
        // This setter and setOnHeightChangedListener both forward to setResizeListener; all three
        // set the one field.
        setResizeListener(heightListener);
    }

    public void setOnHeightChangedListener(OnHeightListener heightListener) {
        setResizeListener(heightListener);
    }

    @JavascriptInterface
    public void resize(float height) {
        // A call made while no listener is set is dropped, not queued for a later listener.
        if (heightListener != null) main.post(() -> heightListener.onHeight(height));
    }

    @JavascriptInterface
    public void openGoods(int goodsId) {
        if (goodsListener != null) main.post(() -> goodsListener.onId(goodsId));
    }

    @JavascriptInterface
    public void openStore(int storeId) {
        // Only setStoreListener fills storeListener; no combined listener covers stores.
        if (storeListener != null) main.post(() -> storeListener.onId(storeId));
    }

    @JavascriptInterface
    public void openThemeTopic(int themeId) {
        if (themeTopicListener != null) main.post(() -> themeTopicListener.onId(themeId));
    }

    @JavascriptInterface
    public void share(String id, String title, String image) {
        if (shareListener != null) main.post(() -> shareListener.onShare(id, title, image));
    }

    @JavascriptInterface
    public void shareWithImage(String goodId, String goodName, String sharePicture, String describe,
                               float makePrice, float sellingPrice) {
        if (shareCallback != null) {
            // Only a ShareCallback receives this; a plain OnShareListener from the other setters
            // does not.
            main.post(() -> shareCallback.onShareWithImage(goodId, goodName, sharePicture, describe, makePrice, sellingPrice));
        }
    }

    @JavascriptInterface
    public void simpleShare(String title, String describe, String imagePath, String imageUrl) {
        if (shareCallback != null) main.post(() -> shareCallback.onSimpleShare(title, describe, imagePath, imageUrl));
    }

    @JavascriptInterface
    public void liveWatch(int liveId) {
        // Live watch and playback both go to the one LiveCallback.
        if (liveCallback != null) main.post(() -> liveCallback.onLiveWatch(liveId));
    }

    @JavascriptInterface
    public void livePlayback(String data) {
        if (liveCallback != null) main.post(() -> liveCallback.onLivePlayback(data));
    }

    @JavascriptInterface
    public void content(String html) {
        // content and pick share the one Listener set by setListener(Listener).
        if (listener != null) main.post(() -> listener.onContent(html));
    }

    @JavascriptInterface
    public void pick(String target) {
        if (listener != null) main.post(() -> listener.onPick(target));
    }
}

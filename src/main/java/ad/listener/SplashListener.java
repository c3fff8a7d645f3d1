/*
 * Handles the result of a splash ad request made by the loader. Load errors go to the callback and
 * the optional helper, while a timeout goes only to the callback. A loaded ad's view replaces
 * whatever the container holds, and a SplashInteractionListener is attached for later events. Ads
 * of interaction type 4 also get a download listener whose methods do nothing.
 */
package ad.listener;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnScreenAdCallback;

import app.ad.log.Logger;

/**
 * 开屏广告监听
 */
public class SplashListener implements TTAdNative.SplashAdListener {

    /**
     * Public so that SplashInteractionListener can read the callback, the helper, the loader and
     * the slot.
     */
    public final TtAdLoader loader;
    public final OnScreenAdCallback callback;
    public final OnAdHelper helper;
    public final ViewGroup container;
    public final String slotId;

    public SplashListener(TtAdLoader loader, OnScreenAdCallback callback,
                          OnAdHelper helper, ViewGroup container, String slotId) {
        this.loader = loader;
        this.callback = callback;
        this.helper = helper;
        this.container = container;
        this.slotId = slotId;
    }

    @Override
    public void onError(int code, String message) {
        String text = "开屏加载失败：code="+code+" ,msg="+message;
        Logger.error(Logger.TAG,text);
        callback.onAdError("Quads",String.valueOf(code),message);
        if (helper != null){
            helper.onAdError("Quads",String.valueOf(code),message);
        }
    }

    @Override
    public void onTimeout() {
        callback.onAdTimeOut("Quads","开屏广告加载超时...");
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad returns silently, so neither the callback nor the helper hears of it.
        if (ad == null) {
            return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        // With no view, the container keeps its current children, but the interaction listener is
        // still attached.
        if (view != null) {
            //把SplashView 添加到ViewGroup中
            container.removeAllViews();
            container.addView(view);
        }
        //设置广告互动监听回调
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
        // Only ads whose interaction type equals 4 get the download listener, and that listener
        // ignores every download and install event.
        if(ad.getInteractionType() == 4){
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }
    }
}

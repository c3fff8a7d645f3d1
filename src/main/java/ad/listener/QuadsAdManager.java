/*
 * Adapts the com.qq.e ad SDK to AdApi. Each show or load method first initializes the SDK if
 * needed and builds an OnAdHelper reporter for the slot. It then decrypts the slot id with
 * DeviceUtils.decryptDes, creates the SDK ad object with a listener, and starts loading. The
 * listeners forward exposures, clicks and errors to both the caller's callback and the helper.
 * clickedAdIds is shared by all formats, so the helper sees at most one click per slot per show
 * call. appId must already be set by an explicit initSdk call, because the lazy init passes the
 * stored appId and throws if it is empty.
 */
package ad.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnDrawAdCallback;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;

import app.ad.log.Logger;
import app.ad.report.AdApiClient;
import app.ad.report.AdReporter;
import app.ad.report.LogCallback;
import app.ad.report.AdHelperListener;
import net.download.DeviceUtils;

import adbase.common.lib.http.HttpClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class QuadsAdManager implements AdApi {

    /**
     * Application context stored by initSdk and weakly held. createHelper, loadInfoStream and
     * showRewardVideo read it through get(), so initSdk must have run before them.
     */
    public WeakReference<Context> appContext;
    /**
     * Set by initSdk and cleared by release. Every show method checks it and calls initSdk lazily
     * when it is false.
     */
    public boolean initialized = false;

    public RewardVideoAD rewardVideoAd;
    public UnifiedBannerView bannerView;

    public UnifiedInterstitialAD interstitialAd;
    public NativeExpressAD nativeExpressAd;
    /**
     * Views from the latest info-stream load, kept so destroyExpressAds can free them before the
     * next load or on release.
     */
    public List<NativeExpressADView> expressAdViews;

    public String appId;
    /**
     * Passed into every OnAdHelper. The lazy init calls always pass an empty channel, and initSdk
     * then keeps the earlier value.
     */
    public String channelId;


    /**
     * Slot ids whose first click in the current show has already been sent to the helper. The
     * caller's callback still receives every click.
     */
    public Set<String> clickedAdIds = new HashSet<>();

    @Override
    public void release() {
        // Cleared first so that the next show call runs initSdk again, which it must because
        // appContext is dropped below.
        initialized = false;

        destroyRewardVideo();
        destroyExpressAds();

        destroyBanner();
        destroyInterstitial();

        if (appContext != null)
        {
            appContext.clear();
            appContext = null;
        }
    }

    //-----------Banner---------------------
    @Override
    public void showBanner(final Activity activity, final String codeEnId,
                                         final FrameLayout expressContainer,
                                         int w, int h,
                                         final OnSimpleAdCallback callback) {
        if (!initialized)
            initSdk(activity, appId, "");

        // createHelper reads appContext, so it only runs after the initialization check above.
        final OnAdHelper helper = createHelper(activity, codeEnId);

        // Removing the slot here lets the first click on this new banner reach the helper again.
        clickedAdIds.remove(codeEnId);

        // Only one banner is kept, so the previous one is destroyed before the field is replaced.
        destroyBanner();

        // The SDK receives the decrypted slot id, while the helper and clickedAdIds keep using the
        // encrypted codeEnId as their key.
        bannerView = new UnifiedBannerView(activity, DeviceUtils.decryptDes(codeEnId), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError error) {
                String msg = "banner加载失败："
                        + "code=" + error.getErrorCode()
                        + " ,msg=" + error.getErrorMsg();

                Logger.error(Logger.tag, msg);

                if (callback != null) {
                    callback.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
                if (helper != null)
                    helper.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());

                // A failed load frees the SDK view and clears bannerView, so a later destroyBanner
                // does nothing.
                destroyBanner();
            }

            @Override
            public void onADExposure() {
                Logger.info("Quads", "banner加载完毕");
                if (callback != null)
                    callback.onAdShow("Quads");
                if (helper != null)
                    helper.onAdShow("Quads");
            }

            @Override
            public void onADClosed() {
                //需要删除广告栏
                expressContainer.removeAllViews();
                expressContainer.invalidate();
                // The container is emptied and redrawn before the view is destroyed, so the closed
                // banner no longer takes space in the layout.
                destroyBanner();
            }

            @Override
            public void onADClicked() {
                if (callback != null)
                    callback.onAdClicked("Quads");

                // Only the first click of this show goes to the helper; later clicks reach the
                // callback only.
                if (!clickedAdIds.contains(codeEnId) && helper != null) {
                    clickedAdIds.add(codeEnId);
                    helper.onAdClicked("Quads");
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }
        });

        // The container is cleared so the new banner becomes its only child.
        expressContainer.removeAllViews();

        // A width of zero or less falls back to the display width in pixels, for example 1080.
        if (w <= 0) {
            Point point_ = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point_);
            w = point_.x;
        }

      
        //默认尺寸控制
        h = h <= 0 ? Math.round(w / 6.4f) : h;

        // The height defaults to the width divided by 6.4. For example, a width of 1080 gives
        // round(168.75) = 169 pixels. A positive h is used as given.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);

        expressContainer.addView(bannerView, params);
        // Loading starts only after the view has been attached with its final size.
        bannerView.loadAD();
    }

    @Override
    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }



    //-----------插屏---------------------
    @Override
    public void showInterstitial(final Activity activity, String codeEnId,
                                 final ViewGroup dialogContainer,
                                 int w,
                                 float screenRatio,
                                 final OnInteractionAdCallback callback) {
        //先清空
        destroyInterstitial();

        // The lazy init comes before createHelper because the helper needs appContext.
        if (!initialized)
            initSdk(activity, appId, "");

        final OnAdHelper helper = createHelper(activity, codeEnId);

        clickedAdIds.remove(codeEnId);

        String codeId = DeviceUtils.decryptDes(codeEnId);
     
        interstitialAd = new UnifiedInterstitialAD(activity, codeId, new UnifiedInterstitialADListener() {


            @Override
            public void onADReceive() {
                // The ad is shown as soon as it arrives, on the activity captured from the show
                // call.
                interstitialAd.show(activity);
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError error) {
                String msg = "插屏加载失败："
                        + "code=" + error.getErrorCode()
                        + " ,msg=" + error.getErrorMsg();
                Logger.error(Logger.tag, msg);

                if (callback != null)
                    callback.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());

                if (helper != null)
                    helper.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (callback != null)
                    callback.onAdShow("Quads");

                if (helper != null)
                    helper.onAdShow("Quads");
            }

            @Override
            public void onADClicked() {
                if (callback != null)
                    callback.onAdClicked("Quads");

                // Clicks are keyed by the encrypted codeEnId, so only the first click per show
                // reaches the helper.
                if (!clickedAdIds.contains(codeEnId) && helper != null) {
                    clickedAdIds.add(codeEnId);
                    helper.onAdClicked("Quads");
                }

            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Closing frees the SDK object so that the next showInterstitial starts from
                // nothing.
                destroyInterstitial();

            }

            @Override
            public void onVideoCached() {

            }

        });

        interstitialAd.loadAD();
    }

    @Override
    public void destroyInterstitial() {
        if (interstitialAd != null) {
            // close() runs before destroy(), so an ad on screen is dismissed before its resources
            // are released.
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }


    //---------信息流-------------------
    @Override
    public void loadInfoStream(final Activity activity,
                               String codeId,
                               float xScreenSize,
                               float yScreenSize,
                               int adCount,
                               final OnInfoStreamAdCallback callback) {
        if (!initialized)
            initSdk(activity, appId, "");

        final OnAdHelper helper = createHelper(activity, codeId);

        clickedAdIds.remove(codeId);

        // The previous batch of views is destroyed before the new request replaces expressAdViews.
        destroyExpressAds();


        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流的模板广告

        String codeEnId = codeId;

        // This format is built with the stored application context, not the activity.
        nativeExpressAd = new NativeExpressAD(appContext.get(), adSize,
                DeviceUtils.decryptDes(codeEnId),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {

                        // An empty or null result goes to the callback only, with code 1000. The
                        // helper receives no error in this case.
                        if (adList == null || adList.size() == 0) {
                            //收到的广告没有数据
                            if (callback != null)
                                callback.onAdError("Quads", String.valueOf(1000), "没有请求到广告位数据");

                            return;
                        }


                        // The list is stored so destroyExpressAds can free these views later.
                        expressAdViews = adList;

                        ArrayList<View> views = new ArrayList<>();
                        for (int i = 0; i < adList.size(); i++) {
                            final NativeExpressADView view = adList.get(i);

                            // Each view is rendered before it is handed to the caller as a plain
                            // View. A failed render is only logged.
                            view.render();
                            views.add(view);
                        }
                        if (callback != null)
                            callback.onAdShow("Quads", views);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView mADView) {
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        Logger.error(Logger.tag, "信息流渲染失败");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        Logger.info(Logger.tag, "信息流曝光-onADExposure");
                        // Exposure is reported to the helper only; the caller already received the
                        // views through onAdShow in onADLoaded.
                        if (helper != null)
                            helper.onAdShow("Quads");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        // Every click reaches callback.onClicked, but only the first click per
                        // load reaches the helper.
                        callback.onClicked("Quads");

                        if (!clickedAdIds.contains(codeId) && helper != null) {
                            clickedAdIds.add(codeId);
                            helper.onAdClicked("Quads");
                        }
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        //点击x后在这广告不显示了
                        view.destroy();

                        // The view is already destroyed when it is passed to the caller, which
                        // receives it so it can remove it from its layout.
                        if (callback != null)
                            callback.onCloseClick("Quads", view);


                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                    }

                    @Override
                    public void onNoAD(com.qq.e.comm.util.AdError error) {
                        String msg = "信息流加载失败："
                                + "code=" + error.getErrorCode()
                                + " ,msg=" + error.getErrorMsg();
                        Logger.error(Logger.tag, msg);

                        callback.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());

                        if (helper != null)
                            helper.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());


                    }
                }
        );


        // An adCount of 0 requests 3 ads. Any other value is passed through unchanged.
        nativeExpressAd.loadAD(adCount == 0 ? 3 : adCount);
    }

    @Override
    public void destroyExpressAds() {

        // The views are destroyed and the list is dropped. A null or empty list is left as it is.
        if (expressAdViews != null && expressAdViews.size() > 0) {
            for (NativeExpressADView ex : expressAdViews)
                ex.destroy();

            expressAdViews = null;
        }

    }

    //---------------
    @Override
    public void showDrawAd(Activity activity,
                           String codeId,
                           int adCount,
                           OnDrawAdCallback callback)
    {

    }

    //-------------
    @Override
    public void showRewardVideo(final Activity activity,
                                String codeId,
                                final OnRewardVideoAdCallback callback) {

        if (!initialized)
            initSdk(activity, appId, "");

        // Before loading, the package name and a stored device identifier are reported through
        // AdApiClient. The 'oiad' pref is used on Android 10 (Q) and later, and the 'imei' pref on
        // older versions.
        AdApiClient helper = new AdApiClient();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            helper.reportAdInform(appContext.get().getPackageName(), DeviceUtils.getPref("oiad"));
        }else {
            helper.reportAdInform(appContext.get().getPackageName(), DeviceUtils.getPref("imei"));
        }


        final OnAdHelper helper_ = createHelper(activity, codeId);

        clickedAdIds.remove(codeId);

        rewardVideoAd = new RewardVideoAD(activity, DeviceUtils.decryptDes(codeId),
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        // The video is shown as soon as loading finishes.
                        rewardVideoAd.showAD(activity);
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onADShow() {

                    }

                    @Override
                    public void onADExpose() {
                        callback.onAdShow("Quads");

                        if (helper_ != null)
                            helper_.onAdShow("Quads");
                    }

                    @Override
                    public void onReward() {
                        // The caller is told the reward is verified before the server is notified.
                        callback.onRewardVerify("Quads", true, "onReward","onReward");

                        AdApiClient helper = new AdApiClient();

                        Log.e("Quads", "onReward");

                        // The stored 'ciphertext' pref is DES-encrypted and posted to the server's
                        // advertCallBack endpoint, with LogCallback handling the response.
                        String ciphertext= DeviceUtils.encryptDes(DeviceUtils.getPref("ciphertext"));

                        HashMap<String, Object> repeatParams = new HashMap<String, Object>();
                        repeatParams.put("ciphertext", ciphertext);
                        HttpClient.getInstance().post("http://203.0.113.10:8181/api/advertCallBack", repeatParams, new LogCallback(helper));
                    }

                    @Override
                    public void onADClick() {
                        callback.onAdClicked("Quads");

                        // Only the first click per show reaches the helper; the callback receives
                        // every click.
                        if (!clickedAdIds.contains(codeId) && helper_ != null) {
                            clickedAdIds.add(codeId);
                            helper_.onAdClicked("Quads");
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        callback.onVideoComplete("Quads");
                    }

                    @Override
                    public void onADClose() {
                        callback.onCloseClicked("Quads");
                    }

                    @Override
                    public void onError(com.qq.e.comm.util.AdError adError) {
                        String msg = "激励视频加载失败："
                                + "code=" + adError.getErrorCode()
                                + " ,msg=" + adError.getErrorMsg();
                        Logger.error(Logger.tag, msg);

                        callback.onAdError("Quads", String.valueOf(adError.getErrorCode()), adError.getErrorMsg());

                        if (helper_ != null)
                            helper_.onAdError("Quads", String.valueOf(adError.getErrorCode()), adError.getErrorMsg());


                    }
                }, true);

        rewardVideoAd.loadAD();

    }

    @Override
    public void destroyRewardVideo() {
        if (rewardVideoAd != null) {
            // This only drops the reference; no method of the SDK object is called here.
            rewardVideoAd = null;
        }
    }



    //---------------
    public final OnAdHelper createHelper(Activity activity, String codeId) {
        // Each call builds a new reporter bound to the current app context, channelId and slot id.
        // It fails if appContext has not been set by initSdk.
        return new AdHelperListener(new AdReporter(appContext.get()),
                activity, channelId, codeId, String.valueOf(2), 0);
    }


    @Override
    public void showSplash(final Activity activity,
                           String CodeId,
                           ViewGroup mCodeBackgroundCl,
                           final OnScreenAdCallback callback) {

        if (!initialized)
            initSdk(activity, appId, "");


        final OnAdHelper helper = createHelper(activity, CodeId);
        clickedAdIds.remove(CodeId);

        // The splash object is not stored in a field; fetchAndShowIn below both loads it and shows
        // it in the given container.
        SplashAD splashAD = new SplashAD(activity, DeviceUtils.decryptDes(CodeId), new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADExposure() {
                callback.onAdShow("Quads");
                if (helper != null)
                    helper.onAdShow("Quads");
            }

            @Override
            public void onADClicked() {
                callback.onAdClicked("Quads");

                // The click key is the encrypted CodeId, the same string used by createHelper.
                if (!clickedAdIds.contains(CodeId) && helper != null) {
                    clickedAdIds.add(CodeId);
                    helper.onAdClicked("Quads");
                }

            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADDismissed() {
                // Every dismissal fires both skip and time-over on the callback, whichever of the
                // two actually happened.
                callback.onAdTimeSkip("Quads");
                callback.onAdTimeOver("Quads");
            }

            @Override
            public void onNoAD(final com.qq.e.comm.util.AdError error) {
                String msg = "开屏加载失败："
                        + "code=" + error.getErrorCode()
                        + " ,msg=" + error.getErrorMsg();
                Logger.error(Logger.tag, msg);

                callback.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());
                if (helper != null)
                    helper.onAdError("Quads", String.valueOf(error.getErrorCode()), error.getErrorMsg());

            }
        }, 0);
        
        splashAD.fetchAndShowIn(mCodeBackgroundCl);
    }


    //初始化
    public void initSdk(Context context, String appId,String channelId) {
        // A null context or an empty appId throws NullPointerException before any field changes.
        Objects.requireNonNull(context, "context is null..");

        if (TextUtils.isEmpty(appId))
            throw new NullPointerException("appId is null..");

        this.appId = appId;
        // An empty channelId keeps the earlier value when there is one. For example, a call with
        // 'ch1' followed by the lazy call with '' leaves 'ch1'. With no earlier value, the field
        // becomes the empty value passed in.
        this.channelId = TextUtils.isEmpty(channelId) && this.channelId != null ? this.channelId : channelId;

        appContext = new WeakReference<>(context.getApplicationContext());

        // The SDK-wide init runs once per process; later calls only refresh this manager's own
        // fields.
        if (!GDTADManager.getInstance().isInitialized()) {
            GDTADManager.getInstance().initWith(appContext.get(), appId);
        }
        initialized = true;
    }

}

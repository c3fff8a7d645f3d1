/*
 * Serves banner, reward-video and splash ads from the app's own ad server; interstitial,
 * info-stream and draw ads report error code 1000 at once. init must run before a banner, reward
 * or splash call, since buildParams needs apiClient and buildHelper needs the stored context. Each
 * of those calls builds an AdHelperListener for show, click and error reports and posts signed
 * parameters through HttpClient, whose results arrive on the main thread. The reward and splash
 * listeners get the session itself.
 */
package ad.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnDrawAdCallback;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;

import adbase.common.lib.http.HttpClient;
import advert.model.AdvertContent;
import app.ad.listener.BannerListenerImpl;
import app.ad.report.AdApiClient;
import app.ad.report.AdDataCallback;
import app.ad.report.AdHelperListener;
import app.ad.report.AdReporter;
import app.ad.report.BannerCallback;
import net.download.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自有广告（广告来源3）：开屏、Banner、激励视频都从自有广告服务器取
 */
public class AdSession implements AdApi {
    public String appId, userId, channelId;
    public AdApiClient apiClient;
    public AdvertContent advertContent;
    public WeakReference<Context> contextRef;

    public void init(Context context, String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
        // channelId takes the userId value; buildHelper passes it to the reporter as the event
        // origin.
        this.channelId = userId;
        this.apiClient = new AdApiClient();
        // Only the application context is held, and weakly, so the session does not keep an
        // Activity alive.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    public void release() {
        // After this contextRef yields null, so init has to run again before buildHelper can give
        // the reporter a context.
        advertContent = null;
        if (contextRef != null) {
            contextRef.clear();
        }
    }

    /**
     * 自有广告的请求参数：广告位id加密后签名，lastId 为上次展示的广告id
     */
    public final HashMap<String, Object> buildParams(String slotId, String lastId) {
        HashMap<String, Object> params = new HashMap<>();
        // An empty or null lastId leaves out the id key, but the sign is still built from lastId
        // as passed.
        if (!TextUtils.isEmpty(lastId)) {
            params.put("id", lastId);
        }
        // The slot id goes through DeviceUtils.decryptDes and then apiClient.encryptPayload to
        // become cipherText.
        String cipherText = apiClient.encryptPayload(DeviceUtils.decryptDes(slotId));
        params.put("appID", appId);
        params.put("cipherText", cipherText);
        params.put("sign", apiClient.buildSign(appId, lastId, 0, cipherText));
        return params;
    }

    public final OnAdHelper buildHelper(Activity activity, String slotId) {
        // Slot type "3" marks this own-ad source, and phoneFlag is 0 for every event of the
        // helper.
        return new AdHelperListener(new AdReporter(contextRef.get()), activity, channelId, slotId, String.valueOf(3), 0);
    }

    @Override
    public void showBanner(Activity activity, String slotId, FrameLayout container, int w, int h,
                           OnSimpleAdCallback callback) {
        OnAdHelper helper = buildHelper(activity, slotId);
        // The id stored under last_banner_id goes out as lastId.
        HttpClient.getInstance().post("http://203.0.113.10:8182/zyAdvert/banner", buildParams(slotId, DeviceUtils.getPref("last_banner_id")),
                new BannerCallback(apiClient, new BannerListenerImpl() {
                    @Override
                    public void onError(int code, String message) {
                        callback.onAdError("Quads", String.valueOf(code), message);
                        helper.onAdError("Quads", String.valueOf(code), message);
                    }

                    @Override
                    public void onSuccess(ArrayList<AdvertContent> list) {
                        // Only the first returned ad is shown.
                        AdvertContent content = list.get(0);
                        ImageView imageView = new ImageView(activity);
                        // Clearing old children makes a repeated call replace the previous banner
                        // instead of stacking it.
                        container.removeAllViews();
                        // A non-positive size falls back to -1 (MATCH_PARENT) for width and -2
                        // (WRAP_CONTENT) for height; for example w=0, h=300 gives a full-width
                        // image 300 pixels high.
                        container.addView(imageView, new FrameLayout.LayoutParams(w > 0 ? w : -1, h > 0 ? h : -2));
                        Glide.with(activity).load(content.getResourceUrl()).into(imageView);
                        imageView.setOnClickListener(v -> {
                            // Without a jump link the click is still reported; only no page is
                            // opened.
                            if (!TextUtils.isEmpty(content.getSkipUrlAndroid())) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getSkipUrlAndroid())));
                            }
                            callback.onAdClicked("Quads");
                            helper.onAdClicked("Quads");
                        });
                        // Show is reported as soon as the view is added, before Glide has finished
                        // loading the image.
                        callback.onAdShow("Quads");
                        helper.onAdShow("Quads");
                    }
                }));
    }

    @Override
    public void destroyBanner() {
    }

    @Override
    public void showInterstitial(Activity activity, String codeId, ViewGroup container, int w, float screenRatio,
                                 OnInteractionAdCallback callback) {
        // The error goes only to the caller's callback; no helper is built, so nothing is
        // reported.
        callback.onAdError("Quads", String.valueOf(1000), "暂无广告来源");
    }

    @Override
    public void destroyInterstitial() {
    }

    @Override
    public void loadInfoStream(Activity activity, String codeId, float x, float y, int adCount,
                               OnInfoStreamAdCallback listener) {
        listener.onAdError("Quads", String.valueOf(1000), "暂无广告来源");
    }

    @Override
    public void destroyExpressAds() {
    }

    @Override
    public void showDrawAd(Activity activity, String codeId, int adCount, OnDrawAdCallback listener) {
        listener.onAdError("Quads", String.valueOf(1000), "暂无广告来源");
    }

    @Override
    public void showRewardVideo(Activity activity, String slotId, OnRewardVideoAdCallback callback) {
        OnAdHelper helper = buildHelper(activity, slotId);
        // Reward requests pass an empty lastId, so the body has no id key.
        HttpClient.getInstance().post("http://203.0.113.10:8182/zyAdvert/reward", buildParams(slotId, ""),
                new AdDataCallback(apiClient, new RewardLoadListener(this, callback, helper, activity)));
    }

    @Override
    public void destroyRewardVideo() {
        // Only drops the loaded ad; unlike release, the context stays held.
        advertContent = null;
    }

    /**
     * 开屏：先做设备风控检查（ScreenAdOpener → SecurityResultListener），通过后请求开屏广告
     */
    @Override
    public void showSplash(Activity activity, String slotId, ViewGroup container, OnScreenAdCallback callback) {
        // onComplete is called at once, so the opener's flow starts immediately.
        new ScreenAdOpener(this, container, activity, slotId, callback, buildHelper(activity, slotId)).onComplete();
    }
}

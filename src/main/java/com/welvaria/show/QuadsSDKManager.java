/*
 * Routes ad display requests to one of three ad-platform objects, each created on first use, and
 * picks an ad slot from a configuration bundle that AdController fetches. init must run first. It
 * stores the application context and key, sets up shared preferences, creates the AdController and
 * starts loadAdData, whose result fires the init callback once and records the last error. Each
 * show method then checks initialization and picks the next slot for its ad kind in round-robin
 * order, using an index kept on AdController. It saves the slot's backId in preferences, creates
 * the provider named by the slot's merchant id through initAdProvider, and forwards the call. The
 * splash path instead posts a fresh request and picks its slot inside the result callback, and the
 * interaction path issues its own GET request.
 */
package com.welvaria.show;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.welvaria.show.callback.OnDrawAdCallback;
import com.welvaria.show.callback.OnHudongAdCallBack;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInitAdDataCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;

import adbase.common.lib.http.HttpClient;
import adbase.common.lib.http.InteractionCallback;
import advert.model.AdvertBundle;
import advert.model.AdvertInfo;

import app.ad.report.AdCallbackAdapter;
import sdk.ads.internal.data.AdController;
import sdk.ads.internal.data.QuadsInteractApi;
import sdk.ads.internal.data.RandomOpenCallback;
import ad.listener.AdApi;
import ad.listener.AdSession;
import ad.listener.QuadsAdManager;
import ad.listener.TtAdLoader;
import net.download.DeviceUtils;
import sdk.ads.internal.util.IdInitHelper;
import app.ad.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class QuadsSDKManager {
    // 常量定义
    private static final String TAG = "Quads";
    /**
     * Merchant ids from AdvertInfo.getMerchantId are parsed and compared with these three values.
     * Each maps to one provider field, and any other value makes the show methods report "暂无广告来源"
     * with code 1000.
     */
    private static final int AD_TYPE_TT = 1;
    private static final int AD_TYPE_QUADS = 2;
    private static final int AD_TYPE_BYTEDANCE = 3;
    
    // 单例实现
    public static volatile QuadsSDKManager instance = null;
    
    // 组件
    public AdController adDataManager;
    /**
     * Created only by the two-argument init on Android 10 and later, and handed to
     * MdidSdkHelper.InitSdk as its listener.
     */
    public IdInitHelper idInitHelper;
    /**
     * Replaced by each init call, possibly with null. loadAdData only invokes it while
     * initCallbackPending is true, so it hears only the first load result after each init.
     */
    public OnInitAdDataCallback initCallback;
    
    // 广告SDK实例
    public AdApi adProviderOne, adProviderTwo, adProviderThree;
    
    // 状态
    public boolean sdkInitialized = false;
    /**
     * True from init until the first load result arrives. Both the success and the error path
     * clear it, so reloads started by show methods stay silent.
     */
    public boolean initCallbackPending = true;
    /**
     * Holds a single "errorCode" entry in "code|message" form, e.g. "500|timeout". It is written
     * only when the map is null, so the first error after a success is kept until a later success
     * clears the map.
     */
    public Map<String, String> errorInfo;
    
    // 上下文
    public Context appContext;
    /**
     * Passed to every provider's init and used as the key for AdController.fetchRandomOnly.
     */
    public String sdkKey;
    
    // 单例获取
    public static QuadsSDKManager getInstance() {
        // Double-checked locking: the volatile field makes the instance written inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (QuadsSDKManager.class) {
                if (instance == null) {
                    instance = new QuadsSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * 销毁应用程序调用
     */
    public void destroy(){
        // Each provider is released and nulled, so the next initAdProvider call for that type
        // builds and initializes a fresh instance.
        if(adProviderOne != null){
            adProviderOne.release();
            adProviderOne = null;
        }
        if(adProviderTwo != null){
            adProviderTwo.release();
            adProviderTwo = null;
        }
        if(adProviderThree != null){
            adProviderThree.release();
            adProviderThree = null;
        }
    }

    /**
     * 销毁当前横幅窗口调用
     */
    public void destroyBannerView(){
        // Unlike destroy, this and the other view-destroy methods keep the provider instances, so
        // later show calls reuse them without reinitializing.
        if(adProviderOne != null){
            adProviderOne.destroyBanner();
        }
        if(adProviderTwo != null){
            adProviderTwo.destroyBanner();
        }
        if(adProviderThree != null){
            adProviderThree.destroyBanner();
        }
    }

    /**
     * 销毁模板视图
     */
    public void destroyExpressView(){
        if(adProviderOne != null){
            adProviderOne.destroyExpressAds();
        }
        if(adProviderTwo != null){
            adProviderTwo.destroyExpressAds();
        }
        if(adProviderThree != null){
            adProviderThree.destroyExpressAds();
        }
    }

    /**
     * 销毁插屏模板视图
     */
    public void destroyInsertExpressView(){
        if(adProviderOne != null){
            adProviderOne.destroyInterstitial();
        }
        if(adProviderTwo != null){
            adProviderTwo.destroyInterstitial();
        }
        if(adProviderThree != null){
            adProviderThree.destroyInterstitial();
        }
    }

    /**
     * 销毁Rewarded视频视图。
     */
    public void destroyRewardVideoView(){
        if(adProviderOne != null){
            adProviderOne.destroyRewardVideo();
        }
        if(adProviderTwo != null){
            adProviderTwo.destroyRewardVideo();
        }
        if(adProviderThree != null){
            adProviderThree.destroyRewardVideo();
        }
    }

    /**
     * 加载广告数据
     */
    public final void loadAdData() {
        // The result arrives through the callback, not as a return value. A success clears
        // errorInfo, so getLastError returns null until a new failure.
        adDataManager.fetchRandomOnly(sdkKey, new AdController.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                AdvertBundle bundle = (AdvertBundle) data;
                Logger.info(Logger.tag, "所有广告数据加载成功");
                errorInfo = null;
                
                // The init callback fires at most once per init, because the flag is cleared right
                // after whether or not a callback was set.
                if (initCallbackPending && initCallback != null) {
                    initCallback.onInitAdDataSuccess();
                }
                initCallbackPending = false;
            }
            
            @Override
            public void onError(int code, String error) {                
                // Only the first error since the last success is stored. For example, code 500
                // with message "timeout" becomes "500|timeout".
                if (errorInfo == null) {
                    errorInfo = new HashMap<>();
                    errorInfo.put("errorCode", code + "|" + error);
                }
                
                if (initCallbackPending && initCallback != null) {
                    initCallback.onInitAdDataError(code, error);
                }
                initCallbackPending = false;
            }
        });
    }
    
    /**
     * 获取上一个错误信息
     */
    public final String getLastError() {
        // Returns the stored "code|message" only if it contains the separator, so callers can
        // split it into two parts. Otherwise it returns null and callers fall back to code 1000.
        if (errorInfo != null && errorInfo.containsKey("errorCode")) {
            String error = errorInfo.get("errorCode");
            if (!TextUtils.isEmpty(error) && error.contains("|")) {
                return error;
            }
        }
        return null;
    }
    
    /**
     * 初始化SDK
     */
    public void init(Context context, String sdkKey) {
        // The three-argument init does the real setup with a null callback, so no success or error
        // notice is delivered for this load.
        init(context, sdkKey, null);

        // On Android 10 (Q) and later, MdidSdkHelper.InitSdk is started with idInitHelper as its
        // listener; its return code is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            idInitHelper = new IdInitHelper(new IdInitHelper.IdInitListener() {});

            long start = System.currentTimeMillis();
            int errCode = MdidSdkHelper.InitSdk(context, true, idInitHelper);
            long end = System.currentTimeMillis();
            Log.d(IdInitHelper.class.getSimpleName(), "return value: " + String.valueOf(errCode));
        }
    }
    
    /**
     * 判断SDK是否初始化成功
     *
     * @return SDK初始化成功与否
     */
    public boolean isSdkInitSuccess() {
        // Becomes true in init before the ad data finishes loading, so a true result does not mean
        // slots are available.
        return sdkInitialized;
    }

    /**
     * 开启调试模式
     * 
     * @param openDebugMode 是否开启调试模式
     */
    public void setDebug(boolean openDebugMode) {
        // The first init call overwrites this flag with true, so call this after init to turn
        // logging off.
        Logger.enabled = openDebugMode;
    }

    /**
     * 显示横幅广告
     */
    public void showBannerAd(Activity context,
                             FrameLayout parent, int width, int height, String adKey,
                             OnSimpleAdCallback callback) {
        // Throws RuntimeException before init. Everything below reads adDataManager, which init
        // creates.
        checkSdkInit();

        // 按adKey轮流选取广告位
        AdvertInfo selectedAd = null;
        // An empty adKey, a missing bundle or a key absent from the bundle all leave selectedAd
        // null and lead to the error path.
        if (!TextUtils.isEmpty(adKey)) {
            AdvertBundle bundle = adDataManager.advertBundle;
            List<AdvertInfo> adList;
            if (bundle == null || bundle.getAdvertData() == null) {
                adList = null;
            } else {
                adList = adDataManager.advertBundle.getAdvertData().get(adKey);
            }
            if (adList != null && adList.size() != 0) {
                // bannerIndex persists across calls and can exceed the list after the list
                // shrinks, so it wraps to 0 when out of range. Example: with a list of 3 and index
                // 3, the index resets to 0, slot 0 is chosen and the index becomes 1.
                if (adDataManager.bannerIndex >= adList.size()) {
                    adDataManager.bannerIndex = 0;
                }
                selectedAd = adList.get(adDataManager.bannerIndex);
                adDataManager.bannerIndex++;
            }
        }
        
        if (selectedAd == null) {
            // Starts a fresh fetch so a later call may find slots, then reports whatever error is
            // currently stored. With none stored, the callback gets code 1000 and the banner
            // message.
            loadAdData();
            String lastError = getLastError();
            if (TextUtils.isEmpty(lastError)) {
                String errMsg = "没有找到匹配的Banner广告位";
                Logger.warn(TAG, "code=1000 ,msg="+errMsg);
                callback.onAdError(TAG, String.valueOf(1000), errMsg);
            } else {
                // The -1 limit keeps an empty trailing part, so "500|" splits to ["500", ""]
                // rather than a one-element array.
                String error[] = lastError.split("\\|", -1);
                callback.onAdError(TAG, error[0], error[1]);
                Logger.warn(TAG, "code=" + error[0] + " ,error=" + error[1]);
            }
            return;
        }
        
        String backId = selectedAd.getBackId();
        // The backId is stored under a per-kind key ("bannerBackId" here) in the preferences set
        // up by init.
        if (!TextUtils.isEmpty(backId)) {
            DeviceUtils.putString("bannerBackId", backId);
        }
        // A non-numeric merchant id throws NumberFormatException here. initAdProvider must run
        // before the branch below, since it creates the provider field that the branch
        // dereferences.
        int sdkType = Integer.valueOf(selectedAd.getMerchantId());
        initAdProvider(selectedAd.getAppId(), sdkType);
        
        if (sdkType == AD_TYPE_TT) {
            adProviderOne.showBanner(context, selectedAd.getAdvertId(), parent, width, height, callback);
        } else if (sdkType == AD_TYPE_QUADS) {
            adProviderTwo.showBanner(context, selectedAd.getAdvertId(), parent, width, height, callback);
        } else if (sdkType == AD_TYPE_BYTEDANCE) {
            adProviderThree.showBanner(context, selectedAd.getAdvertId(), parent, width, height, callback);
        } else {
            // Unknown merchant ids create no provider in initAdProvider and end here.
            callback.onAdError(TAG, String.valueOf(1000), "暂无广告来源");
        }
    }

    /**
     * 显示Draw广告
     */
    public void showDrawsAd(Activity context, int adCount, OnDrawAdCallback drawCallback) {
        checkSdkInit();
        
        // 合并两类Draw广告位后轮流选取
        AdvertBundle bundle = adDataManager.advertBundle;
        AdvertInfo selectedAd = null;
        ArrayList<AdvertInfo> adList;
        if (bundle == null || bundle.getAdvertData() == null) {
            adList = null;
        } else {
            adList = new ArrayList<>();
            // Entries under "DRAWXXL" come first, then "drawXXL_TT", and drawIndex walks the
            // merged list. For example, 2 + 1 entries give indexes 0 and 1 from the first key and
            // 2 from the second.
            if (adDataManager.advertBundle.getAdvertData().containsKey("DRAWXXL")) {
                adList.addAll((Collection<AdvertInfo>) adDataManager.advertBundle.getAdvertData().get("DRAWXXL"));
            }
            if (adDataManager.advertBundle.getAdvertData().containsKey("drawXXL_TT")) {
                adList.addAll((Collection<AdvertInfo>) adDataManager.advertBundle.getAdvertData().get("drawXXL_TT"));
            }
        }
        // A null bundle means no data has loaded yet. adList then stays null, and the error path
        // below also triggers a reload.
        if (adList != null && adList.size() != 0) {
            if (adDataManager.drawIndex >= adList.size()) {
                adDataManager.drawIndex = 0;
            }
            selectedAd = adList.get(adDataManager.drawIndex);
            adDataManager.drawIndex++;
        }
        
        if (selectedAd == null) {
            // Same fallback as the banner path, using the Draw message when no error is stored.
            loadAdData();
            String lastError = getLastError();
            if (TextUtils.isEmpty(lastError)) {
                String errMsg = "没有配置Draw广告位";
                Logger.warn(TAG, "code=1000 ,msg=" + errMsg);
                drawCallback.onAdError(TAG, String.valueOf(1000), errMsg);
            } else {
                String error[] = lastError.split("\\|", -1);
                drawCallback.onAdError(TAG, error[0], error[1]);
                Logger.warn(TAG, "code=" + error[0] + " ,error=" + error[1]);
            }
            return;
        }
        
        String backId = selectedAd.getBackId();
        if (!TextUtils.isEmpty(backId)) {
            DeviceUtils.putString("drawBackId", backId);
        }
        int sdkType = Integer.valueOf(selectedAd.getMerchantId());
        initAdProvider(selectedAd.getAppId(), sdkType);
        
        if (sdkType == AD_TYPE_TT) {
            adProviderOne.showDrawAd(context, selectedAd.getAdvertId(), adCount, drawCallback);
        } else if (sdkType == AD_TYPE_QUADS) {
            adProviderTwo.showDrawAd(context, selectedAd.getAdvertId(), adCount, drawCallback);
        } else if (sdkType == AD_TYPE_BYTEDANCE) {
            adProviderThree.showDrawAd(context, selectedAd.getAdvertId(), adCount, drawCallback);
        } else {
            drawCallback.onAdError(TAG, String.valueOf(1000), "暂无广告来源");
        }
    }

    /**
     * 显示信息流广告
     */
    public void showInfoStream(Activity context,
                               float width, float height, int adCount, String adKey,
                               OnInfoStreamAdCallback callback) {
        checkSdkInit();
        
        // 按adKey轮流选取广告位
        AdvertInfo selectedAd = null;
        if (!TextUtils.isEmpty(adKey)) {
            AdvertBundle bundle = adDataManager.advertBundle;
            List<AdvertInfo> adList;
            if (bundle == null || bundle.getAdvertData() == null) {
                adList = null;
            } else {
                // Same round-robin as the banner path, but with its own infoStreamIndex, so the
                // two ad kinds rotate independently.
                adList = adDataManager.advertBundle.getAdvertData().get(adKey);
            }
            if (adList != null && adList.size() != 0) {
                if (adDataManager.infoStreamIndex >= adList.size()) {
                    adDataManager.infoStreamIndex = 0;
                }
                selectedAd = adList.get(adDataManager.infoStreamIndex);
                adDataManager.infoStreamIndex++;
            }
        }
        
        if (selectedAd == null) {
            loadAdData();
            String lastError = getLastError();
            if (TextUtils.isEmpty(lastError)) {
                String errMsg = "没有找到匹配的信息流广告位";
                Logger.warn(TAG, "code=1000 ,msg=" + errMsg);
                callback.onAdError(TAG, String.valueOf(1000), errMsg);
            } else {
                String error[] = lastError.split("\\|", -1);
                callback.onAdError(TAG, error[0], error[1]);
                Logger.warn(TAG, "code=" + error[0] + " ,error=" + error[1]);
            }
            return;
        }
        
        String backId = selectedAd.getBackId();
        if (!TextUtils.isEmpty(backId)) {
            DeviceUtils.putString("infoBackId", backId);
        }
        int sdkType = Integer.valueOf(selectedAd.getMerchantId());
        initAdProvider(selectedAd.getAppId(), sdkType);
        
        if (sdkType == AD_TYPE_TT) {
            adProviderOne.loadInfoStream(context, selectedAd.getAdvertId(), width, height, adCount, callback);
        } else if (sdkType == AD_TYPE_QUADS) {
            adProviderTwo.loadInfoStream(context, selectedAd.getAdvertId(), width, height, adCount, callback);
        } else if (sdkType == AD_TYPE_BYTEDANCE) {
            adProviderThree.loadInfoStream(context, selectedAd.getAdvertId(), width, height, adCount, callback);
        } else {
            callback.onAdError(TAG, String.valueOf(1000), "暂无广告来源");
        }
    }

    /**
     * 显示互动广告
     */
    public void showInteractionAd(OnHudongAdCallBack adCallBack) {
        // Skips checkSdkInit but still reads appContext, which only init sets.
        QuadsInteractApi interactionService = new QuadsInteractApi();
        String packageName = appContext.getPackageName();
        Map<String, Object> params = new HashMap<>();
        params.put("packageLink", packageName);
        // These two params become the query string; HashMap iteration order decides their order in
        // the URL.
        params.put("phoneFlag", 0);
        
        HttpClient client = HttpClient.getInstance();
        AdCallbackAdapter adapter = new AdCallbackAdapter(interactionService, adCallBack);
        
        // 拼接GET请求的查询参数
        Request.Builder builder = new Request.Builder();
        builder.tag("");
        // params always holds two entries here, so the else branch is the one that runs.
        if (params.size() == 0) {
            builder.url("http://203.0.113.10:8181/interactAdvertApi/getInteractAdvert").method("GET", null);
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("http://203.0.113.10:8181/interactAdvertApi/getInteractAdvert");
            urlBuilder.append("?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue().toString());
                urlBuilder.append("&");
            }
            // Removes the trailing '&' left by the loop. For example,
            // "?packageLink=x&phoneFlag=0&" becomes "?packageLink=x&phoneFlag=0".
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            builder.url(urlBuilder.toString());
            builder.get();
        }
        // applyHeaders adds the client's headers before the request is built. The call runs
        // asynchronously through enqueue, and InteractionCallback receives the client and the
        // adapter that wraps adCallBack.
        Request request = client.applyHeaders(builder, null).build();
        client.okHttpClient.newCall(request).enqueue(new InteractionCallback(client, adapter));
    }

    /**
     * 显示插入式广告
     */
    public void showInteractionExpressAd(Activity context, ViewGroup parent, int width, float height,
                                         String adKey, OnInteractionAdCallback adCallback) {
        checkSdkInit();
        
        // 按adKey轮流选取广告位
        AdvertInfo selectedAd = null;
        if (!TextUtils.isEmpty(adKey)) {
            AdvertBundle bundle = adDataManager.advertBundle;
            List<AdvertInfo> adList;
            if (bundle == null || bundle.getAdvertData() == null) {
                adList = null;
            } else {
                adList = adDataManager.advertBundle.getAdvertData().get(adKey);
            }
            if (adList != null && adList.size() != 0) {
                // Same wrap-to-zero rule, using insertIndex.
                if (adDataManager.insertIndex >= adList.size()) {
                    adDataManager.insertIndex = 0;
                }
                selectedAd = adList.get(adDataManager.insertIndex);
                adDataManager.insertIndex++;
            }
        }
        
        if (selectedAd == null) {
            loadAdData();
            String lastError = getLastError();
            if (TextUtils.isEmpty(lastError)) {
                String errMsg = "没有找到匹配的插屏广告位";
                Logger.warn(TAG, "code=1000 ,msg=" + errMsg);
                adCallback.onAdError(TAG, String.valueOf(1000), errMsg);
            } else {
                String error[] = lastError.split("\\|", -1);
                adCallback.onAdError(TAG, error[0], error[1]);
                Logger.warn(TAG, "code=" + error[0] + " ,error=" + error[1]);
            }
            return;
        }
        
        String backId = selectedAd.getBackId();
        if (!TextUtils.isEmpty(backId)) {
            DeviceUtils.putString("insertBackId", backId);
        }
        int sdkType = Integer.valueOf(selectedAd.getMerchantId());
        initAdProvider(selectedAd.getAppId(), sdkType);
        
        if (sdkType == AD_TYPE_TT) {
            adProviderOne.showInterstitial(context, selectedAd.getAdvertId(), parent, width, height, adCallback);
        } else if (sdkType == AD_TYPE_QUADS) {
            adProviderTwo.showInterstitial(context, selectedAd.getAdvertId(), parent, width, height, adCallback);
        } else if (sdkType == AD_TYPE_BYTEDANCE) {
            adProviderThree.showInterstitial(context, selectedAd.getAdvertId(), parent, width, height, adCallback);
        } else {
            adCallback.onAdError(TAG, String.valueOf(1000), "暂无广告来源");
        }
    }

    /**
     * 显示激励视频
     */
    public void showRewardVideoAd(Activity context, OnRewardVideoAdCallback adCallback) {
        checkSdkInit();
        
        // 合并两类激励视频广告位后轮流选取
        AdvertBundle bundle = adDataManager.advertBundle;
        AdvertInfo selectedAd = null;
        ArrayList<AdvertInfo> adList;
        if (bundle == null || bundle.getAdvertData() == null) {
            adList = null;
        } else {
            adList = new ArrayList<>();
            // The merged list holds "JLSP" entries first, then "ZYAD_ZY" entries, and is indexed
            // by rewardIndex.
            if (adDataManager.advertBundle.getAdvertData().containsKey("JLSP")) {
                adList.addAll((Collection<AdvertInfo>) adDataManager.advertBundle.getAdvertData().get("JLSP"));
            }
            if (adDataManager.advertBundle.getAdvertData().containsKey("ZYAD_ZY")) {
                adList.addAll((Collection<AdvertInfo>) adDataManager.advertBundle.getAdvertData().get("ZYAD_ZY"));
            }
        }
        if (adList != null && adList.size() != 0) {
            if (adDataManager.rewardIndex >= adList.size()) {
                adDataManager.rewardIndex = 0;
            }
            selectedAd = adList.get(adDataManager.rewardIndex);
            adDataManager.rewardIndex++;
        }
        
        if (selectedAd == null) {
            loadAdData();
            String lastError = getLastError();
            if (TextUtils.isEmpty(lastError)) {
                String errMsg = "没有配置激励视频广告位";
                Logger.warn(TAG, "code=1000 ,msg=" + errMsg);
                adCallback.onAdError(TAG, String.valueOf(1000), errMsg);
            } else {
                String error[] = lastError.split("\\|", -1);
                adCallback.onAdError(TAG, error[0], error[1]);
                Logger.warn(TAG, "code=" + error[0] + " ,error=" + error[1]);
            }
            return;
        }
        
        String backId = selectedAd.getBackId();
        if (!TextUtils.isEmpty(backId)) {
            DeviceUtils.putString("rewardBackId", backId);
        }
        // parseInt here and Integer.valueOf in the other paths yield the same int, and both throw
        // NumberFormatException on non-numeric text.
        int sdkType = Integer.parseInt(selectedAd.getMerchantId());
        initAdProvider(selectedAd.getAppId(), sdkType);
        
        if (sdkType == AD_TYPE_TT) {
            adProviderOne.showRewardVideo(context, selectedAd.getAdvertId(), adCallback);
        } else if (sdkType == AD_TYPE_QUADS) {
            adProviderTwo.showRewardVideo(context, selectedAd.getAdvertId(), adCallback);
        } else if (sdkType == AD_TYPE_BYTEDANCE) {
            adProviderThree.showRewardVideo(context, selectedAd.getAdvertId(), adCallback);
        } else {
            adCallback.onAdError(TAG, String.valueOf(1000), "暂无广告来源");
        }
        
        // Logged even when the merchant id was unknown and the error callback already ran.
        Logger.info(TAG, "当前播放的激励视频backId=" + selectedAd.getBackId());
    }

    /**
     * 显示开屏广告
     */
    public void showSplashScreenAd(Activity context, FrameLayout parent, OnScreenAdCallback screenCallback) {
        checkSdkInit();
        
        // 检查容器
        if (parent == null) {
            Logger.warn(Logger.tag, "advert parent view is null");
            return;
        }
        
        AdController controller = adDataManager;
        AdController.ResultCallback resultCallback = new AdController.ResultCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                // Codes -1001 to -1003 are passed on unchanged, e.g. -1002 from the
                // missing-context check below. Any other code, such as -1005, is reported as 1001.
                if (code == -1001 || code == -1002 || code == -1003) {
                    screenCallback.onAdError(TAG, String.valueOf(code), errorMsg);
                } else {
                    screenCallback.onAdError(TAG, String.valueOf(1001), errorMsg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The data is cast to a list of slots; null or empty gives code 1000.
                List<AdvertInfo> adList = (List<AdvertInfo>) data;
                if (adList == null || adList.size() == 0) {
                    screenCallback.onAdError(TAG, String.valueOf(1000), "没有配置广告位，请与管理员联系");
                    return;
                }
                
                // 记录本次开屏广告的backId，下次请求时作为flag上报
                AdvertInfo backAd = adDataManager.getFirstAd();
                if (backAd != null) {
                    DeviceUtils.putString("backAdId", backAd.getBackId());
                }
                
                // 显示开屏广告
                AdvertInfo splashAd = adDataManager.getFirstAd();
                if (splashAd == null) {
                    screenCallback.onAdError(TAG, String.valueOf(1000), "没有配置开屏广告位，请与管理员联系");
                    return;
                }
                
                // Same merchant-id dispatch as the other show paths, but it runs inside the result
                // callback, after the request completes.
                int sdkType = Integer.parseInt(splashAd.getMerchantId());
                initAdProvider(splashAd.getAppId(), sdkType);
                
                if (sdkType == AD_TYPE_TT) {
                    adProviderOne.showSplash(context, splashAd.getAdvertId(), parent, screenCallback);
                } else if (sdkType == AD_TYPE_QUADS) {
                    showSplashViaProviderTwo(context, parent, splashAd, screenCallback);
                } else if (sdkType == AD_TYPE_BYTEDANCE) {
                    adProviderThree.showSplash(context, splashAd.getAdvertId(), parent, screenCallback);
                } else {
                    screenCallback.onAdError(TAG, String.valueOf(1000), "暂无广告来源");
                }
                
                Logger.info(TAG, "当前播放的广告来源：" + sdkType);
            }
        };
        
        // When the AdController's context is null, no request is sent and the error goes straight
        // to the callback with -1002.
        if (controller.context == null) {
            Logger.warn(TAG, "初始化失败，请尝试重新初始化");
            resultCallback.onError(-1002, "初始化失败，请尝试重新初始化");
        } else {
            String backAdId = DeviceUtils.getString("backAdId");
            JSONObject body = new JSONObject();
            // Failures while filling the body are only printed, so the request still goes out with
            // whatever fields were already added.
            try {
                body.put("packageLink", controller.context.getPackageName());
                if (!TextUtils.isEmpty(backAdId)) {
                    body.put("flag", backAdId);
                }
                body.put("phoneFlag", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The response is handed to RandomOpenCallback together with the AdController and the
            // resultCallback defined above.
            HttpClient.getInstance().postJson("http://203.0.113.10:8181/api/getRandomOpen", body.toString(), null,
                    new RandomOpenCallback(controller, resultCallback));
        }
    }
    
    /**
     * 按广告来源初始化对应的广告平台
     */
    public final void initAdProvider(String appId, int sdkType) {
        // Each provider is created once per type and initialized with the first appId seen; later
        // calls with a different appId reuse the existing instance. The field is assigned before
        // init runs, so it stays set even if that init fails.
        if (sdkType == AD_TYPE_TT) {
            if (adProviderOne == null) {
                TtAdLoader loader = new TtAdLoader();
                adProviderOne = loader;
                loader.init(appContext, appId, sdkKey);
            }
        } else if (sdkType == AD_TYPE_QUADS) {
            if (adProviderTwo == null) {
                QuadsAdManager manager = new QuadsAdManager();
                adProviderTwo = manager;
                manager.initSdk(appContext, appId, sdkKey);
            }
        }else if(sdkType == AD_TYPE_BYTEDANCE){
            if(adProviderThree == null){
                AdSession session = new AdSession();
                adProviderThree = session;
                session.init(appContext, appId, sdkKey);
            }
        }
    }
    
    /**
     * 通过第二个广告平台显示开屏广告
     */
    public final void showSplashViaProviderTwo(Activity context, ViewGroup parent, 
                                        AdvertInfo splashAd, OnScreenAdCallback callback) {
        // Relies on initAdProvider having created adProviderTwo; it is only called from the splash
        // callback after that step.
        adProviderTwo.showSplash(context, splashAd.getAdvertId(), parent, callback);
    }
    
    /**
     * 检查SDK是否初始化
     */
    public final void checkSdkInit() {
        // The only gate for the show methods. It checks the flag, not whether ad data has loaded.
        if (!isSdkInitSuccess()) {
            throw new RuntimeException("quads sdk is not init..");
        }
    }
    
    /**
     * 初始化SDK并加载广告数据
     * 
     * @param context 应用程序上下文
     * @param sdkKey 传给广告平台和数据请求的key
     * @param initCallback 初始化回调
     */
    public void init(Context context, String sdkKey, OnInitAdDataCallback initCallback) {
        // Each call replaces the callback, context and key, even on repeat inits.
        this.initCallback = initCallback;
        
        // The application context is kept rather than the passed one, so an Activity passed here
        // is not held by the field.
        this.appContext = context.getApplicationContext();
        this.sdkKey = sdkKey;

        // Preferences, AdController and logger setup happen only on the first init. Repeat calls
        // keep the existing AdController and its round-robin indexes.
        if (!isSdkInitSuccess()) {
            // 初始化DeviceUtils的SharedPreferences
            if (DeviceUtils.prefs == null) {
                // Must be set before any show method stores a backId through
                // DeviceUtils.putString.
                DeviceUtils.prefs = context.getSharedPreferences("QuadsSDK", Context.MODE_PRIVATE);
            }
            if (DeviceUtils.prefsEditor == null) {
                DeviceUtils.prefsEditor = DeviceUtils.prefs.edit();
            }

            // 创建广告数据管理器
            adDataManager = new AdController(appContext);

            // 设置日志标签
            Logger.tag = TAG;

            // Turns logging on at the first init, overriding an earlier setDebug(false).
            Logger.enabled = true;
        }
        
        sdkInitialized = true;
        
        // 初始化广告数据
        initCallbackPending = true;
        // Runs on every init. initCallbackPending is reset just above so this load's result
        // reaches the newly set callback.
        loadAdData();
    }
    
}

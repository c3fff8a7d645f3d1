/*
 * Holds the ad data for one app context. fetchRandomOnly posts the package name and sdkKey, parses
 * the reply with Gson, and stores the bundle before reporting success. RandomOpenCallback fills
 * openAds from a separate request. The per-type index fields are plain public counters for callers
 * that rotate through slots; nothing in this class reads them.
 */
package sdk.ads.internal.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adbase.common.lib.http.HttpClient;
import advert.model.AdvertBundle;
import advert.model.AdvertInfo;
import advert.net.HttpCallback;
import advert.net.bean.ApiResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 广告数据：各广告位的配置（advertBundle）、开屏广告（openAds），以及各类广告位轮流选取的下标
 */
public class AdController {
    public final Context context;
    public AdvertBundle advertBundle;
    public List<AdvertInfo> openAds;
    public int bannerIndex, drawIndex, infoStreamIndex, insertIndex, rewardIndex;

    public AdController(Context context) {
        this.context = context;
    }

    /**
     * 本次取到的第一个开屏广告，没有时为 null
     */
    public AdvertInfo getFirstAd() {
        // Null and empty lists are treated alike, so callers need only one null check.
        return openAds == null || openAds.isEmpty() ? null : openAds.get(0);
    }

    /**
     * 取本应用的全部广告位配置，成功时 callback 得到 AdvertBundle
     */
    public void fetchRandomOnly(String sdkKey, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageLink", context.getPackageName());
        params.put("sdkKey", sdkKey);
        // This request always sends phoneFlag as 0.
        params.put("phoneFlag", 0);
        HttpClient.getInstance().post("http://203.0.113.10:8181/api/getAdvertData", params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds data as
                // an AdvertBundle rather than a map.
                ApiResponse<AdvertBundle> response = new Gson().fromJson(json, new TypeToken<ApiResponse<AdvertBundle>>() {}.getType());
                // Code 200 with null data still counts as an error, so onSuccess always receives a
                // bundle. On any error advertBundle keeps its previous value.
                if (response.getCode() != 200 || response.getData() == null) {
                    callback.onError(response.getCode(), response.getMessage());
                    return;
                }
                // Stored before the callback runs, so the callback can already read advertBundle.
                advertBundle = response.getData();
                callback.onSuccess(advertBundle);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public interface ResultCallback {
        void onSuccess(Object data);

        void onError(int code, String error);
    }
}

/*
 * Parses a list of AdvertInfo and caches it in the AdReporter's adItems. The cache is cleared at
 * the start of every reply and on transport errors, so after any reply it holds either the latest
 * successful list or null. The same list is then passed to the optional DataCallback.
 */
package app.ad.report;

import com.google.gson.reflect.TypeToken;

import advert.model.AdvertInfo;
import advert.net.HttpCallback;
import advert.net.bean.ApiResponse;

import app.ad.log.Logger;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 解析广告列表并缓存到AdReporter
 */
public class QuadListCallback implements HttpCallback{
    public final AdReporter.DataCallback callback;
    public final AdReporter client;

    /**
     * client must not be null, because its gson and adItems fields are used on every path.
     */
    public QuadListCallback(AdReporter client, AdReporter.DataCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String json) {
        // Clearing the cache first means a non-200 reply leaves no stale list behind.
        client.adItems = null;
        Type type = new TypeToken<ApiResponse<List<AdvertInfo>>>() {}.getType();
        ApiResponse<List<AdvertInfo>>response = client.gson.fromJson(json, type);

        if (response.getCode() != 200) {
            if (callback!=null)
            callback.onError(response.getCode(), response.getMessage());
            return;
        }

        // 返回结果
        client.adItems =response.getData();
        if (callback!=null)
            callback.onSuccess(response.getData());
    }

    @Override
    public void onError(int code, String msg) {
        Logger.logError("Quads", "code=" + code + " ,msg=" + msg);
        // A failed request clears the cache as well, before the error is forwarded.
        client.adItems = null;
        if (callback!=null)
            callback.onError(code,msg);
    }
}

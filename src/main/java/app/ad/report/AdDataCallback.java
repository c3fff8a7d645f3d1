/*
 * Adapts an HttpCallback reply into a ResultCallback. The body is parsed with Gson into
 * ApiResponse<AdvertContent>, and then one of three things is forwarded: the server's error code,
 * error 1000 when data is missing, or the AdvertContent itself.
 */
package app.ad.report;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import advert.model.AdvertContent;
import advert.net.HttpCallback;
import advert.net.ResultCallback;
import advert.net.bean.ApiResponse;

import app.ad.log.Logger;

import java.lang.reflect.Type;

/**
 * 用于转换广告内容到AdvertContent对象
 */
public class AdDataCallback implements HttpCallback {
    public final ResultCallback callback;

    /**
     * The AdApiClient argument is not stored. Only the callback is kept, and it may be null.
     */
    public AdDataCallback(AdApiClient adApiClient, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String json) {
        // Without a callback the reply is not even parsed.
        if (callback==null)return;

        Type type = new TypeToken<ApiResponse<AdvertContent>>() {}.getType();
        ApiResponse<AdvertContent> response = new Gson().fromJson(json, type);

        if (response.getCode() != 200) {
            callback.onError(response.getCode(), response.getMessage());
            return;
        }
        
        // Code 200 with no data becomes error 1000.
        if (response.getData() == null) {
            callback.onError(1000, "暂无广告数据");
            return;
        }

        // 返回结果
        callback.onSuccess(response.getData());
    }

    @Override
    public void onError(int code, String msg) {
        // Transport errors are logged before the null check, so they are logged even when there is
        // no callback.
        Logger.logError("break", "code=" + code
            + " ,msg=" + msg);
        if (callback==null)return;
        callback.onError(code, msg);
    }
}

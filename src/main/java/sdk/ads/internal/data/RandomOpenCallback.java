/*
 * HTTP callback for the splash ad list. It parses the JSON with Gson, stores the list in the
 * controller and passes it on. On failure it forwards the error code and message instead.
 */
package sdk.ads.internal.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import advert.model.AdvertInfo;
import advert.net.HttpCallback;
import advert.net.bean.ApiResponse;

import java.util.List;

/**
 * 开屏广告列表的请求结果：存入 AdController.openAds 后交给回调
 */
public class RandomOpenCallback implements HttpCallback {
    public final AdController controller;
    public final AdController.ResultCallback callback;

    public RandomOpenCallback(AdController controller, AdController.ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        ApiResponse<List<AdvertInfo>> response = new Gson().fromJson(json, new TypeToken<ApiResponse<List<AdvertInfo>>>() {}.getType());
        // Unlike fetchRandomOnly, null data with code 200 still counts as success. openAds can
        // therefore become null, in which case getFirstAd returns null.
        if (response.getCode() != 200) {
            callback.onError(response.getCode(), response.getMessage());
            return;
        }
        controller.openAds = response.getData();
        callback.onSuccess(response.getData());
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
    }
}

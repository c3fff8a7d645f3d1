/*
 * Parses an interaction-ad response and passes its data string or its error to OnHudongAdCallBack.
 */
package app.ad.report;

import com.welvaria.show.callback.OnHudongAdCallBack;

import advert.net.HttpCallback;
import sdk.ads.internal.data.QuadsInteractApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动广告请求结果：code 为200时把 data 交给回调，否则回调出错
 */
public class AdCallbackAdapter implements HttpCallback {
    public final OnHudongAdCallBack callback;

    public AdCallbackAdapter(QuadsInteractApi api, OnHudongAdCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 for a missing code, so {"data":"x"} ends in onError(0, "") rather
            // than success.
            if (object.optInt("code") == 200) {
                callback.onSuccess(object.optString("data"));
            } else {
                callback.onError(object.optInt("code"), object.optString("message"));
            }
        } catch (JSONException e) {
            // Text that is not a JSON object is reported as code 1000.
            callback.onError(1000, "暂无广告数据");
        }
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
    }
}

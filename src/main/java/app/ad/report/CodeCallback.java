/*
 * Parses ApiResponse<Integer> with the Gson instance held by the AdReporter and reports the
 * integer data or an error to an AdReporter.DataCallback. On a non-200 code, the code and text
 * passed on come from an ErrorInfo built from the server's code, not from the server's message.
 */
package app.ad.report;

import com.google.gson.reflect.TypeToken;

import advert.net.ErrorInfo;
import advert.net.HttpCallback;
import advert.net.bean.ApiResponse;

import app.ad.log.Logger;

import java.lang.reflect.Type;

/**
 * 解析返回的整数结果
 */
public class CodeCallback implements HttpCallback{
    public final AdReporter.DataCallback callback;
    public final AdReporter client;

    /**
     * client must not be null, because its gson field is used on every successful reply. callback
     * may be null.
     */
    public CodeCallback(AdReporter client, AdReporter.DataCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String json) {
        Type type = new TypeToken<ApiResponse<Integer>>() {}.getType();
        // The reply is parsed even when there is no callback.
        ApiResponse<Integer>response = client.gson.fromJson(json, type);

        if (response.getCode() != 200) {
            if (callback!=null) {
                // ErrorInfo supplies both the code and the message that are forwarded.
                ErrorInfo errorInfo=new ErrorInfo(response.getCode());
                callback.onError(errorInfo.getCode(), errorInfo.getMsg());
            }
            return;
        }

        // 返回结果
        if (callback!=null)
            callback.onSuccess(response.getData());
    }

    @Override
    public void onError(int code, String msg) {
        // Transport errors are logged under the tag "Quads" and forwarded unchanged.
        Logger.logError("Quads", "code=" + code + " ,msg=" + msg);
        if (callback!=null)
            callback.onError(code,msg);
    }
}

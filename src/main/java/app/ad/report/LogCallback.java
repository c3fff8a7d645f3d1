/*
 * Reports success or failure only by logging it: the body on success, or the code and message on
 * failure, both through Logger.logError.
 */
package app.ad.report;

import advert.net.HttpCallback;

import app.ad.log.Logger;

/**
 * 打印日志上报回调
 */
public class LogCallback implements HttpCallback {

    /**
     * The argument is discarded, so the callback holds no state.
     */
    public LogCallback(AdApiClient adApiClient) {}

    @Override
    public void onSuccess(String json) {
        Logger.logError(Logger.TAG, json);
    }

    @Override
    public void onError(int code, String msg) {
        Logger.logError("break", "code=" + code
            + " ,msg=" + msg);
    }
}

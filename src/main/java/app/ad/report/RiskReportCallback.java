/*
 * Collects risk information as a one-way report. Successful replies are ignored, and failures are
 * only logged with their code and message.
 */
package app.ad.report;

import advert.net.HttpCallback;

import app.ad.log.Logger;

/**
 * 风控回调
 */
public final class RiskReportCallback implements HttpCallback {

    /**
     * The reply body is deliberately ignored.
     */
    @Override
    public void onSuccess(String json) {
    }

    @Override
    public void onError(int code, String msg) {
        String logError = "风控信息采集失败：code=" + code + " ,msg=" + msg;
        Logger.logError(Logger.TAG, logError);
    }
}

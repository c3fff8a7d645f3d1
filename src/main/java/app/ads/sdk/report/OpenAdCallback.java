/*
 * AdDataCallback for splash requests, typed so that only a SplashOpenHandler receives the parsed
 * ad.
 */
package app.ads.sdk.report;

import ad.listener.SplashOpenHandler;
import app.ad.report.AdApiClient;
import app.ad.report.AdDataCallback;

/**
 * 开屏广告请求结果，转成 AdvertContent 交给 SplashOpenHandler
 */
public class OpenAdCallback extends AdDataCallback {

    public OpenAdCallback(AdApiClient adApiClient, SplashOpenHandler handler) {
        super(adApiClient, handler);
    }
}

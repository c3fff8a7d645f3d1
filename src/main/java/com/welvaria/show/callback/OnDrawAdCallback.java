/*
 * Reports a Draw ad request: the loaded express ads, or a string error code and message.
 */
package com.welvaria.show.callback;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Draw广告回调
 */
public interface OnDrawAdCallback {
    void onAdShow(String adId, List<TTNativeExpressAd> ads);

    void onAdError(String adId, String code, String message);
}

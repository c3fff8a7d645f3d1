/*
 * Adds the splash-specific endings: a load timeout with extra text, the countdown finishing, and a
 * skip tap.
 */
package com.welvaria.show.callback;

/**
 * 开屏广告回调
 */
public interface OnScreenAdCallback extends OnSimpleAdCallback {
    void onAdTimeOut(String adId, String extra);

    void onAdTimeOver(String adId);

    void onAdTimeSkip(String adId);
}

/*
 * Base ad events, each naming its ad by id; the error code here is a string.
 */
package com.welvaria.show.callback;

/**
 * 广告回调：展示、出错、点击
 */
public interface OnSimpleAdCallback {
    void onAdShow(String adId);

    void onAdError(String adId, String code, String message);

    void onAdClicked(String adId);
}

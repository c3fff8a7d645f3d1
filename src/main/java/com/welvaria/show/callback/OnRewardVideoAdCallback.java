/*
 * Adds reward verification, with the amount and name as strings, plus video completion and
 * closing.
 */
package com.welvaria.show.callback;

/**
 * 激励视频回调
 */
public interface OnRewardVideoAdCallback extends OnSimpleAdCallback {
    void onRewardVerify(String adId, boolean rewardVerify, String rewardAmount, String rewardName);

    void onVideoComplete(String adId);

    void onCloseClicked(String adId);
}

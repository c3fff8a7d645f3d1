package com.welvaria.show.callback;

/**
 * 插屏广告回调
 */
public interface OnInteractionAdCallback extends OnSimpleAdCallback {
}

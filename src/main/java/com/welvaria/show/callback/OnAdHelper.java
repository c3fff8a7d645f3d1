package com.welvaria.show.callback;

/**
 * 广告数据上报：与调用方听到同样的展示、出错、点击
 */
public interface OnAdHelper extends OnSimpleAdCallback {
}

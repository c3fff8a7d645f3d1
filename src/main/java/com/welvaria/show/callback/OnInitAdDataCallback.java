/*
 * Reports whether ad data initialisation succeeded, or gives its int error code and text.
 */
package com.welvaria.show.callback;

/**
 * 广告数据初始化回调
 */
public interface OnInitAdDataCallback {
    void onInitAdDataSuccess();

    void onInitAdDataError(int code, String error);
}

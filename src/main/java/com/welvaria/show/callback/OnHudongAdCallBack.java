/*
 * Either the ad data string arrives, or an int error code and message.
 */
package com.welvaria.show.callback;

/**
 * 互动广告回调：data 为服务端下发的广告数据(JSON)
 */
public interface OnHudongAdCallBack {
    void onSuccess(String data);

    void onError(int code, String message);
}

/*
 * Reports feed ads by id: the rendered views, errors, clicks, and a close tap that passes the
 * tapped ad's view.
 */
package com.welvaria.show.callback;

import android.view.View;

import java.util.ArrayList;

/**
 * 信息流广告回调
 */
public interface OnInfoStreamAdCallback {
    void onAdShow(String adId, ArrayList<View> views);

    void onAdError(String adId, String code, String message);

    void onClicked(String adId);

    void onCloseClick(String adId, View view);
}

/*
 * Parses a banner-list reply by hand with org.json and hands a list of AdvertContent to the
 * listener. Every listener call casts it to BannerListenerImpl. The reply's code must be 200, its
 * data object must hold a non-empty bannerList, and the data id is stored under "last_banner_id"
 * before the items are converted. Any JSONException raised while reading required fields becomes
 * error 1000 carrying the exception message.
 */
package app.ad.report;

import advert.model.AdvertContent;
import advert.net.BannerListener;
import advert.net.HttpCallback;

import app.ad.listener.BannerListenerImpl;
import app.ad.log.Logger;
import net.download.DeviceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于转换广告内容到AdvertContent对象
 */
public class BannerCallback implements HttpCallback {
    public final BannerListener listener;

    /**
     * The AdApiClient argument is not kept, and the listener may be null.
     */
    public BannerCallback(AdApiClient adApiClient, BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final String json) {
        // The raw body is logged before the null check, so it is logged even without a listener.
        Logger.log(Logger.TAG, json);
        if (listener==null)return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt and getString throw JSONException when code or message is missing, and the
            // catch turns that into error 1000.
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");

            if (code != 200) {
                ((BannerListenerImpl) listener).onError(code, message);
                return;
            }

            // getJSONObject throws when data is absent or is not an object, so that case ends in
            // the catch with the exception's message.
            JSONObject objData = jsonObject.getJSONObject("data");
            if (objData == null) {
                ((BannerListenerImpl) listener).onError(1000, "暂无广告数据");
                return;
            }

            JSONArray bannerList = objData.getJSONArray("bannerList");
            // An empty bannerList is reported as error 1000, just like a missing one.
            if (bannerList == null || bannerList.length() == 0) {
                ((BannerListenerImpl) listener).onError(1000, "暂无广告数据");
                return;
            }
            // The data id is saved before the items are read, so it stays stored even if a later
            // item fails to parse.
            DeviceUtils.putPref("last_banner_id", objData.getString("id"));

            ArrayList<AdvertContent> advertContentArrayList = new ArrayList<>();
            // Each array entry becomes one AdvertContent, and the array order is kept.
            for (int i = 0; i < bannerList.length(); i++) {
                JSONObject itemBanner = bannerList.getJSONObject(i);
                AdvertContent tempContent = new AdvertContent();
                tempContent.setId(itemBanner.getString("id"));
                tempContent.setResourceUrl(itemBanner.getString("resourceUrl"));
                tempContent.setSkipType(itemBanner.getInt("skipType"));
                // skipUrlAndroid and contentDetail are optional and default to "", while every
                // other field is required and throws if missing.
                tempContent.setSkipUrlAndroid(itemBanner.optString("skipUrlAndroid"));
                tempContent.setContentDetail(itemBanner.optString("contentDetail"));
                tempContent.setContentType(itemBanner.getInt("contentType"));
                tempContent.setStar(itemBanner.getInt("star"));
                tempContent.setVideoTime(itemBanner.getInt("videoTime"));
                tempContent.setLicense(itemBanner.getString("license"));
                advertContentArrayList.add(tempContent);
            }

            // 返回结果
            ((BannerListenerImpl) listener).onSuccess(advertContentArrayList);
        } catch (JSONException e) {
            // A failure partway through discards the items built so far, and only the error
            // reaches the listener.
            e.printStackTrace();
            ((BannerListenerImpl) listener).onError(1000, e.getMessage());
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Every call casts the listener, so it must be a BannerListenerImpl.
        if (listener==null)return;
        ((BannerListenerImpl) listener).onError(code, msg);
    }
}

/*
 * Banner request result: AdSession.showBanner shows the first item of the list or reports the
 * error code.
 */
package app.ad.listener;

import advert.model.AdvertContent;
import advert.net.BannerListener;

import java.util.ArrayList;

/**
 * 自有Banner广告请求结果（BannerCallback）
 */
public interface BannerListenerImpl extends BannerListener {
    void onSuccess(ArrayList<AdvertContent> list);

    void onError(int code, String message);
}

/*
 * Splash-ad result handler that saves the returned ad id under last_screen_id, then hands the
 * result to SplashLoadListener to display.
 */
package ad.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnScreenAdCallback;

import advert.model.AdvertContent;
import net.download.DeviceUtils;

/**
 * 开屏广告请求结果：记下本次广告id（下次请求时带上），再展示
 */
public class SplashOpenHandler extends SplashLoadListener {

    public SplashOpenHandler(AdSession owner, OnAdHelper helper, Activity activity,
                             ViewGroup container, OnScreenAdCallback callback) {
        super(owner, helper, activity, container, callback);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be an AdvertContent; its id is stored before the parent handler runs.
        DeviceUtils.putPref("last_screen_id", ((AdvertContent) result).getId());
        super.onSuccess(result);
    }
}

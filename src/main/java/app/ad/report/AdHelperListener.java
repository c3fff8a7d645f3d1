/*
 * OnAdHelper that turns show, click and error events into report parameters and sends them through
 * AdReporter without a result callback. Every event carries the slot id, origin, type and
 * phoneFlag given at construction; the ad id argument of each event is not sent.
 */
package app.ad.report;

import android.app.Activity;

import com.welvaria.show.callback.OnAdHelper;

import java.util.HashMap;

/**
 * 把广告的展示、点击、出错上报到广告服务器
 */
public class AdHelperListener implements OnAdHelper {
    public final AdReporter reporter;
    public final String slotOrigin, slotId, slotType;
    public final int phoneFlag;

    public AdHelperListener(AdReporter reporter, Activity activity, String slotOrigin, String slotId,
                            String slotType, int phoneFlag) {
        this.reporter = reporter;
        this.slotOrigin = slotOrigin;
        this.slotId = slotId;
        this.slotType = slotType;
        this.phoneFlag = phoneFlag;
    }

    @Override
    public void onAdShow(String adId) {
        report("show", null, null);
    }

    @Override
    public void onAdClicked(String adId) {
        report("click", null, null);
    }

    @Override
    public void onAdError(String adId, String code, String message) {
        report("error", code, message);
    }

    public final void report(String event, String code, String message) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("advertId", slotId);
        params.put("origin", slotOrigin);
        params.put("type", slotType);
        params.put("phoneFlag", phoneFlag);
        // code and message are added only for error events; show and click pass null and send
        // neither key.
        if (code != null) {
            params.put("code", code);
            params.put("message", message);
        }
        reporter.report(params, null);
    }
}

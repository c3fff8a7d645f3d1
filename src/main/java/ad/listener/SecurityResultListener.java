/*
 * Receives the device risk result for one splash request. A failure becomes an ad error reported
 * to both the caller's callback and the helper. A pass builds a signed request for the splash
 * configuration and posts it, handing the reply to OpenAdCallback and a SplashOpenHandler that
 * holds the same session, container and callbacks.
 */
package ad.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnScreenAdCallback;

import app.ad.log.Logger;
import app.ad.report.AdApiClient;
import app.ads.sdk.report.OpenAdCallback;
import app.ad.report.TaskListener;
import net.download.DeviceUtils;

import adbase.common.lib.http.HttpClient;

import java.util.HashMap;

public class SecurityResultListener implements TaskListener {
    public final ScreenAdOpener opener;
    public SecurityResultListener(ScreenAdOpener opener) {
        this.opener =opener;
    }

    @Override
    public void onError(int errorCode, String errorMsg, int errorKind) {
        Logger.error("Quads", "code=" + errorCode
                + " ,msg=" + errorMsg);

        // An error of kind 2 maps to code 1005, and every other kind maps to 1006.
        String code = String.valueOf(1006);

        if (errorKind == 2)
            code = String.valueOf(1005);

        if (opener.callback != null)
            opener.callback.onAdError("Quads", code, errorMsg);

        if (opener.helper != null)
            opener.helper.onAdError("Quads", code, errorMsg);

    }

    @Override
    public void onSuccess(int errorKind) {
        Logger.info("Quads", "设备安全");
        // The toast only appears when Logger.debug is on.
        if (Logger.debug) {
            Toast.makeText(opener.activity.getApplicationContext(), "设备安全", Toast.LENGTH_SHORT).show();
        }

        AdSession session = opener.session;
        Activity activity = opener.activity;
        String slotId = opener.slotId;
        ViewGroup group = opener.group;
        OnScreenAdCallback callback = opener.callback;
        OnAdHelper helper = opener.helper;
        AdApiClient apiClient = session.apiClient;
        String appId = session.appId;
        // The slot id is decrypted and then encrypted again with apiClient to form the request
        // payload.
        String codeId = DeviceUtils.decryptDes(slotId);
        SplashOpenHandler handler = new SplashOpenHandler(session, helper, activity, group, callback);
        String cipherText = apiClient.encryptPayload(codeId);

        // Request the splash ad configuration from the server
        HashMap<String, Object> params = new HashMap<>();
        // "id" is sent only when a previous screen id is stored.
        String lastScreenId = DeviceUtils.getPref("last_screen_id");
        if (!TextUtils.isEmpty(lastScreenId)) {
            params.put("id", lastScreenId);
        }
        params.put("appID", appId);
        params.put("cipherText", cipherText);
        // The sign is always built over appId, lastScreenId, 0 and cipherText, including when
        // lastScreenId is empty and no id was sent.
        params.put("sign", apiClient.buildSign(appId, lastScreenId, 0, cipherText));
        HttpClient.getInstance().post("http://203.0.113.10:8182/zyAdvert/open", params, new OpenAdCallback(apiClient, handler));
    }


}

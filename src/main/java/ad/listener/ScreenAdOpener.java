/*
 * Holds the state of one splash request while a permission check runs. When the check completes,
 * onComplete starts a device risk check for the session's channel. The next stage,
 * SecurityResultListener, reads this opener's fields to carry on with the same request.
 */
package ad.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnScreenAdCallback;

import app.ads.sdk.common.PermissionHelper;
import net.download.DeviceUtils;

public class ScreenAdOpener implements PermissionHelper.PermissionCallback {
    public final AdSession session;
    public final ViewGroup group;
    public final Activity activity;
    public final String slotId;
    public final OnScreenAdCallback callback;
    public final OnAdHelper helper;

    public ScreenAdOpener(AdSession session, ViewGroup group, Activity activity, String slotId, OnScreenAdCallback callback, OnAdHelper helper) {
        this.session = session;
        this.group = group;
        this.activity = activity;
        this.slotId = slotId;
        this.callback = callback;
        this.helper = helper;
    }

    // Runs the device risk check before loading the splash ad
    @Override
    public void onComplete() {
        // The container's view id is sent along with the channel. The risk result goes to a
        // listener that keeps a reference back to this opener.
        DeviceUtils.requestDeviceRisk(session.channelId, group.getId(), new SecurityResultListener(this));
    }
}

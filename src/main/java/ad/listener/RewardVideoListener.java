/*
 * Forwards reward video lifecycle events to the required callback and, for show, click and error,
 * to the optional helper. Clicks reach the helper only once per slot, tracked in the owner's
 * shared clickedSlots set. After a verified reward it posts encrypted device parameters to a fixed
 * backend endpoint, with LogCallback handling the response.
 */
package ad.listener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;

import app.ad.report.AdApiClient;
import app.ad.report.LogCallback;
import adbase.common.lib.http.HttpClient;
import app.ad.log.Logger;
import net.download.DeviceUtils;

import java.util.HashMap;

public class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final TtAdLoader owner;
    /**
     * Every handler uses this without a null check, so it must be non-null.
     */
    public final OnRewardVideoAdCallback callback;
    public final OnAdHelper helper;
    public final String slotId;

    public RewardVideoListener(TtAdLoader owner, OnRewardVideoAdCallback callback, 
                              OnAdHelper helper, String slotId) {
        this.owner = owner;
        this.callback = callback;
        this.helper = helper;
        this.slotId = slotId;
    }

    @Override
    public void onAdShow() {
        callback.onAdShow("Quads");
        OnSimpleAdCallback helper = this.helper;
        if (helper != null) {
            helper.onAdShow("Quads");
        }
    }

    @Override
    public void onAdVideoBarClick() {
        callback.onAdClicked("Quads");
        // The slot is marked as clicked only when a helper exists. A click from a listener with no
        // helper leaves the slot unmarked for later listeners.
        if (!owner.clickedSlots.contains(slotId) && helper != null) {
            owner.clickedSlots.add(slotId);
            helper.onAdClicked("Quads");
        }
    }

    @Override
    public void onAdClose() {
        // Close and completion events go only to the callback, never to the helper.
        callback.onCloseClicked("Quads");
    }

    @Override
    public void onVideoComplete() {
        callback.onVideoComplete("Quads");
    }

    @Override
    public void onVideoError() {
        Logger.info(Logger.TAG, "视频加载异常");
        // Error 1003 carries a fixed message; the SDK gives no detail for this event.
        callback.onAdError("Quads", String.valueOf(1003), "视频加载异常");
        OnSimpleAdCallback helper = this.helper;
        if (helper != null) {
            helper.onAdError("Quads", String.valueOf(1003), "视频加载异常");
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // The callback hears both verified and unverified results, with the amount converted to
        // text (for example, 10 becomes "10").
        callback.onRewardVerify("Quads", rewardVerify, String.valueOf(rewardAmount), rewardName);
        
        Logger.info("Quads", "视频奖励：" + rewardVerify + ".>>" + rewardAmount);
        
        // Only a verified reward triggers the backend report.
        if (!rewardVerify) {
            return;
        }
        
        // 调用后端回调API
        AdApiClient apiClient = new AdApiClient();
        // Device parameters are built under the key "ciphertext", encrypted, and sent under that
        // same key as the only request field.
        String ciphertext = DeviceUtils.encrypt(DeviceUtils.buildParams("ciphertext"));
        
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("ciphertext", ciphertext);
        
        String callbackUrl = "http://203.0.113.10:8181/api/advertCallBack";
        // The response goes to a LogCallback wrapping a new AdApiClient; nothing is reported back
        // to the callback or helper.
        HttpClient.getInstance().post(callbackUrl, requestParams, new LogCallback(apiClient));
    }

    @Override
    public void onSkippedVideo() {
    }
}

/*
 * Handles the result of a reward ad content request. A null result is reported to the callback and
 * helper as error 1000 with a fixed message. A non-null result is stored on the owner session, and
 * then RewardShowActivity is started with the owner's appId and userId and the serialized content.
 * The callback and helper are handed over through static fields on that activity. A request
 * failure is reported as error 1001 together with the server's message.
 */
package ad.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.ui.RewardShowActivity;

import advert.model.AdvertContent;
import advert.net.ResultCallback;

public class RewardLoadListener implements ResultCallback {
    public final AdSession owner;
    public final OnRewardVideoAdCallback callback;
    public final OnAdHelper helper;
    public final Activity activity;

    public RewardLoadListener(AdSession owner, OnRewardVideoAdCallback callback, 
                            OnAdHelper helper, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other non-null type throws ClassCastException here.
        AdvertContent advertContent = (AdvertContent) result;
        if (advertContent == null) {
            OnSimpleAdCallback callback = this.callback;
            if (callback != null) {
                callback.onAdError("Quads", String.valueOf(1000), "暂无广告位数据，请联系管理员");
            }
            OnSimpleAdCallback helper = this.helper;
            if (helper != null) {
                helper.onAdError("Quads", String.valueOf(1000), "暂无广告位数据，请联系管理员");
            }
        } else {
            // This is stored on the owner before the bundle reads it back from
            // owner.advertContent.
            owner.advertContent = advertContent;
            
            Intent intent = new Intent(activity, RewardShowActivity.class);
            intent.putExtra("appId", owner.appId);
            intent.putExtra("userId", owner.userId);
            Bundle bundle = new Bundle();
            // Passing the content through putSerializable requires AdvertContent to be
            // Serializable.
            bundle.putSerializable("reward", owner.advertContent);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            
            // These are static fields, so each successful load overwrites the callback and helper
            // for every RewardShowActivity instance in the process.
            RewardShowActivity.rewardCallback = callback;
            RewardShowActivity.adHelper = helper;
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The incoming code is not forwarded; both listeners always receive 1001.
        OnSimpleAdCallback callback = this.callback;
        if (callback != null) {
            callback.onAdError("Quads", String.valueOf(1001), msg);
        }
        OnSimpleAdCallback helper = this.helper;
        if (helper != null) {
            helper.onAdError("Quads", String.valueOf(1001), msg);
        }
    }
}

// Stand-in for Tencent GDT's reward video (not served). It serves no ad: loadAD answers "no ad".
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onError(AdError.noAd());
    }

    public void showAD(Activity activity) {
    }
}

/*
 * Passes splash ad events to the parent SplashListener's callback and optional helper. A skip or
 * the end of the countdown goes only to the callback.
 */
package ad.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

    private final SplashListener parent;

    public SplashInteractionListener(SplashListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClicked(View view, int type) {
        parent.callback.onAdClicked("Quads");
        // As with interstitials, the slot is recorded only when a helper exists, so the helper is
        // told once per load and the callback on every click.
        if (!parent.loader.clickedSlots.contains(parent.slotId)){
            if (parent.helper != null){
                parent.loader.clickedSlots.add(parent.slotId);
                parent.helper.onAdClicked("Quads");
            }
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        parent.callback.onAdShow("Quads");
        if (parent.helper != null){
            parent.helper.onAdShow("Quads");
        }
    }

    @Override
    public void onAdSkip() {
        parent.callback.onAdTimeSkip("Quads");
    }

    @Override
    public void onAdTimeOver() {
        parent.callback.onAdTimeOver("Quads");
    }
}

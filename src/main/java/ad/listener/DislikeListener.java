/*
 * Handles a user's dislike choice on one feed express ad. On a selection it tells the callback
 * that close was clicked, passing the ad's view, then destroys the ad and removes it from the
 * owner's feedAds list. Cancel and refuse do nothing.
 */
package ad.listener;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvaria.show.callback.OnInfoStreamAdCallback;

import java.util.List;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final TtAdLoader owner;
    public final OnInfoStreamAdCallback callback;
    public final TTNativeExpressAd ad;

    public DislikeListener(TtAdLoader owner, OnInfoStreamAdCallback callback, TTNativeExpressAd ad) {
        this.owner = owner;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public void onSelected(int position, String value) {
        OnInfoStreamAdCallback callback = this.callback;
        // With a null callback nothing happens: the ad is neither destroyed nor removed from
        // feedAds.
        if (callback != null) {
            // The ad's view is fetched before destroy runs, so the callback gets it while the ad
            // is still live.
            callback.onCloseClick("Quads", ad.getExpressAdView());
            ad.destroy();
            List<TTNativeExpressAd> expressAds = owner.feedAds;
            // Removal only runs when the list exists and is non-empty; removing an ad that is not
            // in the list leaves it unchanged.
            if (expressAds != null && expressAds.size() > 0) {
                owner.feedAds.remove(ad);
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }
}

/*
 * Receives interaction and render events for one express banner ad. Events are forwarded to the
 * required callback and the optional helper, and a successful render places the ad view in the
 * container. Clicks are deduplicated for the helper through the owner's clickedSlots set, which
 * RewardVideoListener also writes. A render failure reports the error and then asks the owner to
 * destroy the banner.
 */
package ad.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnSimpleAdCallback;
import app.ad.log.Logger;

public class BannerExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TtAdLoader owner;
    /**
     * Called without a null check in three handlers, so it must be non-null.
     */
    public final OnSimpleAdCallback callback;
    public final String slotId;
    public final OnAdHelper helper;
    public final FrameLayout container;

    public BannerExpressListener(TtAdLoader owner, OnSimpleAdCallback callback, 
                               String slotId, OnAdHelper helper, FrameLayout container) {
        this.owner = owner;
        this.callback = callback;
        this.slotId = slotId;
        this.helper = helper;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int adType) {
        String msg = "banner点击了:" + view.getId();
        Logger.debug(Logger.TAG, msg);
        callback.onAdClicked("Quads");
        // The check must come before the add. For example, on the first click on slot "A" the set
        // lacks "A", so the helper is notified; on the second click it contains "A", so only the
        // callback hears it.
        boolean firstClick = !owner.clickedSlots.contains(slotId);
        owner.clickedSlots.add(slotId);
        OnSimpleAdCallback helper = this.helper;
        if (firstClick && helper != null) {
            helper.onAdClicked("Quads");
        }
    }

    @Override
    public void onAdShow(View view, int adType) {
        callback.onAdShow("Quads");
        OnSimpleAdCallback helper = this.helper;
        if (helper != null) {
            helper.onAdShow("Quads");
        }
    }

    @Override
    public void onRenderFail(View view, String errorMsg, int errorCode) {
        callback.onAdError("Quads", String.valueOf(errorCode), errorMsg);
        OnSimpleAdCallback helper = this.helper;
        if (helper != null) {
            helper.onAdError("Quads", String.valueOf(errorCode), errorMsg);
        }
        // Destruction runs after both listeners are notified of the error.
        owner.destroyBanner();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first leaves the rendered ad as the container's only child, even if the
        // container had earlier content.
        container.removeAllViews();
        container.addView(view);
    }
}

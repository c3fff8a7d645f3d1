/*
 * When the user picks a dislike reason, this removes the banner's view from the container, redraws
 * the container and destroys the banner through the loader. Cancel and refuse do nothing.
 */
package ad.listener;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

	private final BannerListener parent;

	public DislikeCallback(BannerListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSelected(int position, String value) {
		parent.container.removeView(parent.loader.bannerAd.getExpressAdView());
		parent.container.invalidate();
		parent.loader.destroyBanner();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onRefuse() {
	}
}

/*
 * Passes interstitial ad events to the callback and optional helper held by the parent
 * NativeExpressListener, and puts the rendered view into the parent's container. Both a render
 * failure and a dismissal destroy the loader's interstitial.
 */
package ad.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.log.Logger;

/**
 * 插屏广告交互监听
 */
public class InteractionListener implements TTNativeExpressAd.AdInteractionListener {

	private final NativeExpressListener parent;

	public InteractionListener(NativeExpressListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAdClicked(View view, int type) {
		parent.callback.onAdClicked("Quads");
		// The slot is marked as clicked only when a helper exists. So the helper hears just the
		// first click per load, while the callback hears every click.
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
	public void onRenderFail(View view, String msg, int code) {
		parent.callback.onAdError("Quads",String.valueOf(code),msg);
		if (parent.helper != null){
			parent.helper.onAdError("Quads",String.valueOf(code),msg);
		}
		parent.loader.destroyInterstitial();
	}

	@Override
	public void onAdDismiss() {
		parent.loader.destroyInterstitial();
	}

	@Override
	public void onRenderSuccess(View view, float width, float height) {
		String text = "插屏渲染成功";
		Logger.debug(Logger.TAG,text);
		parent.container.removeAllViews();
		parent.container.addView(view);
	}
}

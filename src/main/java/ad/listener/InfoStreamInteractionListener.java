/*
 * Passes the interaction events of each feed ad to the caller's callback and the optional
 * reporting helper, reading both from the parent InfoStreamListener.
 */
package ad.listener;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.log.Logger;

/**
 * 信息流广告监听
 */
public class InfoStreamInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

	private final InfoStreamListener parent;

	public InfoStreamInteractionListener(InfoStreamListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAdClicked(View view, int type) {
		parent.callback.onClicked("Quads");
		// Every click reaches the callback, but the helper hears only the first click per slot.
		// The loader removes the slot from clickedSlots on each new load, so two clicks between
		// loads are reported to the helper once.
		boolean firstClick = !parent.loader.clickedSlots.contains(parent.slotId);
		parent.loader.clickedSlots.add(parent.slotId);
		if(firstClick && parent.helper != null){
			parent.helper.onAdClicked("Quads");
		}
	}

	@Override
	public void onAdShow(View view, int type) {
		Logger.debug(Logger.TAG,"信息流广告--onAdShow");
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
	}

	@Override
	public void onRenderSuccess(View view, float width, float height) {
		Logger.debug(Logger.TAG,"信息流广告--onRenderSuccess");
	}
}

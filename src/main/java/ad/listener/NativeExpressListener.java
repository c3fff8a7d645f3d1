/*
 * Receives the result of an interstitial ad request. Failures, including an empty list reported as
 * code 1000, clear the container and go to the callback and the optional helper. On success the
 * loader's previous interstitial is destroyed and replaced by the first ad. That ad is rendered
 * and given an InteractionListener, which later places the rendered view in the container.
 */
package ad.listener;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnInteractionAdCallback;

import app.ad.log.Logger;

import java.util.List;

/**
 * 插屏广告回调监听
 */
public class NativeExpressListener implements TTAdNative.NativeExpressAdListener {

	public final TtAdLoader loader;
	public final ViewGroup container;
	public final OnInteractionAdCallback callback;
	public final OnAdHelper helper;
	public final String slotId;

	public NativeExpressListener(TtAdLoader loader, ViewGroup container,
								 OnInteractionAdCallback callback,
								 OnAdHelper helper, String slotId) {
		this.loader = loader;
		this.container = container;
		this.callback = callback;
		this.helper = helper;
		this.slotId = slotId;
	}

	@Override
	public void onError(int code, String message) {
		String text = "插屏加载失败：code="+code+" ,msg="+message;
		Logger.error(Logger.TAG,text);
		//插屏加载失败移除容器
		container.removeAllViews();
		callback.onAdError("Quads",String.valueOf(code),message);
		if (helper != null){
			helper.onAdError("Quads",String.valueOf(code),message);
		}
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
		// An empty result is reported like a load error.
		if (ads == null || ads.size() == 0) {
			onError(1000,"没有请求到广告位数据");
			return;
		}
		// The old interstitial is destroyed only here, after a successful load, so a failed
		// request leaves the previous one held by the loader.
		loader.destroyInterstitial();
		loader.interactionAd = ads.get(0);
		//render广告视图
		loader.interactionAd.render();
		//设置插屏广告交互监听
		loader.interactionAd.setExpressInteractionListener(new InteractionListener(this));
		loader.interactionAd.getInteractionType();
	}
}

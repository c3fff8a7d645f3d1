/*
 * Handles the result of a banner ad request and keeps the loaded ad in the loader. A failure
 * clears the container and goes to the callback and, when present, the reporting helper; it also
 * destroys the loader's current banner. A load replaces the loader's banner with the first ad,
 * attaches interaction and dislike listeners, then renders it.
 */
package ad.listener;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnSimpleAdCallback;

import app.ad.log.Logger;

import java.util.List;

/**
 * banner回调监听
 */
public class BannerListener implements TTAdNative.NativeExpressAdListener {

	/**
	 * Public because DislikeCallback reaches the container and the loader through this object.
	 */
	public final TtAdLoader loader;
	public final FrameLayout container;
	public final OnSimpleAdCallback callback;
	public final OnAdHelper helper;
	public final String slotId;
	public final Activity activity;

	public BannerListener(TtAdLoader loader, FrameLayout container,
						  OnSimpleAdCallback callback,
						  OnAdHelper helper, String slotId, Activity activity) {
		this.loader = loader;
		this.container = container;
		this.callback = callback;
		this.helper = helper;
		this.slotId = slotId;
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		String text = "banner加载失败：code="+code+" ,msg="+message;
		Logger.error(Logger.TAG,text);
		container.removeAllViews();
		callback.onAdError("Quads",String.valueOf(code),message);
		if (helper != null){
			helper.onAdError("Quads",String.valueOf(code),message);
		}
		loader.destroyBanner();
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
		// An empty result is reported like a load error.
		if (ads == null || ads.size() == 0) {
			onError(1000,"没有请求到广告位数据");
			return;
		}
		// The old banner is destroyed before bannerAd is overwritten. Only the first ad is kept,
		// which matches the request for a single ad.
		loader.destroyBanner();
		loader.bannerAd = ads.get(0);
		loader.bannerAd.setSlideIntervalTime(3000);
		//设置广告交互监听
		loader.bannerAd.setExpressInteractionListener(new BannerExpressListener(this.loader,callback,slotId,helper,container));
		//绑定dislike用户点击关闭弹层的回调
		loader.bannerAd.setDislikeCallback(activity, new DislikeCallback(this));
		//调用render方法，开始渲染广告
		loader.bannerAd.render();
	}
}

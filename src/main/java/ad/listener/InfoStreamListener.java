/*
 * Handles the result of a feed ad request. Load errors and empty results go to the callback as
 * errors, and the helper also hears real load errors. On success the whole list is stored on the
 * loader so a later destroyExpressAds can release it. Each ad gets an interaction listener and a
 * dislike listener, is rendered, and has its view collected. The views then go to the callback in
 * the same order as the ads.
 */
package ad.listener;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnInfoStreamAdCallback;

import app.ad.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告加载回调监听
 */
public class InfoStreamListener implements TTAdNative.NativeExpressAdListener {

	public final TtAdLoader loader;
	public final OnInfoStreamAdCallback callback;
	public final OnAdHelper helper;
	public final String slotId;
	public final Activity activity;

	public InfoStreamListener(TtAdLoader loader, OnInfoStreamAdCallback callback,
							  OnAdHelper helper, String slotId, Activity activity) {
		this.loader = loader;
		this.callback = callback;
		this.helper = helper;
		this.slotId = slotId;
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		String text = "信息流加载失败：code="+code+" ,msg="+message;
		Logger.error(Logger.TAG,text);
		callback.onAdError("Quads",String.valueOf(code),message);
		if (helper != null){
			helper.onAdError("Quads",String.valueOf(code),message);
		}
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
		// Unlike onError, the empty case checks the callback for null and does not notify the
		// helper.
		if (ads == null || ads.size() == 0) {
			if (callback != null){
				callback.onAdError("Quads",String.valueOf(1000),"没有请求到广告位数据");
			}
			return;
		}
		loader.feedAds = ads;
		ArrayList<View> viewList = new ArrayList<>();
		for (TTNativeExpressAd ad : ads) {

			//给信息流模板设置广告交互回调监听
			ad.setExpressInteractionListener(new InfoStreamInteractionListener(this));
			//设置dislike回调
			ad.setDislikeCallback(activity, new DislikeListener(loader,callback,ad));

			//调用render开始渲染广告
			ad.render();
			viewList.add(ad.getExpressAdView());
		}
		//广告触发返回view给用户的回调
		if (callback != null){
			callback.onAdShow("Quads",viewList);
		}
	}
}

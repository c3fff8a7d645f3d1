/*
 * Loads and shows banner, interstitial, feed, reward video, draw and splash ads through the ad
 * SDK. It keeps the banner, interstitial and feed ads so they can be destroyed later. init must
 * have run with a valid appId: it creates adNative, which every request dereferences. Each request
 * method re-runs init when needed, builds a fresh reporting helper, and turns the slot id into a
 * code id with DeviceUtils.decryptDes. It then hands the request to a listener that writes the
 * loaded ad back into this object's fields.
 */
package ad.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnDrawAdCallback;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;

import app.ad.report.AdApiClient;
import app.ad.report.AdHelperListener;
import app.ad.report.AdReporter;
import net.download.DeviceUtils;
import app.ad.log.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 基于TTAdSdk的广告加载与展示
 */
public class TtAdLoader implements AdApi {

	/**
	 * Created by init and cleared by release. Every request method calls it directly.
	 */
	public TTAdNative adNative;
	/**
	 * Request methods call init with the stored appId and userId when this is false. release keeps
	 * both values, so a later request can initialize again without the caller.
	 */
	public boolean initialized = false;
	public String appId,userId;

	//信息流广告列表
	public List<TTNativeExpressAd> feedAds;
	//插屏广告
	public TTNativeExpressAd interactionAd;
	//Banner广告
	public TTNativeExpressAd bannerAd;
	//已点击广告的广告位
	public Set<String> clickedSlots = new HashSet<>();

	/**
	 * Holds the application context rather than the activity. buildHelper, showInterstitial and
	 * showRewardVideo call get() on it and expect a live reference.
	 */
	public WeakReference<Context> contextRef ;

	/**
	 * Destroys every held ad and drops adNative and the context. DeviceUtils.ready stays set, so a
	 * later init skips TTAdSdk.init and only creates a new adNative.
	 */
	@Override
	public void release() {
		initialized = false;
		clickedSlots.clear();
		destroyInterstitial();
		destroyBanner();
		destroyExpressAds();
		if (adNative != null){
			adNative = null;
		}
		if (contextRef != null){
			contextRef.clear();
			contextRef = null;
		}
	}

	/**
	 * Throws NullPointerException for a null context or an empty appId before any field changes.
	 */
	public void init(Context context, String appId,String userId) {
		Objects.requireNonNull(context, "context is null..");
		if (TextUtils.isEmpty(appId)) {
			throw new NullPointerException("appId is null..");
		}
		this.appId = appId;
		this.userId = userId;
		this.contextRef = new WeakReference<>(context.getApplicationContext());
		// DeviceUtils.ready guards SDK initialization: once it is set, later init calls from any
		// loader skip TTAdSdk.init.
		if (!DeviceUtils.ready){
			TTAdSdk.init(contextRef.get(), new TTAdConfig.Builder()
					.appId(appId)
					.useTextureView(false) //是否使用TextureView控件播放视频
					.appName(context.getPackageName())
					.titleBarTheme(1)
					.allowShowNotify(true) //是否允许sdk展示通知栏提示
					.allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
					.debug(false)
					.directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
					.supportMultiProcess(false)//是否支持多进程
					.build());
			DeviceUtils.ready = true;
		}
		// An existing adNative is reused, so repeated init calls do not create a new one.
		if (adNative == null){
			TTAdManager ttAdManager = null;
			if (!DeviceUtils.ready) {
				Log.e("Quads", "QuadsSdk is not init, please check.");
			} else {
				ttAdManager = TTAdSdk.getAdManager();
			}
			this.adNative = ttAdManager.createAdNative(contextRef.get());
		}
		initialized = true;
	}

	/**
	 * banner 广告
	 * @param activity
	 * @param slotId 广告位id
	 * @param container 加载广告的布局容器
	 * @param acceptWidth 广告容器的宽
	 * @param acceptHeight 广告容器的高
	 * @param callback
	 */
	@Override
	public void showBanner(Activity activity, String slotId,
						   FrameLayout container,int acceptWidth,int acceptHeight,
						   OnSimpleAdCallback callback) {
		// Returns without calling the callback when the activity is null or finishing.
		if (activity == null || activity.isFinishing()){
			return;
		}
		if (!initialized){
			init(activity,appId,userId);
		}
		OnAdHelper helper = this.buildHelper(activity,slotId);
		// Clears earlier clicks on this slot so the helper reports the first click of this new
		// load.
		clickedSlots.remove(slotId);
		// A non-positive width falls back to the display width in pixels. That value then goes
		// through the same dpToPxSimple call as a width supplied by the caller.
		if (acceptWidth <= 0){
			Point point = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(point);
			acceptWidth = point.x;
		}
		int dpWidth = DeviceUtils.dpToPxSimple(activity,acceptWidth);
		int dpHeight = DeviceUtils.dpToPxSimple(activity,acceptHeight);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(DeviceUtils.decryptDes(slotId)) //广告位id
				.setSupportDeepLink(true)
				.setExpressViewAcceptedSize(dpWidth,dpHeight)//期望模板广告view的大小
				.setImageAcceptedSize(600,257)
				.setAdCount(1)
				.build();
		//调用广告请求接口
		adNative.loadBannerExpressAd(adSlot, new BannerListener(this,container,callback,helper,slotId,activity));
	}

	/**
	 * 插屏广告
	 *
	 * @param activity
	 * @param slotId 广告位id
	 * @param container 加载广告的布局容器
	 * @param acceptWidth 广告容器的宽
	 * @param acceptHeight 广告容器的高
	 * @param callback
	 */
	@Override
	public void showInterstitial(Activity activity, String slotId,
								 ViewGroup container, int acceptWidth, float acceptHeight,
								 OnInteractionAdCallback callback) {
		if (activity == null || activity.isFinishing()){
			return;
		}
		if (!initialized){
			init(activity,appId,userId);
		}
		OnAdHelper helper = this.buildHelper(activity,slotId);
		clickedSlots.remove(slotId);
		if (acceptWidth <= 0){
			Point point = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(point);
			acceptWidth = point.x;
		}
		// Converts with the application context from contextRef rather than the activity, and
		// keeps the sizes as floats for the slot.
		float w = DeviceUtils.dpToPxSimple(contextRef.get(),acceptWidth);
		float h = DeviceUtils.dpToPxSimple(contextRef.get(),acceptHeight);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(DeviceUtils.decryptDes(slotId)) //广告位id
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(w,h)//期望模板广告view的大小
				.setImageAcceptedSize(640, 320)
				.build();
		// The previous interstitial stays held until this listener sees a successful load.
		adNative.loadInteractionExpressAd(adSlot, new NativeExpressListener(this,container,callback,helper,slotId));
	}

	/**
	 * 信息流广告
	 *
	 * @param activity
	 * @param slotId 广告位id
	 * @param acceptWidth 广告容器的宽
	 * @param acceptHeight 广告容器的高
	 * @param adCount 广告数量
	 * @param callback
	 */
	@Override
	public void loadInfoStream(Activity activity, String slotId,
							   float acceptWidth, float acceptHeight, int adCount,
							   OnInfoStreamAdCallback callback) {
		if (activity == null || activity.isFinishing()){
			return;
		}
		if (!initialized){
			init(activity,appId,userId);
		}
		OnAdHelper helper = this.buildHelper(activity,slotId);
		clickedSlots.remove(slotId);
		// Feed ads from the previous load are destroyed before the new request. Banners and
		// interstitials, by contrast, are replaced only after a successful load.
		destroyExpressAds();
		if (acceptWidth <= 0){
			Point point = new Point();
			activity.getWindowManager().getDefaultDisplay().getSize(point);
			acceptWidth = point.x;
		}
		float dpWidth = DeviceUtils.dpToPxSimple(activity,acceptWidth);
		float dpHeight = DeviceUtils.dpToPxSimple(activity,acceptHeight);
		// An adCount of 0 requests 3 ads; any other value, including a negative one, is passed
		// through unchanged.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(DeviceUtils.decryptDes(slotId)) //广告位id
				.setSupportDeepLink(true)
				.setAdCount(adCount == 0 ? 3 : adCount)
				.setExpressViewAcceptedSize(dpWidth,dpHeight)//期望模板广告view的大小
				.build();
		adNative.loadNativeExpressAd(adSlot, new InfoStreamListener(this,callback,helper,slotId,activity));
	}

	/**
	 * 激励视频广告
	 *
	 * @param activity
	 * @param slotId 广告位id
	 * @param callback
	 */
	@Override
	public void showRewardVideo(Activity activity, String slotId,
								OnRewardVideoAdCallback callback) {
		// Initialization and the report below happen before the activity check, so the report is
		// sent even when no ad is then requested.
		AdApiClient reporter = new AdApiClient();
		if (!initialized && activity != null){
			init(activity,appId,userId);
		}
		// On Android 10 and later the preference stored under "oiad" is reported, otherwise the
		// one under "imei".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			reporter.reportAdInform(contextRef.get().getPackageName(), DeviceUtils.getPref("oiad"));
		}else {
			reporter.reportAdInform(contextRef.get().getPackageName(), DeviceUtils.getPref("imei"));
		}
		if (activity == null || activity.isFinishing()){
			return;
		}
		OnAdHelper helper = this.buildHelper(activity,slotId);
		clickedSlots.remove(slotId);
		// The view size, orientation and media extra are fixed rather than taken from the caller,
		// and the stored userId goes into the slot.
		AdSlot adSlot = new AdSlot.Builder()
				//广告位id
				.setCodeId(DeviceUtils.decryptDes(slotId))
				//期望模板广告view的大小
				.setExpressViewAcceptedSize(500, 500)
				.setSupportDeepLink(true)
				//用户id
				.setUserID(userId)
				//设置广告的横竖屏
				.setOrientation(1)
				//附加参数，可选
				.setMediaExtra("media_extra")
				.build();
		//请求广告
		adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				String text = "激励视频加载失败：code="+code+" ,msg="+message;
				Logger.error(Logger.TAG,text);
				callback.onAdError("Quads",String.valueOf(code),message);
				if (helper != null){
					helper.onAdError("Quads",String.valueOf(code),message);
				}
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				// The ad is shown as soon as it loads; onRewardVideoCached below is ignored.
				TtAdLoader.this.showRewardVideoAd(ad,activity,slotId,callback,helper);
			}

			@Override
			public void onRewardVideoCached() {
			}
		});
	}

	/**
	 * 设置激励视频监听并展示
	 */
	private void showRewardVideoAd(TTRewardVideoAd ttRewardVideoAd, Activity activity, String slotId, OnRewardVideoAdCallback callback, OnAdHelper helper){
		// Attaches a RewardVideoListener built from this loader, the callback, the helper and the
		// slot, then shows the ad on the given activity. The download listener added afterwards
		// ignores every event.
		if (ttRewardVideoAd != null) {
			ttRewardVideoAd.setRewardAdInteractionListener(new RewardVideoListener(this,callback,helper,slotId));
		}
		if (ttRewardVideoAd != null) {
			ttRewardVideoAd.showRewardVideoAd(activity);
		}

		ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {

			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {

			}

			@Override
			public void onInstalled(String fileName, String appName) {

			}
		});
	}

	/**
	 * No reward video ad is stored on the loader, so there is nothing to destroy.
	 */
	@Override
	public void destroyRewardVideo() {
	}

	/**
	 * draw 广告
	 * @param activity Activity
	 * @param slotId 广告位id
	 * @param adCount 广告数量
	 * @param viewCallback 视图回调
	 */
	@Override
	public void showDrawAd(Activity activity, String slotId,int adCount,
						   OnDrawAdCallback viewCallback) {
		int sdkVersion = Build.VERSION.SDK_INT;
		if (activity == null || activity.isFinishing()){
			return;
		}
		if (!initialized){
			init(activity,appId,userId);
		}
		OnAdHelper helper = this.buildHelper(activity,slotId);
		clickedSlots.remove(slotId);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		float density = dm.density;
		float displayWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// A non-positive density is treated as 1, so the divisions below never divide by zero.
		if (density <= 0) {
			density = 1;
		}
		// Width in dp plus 0.5f without truncation; for example, 1080 px at density 3 gives 360.5.
		float expressViewWidth = (displayWidth / density) + 0.5f;
		int heightPixels = 0;
		try {
			// Sets decor view visibility flags, plus a window flag on KitKat and later. Any
			// exception is only printed, so the request still goes ahead.
			if (sdkVersion > Build.VERSION_CODES.HONEYCOMB && sdkVersion < Build.VERSION_CODES.KITKAT) {
				//通用全面屏参数, 接近全面屏
				activity.getWindow().getDecorView().setSystemUiVisibility(8);
			} else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
				//通用全面屏参数: 真全面屏
				activity.getWindow().getDecorView().setSystemUiVisibility(3842);
				activity.getWindow().addFlags(0x08000000);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		// On API 17 and later getRealMetrics gives the full display height including system bars;
		// older versions use getMetrics.
		if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealMetrics(outMetrics);
		} else {
			display.getMetrics(outMetrics);
		}
		heightPixels = outMetrics.heightPixels;

		int miuiNotchHeight = 0;
		// Reads the integer notch property named below through reflection on the hidden
		// SystemProperties class, defaulting to 0. Any reflection failure also leaves 0.
		if (DeviceUtils.isClassLoadable()) {
			try {
				Class<?> cls = activity.getClassLoader().loadClass("android.os.SystemProperties");
				Method method = cls.getMethod("getInt", new Class<?>[]{String.class, int.class});
				miuiNotchHeight = (Integer)(method.invoke(cls, new Object[]{new String("ro.miui.notch"), new Integer(0)}));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		// The checks run in order and stop at the first true one: the property equal to 1, then
		// hasHuaweiNotch, a package manager system feature, hasFtFeature and hasDisplayCutout.
		boolean isFullScreenDevice = false;
		if (miuiNotchHeight == 1) {
			isFullScreenDevice = true;
		} else {
			isFullScreenDevice = DeviceUtils.hasHuaweiNotch(activity);
			if (!isFullScreenDevice) {
				isFullScreenDevice =
						activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
				if (!isFullScreenDevice) {
					isFullScreenDevice = DeviceUtils.hasFtFeature(activity);
					if (!isFullScreenDevice) {
						isFullScreenDevice = DeviceUtils.hasDisplayCutout();
					}
				}
			}
		}

		float expressViewHeight;
		// On such devices the status bar height, read from the platform dimen resource or 0 when
		// absent, is subtracted first. For example, 2340 px minus 80 px at density 3 gives about
		// 753.33 dp.
		if (isFullScreenDevice) {
			int resourceId = activity.getApplicationContext().getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			int statusbarHeight = heightPixels;
			int result = 0;
			if (resourceId > 0) {
				result = activity.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
			}
			statusbarHeight -= result;
			expressViewHeight = statusbarHeight / density;
		} else {
			expressViewHeight = heightPixels / density;
		}

		// An adCount of 0 requests 1 ad.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(DeviceUtils.decryptDes(slotId))//广告位id
				.setSupportDeepLink(true)
				.setExpressViewAcceptedSize( expressViewWidth, expressViewHeight)//期望模板广告view的大小
				.setAdCount(adCount == 0 ? 1 : adCount)
				.build();
		//请求广告
		adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				String text = "Draw加载失败：code="+code+" ,msg="+message;
				Logger.error(Logger.TAG,text);
				viewCallback.onAdError("Quads",String.valueOf(code),message);
				if (helper != null){
					helper.onAdError("Quads",String.valueOf(code),message);
				}
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// The loaded list goes to the caller as it is, even when empty, and is not stored
				// on the loader, so destroyExpressAds never releases draw ads. The helper counts
				// the load itself as a show.
				viewCallback.onAdShow("Quads",ads);
				if (helper != null){
					helper.onAdShow("Quads");
				}
			}
		});

	}

	/**
	 * 开屏广告
	 * @param activity
	 * @param slotId 广告位id
	 * @param container
	 * @param callback
	 */
	@Override
	public void showSplash(Activity activity, String slotId,
						   ViewGroup container, OnScreenAdCallback callback) {
		// Unlike the other requests, there is no activity check here. The request uses a fixed
		// 1080x1920 image size and passes 3000 as the timeout, and SplashListener.onTimeout is the
		// callback for that timeout.
		if (!initialized){
			init(activity,appId,userId);
		}
		OnAdHelper helper = this.buildHelper(activity,slotId);
		clickedSlots.remove(slotId);
		//创建广告请求参数AdSlot
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(DeviceUtils.decryptDes(slotId))
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.build();
		//请求广告，调用开屏广告异步请求接口
		adNative.loadSplashAd(adSlot, new SplashListener(this,callback,helper,container,slotId), 3000);

	}

	/**
	 * Destroys the held ad and clears the field, so a second call does nothing.
	 */
	@Override
	public void destroyInterstitial() {
		if (interactionAd != null) {
			interactionAd.destroy();
			interactionAd = null;
		}
	}

	/**
	 * 销毁Banner广告
	 */
	@Override
	public void destroyBanner() {
		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}
	}

	/**
	 * An empty list is left in place without any call. A non-empty list has each ad destroyed, and
	 * then the field is cleared.
	 */
	@Override
	public void destroyExpressAds() {
		if (feedAds != null && feedAds.size() > 0) {
			for (TTNativeExpressAd ad : feedAds) {
				ad.destroy();
			}
			feedAds = null;
		}
	}

	/**
	 * Builds a new AdReporter on the application context and a new AdHelperListener for each
	 * request. userId is passed in the origin position and the type is the string "1".
	 */
	public final OnAdHelper buildHelper (Activity activity,String slotId) {
		//广告数据上报
		AdReporter reporter = new AdReporter(contextRef.get());
		String slotOrigin = userId;
		String slotType = String.valueOf(1);
		return new AdHelperListener(reporter,activity,slotOrigin,slotId,slotType, 0);
	}
}

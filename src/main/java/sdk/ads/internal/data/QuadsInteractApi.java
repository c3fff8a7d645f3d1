package sdk.ads.internal.data;

/**
 * 互动广告接口（请求见 QuadsSDKManager.showInteractionAd，结果由 AdCallbackAdapter 回调）
 */
public class QuadsInteractApi {
}

/*
 * Callback for raw ad-service responses, as delivered by InteractionCallback.
 */
package advert.net;

/**
 * 广告接口请求结果：成功时为返回的原始文本
 */
public interface HttpCallback {
    void onSuccess(String json);

    void onError(int code, String msg);
}

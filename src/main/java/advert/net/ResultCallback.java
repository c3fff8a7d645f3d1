/*
 * Typed counterpart of HttpCallback, receiving an already parsed result.
 */
package advert.net;

/**
 * 解析后的广告接口结果
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int code, String msg);
}

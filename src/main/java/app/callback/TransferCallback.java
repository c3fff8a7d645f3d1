/*
 * Transfer progress callback that is also an OkHttp Callback for the request's response.
 */
package app.callback;

import okhttp3.Callback;

/**
 * 上传/下载进度回调，同时作为 OkHttp 请求的回调
 */
public interface TransferCallback extends Callback {

    void onStart();

    void onProgress(long total, long current, float percent);

    void onFinish();

    void onError(Throwable throwable);
}

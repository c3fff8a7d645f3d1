/*
 * OkHttp callback created per request by HttpClient.postJson that hands each outcome to an
 * HttpCallback on the main thread.
 */
package adbase.common.lib.http;

import advert.net.HttpCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 把OkHttp的结果转到主线程交给 HttpCallback：2xx 为成功（返回的文本），其余为出错
 */
public class InteractionCallback implements Callback {
    public final HttpClient client;
    public final HttpCallback callback;

    public InteractionCallback(HttpClient client, HttpCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure, which has no HTTP status, is reported as code -1.
        client.mainHandler.post(() -> callback.onError(-1, e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        // The body is read here on OkHttp's thread, for errors too, since it can be read only
        // once.
        String body = response.body().string();
        if (response.isSuccessful()) {
            client.mainHandler.post(() -> callback.onSuccess(body));
        } else {
            client.mainHandler.post(() -> callback.onError(code, response.message()));
        }
    }
}

/*
 * Singleton client that posts JSON to the ad endpoints through OkHttp and delivers results to an
 * HttpCallback on the main thread via InteractionCallback. Its interceptor passes every request
 * URL through ApiClient.local, so the tea.server property redirects these calls too.
 */
package adbase.common.lib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import advert.net.HttpCallback;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 广告接口的HTTP客户端，结果在主线程回调；设置了 tea.server 时请求发往那里（ApiClient.local）
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(ApiClient.local(chain.request().url().toString())).build()))
            .build();
    /**
     * Shared with InteractionCallback, which posts every result onto the main looper through it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public Request.Builder applyHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value with the same name.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    /**
     * 以JSON提交 params
     */
    public void post(String url, HashMap<String, Object> params, HttpCallback callback) {
        // A new Gson serializes the map on each call, and no extra headers are sent.
        postJson(url, new Gson().toJson(params), null, callback);
    }

    public void postJson(String url, String json, Map<String, String> headers, HttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        // enqueue runs the call on OkHttp's threads, so this method returns before any callback.
        okHttpClient.newCall(applyHeaders(builder, headers).build()).enqueue(new InteractionCallback(this, callback));
    }
}

/*
 * Singleton wrapper whose request forwards the URL, parameter map and callback unchanged to the
 * shared adbase HttpClient's post.
 */
package net.http.core.request;

import advert.net.HttpCallback;

import java.util.HashMap;

/**
 * 广告接口请求，交给 adbase.common.lib.http.HttpClient 以JSON提交
 */
public class HttpClient {

    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public void request(String url, HashMap<String, Object> params, HttpCallback callback) {
        adbase.common.lib.http.HttpClient.getInstance().post(url, params, callback);
    }
}

/*
 * Holds one lazily created OkHttpClient and TeaApiService whose route interceptor rewrites each
 * request by its Domain-Name header before sending. create gives further services on other base
 * URLs that share the same client and interceptor. local is the static URL rewrite used for
 * traffic outside Retrofit, such as HttpClient's.
 */
package app.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求入口：TeaApiService 的每个请求按请求头 Domain-Name 发往对应服务器。
 * 系统属性 tea.server（如 http://127.0.0.1:8080）设置后，Domain-Name 为 domain_name_xxx 的请求发往
 * ${tea.server}/xxx/，WebSocket 与其他固定地址换成 tea.server 的主机（见 {@link #local(String)}）；
 * 未设置时用正式地址。
 */
public class ApiClient {

    private static ApiClient instance;

    private final OkHttpClient client;
    private final TeaApiService apiService;

    private ApiClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::route)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        apiService = create("https://shop.example/");
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public TeaApiService getApiService() {
        return apiService;
    }

    public TeaApiService getService() {
        return apiService;
    }

    /**
     * 以 baseUrl 为根地址的接口（Domain-Name 没有固定地址的请求，如 cors，发往这里）
     */
    TeaApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(TeaApiService.class);
    }

    /**
     * 设置了 tea.server 时把 url 的协议和主机换成它（ws/wss 对应 http/https），路径不变；否则原样返回
     */
    public static String local(String url) {
        String server = System.getProperty("tea.server");
        if (server == null) {
            return url;
        }
        // The regex covers the scheme and host up to the first /, ? or #, so path and query are
        // kept; for a URL starting with ws, an http server becomes ws and an https server becomes
        // wss.
        return url.replaceFirst("^\\w+://[^/?#]*", url.startsWith("ws") ? server.replaceFirst("^http", "ws") : server);
    }

    /**
     * 按 Domain-Name 换掉请求的协议、主机和端口，在路径前加上该服务器的根路径，并去掉这个请求头
     */
    private static Response route(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String domain = request.header("Domain-Name");
        if (domain == null) {
            return chain.proceed(request);
        }
        // Every domain_name_ occurrence is removed, so domain_name_user_info becomes user_info.
        domain = domain.replace("domain_name_", "");
        String server = System.getProperty("tea.server");
        // Without tea.server, underscores become hyphens in the subdomain, so user_info gets the
        // user-info host.
        String base = server != null ? server + "/" + domain + "/"
                // cors、download 的地址由调用方给出
                : domain.equals("cors") || domain.equals("download") ? null
                : "https://" + domain.replace('_', '-') + ".shop.example/";
        // The header is dropped even when base is null, so it never reaches the server.
        Request.Builder builder = request.newBuilder().removeHeader("Domain-Name");
        if (base != null) {
            // HttpUrl.get throws IllegalArgumentException if tea.server is not a valid http or
            // https URL.
            HttpUrl baseUrl = HttpUrl.get(base);
            HttpUrl url = request.url();
            // The base path is prefixed and the request's leading slash dropped: base /user_info/
            // with path /api/x gives /user_info/api/x, while a root base leaves the path
            // unchanged; the query stays.
            builder.url(url.newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .encodedPath(baseUrl.encodedPath() + url.encodedPath().substring(1))
                    .build());
        }
        return chain.proceed(builder.build());
    }
}

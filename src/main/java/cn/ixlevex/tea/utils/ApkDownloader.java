/*
 * Downloads an APK over HTTP through a Retrofit service and saves it as "WanTe/update.apk" on
 * external storage, reporting progress and the saved path to one ProgressTransferCallback. A
 * single shared instance holds an OkHttp client, an in-memory cookie store keyed by host, and the
 * Retrofit service. The client's interceptor wraps every response body with the current listener.
 * downloadApk first stores the listener and registers the URL's origin under
 * "domain_name_download" in RetrofitUrlManager. It then requests the path and, when the response
 * arrives, writes the body on a new thread through a memory-mapped file. The listener is a shared
 * field, so a later downloadApk call also receives the callbacks of an earlier download still
 * running.
 */
package cn.ixlevex.tea.utils;

import android.os.Environment;

import androidx.annotation.NonNull;

import app.callback.ProgressTransferCallback;
import app.network.ProgressResponseBody;
import app.network.TeaApiService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class ApkDownloader {

    private OkHttpClient client;
    private Retrofit retrofit;
    private TeaApiService apiService;
    /**
     * Kept in memory only, keyed by host name; each response's cookies replace the whole list
     * stored for that host.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    /**
     * Set by downloadApk before each request and read by the interceptor and the writers when the
     * response arrives, so it refers to the most recent caller's listener.
     */
    private ProgressTransferCallback downloadListener;

    private ApkDownloader() {

        Interceptor interceptor = this::wrapDownloadResponse;
        // RetrofitUrlManager.with adds its own handling to the builder so the request domain can
        // be chosen at run time; the cookie jar and the 30-second connect and read limits apply to
        // every request of this client.
        client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder().addInterceptor(interceptor))
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // Hosts never seen get an empty list rather than null, because CookieJar
                        // must return a non-null list.
                        List<Cookie> cookies = cookieStore.get(url.host());
                        return cookies != null ? cookies : new ArrayList<>();
                    }
                })
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit needs a base URL at build time; downloadApk sets the download host through
        // RetrofitUrlManager instead.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://shop.example")
                .client(client)
                .build();
        apiService = retrofit.create(TeaApiService.class);
    }

    /**
     * 实例化
     *
     * @return 下载实例
     */
    public static ApkDownloader getInstance() {
        // The holder class is initialised by the JVM on first access, so the instance is created
        // once, lazily, without explicit locking.
        return InstanceHolder.instance;
    }

    /**
     * 重写拦截器取回文件
     *
     * @param chain 拦截器
     * @return Response对象
     * @throws IOException IO Exception
     */
    private Response wrapDownloadResponse(Interceptor.Chain chain) throws IOException {
        // The body is wrapped after the network call, so the listener sees bytes as they are read;
        // the listener is read from the field at response time, not when the request was queued.
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), 0, downloadListener))
                .build();
    }

    /**
     * 通过文件流写入sdcard中
     *
     * @param response 返回值
     */
    private void writeApkStream(retrofit2.Response<ResponseBody> response) {
        // Buffered-stream writer: copies the body in 2 KB chunks into a file opened in "rwd" mode.
        // Each chunk is reported with a percentage of the byte count that available() returned
        // before the loop, and the path is reported once the loop ends.
        downloadListener.onPrepare();
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        BufferedInputStream bis = null;
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanTe";
        File file = new File(savePath, "update.apk");
        RandomAccessFile raf = null;
        try {
            is = response.body().byteStream();
            int available = is.available();
            bis = new BufferedInputStream(is);
            int currentLength = 0;
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // "rwd" makes each write of file content reach the storage device before write
            // returns.
            raf = new RandomAccessFile(file, "rwd");
            while ((len = bis.read(buf)) != -1) {
                raf.write(buf, 0, len);
                currentLength += len;
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(2);
                // The percentage is rounded to two fraction digits through a formatted string:
                // 1000 of 3000 bytes is 33.333…, formatted as "33.33" and parsed back to 33.33f.
                float result = Float.valueOf(numberFormat.format((float) currentLength * 100 / available));
                downloadListener.onTransfer(available, currentLength, result);
            }
            downloadListener.onMessage(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onError(e);
        } finally {
            try {
                if (is != null) is.close();
                if (bis != null) bis.close();
                if (raf != null) raf.close();
            } catch (IOException e) {
                e.printStackTrace();
                downloadListener.onError(e);
            }
        }
    }

    /**
     * 通过通道将文件写入sdcard中
     *
     * @param response 返回值
     */
    private void writeApkChannel(retrofit2.Response<ResponseBody> response) {
        // Channel writer used by downloadApk. It needs a known Content-Length, maps that many
        // bytes of the target file into memory and copies the body into the mapping in 1 KB
        // chunks.
        downloadListener.onPrepare();
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanTe";
        File file = new File(savePath, "update.apk");
        RandomAccessFile raf = null;

        ResponseBody body;
        FileChannel channelOut = null;
        boolean completed = false;
        //获取源文件
        try {
            body = response.body();
            is = body.byteStream();
            long contentLength = body.contentLength();
            // contentLength() is -1 when the server sends no length (for example with chunked
            // transfer); the mapping below needs the exact size, so the download is reported
            // through onError instead.
            if (contentLength < 0) {
                throw new IOException("unknown content length");
            }
            int available = (int) contentLength;
            //新建要输出的文件
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            raf = new RandomAccessFile(file, "rwd");
            // Truncates any earlier update.apk, so bytes of an older, longer file do not remain
            // after the new content.
            raf.setLength(0);
            //获得通道
            channelOut = raf.getChannel();
            //将缓冲区数据映射到通道中
            MappedByteBuffer mappedByteBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, 0, contentLength);
            int currentLength = 0;
            while ((len = is.read(buf)) != -1) {
                //先将本次读取的内容写入到ByteBuffer中，通过ByteBuffer的put方法写入
                mappedByteBuffer.put(buf, 0, len);
                currentLength += len;
                // Locale.US with grouping off keeps the text in the "12.34" form that
                // Float.valueOf parses, whatever the device locale; 512 of 2048 bytes formats to
                // "25" and gives 25.0f.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setGroupingUsed(false);
                numberFormat.setMaximumFractionDigits(2);
                float result = Float.valueOf(numberFormat.format((float) currentLength * 100 / available));
                downloadListener.onTransfer(available, currentLength, result);
            }
            // Flushes the mapped pages to storage before the download is marked completed.
            channelOut.force(true);
            completed = true;
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onError(e);
        } finally {
            try {
                if (is != null) is.close();
                if (raf != null) raf.close();
                if (channelOut != null) channelOut.close();
                // only report the file once it was written and closed without error
                if (completed) downloadListener.onMessage(file.getPath());
            } catch (IOException e) {
                e.printStackTrace();
                downloadListener.onError(e);
            }
        }
    }

    /**
     * 文件下载功能，地址不能为空，listener实现了写入通道的操作后进行回调
     *
     * @param downloadUrl   文件下载地址
     * @param listener 下载进度回调
     */
    public void downloadApk(String downloadUrl, @NonNull ProgressTransferCallback listener) {
        downloadListener = listener;
        // HttpUrl.parse returns null for a string that is not a well-formed http or https URL;
        // that case goes to the listener without any request.
        HttpUrl httpUrl = HttpUrl.parse(downloadUrl);
        if (httpUrl != null) {
            HttpUrl url = RetrofitUrlManager.getInstance().fetchDomain("domain_name_download");
            String domain = httpUrl.scheme() + "://" + httpUrl.host() + (httpUrl.port() == HttpUrl.defaultPort(httpUrl.scheme()) ? "" : ":" + httpUrl.port());
            if (url == null || !url.toString().equals(domain)) {
                // Stores the origin under this key in RetrofitUrlManager, replacing the earlier
                // value.
                RetrofitUrlManager.getInstance().putDomain("domain_name_download", domain);
            }
            // The origin is stripped, so only the path and query, such as "/app/update.apk", are
            // passed to the service.
            apiService.getDocument(downloadUrl.replace(domain, ""))
                    .enqueue(new Callback<ResponseBody>() {
                        private void writeResponse(retrofit2.Response response) {
                            writeApkChannel(response);
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            downloadListener.onError(t);
                        }

                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                            // Retrofit on Android delivers callbacks on the main thread, so the
                            // blocking file write runs on a new thread; the writer's listener
                            // calls therefore arrive on that thread.
                            new Thread(() -> writeResponse(response)).start();
                        }
                    });
        } else {
            Throwable throwable = new Throwable("下载链接解析出错 " + downloadUrl);
            downloadListener.onError(throwable);
        }
    }

    private static class InstanceHolder {
        private static final ApkDownloader instance = new ApkDownloader();
    }

}

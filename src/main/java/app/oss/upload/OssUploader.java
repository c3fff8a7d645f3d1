/*
 * Uploads a local file to an Alibaba Cloud OSS bucket and reports the outcome through optional
 * listeners. A caller builds the uploader, usually via fromApplicationMeta, which reads the
 * credentials, endpoint and bucket from manifest metadata and creates the client. The caller then
 * sets callbacks and calls uploadFile. uploadFile names the object with a timestamp prefix, starts
 * an async put and blocks until it ends. Progress passes through reportProgress, and success
 * yields the object URL built by buildBaseUrl.
 */
package app.oss.upload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.ixlevex.tea.utils.ToastUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.sina.weibo.sdk.utils.LogUtil;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.function.Consumer;

public class OssUploader {

    private static final String TAG = "ALI_OSS";

    /**
     * Already passed through ApiClient.local; both the OSS client and the URLs handed to the
     * success callback are built from this value.
     */
    private String endpoint;
    private String bucketName;
    private String accessKeyId;
    private String accessKeySecret;

    /**
     * Null until initOssClient runs, and uploadFile dereferences it without a check.
     */
    private OSS ossClient;
    private Context context;

    private ProgressListener progressListener;
    private Consumer<ServiceException> failureCallback;
    private Consumer<String> successCallback;

    /**
     * Only stores settings, so initOssClient must be called before uploadFile.
     */
    public OssUploader(Context context,String accessKeyId, String accessKeySecret, String endpoint, String bucketName) {
        this.context = context;
        this.endpoint = app.network.ApiClient.local(endpoint);
        this.bucketName = bucketName;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    private String buildBaseUrl() {
        // tea.server's address stores path-style: the bucket after its host and port.
        if (System.getProperty("tea.server") != null) {
            return endpoint + "/" + bucketName;
        }
        try {
            URI uri = new URI(endpoint);
            return uri.toURL().getProtocol() + "://" + bucketName + "." + uri.getHost() + uri.getPath();
        } catch (URISyntaxException | MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 从MetaData中初始化上传器
     */
    public static OssUploader fromApplicationMeta(Context context) {
        PackageManager manager = context.getPackageManager();
        ApplicationInfo appinfo = null;
        try {
            appinfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached when the package lookup failed and the exception was only printed.
        if (appinfo == null) {
            throw new RuntimeException("获取ApplicationInfo失败");
        }

        // Bundle.getString returns null for a missing key, and that null is passed on to the
        // constructor.
        String accessKeyId = appinfo.metaData.getString("ACCESS_KEY_ID_OVERALL");
        String accessKeySecret = appinfo.metaData.getString("ACCESS_KEY_SECRET_OVERALL");
        String endpoint = appinfo.metaData.getString("ENDPOINT_OVERALL");
        String bucketName = appinfo.metaData.getString("BUCKET_NAME_OVERALL");

        OssUploader uploader = new OssUploader(context, accessKeyId, accessKeySecret, endpoint, bucketName);
        // Creating the client here lets callers use the returned uploader directly.
        uploader.initOssClient();
        return uploader;
    }

    /**
     * 上传
     *
     * @param filename  上传文件名
     * @param uploadImg 上传文件路径
     */
    public void uploadFile(Context context,String filename, String uploadImg) {
        if (filename == null || filename.equals("")) {
            ToastUtils.show(context, "文件名不能为空");
            return;
        }

        // The millisecond prefix separates uploads of one file name made at different times: time
        // 1000 and a.jpg give key 1000-a.jpg.
        String objectKey = System.currentTimeMillis() + "-" + filename;

        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadImg);
        // An empty path ends the call with only a log entry, so no callback fires.
        if (uploadImg == null || uploadImg.equals("")) {
            LogUtil.d(TAG, "请选择文件....");
            return;
        }

        LogUtil.d(TAG, "正在上传中....");

        //上传状态监听
        put.setProgressCallback(new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }
        });

        // 异步上传
        ossClient.asyncPutObject(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.d(TAG, "UploadSuccess");
                LogUtil.d(TAG, "上传成功：" + result.getETag());
                Consumer<String> consumer;
                if ((consumer = getSuccessCallback()) != null) {
                    // java.util.function.Consumer exists only from API 24, so on older devices the
                    // success callback is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        consumer.accept(buildBaseUrl() + "/" + objectKey);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Consumer<ServiceException> consumer;
                if ((consumer = getFailureCallback()) != null) {
                    // Same API 24 guard; the consumer may receive null when the failure was
                    // client-side.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        consumer.accept(serviceException);
                    }
                }

                LogUtil.d(TAG, "UploadFailure");
                if (clientException != null) {
                    LogUtil.e(TAG, "UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n  *" + "例如，当网络不可用时，这个异常将被抛出");
                    clientException.printStackTrace();
                }

                if (serviceException != null) {
                    LogUtil.e(TAG, "UploadFailure：表示在OSS服务端发生错误");

                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }
        }).waitUntilFinished();
    }

    public Consumer<ServiceException> getFailureCallback() {
        return failureCallback;
    }

    public Consumer<String> getSuccessCallback() {
        return successCallback;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * 上传状态监听
     */
    private void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
        LogUtil.d(TAG, "currentSize: " + currentSize + " totalSize: " + totalSize + request.toString());
        // Percentage from 0 to 100: 50 of 200 bytes gives 25.0. Because the math is in double, a
        // totalSize of 0 yields NaN or Infinity rather than an exception.
        double progress = currentSize * 1.0 / totalSize * 100;

        ProgressListener listener;
        if ((listener = getProgressListener()) != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * 初始化ossClient
     */
    public void initOssClient() {
        // 直接使用明文accessKeyId和accessKeySecret进行访问
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);

        // 客户端配置
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, so both are 15 seconds; up to 8 requests run at once, and
        // a failed request is retried at most twice.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);

        // Calling this again replaces the client; it reads the endpoint fixed in the constructor.
        ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    public void setFailureCallback(Consumer<ServiceException> failureCallback) {
        this.failureCallback = failureCallback;
    }

    public void setSuccessCallback(Consumer<String> successCallback) {
        this.successCallback = successCallback;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Receives the percentage computed in reportProgress for each progress event of an upload.
     */
    public interface ProgressListener {
        void onProgress(double progress);
    }
}

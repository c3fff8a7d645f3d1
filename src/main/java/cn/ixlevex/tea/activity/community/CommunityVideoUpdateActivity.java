/*
 * Lets the user pick or record one video, upload it, and then publish it with a typed description.
 * A tap on the picture view opens a picker dialog, which starts either the album picker or a
 * camera screen. Each result lands in onActivityResult, which stores videoPath and asks for an
 * upload token. The token callback calls uploadFile, whose upload callbacks set videoUrl and show
 * a progress dialog. The create button publishes only once both the description and videoUrl are
 * present. The fields videoPath, videoUrl and progressDialog are shared across these asynchronous
 * steps.
 */
package cn.ixlevex.tea.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.bean.VideoUploadPass;
import cn.ixlevex.live.dialog.ImagePickerDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CameraActivity;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.alibaba.sdk.android.oss.ServiceException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.oss.upload.OssUploader;
import app.callback.TransferCallback;
import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.ApiClient;
import app.network.FileRequestBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * @功能描述 视频上传页面
 */
public class CommunityVideoUpdateActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell album results from camera results.
     */
    private static final int CAMERA_REQUEST = 998;
    private static final int ALBUM_REQUEST = 999;
    // 请求OSS上传所需跨域token的类型
    private static final int CORS_TYPE_OSS = 255;
    /**
     * Selects the branch in uploadFile; as a static final constant set to ALI_OSS, that branch is
     * the one taken.
     */
    private static final VideoUploadPass uploadPass = VideoUploadPass.ALI_OSS;

    @BindView(R.id.et_video_title)
    EditText mTitleEt;
    @BindView(R.id.iv_video_pic)
    RoundedImageView mPicView;
    @BindView(R.id.tv_video_create)
    TextView mCreateBtn;
    private ImagePickerDialog imagePicker;
    /**
     * Local path of the chosen video, set in onActivityResult and read later by the token success
     * callback.
     */
    private String videoPath;
    /**
     * Remote address set only by a successful upload; while null, uploadVideo refuses to publish.
     */
    private String videoUrl;
    private TeaApiService apiService;
    private String userToken;
    /**
     * Replaced by a new instance on each showProgressDialog call and null before the first upload,
     * hence the null checks elsewhere.
     */
    private ProgressDialog progressDialog;

    private void updateProgress(double progress) {
        // No null check here: it relies on the dialog being shown at the start of the ALI_OSS
        // branch. The cast truncates, so 42.7 shows as 42.
        progressDialog.setProgress((int) progress);
    }

    private void onOssUploadError(ServiceException exception) {
        Logger.logThrowable(exception);
        ToastUtils.showShort(context, "上传失败");
        if (progressDialog != null) progressDialog.cancel();
    }

    /**
     * Storing the URL enables publishing, and loading it into the picture view gives the user a
     * preview.
     */
    private void onOssUploadSuccess(String url) {
        Logger.logLong(url);
        videoUrl = url;
        if (progressDialog != null) progressDialog.cancel();
        ImageLoader.loadImage(context, url, ImageLoader.getDefaultOptions(), mPicView);
    }

    /**
     * 显示进度框
     */
    private void showProgressIfHidden() {
        // Prevents a second dialog from being stacked over one that is already visible.
        if (progressDialog == null || !progressDialog.isShowing()) {
            showProgressDialog();
        }
    }


    /**
     * 更新进度
     */
    private void postProgress(double progress) {
        // The upload callbacks below may fire off the main thread, so each one hops to the UI
        // thread before touching views.
        runOnUiThread(() -> updateProgress(progress));
    }

    /**
     * 返回失败
     */
    private void postOssError(ServiceException exception) {
        runOnUiThread(() -> onOssUploadError(exception));
    }

    /**
     * 返回成功
     */
    private void postOssSuccess(String url) {
        runOnUiThread(() -> onOssUploadSuccess(url));
    }

    /**
     * 显示进度对话框
     */
    private void showProgressDialog() {
        // Builds a non-cancelable dialog so the user cannot dismiss it mid-upload. Only the
        // success and error handlers or onDestroy close it.
        progressDialog = ProgressDialog.create(context);
        progressDialog.setMessage("正在上传，请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 上传文件
     *
     * @param token     跨域token
     * @param videoPath 视频地址
     */
    private void uploadFile(String token, String videoPath) {
        File file = new File(videoPath);
        // For example, "/sdcard/clip.mp4" gives "mp4". With no dot the result is null.
        String extension = getFileExtension(file.getAbsolutePath());
        switch (uploadPass) {
            case TRANSFER_OSS:
                // Multipart upload through the API. The request body reports its progress through
                // the callback, while the Observer below receives the resulting URL.
                MediaType mediaType = MediaType.parse("video/*");
                FileRequestBody fileRequestBody = new FileRequestBody(file, mediaType, new TransferCallback() {
                    @Override
                    public void onStart() {
                        runOnUiThread(this::showProgressDialogIfHidden);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes, float currentPercent) {
                        Logger.logInfo(currentPercent + "");
                        runOnUiThread(() -> setProgress(currentPercent));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.logThrowable(t);
                        runOnUiThread(this::dismissProgress);
                    }

                    private void showProgressDialogIfHidden() {
                        if (progressDialog == null || !progressDialog.isShowing()) {
                            showProgressDialog();
                        }
                    }

                    private void setProgress(float currentPercent) {
                        progressDialog.setProgress((int) currentPercent);
                    }

                    private void dismissProgress() {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    }
                });
                // The form file name is "1." followed by the extension, for example "1.mp4".
                MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", 1 + "." + extension, fileRequestBody);
                Observable<String> observable = apiService.uploadSingleFile(token, userToken, requestFile);
                Observer<String> observer = new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String picUrl) {
                        // A null URL leaves any earlier videoUrl in place, but the dialog is still
                        // closed.
                        if (picUrl != null) {
                            videoUrl = picUrl;
                            ImageLoader.loadImage(context, picUrl, ImageLoader.getDefaultOptions(), mPicView);
                        }
                        if (progressDialog != null){
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.logThrowable(t);
                        ToastUtils.showShort(context, "上传失败");
                        if (progressDialog != null){
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                // The request runs on the IO scheduler and its results arrive on the main thread,
                // so the Observer can update views directly.
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                break;
            case ALI_OSS:
                // The dialog is queued first and all three callbacks are wired before uploadFile
                // starts, so no progress or result event goes unhandled. The object name is "."
                // plus the extension, for example ".mp4".
                runOnUiThread(this::showProgressIfHidden);
                OssUploader uploader = OssUploader.fromApplicationMeta(context);
                uploader.setProgressListener(this::postProgress);
                uploader.setFailureCallback(this::postOssError);
                uploader.setSuccessCallback(this::postOssSuccess);
                String objectName = "." + extension;
                uploader.uploadFile(context, objectName, videoPath);
                break;
            default:
                break;
        }
    }

    /**
     * 发布视频
     *
     * @param videoUrl  上传成功之后返回的视频地址
     * @param videoDesc 视频描述
     */
    private void publishVideo(String videoUrl, String videoDesc) {
        // Sends the app token from TokenUtils together with the user token read in onCreate. The
        // trailing nulls and 2 are passed through unchanged.
        String token = TokenUtils.getToken();
        Observable<CommonResult> observable = apiService.publishArticle(token, userToken, videoUrl,
                videoDesc, null, null, 2);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult response) {
                // Only code 1 counts as success and closes the screen. Any other code shows the
                // server message and keeps the screen open so the user can retry.
                if (response.getCode() == 1) {
                    ToastUtils.showShort(context, "发布成功");
                    finish();
                } else {
                    ToastUtils.showShort(context, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.logThrowable(t);
                ToastUtils.showError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void requestCorsToken(final int uploadType) {
        // The server base depends on uploadType. Only CORS_TYPE_OSS goes on to an upload.
        String url = uploadType == CORS_TYPE_OSS ? "https://oss.shop.example" : "https://member.shop.example";
        CorsRepository corsRepository = CorsRepository.create(url, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean data) {
                // With null data the flow simply stops: there is no toast and no dialog, and
                // videoUrl stays as it was.
                if (data != null) {
                    String corsToken = data.getToken();
                    if (uploadType == CORS_TYPE_OSS) {
                        uploadFile(corsToken, videoPath);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });
        corsRepository.emitEmptyToken();
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Video-only picker limited to one item, so onActivityResult can read index 0. The result
        // returns under ALBUM_REQUEST.
        SelectionCreator selectionCreator = Matisse.from(this)
                .choose(MimeType.ofVideo());
        selectionCreator.countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader());
        selectionCreator.forResult(ALBUM_REQUEST);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_video_create)
    public void uploadVideo() {
        // Trimming makes a whitespace-only description count as empty.
        String videoDesc = mTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(videoDesc)) {
            ToastUtils.showShort(context, "请输入视频描述");
            return;
        }
        // The description is checked before the upload, so a user missing both sees only the
        // description prompt.
        if (videoUrl == null) {
            ToastUtils.showShort(context, "请上传视频");
            return;
        }
        publishVideo(videoUrl, videoDesc);
    }

    @OnClick(R.id.iv_video_pic)
    public void selectImg() {
        // The dialog is created once in onCreate; a click before that would fail.
        imagePicker.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so a dialog still showing mid-upload does not outlive the
        // activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALBUM_REQUEST && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // A new pick replaces videoPath, but the old videoUrl remains publishable until the
            // new upload succeeds.
            videoPath = mSelected.get(0);
            mPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 获取跨域token后上传视频
            requestCorsToken(CORS_TYPE_OSS);
        }
        // The camera screen signals success with result code 888 instead of RESULT_OK and returns
        // the path in the "camera_result" extra.
        if (requestCode == CAMERA_REQUEST && resultCode == 888) {
            videoPath = data.getStringExtra("camera_result");
            mPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 获取跨域token后上传视频
            requestCorsToken(CORS_TYPE_OSS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getInstance().getApiService();
        // Both tokens are read once here, so changes after creation are not seen by this screen.
        userToken = UserUtil.getCurrentToken();
        initImagePicker();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_video_update;
    }

    public String getFileExtension(String fileName) {
        // Uses the last dot, so "clip.v2.mp4" gives "mp4".
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            return fileName.substring(i + 1);
        }
        return null;
    }

    public void initImagePicker() {
        imagePicker = ImagePickerDialog.getInstance(context);
        imagePicker.setListener(this::onDialogItemClick);
    }

    private void onDialogItemClick(View v) {
        int i = v.getId();
        // The album and camera checks are independent ifs, and since the ids differ at most one
        // runs.
        if (i == R.id.tv_dialog_album) {
            //打开相册
            openAlbum();
        }
        if (i == R.id.tv_dialog_camera) {
            //打开拍照
            IntentBuilder
                    .create(context, CameraActivity.class)
                    .putExtra("camera_type", 2)
                    .startForResult(CAMERA_REQUEST);
        }
    }
}

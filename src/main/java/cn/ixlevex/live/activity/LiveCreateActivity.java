/*
 * Lets a user fill in a new live broadcast and submit it: a title, a cover image, a start time and
 * a broadcast switch. A cover comes from the album or the camera through a picker dialog. Its
 * local path is uploaded once a token has been fetched, and the URL the server sends back becomes
 * the cover. Submitting checks that the title, the uploaded cover and the parsed start time all
 * exist, fetches a fresh token, posts the form as JSON and closes the screen on success. Both
 * network paths go through requestCorsToken, which picks the host and the follow-up step from a
 * request code.
 */
package cn.ixlevex.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.live.bean.LiveCreateInfo;
import cn.ixlevex.live.bean.LiveInfo;
import cn.ixlevex.live.dialog.ImagePickerDialog;
import cn.ixlevex.live.dialog.TimePickerDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CameraActivity;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.TeaApiService;
import app.callback.TransferCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LiveCreateActivity extends BaseActivity {
    @BindView(R.id.tv_live_time)
    TextView mTimeTv;
    @BindView(R.id.iv_live_pic)
    RoundedImageView mPicView;
    @BindView(R.id.switch_send)
    Switch mBroadcastBtn;
    @BindView(R.id.et_live_title)
    EditText mTitleEt;
    @BindView(R.id.tv_live_create)
    TextView mCreateBtn;
    /**
     * Both picker dialogs are created in onCreate; selectTime and selectImg assume they already
     * exist.
     */
    private TimePickerDialog timePickerDialog;
    private ImagePickerDialog imagePickerDialog;
    /**
     * Start time in the timestamp pattern sent to the server. It stays null until a picked time
     * parses, and createLive refuses to submit while it is null.
     */
    private String startTime;
    /**
     * Server URL of the uploaded cover, set only when an upload returns a non-null URL; a picked
     * image that has not finished uploading leaves it unchanged.
     */
    private String coverUrl;
    /**
     * Local path of the most recently picked image. It is stored before the token request so
     * uploadCover can read it once the token arrives.
     */
    private String selectedImagePath;
    private TeaApiService liveService;
    /**
     * Filled from UserUtil.getCurrentToken() and sent along with the fetched token on both the
     * upload call and the create call.
     */
    private String userId;
    /**
     * Replaced each time showUploadDialog runs; the upload callbacks and onDestroy check it for
     * null before closing it.
     */
    private ProgressDialog uploadProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_create;
    }

    private void initTimePicker() {
        timePickerDialog = TimePickerDialog.getInstance(context);
        timePickerDialog.setListener(this::onTimeSelected);
    }

    /**
     * Builds the parse input by putting date in the yyyy slot followed by the 年 character, so time
     * must supply the rest of the display pattern: month, day, hour and minute with their unit
     * characters. The parsed date is rewritten in the server pattern, where +0800 is fixed text
     * rather than taken from the device zone. If parsing fails, the exception is only printed,
     * startTime keeps its earlier value, and the label below is still updated.
     */
    private void onTimeSelected(int date, String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时 mm分", Locale.getDefault());
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+0800", Locale.getDefault());
        try {
            Date parseDate = format.parse(date + "年" + time);
            startTime = sourceFormat.format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label is four characters followed by two spaces. The first span paints indexes 0 to
        // 4 (the label) in white at alpha 0x74, about 45% opacity. The second paints index 4 to
        // the end, which covers the spaces and the time, in opaque white.
        String newTime = String.format(Locale.getDefault(), "直播时间  %s", time);
        SpannableStringBuilder spanTime = new SpannableStringBuilder(newTime);
        spanTime.setSpan(new ForegroundColorSpan(Color.parseColor("#74FFFFFF")),
                0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTime.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                4, newTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTimeTv.setText(spanTime);
    }

    /**
     * Offers album or camera; the choice is handled by onImagePickerItemClick.
     */
    @OnClick(R.id.iv_live_pic)
    public void selectImg() {
        imagePickerDialog.show();
    }

    /**
     * The dialog is non-cancelable, so neither back nor an outside tap can hide it during the
     * transfer. It is closed by the upload observer or by the transfer error callback.
     */
    private void showUploadDialog() {
        uploadProgressDialog = ProgressDialog.getInstance(context);
        uploadProgressDialog.setTip("正在上传，请稍后...");
        uploadProgressDialog.setCancelable(false);
        uploadProgressDialog.setCanceledOnTouchOutside(false);
        uploadProgressDialog.show();
    }

    @OnClick(R.id.tv_live_time)
    public void selectTime() {
        showTimePicker();
    }

    private void showTimePicker() {
        timePickerDialog.show();
    }

    /**
     * Sends the file at path to the server with the given token. The transfer callbacks switch to
     * the main thread with runOnUiThread before touching the dialog: onStart opens it, onProgress
     * advances it and onError closes it. The server's reply, a URL string, reaches the observer on
     * the main thread and becomes coverUrl.
     */
    private void uploadCover(String token, String path) {
        File sourceFile = new File(path);
        getFileNameFromPath(sourceFile.getAbsolutePath());
        MediaType mediaType = MediaType.parse("image/*");
        RequestBody requestFile = new FileRequestBody(sourceFile, mediaType, new TransferCallback() {
            @Override
            public void onStart() {
                // Opens a dialog only when none is showing, so a repeated onStart does not stack
                // dialogs.
                runOnUiThread(() -> showUploadDialogIfNeeded());
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                runOnUiThread(() -> cancelUpload());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }

            @Override
            public void onProgress(long progress, long total, float percent) {
                Logger.logInfo(percent + "");
                runOnUiThread(() -> updateProgress(percent));
            }

            private void cancelUpload() {
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.cancel();
                }
            }

            private void updateProgress(float percent) {
                // The int cast drops the fraction: 42.9 percent is shown as 42.
                uploadProgressDialog.updateProgress((int) percent);
            }

            private void showUploadDialogIfNeeded() {
                if (uploadProgressDialog == null || !uploadProgressDialog.isShowing()) {
                    showUploadDialog();
                }
            }
        });
        // The part is named file and always carries the file name 1.jpg, whatever the picked file
        // is called; the bytes come from requestFile.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", "1.jpg", requestFile);
        Observable<String> checkObservable = liveService.uploadSingleFile(token, userId, body);
        Observer<String> checkObserver = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription joins the inherited compositeDisposable together with the
                // screen's other requests.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(String url) {
                // A null URL leaves the previous cover in place, but the dialog is still closed
                // below.
                if (url != null) {
                    coverUrl = url;
                    ImageLoader.loadImage(context, url, ImageLoader.defaultImageOptions(), mPicView);
                }
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showToast(context, "上传失败");
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and results arrive on the main thread, which the
        // view and toast calls in the observer need.
        checkObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkObserver);
    }

    /**
     * Builds a LiveCreateInfo from the current form (cover URL, switch state, trimmed title,
     * startTime), serialises it with the shared Gson and posts it as UTF-8 JSON. The create button
     * is unclickable while the request runs and becomes clickable again in both onNext and
     * onError, so a second tap cannot submit twice.
     */
    private void createLiveRoom(String token) {
        mCreateBtn.setClickable(false);
        LiveCreateInfo info = new LiveCreateInfo();
        info.setCover(coverUrl);
        info.setBroadcast(mBroadcastBtn.isChecked());
        info.setName(mTitleEt.getText().toString().trim());
        info.setStartDateEstimate(startTime);
        String createInfo = GsonUtils.getGson().toJson(info);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), createInfo);
        Observable<LiveInfo> checkObservable = liveService.releaseLiveRoom(token, userId, requestBody);
        Observer<LiveInfo> checkObserver = new Observer<LiveInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(LiveInfo info) {
                mCreateBtn.setClickable(true);
                // Only a non-null result counts as success: the user is told the room awaits
                // review and the screen closes. A null result leaves the screen open.
                if (info != null) {
                    Logger.logError("直播id：" + info.getId());
                    ToastUtils.showToast(context, "创建成功，等待审核，稍后请到我的直播中查看");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                mCreateBtn.setClickable(true);
                Logger.logThrowable(e);
                // Every error is reported as missing live permission, whatever its cause.
                ToastUtils.showToast(context, "你不具有直播权限");
            }

            @Override
            public void onComplete() {

            }
        };
        checkObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkObserver);
    }

    // 0xff: upload the cover image, 3338: create the live room
    private void requestCorsToken(final int requestCode) {
        // Code 0xff (255) uses the upload host; every other code, including 3338, uses the member
        // host.
        String baseUrl = requestCode == 0xff
                ? "https://oss.shop.example"
                : "https://member.shop.example";
        CorsRepository.create(baseUrl, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null CorsBean ends the chain silently, with no upload, no create call and no
                // toast.
                if (corsBean != null) {
                    String token = corsBean.getToken();

                    if (requestCode == 0xff) {
                        uploadCover(token, selectedImagePath);
                    }
                    // The two codes are checked separately, so a code other than 0xff or 3338
                    // fetches a token and then does nothing with it.
                    if (requestCode == 3338) {
                        createLiveRoom(token);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                ToastUtils.showNetworkError(context);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).emitEmptyToken();
    }

    @OnClick(R.id.tv_live_create)
    public void createLive() {
        if (TextUtils.isEmpty(mTitleEt.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入标题");
            return;
        }
        if (coverUrl == null) {
            ToastUtils.showToast(context, "请上传封面");
            return;
        }
        if (startTime == null) {
            ToastUtils.showToast(context, "请选择时间");
            return;
        }
        requestCorsToken(3338);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // liveService and userId must be set here before any upload or create request can run.
        liveService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        initTimePicker();
        initImagePicker();
    }

    /**
     * Opens the album picker for images only: one image at most, no numbered selection, thumbnails
     * at 85% and orientation -1 (unspecified). The result returns to onActivityResult with request
     * code 999.
     */
    private void openAlbum() {
        SelectionCreator creator = Matisse.from(LiveCreateActivity.this)
                .choose(MimeType.ofImage());
        creator.countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader());
        creator.forResult(999);
    }

    @OnCheckedChanged(R.id.switch_send)
    public void fansSendListener(CompoundButton v, boolean checked) {

    }

    /**
     * Each source maps to its own request code, 999 for the album and 998 for the camera, which
     * onActivityResult tells apart.
     */
    private void onImagePickerItemClick(View view) {
        int v = view.getId();
        if (v == R.id.tv_dialog_album) {
            openAlbum();
        }

        if (v == R.id.tv_dialog_camera) {
            // The camera screen is started with camera_type 1. onActivityResult accepts its answer
            // only with result code 889 and reads the path from the camera_result extra.
            IntentBuilder.create(context, CameraActivity.class)
                    .putExtra("camera_type", 1)
                    .startForResult(998);
        }
    }

    public void initImagePicker() {
        imagePickerDialog = ImagePickerDialog.getInstance(context);
        imagePickerDialog.setListener(this::onImagePickerItemClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            List<String> path = Matisse.obtainPathResult(data);
            selectedImagePath = path.get(0);
            mPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            requestCorsToken(0xff);
        }

        if (requestCode == 998 && resultCode == 889) {
            selectedImagePath = data.getStringExtra("camera_result");
            mPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            requestCorsToken(0xff);
        }
    }

    /**
     * Returns the text after the last slash. /sdcard/a/b.jpg gives b.jpg, a path ending in a slash
     * gives an empty string, and a path with no slash gives null.
     */
    public String getFileNameFromPath(String path) {
        int startIndex = path.lastIndexOf("/");
        if (startIndex != -1) {
            return path.substring(startIndex + 1);
        }
        else {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing upload dialog from outliving the
        // activity's window.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}

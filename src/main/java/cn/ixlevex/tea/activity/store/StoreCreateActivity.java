/*
 * Collects a new store's name, description, address, phone, company, avatar and three
 * qualification pictures, uploads each chosen image, then submits the store. Tapping a picture
 * slot or the avatar sets picIndex and opens the picker dialog. The album or camera result stores
 * filePath, fetchOssToken gets an upload token, and uploadImage sends the file and writes the
 * returned URL into picUrls or avatarUrl. createStore validates the form and calls submitStore,
 * whose success opens StoreCreateFinishActivity. Every subscription is added to
 * compositeDisposable.
 */
package cn.ixlevex.tea.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.dialog.ImagePickerDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CameraActivity;
import cn.ixlevex.tea.activity.TermActivity;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.store.StoreCreateImgBody;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.ApiClient;
import app.callback.TransferCallback;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreCreateActivity extends BaseActivity {

    @BindView(R.id.riv_avatar)
    RoundedImageView mAvatarView;

    @BindView(R.id.tv_avatar_change_btn)
    TextView mAvatarChangeBtn;

    @BindView(R.id.et_store_name)
    EditText mStoreNameEt;

    @BindView(R.id.et_store_create_desc)
    EditText mDescEt;

    @BindView(R.id.et_store_create_address)
    EditText mAddressEt;

    @BindView(R.id.et_store_phone)
    EditText mPhoneEt;

    @BindView(R.id.et_store_company)
    EditText mCompanyEt;

    @BindView(R.id.cl_pic_add1)
    ConstraintLayout mPicAddLayout1;

    @BindView(R.id.cl_pic_add2)
    ConstraintLayout mPicAddLayout2;

    @BindView(R.id.cl_pic_add3)
    ConstraintLayout mPicAddLayout3;

    @BindView(R.id.riv_pic_add1)
    RoundedImageView mPicView1;

    @BindView(R.id.riv_pic_add2)
    RoundedImageView mPicView2;

    @BindView(R.id.riv_pic_add3)
    RoundedImageView mPicView3;

    @BindView(R.id.cb_store_term)
    CheckBox mTermCb;

    @BindView(R.id.tv_store_term)
    TextView mTermTv;

    @BindView(R.id.tv_store_create_btn)
    TextView mCreateBtn;

    private TeaApiService apiService;
    /**
     * One uploaded URL per picture slot, indexed 0 to 2. A null entry means that slot has no
     * uploaded picture yet, and createStore refuses to submit while any entry is null.
     */
    private String[] picUrls = new String[3];
    /**
     * Starts as the current user's avatar in onCreate. It is replaced only when an upload that
     * began with picIndex -1 returns a URL.
     */
    private String avatarUrl;
    /**
     * Filled from UserUtil.getCurrentToken() in onCreate and sent as the user id with every upload
     * and with the create request.
     */
    private String userId;
    private String phone;
    /**
     * Slot the next upload fills: 0, 1 or 2 from addPic, or -1 from updateAvatar. uploadImage
     * reads it once when it starts.
     */
    private int picIndex;
    /**
     * Local path of the last picked or captured image, set in onActivityResult and read when the
     * token arrives.
     */
    private String filePath;
    private ImagePickerDialog imagePickerDialog;
    /**
     * Created on the first upload start, cancelled when an upload ends, and dismissed in
     * onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * Opens the album to pick one image
     */
    private void openAlbum() {
        // Request code 999 is what onActivityResult checks for. maxSelectable(1) guarantees at
        // most one path in the result.
        Matisse.from(StoreCreateActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader())
                .forResult(999);
    }

    /**
     * For example, "13812345678" matches. "12812345678" fails on its second digit, and a ten-digit
     * number fails on length because matches must cover the whole string. Null or empty input
     * returns false before the regex runs.
     */
    private boolean isMobileNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // 11 digits: 1, then 3-9, then nine more digits
        return number.matches("[1][3456789]\\d{9}");
    }

    /**
     * Album opens Matisse with request 999. Camera starts CameraActivity with camera_type 1 and
     * request 998. Any other id does nothing, and both handled paths continue in onActivityResult.
     */
    private void onDialogItemClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_dialog_album) {
            openAlbum();
        }
        if (viewId == R.id.tv_dialog_camera) {
            IntentBuilder.create(context, CameraActivity.class)
                    .putExtra("camera_type", 1)
                    .startForResult(998);
        }

    }

    /**
     * Not cancelable by back or outside touch, so the dialog stays up until an upload callback
     * cancels it. Each call replaces the previous progressDialog reference.
     */
    private void showUploadProgress() {
        progressDialog = ProgressDialog.create(context);
        progressDialog.setMessage("\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u540e...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void submitStore(
            String storeName, String description, String phone, String avatar,
            String address, String[] img, String enterprise) {
        // Nulls are dropped before serialising, so only uploaded URLs reach the JSON list.
        // createStore calls this only when no slot is null, so all three pass.
        List<String> picUrls = Stream.of(img).filter(Objects::nonNull).toList();
        StoreCreateImgBody imageBody = new StoreCreateImgBody();
        imageBody.setImage(picUrls);
        String imgJson = GsonUtils.getGson().toJson(imageBody);
        // The picture list travels as a JSON body, while every other field is a separate argument
        // of createStore.
        RequestBody imgRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), imgJson);
        Observable<CommonResult> observable = apiService.createStore(TokenUtils.getToken(), userId, storeName, description, phone, avatar, address, enterprise, imgRequest);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult baseResult) {
                // Code 1 counts as success and opens the finish screen through startAndFinish. Any
                // other code shows the server's message and leaves the form filled in.
                if (baseResult.getCode() == 1) {
                    IntentBuilder.create(context, StoreCreateFinishActivity.class).startAndFinish();
                } else {
                    ToastUtils.showToast(context, baseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure only logs the error and shows a generic network toast, so the user can
                // tap create again.
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // observer may touch views and start activities.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Uploads an image
     *
     * @param token upload token
     * @param path local image path
     */
    private void uploadImage(String token, String path) {
        // picIndex is copied now because the user may tap another slot before the response
        // arrives, which would otherwise send the URL to the wrong slot.
        final int targetIndex = picIndex;
        File file = new File(path);
        getFileName(file.getAbsolutePath());
        MediaType pictureType = MediaType.parse("image/*");
        // Progress callbacks come from the code writing the request body. Every UI change here is
        // posted with runOnUiThread so the dialog is touched only on the main thread.
        FileRequestBody body = new FileRequestBody(file, pictureType, new TransferCallback() {
            @Override
            public void onStart() {
                runOnUiThread(() -> {
                    // A second onStart reuses the visible dialog instead of stacking another one.
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        showUploadProgress();
                    }
                });
            }

            @Override
            public void onProgress(long current, long total, float percent) {
                Logger.logInfo("" + percent);
                // The fractional percent is truncated, so 42.7 shows as 42.
                runOnUiThread(() -> progressDialog.setProgress((int) percent));

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                // Only closes the dialog here; the failure toast comes from the observer's
                // onError.
                runOnUiThread(()->{
                    if(progressDialog != null) {
                        progressDialog.cancel();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
        // The multipart field is named "file", and the file name sent is always "1.jpg" whatever
        // the local path is.
        MultipartBody.Part  img = MultipartBody.Part.createFormData("file", "1.jpg", body);
        // The response body is the uploaded file's URL as a plain String.
        Observable<String> observable = apiService.uploadFile(token, userId, img);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String url) {
                // A null URL leaves every slot and the avatar unchanged, but the dialog is still
                // closed below.
                if(url != null) {
                    // targetIndex holds picIndex as it was when the upload began.
                    if(targetIndex >= 0) {
                        picUrls[targetIndex] = url;
                    } else {
                        avatarUrl = url;
                    }
                    // Shows the uploaded image in the view that matches the slot that was recorded
                    // when the upload began.
                    switch (targetIndex) {
                        case 0:
                            ImageLoader.loadImage(context, url, ImageLoader.defaultImageOptions(), mPicView1);
                            break;
                        case 1:
                            ImageLoader.loadImage(context, url, ImageLoader.defaultImageOptions(), mPicView2);
                            break;
                        case 2:
                            ImageLoader.loadImage(context, url, ImageLoader.defaultImageOptions(), mPicView3);
                            break;
                        case -1:
                            ImageLoader.loadImage(context, url, ImageLoader.defaultImageOptions(), mAvatarView);
                        default:
                            break;
                    }
                }
                if(progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // The dialog is cancelled here too, so a failed upload never leaves the screen
                // blocked.
                ToastUtils.showToast(context, "\u4e0a\u4f20\u5931\u8d25");
                if(progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Builds a CorsRepository for one of two base URLs chosen by type, and on success hands the
     * token and filePath to uploadImage. Only type 255 uploads, and every call in this activity
     * passes 255.
     */
    private void fetchOssToken(int type) {
        String baseUrl = type == 255 ? "https://oss.example" : "https://member.example";
        CorsRepository corsRepository = CorsRepository.create(baseUrl, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean cors) {
                // A null result does nothing: no upload, no dialog and no message.
                if(cors != null) {
                    String token = cors.getToken();
                    if(type == 255) {
                        uploadImage(token, filePath);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Token failure logs the error and shows a network toast; filePath stays set, but
                // no upload is started.
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });
        corsRepository.emitEmptyToken();
    }

    /**
     * Returns the text after the last '/'. For example, "/sdcard/DCIM/a.jpg" gives "a.jpg", and a
     * path with no '/' gives null.
     */
    public String getFileName(String pathandname){

        int start=pathandname.lastIndexOf("/");
        if(start != -1)
        {
            return pathandname.substring(start+1);
        }else{
            return null;
        }

    }

    /**
     * onCreate calls this, so addPic and updateAvatar can assume imagePickerDialog is non-null.
     */
    public void initImagePicker() {
        imagePickerDialog = ImagePickerDialog.getInstance(context);
        imagePickerDialog.setListener(this::onDialogItemClick);
    }

    @OnClick({R.id.cl_pic_add1, R.id.cl_pic_add2, R.id.cl_pic_add3})
    public void addPic(View view) {

        // Each slot stores its 0-based position in picIndex before showing the picker, so the
        // later upload knows which slot to fill.
        switch (view.getId()) {
            case R.id.cl_pic_add1:
                picIndex = 0;
                imagePickerDialog.show();
                break;
            case R.id.cl_pic_add2:
                picIndex = 1;
                imagePickerDialog.show();
                break;
            case R.id.cl_pic_add3:
                picIndex = 2;
                imagePickerDialog.show();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_create;
    }

    @OnClick(R.id.tv_store_create_btn)
    public void createStore() {
        // Checks run in this order: terms accepted, store name, address, phone, then all three
        // pictures. The first failure shows a toast and stops. Description and company may be
        // empty, and the avatar is not checked.
        if (mTermCb.isChecked()) {
            String address = mAddressEt.getText().toString();
            String description = mDescEt.getText().toString();
            String storeName = mStoreNameEt.getText().toString();
            String enterprise = mCompanyEt.getText().toString();
            // Kept in the field as well, so the value last typed replaces the phone prefilled in
            // onCreate.
            phone = mPhoneEt.getText().toString();
            if (TextUtils.isEmpty(storeName)) {
                ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u5e97\u94fa\u540d\u79f0");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u5e97\u94fa\u5730\u5740");
                return;
            }
            if (!checkPhone(phone)) {
                return;
            }

            // For example, if slots 0 and 2 are uploaded but slot 1 is not, submission is blocked.
            if (Stream.of(picUrls).anyMatch(Objects::isNull)) {
                ToastUtils.showToast(context, "\u8bf7\u4e0a\u4f20\u4f01\u4e1a\u8d44\u8d28\u56fe\u7247");
                return;
            }

            submitStore(storeName, description, phone, avatarUrl, address, picUrls, enterprise);
        } else {
            ToastUtils.showToast(context, "\u8bf7\u5148\u540c\u610f\u5165\u9a7b\u534f\u8bae");
        }
    }

    /**
     * Empty and malformed input get different toasts. Returns true only when isMobileNumber
     * matches.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return false;
        } else if (!isMobileNumber(phone)) {
            ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_store_term)
    public void toTerm() {
        IntentBuilder.create(context, TermActivity.class)
                .putExtra("type_term", 4)
                .start();
    }

    @OnClick(R.id.riv_avatar)
    public void updateAvatar() {
        // -1 tells uploadImage that the result is the avatar, not a picture slot.
        picIndex = -1;
        imagePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image picked from the album
        if (requestCode == 999 &&  resultCode == RESULT_OK) {

            // Only the first path is used; openAlbum allows at most one selection.
            List<String> filePaths = Matisse.obtainPathResult(data);

            filePath = filePaths.get(0);
            fetchOssToken(255);
        }

        // Photo taken with the camera
        if (requestCode == 998 && resultCode == 889) {
            filePath = data.getStringExtra("camera_result");
            fetchOssToken(255);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mAvatarView and mPhoneEt are used just below, so they must already be bound when
        // super.onCreate returns.
        apiService = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        // Defaults to the user's current avatar, so a store submitted without changing it sends
        // the existing one.
        avatarUrl = UserUtil.getCurrentUser().getAvatar();
        ImageLoader.loadImage(context, avatarUrl, ImageLoader.avatarOptions(), mAvatarView);
        phone = UserUtil.getCurrentUser().getPhone();
        mPhoneEt.setText(phone);
        initImagePicker();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so a still-visible upload dialog does not outlive the
        // activity's window.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}

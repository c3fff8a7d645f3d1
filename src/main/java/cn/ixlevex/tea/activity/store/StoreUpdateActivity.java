/*
 * Runs a store application form: the user enters a name, address, phone and other text, picks an
 * avatar and three pictures, and submits. Tapping the avatar or a picture slot sets picIndex and
 * shows the picker dialog. The chosen album or camera image path lands in imagePath through
 * onActivityResult, fetchUploadToken obtains a token, and uploadImage compresses and uploads the
 * file, storing the returned URL in avatarUrl or picUrls. createStore validates the form, then
 * submitCreateStore posts it and opens StoreCreateFinishActivity on success. Every subscription is
 * added to compositeDisposable.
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
import com.zhihu.matisse.SelectionCreator;

import app.callback.TransferCallback;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreUpdateActivity extends BaseActivity {
    /**
     * Set in onCreate from ApiClient; used for both the picture upload and the store application.
     */
    private TeaApiService storeApi;
    /**
     * Filled from UserUtil.getCurrentToken() in onCreate and passed as the user id argument to the
     * upload and application calls.
     */
    private String userId;
    private ImagePickerDialog imagePickerDialog;
    /**
     * Local path of the most recently picked or captured image, set in onActivityResult and read
     * only when the upload token arrives.
     */
    private String imagePath;
    private String phone;
    /**
     * Target of the next upload: 0 to 2 selects a picture slot, -1 selects the avatar. It stays 0
     * until a slot or the avatar is tapped.
     */
    private int picIndex;
    /**
     * Starts as the current user's avatar URL and is replaced after an avatar upload, so the form
     * can be submitted without a new avatar.
     */
    private String avatarUrl;
    /**
     * One URL per picture slot, null until that slot's upload returns a URL; createStore refuses
     * to submit while any entry is null.
     */
    private String[] picUrls = new String[3];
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

    // 255 selects the image upload host
    private void fetchUploadToken(int fileType) {
        // Only fileType 255 leads to an upload in onSuccess; any other value just picks the second
        // host.
        String baseUrl = fileType == 255 ? "https://oss.storefront.example" : "https://member.storefront.example";
        CorsRepository.create(baseUrl, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                // A null corsBean ends the chain silently, with no toast and no upload.
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    if (fileType == 255) {
                        // imagePath is read when the token arrives, not when it was requested, so
                        // a newer pick made in between is the one uploaded.
                        uploadImage(token, imagePath);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.logThrowable(t);
                ToastUtils.showError(context);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        }).emitEmptyToken();
    }

    private void openAlbum() {
        // One image per pick, because each slot holds a single URL. restrictOrientation(-1)
        // matches ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
        int maxNums = 1;
        /**
         * 启动相册并设置参数
         */
        SelectionCreator creator = Matisse
                .from(this)
                .choose(MimeType.ofImage());
        creator.countable(false)
                .maxSelectable(maxNums)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader());
        // Request code 999 is what onActivityResult checks for album results.
        creator.forResult(999);
    }

    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        // The whole string must match: 11 digits, starting with 1, whose second digit is 3 to 9.
        // For example, "13812345678" passes, while "12812345678" fails on the second digit and a
        // 10-digit number fails on length.
        return phone.matches("[1][3456789]\\d{9}");
    }

    private void onPickerOptionClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.tv_dialog_album) {
            openAlbum();
        }
        // The two ids differ, so at most one branch runs. The camera is started with request code
        // 998 and camera_type 1.
        if (clickId == R.id.tv_dialog_camera) {
            IntentBuilder.create(context, CameraActivity.class)
                    .putExtra("camera_type", 1)
                    .startForResult(998);
        }
    }

    private void submitCreateStore(String storeName, String description, String
            phone, String avatar, String address, String[] picUrl, String company) {
        // Null slots are dropped; createStore already rejects nulls, so the list normally holds
        // three URLs.
        List<String> picUrlList = Stream.of(picUrl)
                .filter(s -> s != null)
                .toList();

        StoreCreateImgBody storeCreateImgBody = new StoreCreateImgBody();
        storeCreateImgBody.setImage(picUrlList);
        // Only the picture list travels as a JSON body; every other field is passed as a separate
        // argument to applyForStore.
        String s = GsonUtils.getGson().toJson(storeCreateImgBody);
        RequestBody imgBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Observable<CommonResult> applyForStore = storeApi.applyForStore(
                TokenUtils.getToken(), userId, storeName, description, phone, avatar, address, company, imgBody);
        Observer<CommonResult> applyForStoreObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Code 1 means success: the finish screen is started and this activity is closed.
                // Any other code shows the server's message and keeps the form open.
                if (commonResult.getCode() == 1) {
                    IntentBuilder.create(context, StoreCreateFinishActivity.class).startAndFinish();
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because the observer shows toasts and starts activities.
        applyForStore.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applyForStoreObserver);
    }

    /**
     * Compresses the image, uploads it and stores the returned URL where picIndex points, then
     * shows it in the matching view. picIndex is read when the upload starts, not when the
     * response arrives.
     */
    private void uploadImage(String token, String path) {
        // Copied into a final local so that later taps changing picIndex cannot redirect this
        // upload's result.
        final int slot = picIndex;
        ImageLoader.compress(context, path, new ImageLoader.CompressCallback() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onCompressed(String path2) {
                // If compression yields no path, the original file is uploaded unchanged.
                String finalPath = (path2 != null) ? path2 : path;
                File file = new File(finalPath);
                getFileName(file.getAbsolutePath());
                MediaType contentType = MediaType.parse("image/*");
                // Transfer progress is only logged; no UI reflects it.
                FileRequestBody uploadImg = new FileRequestBody(file, contentType, new TransferCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(long bytesWritten, long contentLength, float progress) {
                        Logger.logInfo(progress + "");
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                });
                // The form field is "file" and the file name is always "1.jpg", whatever the real
                // file is called.
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", "1.jpg", uploadImg);
                Observable<String> uploadFile = storeApi.uploadSingleFile(token, userId, imagePart);
                Observer<String> uploadFileObserver = new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String url) {
                        if (url != null) {
                            // Slot 0 to 2 writes picUrls; -1 writes avatarUrl. For example, slot 1
                            // stores the URL in picUrls[1] and the switch below shows it in
                            // mPicView2.
                            if (slot >= 0) {
                                picUrls[slot] = url;
                            } else {
                                avatarUrl = url;
                            }
                            switch (slot) {
                                case -1:
                                    ImageLoader.loadUrl(context, url, ImageLoader.defaultImageOptions(), mAvatarView);
                                    break;
                                case 0:
                                    ImageLoader.loadUrl(context, url, ImageLoader.defaultImageOptions(), mPicView1);
                                    break;
                                case 1:
                                    ImageLoader.loadUrl(context, url, ImageLoader.defaultImageOptions(), mPicView2);
                                    break;
                                case 2:
                                    ImageLoader.loadUrl(context, url, ImageLoader.defaultImageOptions(), mPicView3);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                        // On failure the target slot keeps its previous value, which is null or an
                        // earlier URL.
                        ToastUtils.show(context, "上传失败");
                    }

                    @Override
                    public void onComplete() {
                        // remove the compressed copy once the upload is done
                        if (path2 != null && !path2.equals(path)) {
                            new File(path2).delete();
                        }
                    }
                };
                uploadFile.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(uploadFileObserver);
            }
        });
    }

    @OnClick({R.id.cl_pic_add1, R.id.cl_pic_add2, R.id.cl_pic_add3})
    public void addPic(View view) {
        switch (view.getId()) {
            case R.id.cl_pic_add1:
                // picIndex is set before the dialog opens, so the later upload knows which slot to
                // fill.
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
        }
    }

    /**
     * Returns the text after the last '/': "/a/b/c.jpg" gives "c.jpg", a trailing slash gives "",
     * and a string with no slash gives null.
     */
    public String getFileName(String pathOrUrl) {
        String fileName;
        int slashIndex = pathOrUrl.lastIndexOf("/");
        if (slashIndex != -1) {
            fileName = pathOrUrl.substring(slashIndex + 1);
            return fileName;
        }
        return null;
    }

    @OnClick(R.id.tv_store_create_btn)
    public void createStore() {
        // Checks run in this order: terms, name, address, phone, pictures. The first failure shows
        // a toast and stops. Description and company may be empty.
        if (mTermCb.isChecked()) {
            String address = mAddressEt.getText().toString();
            String description = mDescEt.getText().toString();
            String storeName = mStoreNameEt.getText().toString();
            String company = mCompanyEt.getText().toString();
            // The entered phone overwrites the field that onCreate filled from the user profile.
            phone = mPhoneEt.getText().toString();
            if (TextUtils.isEmpty(storeName)) {
                ToastUtils.show(context, "请输入店铺名称");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show(context, "请输入店铺地址");
                return;
            }
            if (!this.checkPhone(phone)) {
                return;
            }
            // All three picture slots must hold URLs. The avatar is not checked, because avatarUrl
            // starts as the user's existing avatar.
            boolean containsNull = Stream.of(picUrls)
                    .anyMatch(s -> s == null);
            if (containsNull) {
                ToastUtils.show(context, "请上传企业资质图片");
                return;
            }
            submitCreateStore(storeName, description, phone, avatarUrl, address, picUrls, company);
        } else {
            ToastUtils.show(context, "请先同意入驻协议");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999: album picker
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // Only one image can be selected, so the first path is the picked image.
            imagePath = Matisse.obtainPathResult(data).get(0);
            fetchUploadToken(255);
        }
        // 998: camera, which answers with result code 889
        if (requestCode == 998 && resultCode == 889) {
            imagePath = data.getStringExtra("camera_result");
            fetchUploadToken(255);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeApi = ApiClient.getInstance().getApiService();
        userId = UserUtil.getCurrentToken();
        // The current avatar is shown and kept as the default avatarUrl, and the profile phone
        // prefills the phone field.
        avatarUrl = UserUtil.getCurrentUser().getAvatar();
        ImageLoader.loadUrl(context, avatarUrl, ImageLoader.avatarOptions(), mAvatarView);
        phone = UserUtil.getCurrentUser().getPhone();
        mPhoneEt.setText(phone);
        // The picker dialog must exist before addPic or updateAvatar can call show() on it.
        initImagePicker();
    }

    @OnClick(R.id.tv_store_term)
    public void toTerm() {
        // Opens TermActivity with the extra type_term set to 4.
        IntentBuilder.create(context, TermActivity.class)
                .putExtra("type_term", 4)
                .start();
    }

    @OnClick(R.id.riv_avatar)
    public void updateAvatar() {
        // -1 routes the next upload to avatarUrl and mAvatarView instead of a picture slot.
        picIndex = -1;
        imagePickerDialog.show();
    }

    public void initImagePicker() {
        imagePickerDialog = ImagePickerDialog.getInstance(context);
        // Both dialog options, album and camera, are handled by onPickerOptionClick.
        imagePickerDialog.setListener(v -> onPickerOptionClick(v));
    }

    /**
     * Shows separate toasts for an empty phone and a malformed one; because emptiness is checked
     * first, isValidPhone's own empty check never triggers from here.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!isValidPhone(phone)) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        // This screen uses the activity_store_create layout.
        return R.layout.activity_store_create;
    }
}

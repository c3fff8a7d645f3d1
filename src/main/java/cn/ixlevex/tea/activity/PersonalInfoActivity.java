/*
 * Shows the signed-in user's avatar and nickname, lets the user change both, and links to the
 * address and password screens. Every server write goes through dispatchWithToken, which first
 * fetches a service token and then runs one step chosen by an int code. Each successful step
 * dispatches the next: an avatar change runs 255 (upload), then 258 (save url), then 260 (reload),
 * and a nickname change runs 259 (save), then 260. The fields avatarPath, newAvatarUrl and
 * newUsername carry values between these asynchronous steps. Every subscription goes into the
 * inherited compositeDisposable.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.LoginInfo;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.ToastUtils;

import app.callback.TransferCallback;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.TeaApiService;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.riv_user_avatar)
    RoundedImageView mAvatarView;

    @BindView(R.id.tv_user_name)
    TextView mUsernameTv;

    /**
     * Service used for every request on this screen; assigned once in onCreate, before any click
     * handler can reach it.
     */
    private TeaApiService apiService;
    /**
     * User token read once in onCreate and sent with every request next to the per-request service
     * token; it is not read again while the screen stays open.
     */
    private String token;
    /**
     * Local path of the picked image, set in onActivityResult and read later by step 255; it must
     * be set before that step is dispatched.
     */
    private String avatarPath;
    /**
     * Url returned by the upload, read by step 258 when it saves the avatar on the profile.
     */
    private String newAvatarUrl;
    /**
     * Trimmed nickname from the edit dialog, read by step 259 after its token arrives.
     */
    private String newUsername;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    @OnClick(R.id.tv_user_avatar_change_btn)
    public void changeAvatar() {
        // Both choices in this dialog start their picker and then cancel the dialog.
        BottomNormalDialog bottomNormalDialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_pic, null, false);
        TextView tvGallery = contentView.findViewById(R.id.tv_select_pic_gallery);
        TextView tvCamera = contentView.findViewById(R.id.tv_select_pic_camera);
        tvGallery.setOnClickListener(v -> onGalleryClicked(bottomNormalDialog, v));
        tvCamera.setOnClickListener(v -> onCameraClicked(bottomNormalDialog, v));
        bottomNormalDialog.setDialogContent(contentView);
        bottomNormalDialog.show();
    }


    @OnClick(R.id.tv_user_name_edit_btn)
    public void editUsername() {
        BottomNormalDialog bottomNormalDialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_username, null, false);
        EditText etNewUsername = contentView.findViewById(R.id.et_new_username_input);
        TextView tvConfirmBtn = contentView.findViewById(R.id.tv_username_commit_btn);
        // The dialog closes only once a non-empty nickname is confirmed; see onUsernameConfirmed.
        tvConfirmBtn.setOnClickListener(v -> onUsernameConfirmed(etNewUsername, bottomNormalDialog, v));
        bottomNormalDialog.setDialogContent(contentView);
        bottomNormalDialog.show();
    }


    @OnClick(R.id.cl_user_address)
    public void changeAddress() {
        IntentBuilder.create(context, AddressActivity.class).start();
    }


    @OnClick(R.id.cl_user_change_pwd)
    public void resetPassword() {
        IntentBuilder.create(context, ResetPwdActivity.class).start();
    }


    private void onGalleryClicked(BottomNormalDialog dialog, View view) {
        // The chosen path comes back in onActivityResult under request 999.
        openGallery();
        dialog.cancel();
    }


    private void onCameraClicked(BottomNormalDialog dialog, View view) {
        // Request 998 must match the camera branch in onActivityResult, which also expects result
        // code 889 and a camera_result extra.
        IntentBuilder.create(context, CameraActivity.class).putExtra("camera_type", 1).startForResult(998);
        dialog.cancel();
    }


    private void onUsernameConfirmed(EditText etNewUsername, BottomNormalDialog dialog, View view) {
        // Trimming first means input made only of spaces counts as empty: a toast is shown and the
        // method returns with the dialog still open, so the user can try again.
        newUsername = etNewUsername.getText().toString().trim();
        if (TextUtils.isEmpty(newUsername)) {
            ToastUtils.showToast(context, "昵称不能为空");
            return;
        }
        // The value is kept in the field first because step 259 reads it asynchronously, after the
        // token arrives.
        dispatchWithToken(259);
        dialog.cancel();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service and token must be set before refreshProfileView runs and before any handler
        // dispatches a request.
        this.apiService = ApiClient.getInstance().getApiService();
        this.token = UserUtil.getCurrentToken();
        // Draws the locally stored user right away; the server copy is fetched only after a
        // successful edit.
        refreshProfileView();
    }


    private void refreshProfileView() {
        UserInfo userInfo = UserUtil.getCurrentUser();
        // With no stored user, the views keep whatever the layout shows.
        if (null != userInfo) {
            ImageLoader.loadImage(context, userInfo.getHeadPortrait(), ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTv.setText(userInfo.getName());
        }
    }


    private void openGallery() {
        // Images only and a single selection, so onActivityResult can take the first path; the
        // result returns under request 999.
        SelectionCreator selectionCreator = Matisse.from(this).choose(MimeType.ofImage());
        selectionCreator
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader());
        selectionCreator.forResult(999);
    }


    private void uploadAvatar(String cdnToken, final String filePath) {
        // 压缩图片
        ImageLoader.compressImage(context, filePath, new ImageLoader.CompressCallback() {
            @Override
            public void onCompressed(String outputPath) {
                // A null output falls back to the picked file, so when compression yields nothing,
                // filePath is uploaded unchanged.
                String tempPath = outputPath != null ? outputPath : filePath;
                File file = new File(tempPath);
                extractFileName(file.getAbsolutePath());
                String mimeType = "image/*";
                MediaType mediaType = MediaType.parse(mimeType);
                TransferCallback callback = new TransferCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes, float progress) {
                        Logger.logInfo("" + progress);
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
                };
                FileRequestBody fileRequestBody = new FileRequestBody(file, mediaType, callback);
                // Sent as form field file with the fixed name 1.jpg; the bytes come from the
                // chosen file, and FileRequestBody reports progress to the callback above, which
                // only logs it.
                MultipartBody.Part formData = MultipartBody.Part.createFormData("file", "1.jpg", fileRequestBody);

                // Needs both the service token from step 255 and the user token.
                Observable<String> observable = apiService.uploadSingleFile(cdnToken, token, formData);
                Observer<String> observer = new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // A non-null url starts step 258, so the new avatar is saved on the
                        // profile only after the upload succeeds.
                        if (null != s) {
                            newAvatarUrl = s;
                            dispatchWithToken(258);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(e);
                        ToastUtils.showToast(context, "上传失败");
                    }

                    @Override
                    public void onComplete() {
                        // Deletes the compressed copy only when it is a separate file from the
                        // picked one, so the user's picked picture is kept.
                        if (null != outputPath && !outputPath.equals(filePath)) {
                            new File(outputPath).delete();
                        }
                    }
                };
                // Network work runs on the io scheduler and the callbacks run on the main thread,
                // where the toasts and later view updates happen.
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }
        });
    }


    private void updateUserField(String cdnToken, String key, String value) {
        // Builds a one-entry JSON object, for example key name and value Tea gives {"name":"Tea"},
        // so each call changes a single profile field.
        Map<String, String> data = new HashMap<>(1);
        data.put(key, value);
        String json = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Observable<LoginInfo> observable = apiService.updateProfile(cdnToken, token, requestBody);
        Observer<LoginInfo> observer = new Observer<LoginInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                // A non-null reply starts step 260, so the header shows what the server stored
                // rather than the local input.
                if (null != loginInfo) {
                    dispatchWithToken(260);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure shows the error text and ends the chain; the local user is left
                // unchanged.
                Logger.logThrowable(e);
                ToastUtils.showThrowable(context, e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    private void fetchUserInfo(String cdnToken) {
        UserInfo currentUser = UserUtil.getCurrentUser();
        // Nothing is requested without a stored user, since the id to query comes from it.
        if (null != currentUser) {
            // The endpoint takes an id array; here it holds only the current user's id.
            int[] ids = new int[1];
            final int userId = currentUser.getId();
            ids[0] = userId;
            final UserInfo userInfo = currentUser;
            Observable<List<LoginInfo.UserBean>> observable = apiService.getUsersById(cdnToken, token, ids);
            Observer<List<LoginInfo.UserBean>> observer = new Observer<List<LoginInfo.UserBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(List<LoginInfo.UserBean> userBeans) {
                    // Only the first entry is used, and only when its id matches the current user.
                    // For example, asking for id 7 and getting back id 7 copies that avatar and
                    // name into the stored user, saves it and redraws the view. An empty list
                    // changes nothing.
                    if (!userBeans.isEmpty()) {
                        LoginInfo.UserBean userBean = userBeans.get(0);
                        if (userBean.getId() == userId) {
                            userInfo.setHeadPortrait(userBean.getHeadPortrait());
                            userInfo.setName(userBean.getName());
                            UserUtil.updateUser(userInfo);
                            refreshProfileView();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.logThrowable(e);
                }

                @Override
                public void onComplete() {
                }
            };
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

    }


    /**
     * Requests a service token, then runs the step chosen by {@code cors}:
     * 255 uploads the picked avatar, 258 saves the avatar url, 259 saves the nickname,
     * 260 reloads the profile.
     */
    private void dispatchWithToken(final int cors) {
        // The selected step runs only when a non-null token bean arrives; a code other than 255,
        // 258, 259 or 260 fetches a token and then does nothing.
        CorsRepository.CorsCallback callback = new CorsRepository.CorsCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {
                if (null != corsBean) {
                    String cdnToken = corsBean.getToken();
                    // The codes are distinct, so at most one of these separate checks matches.
                    if (cors == 255) {
                        uploadAvatar(cdnToken, avatarPath);
                    }
                    if (cors == 259) {
                        updateUserField(cdnToken, "name", newUsername);
                    }
                    if (cors == 258) {
                        updateUserField(cdnToken, "headPortrait", newAvatarUrl);
                    }
                    if (cors == 260) {
                        fetchUserInfo(cdnToken);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed token request shows a network error, and the chain stops at this step.
                Logger.logThrowable(throwable);
                ToastUtils.showNetworkError(context);
            }
        };
        // Step 255 requests its token from a different base URL than the profile steps; the
        // request is built with CorsRepository.create and started by emitEmptyToken.
        String cdnUrl = "https://member.app.example";
        if (cors == 255) {
            cdnUrl = "https://oss.app.example";
        }
        CorsRepository.create(cdnUrl, callback).emitEmptyToken();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch: needs RESULT_OK, and because maxSelectable is 1 the first path is the
        // only one.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            avatarPath = paths.get(0);
            dispatchWithToken(255);
        }
        // Camera branch: success is signalled by result code 889 instead of RESULT_OK, and the
        // path arrives in the camera_result extra.
        if (requestCode == 998 && resultCode == 889) {
            avatarPath = data.getStringExtra("camera_result");
            dispatchWithToken(255);
        }
    }


    /**
     * Returns the text after the last slash, so /a/b/c.jpg gives c.jpg; a path with no slash gives
     * null.
     */
    public String extractFileName(String path) {
        int startIndex = path.lastIndexOf("/");
        if (startIndex != -1) {
            return path.substring(startIndex + 1);
        } else {
            return null;
        }
    }

}

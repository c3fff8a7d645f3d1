/*
 * Collects a product review made of text, a star rating and up to ten media items, and posts it to
 * the server. Each picked or captured file is added to the grid list and uploaded right away, and
 * the returned URLs are kept for the final request. selectedPaths and commentImgBeans stay
 * index-aligned, with a video always at index 0 and, while fewer than ten items are picked, an
 * "add" tile at the end. isUploading blocks sending until the number of returned URLs matches the
 * number of picked paths, and sending then joins those URLs into one string.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.CommentImgAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommentImgBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.EvaluationSend;
import cn.ixlevex.tea.bean.UploadResult;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.fragment.CommentSuccessFragment;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.callback.TransferCallback;
import app.network.TeaApiService;
import app.network.ApiClient;
import app.network.FileRequestBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 商品评论
 */
public class CommentActivity extends BaseActivity {

    /**
     * Adapter data: one tile per selected path at the same index, plus a trailing type 2 "add"
     * tile while under ten paths.
     */
    private List<CommentImgBean> commentImgBeans;
    /**
     * Local paths of picked media; a video is inserted at index 0 and images are appended.
     */
    private List<String> selectedPaths;
    private CommentImgAdapter imgAdapter;
    /**
     * True while a video sits at index 0; it limits the picker to images and tells the camera to
     * take photos.
     */
    private boolean isVideoMode;
    private TeaApiService httpClient;
    private int goodsId;
    private int orderId;
    /**
     * Server URLs in upload completion order; they are joined with commas on submit.
     */
    private List<String> uploadedUrls;
    /**
     * Set after each upload is subscribed and cleared once every selected path has a URL.
     */
    private boolean isUploading = false;
    /**
     * Lets a tapped tile's path find and drop its URL from uploadedUrls.
     */
    private final Map<String, String> uploadedUrlByPath = new HashMap<>();

    @BindView(R.id.et_comment_content)
    EditText mCommentEt;

    @BindView(R.id.rv_comment_imgs)
    RecyclerView mCommentImgContainer;

    @BindView(R.id.rb_comment_star)
    RatingBar mCommentStarView;

    @BindView(R.id.fl_comment_success)
    FrameLayout mCommentSuccessLayout;

    /**
     * Sends one file as the multipart part "file", named by getFileName; the transfer callback
     * only logs progress and errors.
     */
    private void uploadFile(MediaType type, final String path) {
        File file = new File(path);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", getFileName(file.getAbsolutePath()), new FileRequestBody(file, type, new TransferCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes, float progress) {
                Logger.logInfo(progress + "");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable ex) {
                Logger.logThrowable(ex);
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        }));
        // The subscription is added to compositeDisposable so it is disposed with the activity's
        // other requests.
        Observable<UploadResult> observable = httpClient.uploadProductFile(body);
        Observer<UploadResult> observer = new Observer<UploadResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(UploadResult result) {
                // Only code 0 counts; the first element of the result data is taken as the file's
                // URL.
                if (result.getCode() == 0) {
                    ToastUtils.showToast(context, "上传成功");
                    if (isVideoPath(path)) {
                        if (!commentImgBeans.isEmpty()) {
                            uploadedUrls.add(result.getData().get(0));
                        }
                    } else {
                        uploadedUrls.add(result.getData().get(0));
                    }
                    // Recorded for every successful path so a later tap on its tile can remove the
                    // same URL.
                    uploadedUrlByPath.put(path, result.getData().get(0));
                } else {
                    // A rejected upload takes its tile out of the list, so the user can pick
                    // again.
                    removeFailedUpload(path);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showToast(context, "上传失败");
                removeFailedUpload(path);
                // The failed path was just removed, so the counts can match again; one picked
                // image whose upload fails gives 0 == 0 and clears the flag.
                if (uploadedUrls.size() == selectedPaths.size()) {
                    isUploading = false;
                }
            }

            @Override
            public void onComplete() {
                // With two uploads running, the first completion gives 1 URL against 2 paths and
                // the flag stays set until the second completes.
                if (uploadedUrls.size() == selectedPaths.size()) {
                    isUploading = false;
                }
            }
        };
        // Results come on the main thread, so the adapter and lists are only touched there.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // uploadFile runs on the main thread and results are posted back to it, so no callback can
        // clear the flag before this assignment.
        isUploading = true;
    }

    /**
     * Uses the path's index in selectedPaths, which is also its tile's index in commentImgBeans;
     * an unknown path is ignored.
     */
    private void removeFailedUpload(String path) {
        int index = selectedPaths.indexOf(path);
        if (index == -1) {
            return;
        }
        selectedPaths.remove(index);
        commentImgBeans.remove(index);
        imgAdapter.notifyItemRemoved(index);
        // A video only ever sits at index 0, so removing that slot ends video mode.
        if (index == 0) {
            isVideoMode = false;
        }
        // Equal sizes mean the list was full and had no "add" tile; for example 10 paths become 9
        // paths and 9 tiles, so the tile is appended.
        if (commentImgBeans.size() == selectedPaths.size()) {
            commentImgBeans.add(new CommentImgBean(null, 2));
            imgAdapter.notifyItemInserted(commentImgBeans.size() - 1);
        }
    }

    /**
     * Checks text and rating first, then posts the review as JSON built with Gson.
     */
    private void submitEvaluation() {
        String content = mCommentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "内容不能为空");
            return;
        }
        float mark = mCommentStarView.getRating();
        // A rating of 0 means no star was chosen.
        if (mark == 0) {
            ToastUtils.showToast(context, "请对该商品进行评分");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Joins URLs without a trailing comma, for example [a, b, c] gives "a,b,c" and an empty
        // list gives "".
        for (int i = 0; i < uploadedUrls.size(); i++) {
            if (i == uploadedUrls.size() - 1) {
                sb.append(uploadedUrls.get(i));
            } else {
                sb.append(uploadedUrls.get(i)).append(",");
            }
        }
        int userId = UserUtil.getCurrentUser().getUserId();
        EvaluationSend send = new EvaluationSend();
        send.setUserId(userId);
        send.setOrderId(orderId);
        send.setProductId(goodsId);
        // The rating is truncated, so 3.5 stars is sent as 3.
        send.setServiceMark((int) mark);
        send.setContent(content);
        send.setImgUrls(sb.toString());
        Gson gson = new Gson();
        String json = gson.toJson(send);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<CommonResult> observable = httpClient.saveProductComment(body);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // On success the overlay frame is shown with the success fragment. Any other code
                // shows a toast.
                if (result.getCode() == 0) {
                    mCommentSuccessLayout.setVisibility(View.VISIBLE);
                    CommentSuccessFragment commentSuccess = new CommentSuccessFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_comment_success, commentSuccess).commit();
                } else {
                    ToastUtils.showToast(context, "评论提交失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    /**
     * Single selection with request code 999, handled in onActivityResult; once a video is present
     * only images can be picked.
     */
    private void openMediaPicker() {
        SelectionCreator creator = Matisse.from(this)
                .choose(isVideoMode ? MimeType.ofImage() : MimeType.ofAll())
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader());
        creator.forResult(999);
    }

    private void setupImageList() {
        // Type 2 marks the "add" tile. A type 2 tile is reinserted when a full list shrinks.
        final CommentImgBean addImgBean = new CommentImgBean(null, 2);
        // Five columns, so ten tiles fill exactly two rows.
        mCommentImgContainer.setLayoutManager(new GridLayoutManager(context, 5));
        commentImgBeans.add(addImgBean);
        imgAdapter = new CommentImgAdapter(context, commentImgBeans);
        mCommentImgContainer.setAdapter(imgAdapter);
        // The same "add" tile instance is handed to the click handler so it can be put back after
        // a removal.
        imgAdapter.setOnItemClickListener((view, position) -> onImageItemClick(addImgBean, view, position));
    }

    /**
     * Judged only by the file extension: "/x/a.mp4" gives "mp4", then "video/mp4", so true; an
     * unknown extension gives a null type and false.
     */
    private boolean isVideoPath(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && mimeType.contains("video");
    }

    /**
     * A tile tagged 1 opens the gallery or camera chooser; any other tile is deleted together with
     * its path and uploaded URL.
     */
    private void onImageItemClick(CommentImgBean addImgBean, View view, int position) {
        if (((Integer) view.getTag()) == 1) {
            BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
            View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_pic, null, false);
            TextView selectGalleryTv = dialogContent.findViewById(R.id.tv_select_pic_gallery);
            TextView selectCameraTv = dialogContent.findViewById(R.id.tv_select_pic_camera);
            selectGalleryTv.setOnClickListener(v -> onPickGalleryClick(dialog, v));
            selectCameraTv.setOnClickListener(v -> onPickCameraClick(dialog, v));
            dialog.setDialogContent(dialogContent);
            dialog.show();
        } else {
            // The removed path finds its URL in the map, and that URL is then removed from
            // uploadedUrls.
            uploadedUrls.remove(uploadedUrlByPath.remove(selectedPaths.remove(position)));
            commentImgBeans.remove(position);
            imgAdapter.notifyItemRemoved(position);
            // Only a video can occupy index 0, so deleting it leaves video mode.
            if (position == 0) {
                isVideoMode = false;
            }
            // A full list had no "add" tile, so after any removal the tile is restored at the
            // end.
            if (commentImgBeans.size() == selectedPaths.size()) {
                commentImgBeans.add(addImgBean);
                imgAdapter.notifyItemInserted(9);
            }
        }
    }

    private void onPickGalleryClick(BottomNormalDialog dialog, View v) {
        openMediaPicker();
        dialog.cancel();
    }

    /**
     * Camera type 1 is requested while a video is present, otherwise 0; the result comes back
     * under request code 998.
     */
    private void onPickCameraClick(BottomNormalDialog dialog, View v) {
        Intent intent = new Intent(context, CameraActivity.class);
        if (isVideoMode) {
            intent.putExtra("camera_type", 1);
        } else {
            intent.putExtra("camera_type", 0);
        }
        startActivityForResult(intent, 998);
        dialog.cancel();
    }

    /**
     * Handles the picker (999) and the camera (998, with result code 889 for a photo and 888 for a
     * video), adding the tile and starting its upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> mSelectedImgPath = Matisse.obtainPathResult(data);
                String path = mSelectedImgPath.get(0);
                MediaType type;
                if (isVideoPath(path)) {
                    // A video goes to the front of both lists, keeping the "add" tile at the end.
                    selectedPaths.add(0, path);
                    isVideoMode = true;
                    type = MediaType.parse("video/*");
                    CommentImgBean commentImgBean = new CommentImgBean(path, 3);
                    commentImgBeans.add(0, commentImgBean);
                    imgAdapter.notifyItemInserted(0);
                } else {
                    selectedPaths.add(path);
                    type = MediaType.parse("image/*");
                    CommentImgBean commentImgBean = new CommentImgBean(path, 4);
                    // An image goes just before the "add" tile: [img1, add] becomes [img1, img2,
                    // add], and position size - 2 = 1 is reported.
                    commentImgBeans.add(commentImgBeans.size() - 1, commentImgBean);
                    imgAdapter.notifyItemInserted(commentImgBeans.size() - 2);
                }
                // limit reached: drop the trailing "add" item
                if (selectedPaths.size() == 10) {
                    // With ten paths there are eleven tiles, and the "add" tile is at index 10.
                    commentImgBeans.remove(10);
                    imgAdapter.notifyItemRemoved(10);
                }
                uploadFile(type, path);
            }
        }
        if (requestCode == 998) {
            // Code 889 returns a captured photo, added the same way as a picked image.
            if (resultCode == 889) {
                String path = data.getStringExtra("camera_result");
                Logger.logError(path);
                selectedPaths.add(path);
                MediaType type = MediaType.parse("image/*");
                CommentImgBean commentImgBean = new CommentImgBean(path, 4);
                commentImgBeans.add(commentImgBeans.size() - 1, commentImgBean);
                imgAdapter.notifyItemInserted(commentImgBeans.size() - 2);
                if (selectedPaths.size() == 10) {
                    commentImgBeans.remove(10);
                    imgAdapter.notifyItemRemoved(10);
                }
                uploadFile(type, path);
            }
            // Code 888 returns a recorded video, which goes to index 0 and turns on video mode.
            if (resultCode == 888) {
                String path = data.getStringExtra("camera_result");
                selectedPaths.add(0, path);
                Logger.logError(path);
                MediaType type = MediaType.parse("video/*");
                CommentImgBean commentImgBean = new CommentImgBean(path, 3);
                commentImgBeans.add(0, commentImgBean);
                imgAdapter.notifyItemInserted(0);
                isVideoMode = true;
                if (selectedPaths.size() == 10) {
                    commentImgBeans.remove(10);
                    imgAdapter.notifyItemRemoved(10);
                }
                uploadFile(type, path);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists must exist before setupImageList adds the "add" tile to commentImgBeans.
        commentImgBeans = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        httpClient = ApiClient.getInstance().getApiService();
        Intent intent = getIntent();
        // Both IDs fall back to 1 when the launching intent does not carry them.
        goodsId = intent.getIntExtra("goods_id", 1);
        orderId = intent.getIntExtra("order_id", 1);
        setupImageList();
    }

    /**
     * Returns the text after the last '/', for example "/sdcard/a.jpg" gives "a.jpg", or null when
     * there is no slash.
     */
    public String getFileName(String pathAndName) {
        int start = pathAndName.lastIndexOf("/");
        if (start != -1) {
            return pathAndName.substring(start + 1);
        } else {
            return null;
        }
    }

    @OnClick(R.id.tv_comment_send_btn)
    public void sendComment() {
        // Submitting waits for all uploads so that every picked file's URL is sent.
        if (isUploading) {
            ToastUtils.showToast(context, "文件上传中，请耐心等待");
            return;
        }
        submitEvaluation();
    }
}

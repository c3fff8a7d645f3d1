/*
 * Builds the screen where a user publishes a discussion post with a title, body text, one goods
 * item and either images or a single video. Media picked from the Matisse gallery or returned by
 * CameraActivity is uploaded one file at a time: uploadToOss first obtains an upload token,
 * uploadFile then sends the file, and the URL it returns is appended to uploadedUrls while
 * commentImgs and its adapter show the tiles. selectedPaths, uploadedUrls, commentImgs and the
 * uploading flag are shared by the click handlers, onActivityResult and the upload callbacks.
 * sendArticle refuses to submit while uploading is set. submitDiscuss checks every field, joins
 * the URLs with commas and calls publishArticle.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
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
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.GoodsItemView;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.callback.TransferCallback;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Result requests use three codes: 999 for the Matisse picker, 998 for CameraActivity and 997 for
 * OrderActivity, and each is handled in onActivityResult.
 */
public class SendDiscussActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_discuss_imgs)
    RecyclerView mImageListView;
    @BindView(R.id.et_discuss_title)
    EditText mTitleEt;
    @BindView(R.id.et_discuss_content)
    EditText mContentEt;
    @BindView(R.id.tv_discuss_title_count)
    TextView mTitleCountTv;
    @BindView(R.id.giv_goods_item)
    GoodsItemView mGoodsView;
    @BindView(R.id.tv_discuss_goods_add_btn)
    TextView mGoodsAddBtn;

    /**
     * When selectedPaths reaches this size the last tile of commentImgs, which is the add tile
     * from initImageGrid, is taken off the grid so nothing more can be picked.
     */
    private final int maxImageCount = 9;
    /**
     * Local paths in the order they were picked, including files whose upload is still running. An
     * image path is dropped again when its upload fails.
     */
    private List<String> selectedPaths;
    /**
     * URLs returned by uploadSingleFile, in the order the uploads finished. submitDiscuss needs at
     * least one and joins them with commas.
     */
    private List<String> uploadedUrls;
    /**
     * Backing list of imageAdapter: media tiles followed by the add tile. Every change to it is
     * paired with a notify call so the grid stays in step.
     */
    private List<CommentImgBean> commentImgs;
    private CommentImgAdapter imageAdapter;
    /**
     * -1 means no goods has been chosen, and submitDiscuss rejects it.
     */
    private int selectedGoodsId = -1;
    private String userToken;
    /**
     * Set before each upload. It is cleared once uploadedUrls and selectedPaths have the same size
     * again, or when a video upload fails.
     */
    private boolean uploading = false;
    /**
     * Becomes false when the intent already carries an order, so addOrder ignores clicks and the
     * bound goods cannot be changed.
     */
    private boolean orderSelectable = true;
    private TeaApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_discuss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three lists must exist before initImageGrid puts the add tile into commentImgs.
        // apiService and userToken are only read later, by the upload and submit calls.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When an "order_info" goods comes with the intent, it is bound at once and locked in
        // place.
        PayGoods payGoods = intent.getParcelableExtra("order_info");
        if (payGoods != null) {
            orderSelectable = false;
            bindGoods(payGoods);
        }
        selectedPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        commentImgs = new ArrayList<>();
        initTitleBar();
        initImageGrid();
        initTitleCounter();
        apiService = ApiClient.getInstance().getApiService();
        userToken = UserUtil.getCurrentToken();
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        mTitleBar.setTitle("发表言论");
        mTitleBar.setOnBackBtnClickListener(this::onBackClick);
    }

    /**
     * 后退
     *
     * @param view 后退按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 标题计数器
     */
    private void initTitleCounter() {
        mTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 30. For example, 12 typed characters show "12/30".
                // The 30 is only displayed here and is not enforced.
                mTitleCountTv.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), 30));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 图片列表
     */
    private void initImageGrid() {
        // This single type 2 bean, which has a null path, is captured by the click listener so
        // that onImageItemClick can check with contains whether it is still in the list.
        CommentImgBean addBtnBean = new CommentImgBean(null, 2);
        commentImgs.add(addBtnBean);
        // Five tiles per row.
        mImageListView.setLayoutManager(new GridLayoutManager(context, 5));
        imageAdapter = new CommentImgAdapter(context, commentImgs);
        mImageListView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((view, position) -> {
            onImageItemClick(addBtnBean, view, position);
        });
    }

    private boolean isVideoPath(String path) {
        // The extension is taken from the path and looked up in Android's MimeTypeMap. For
        // example, "clip.mp4" maps to "video/mp4" and gives true, while an unknown extension gives
        // a null MIME type and returns false.
        String videoExtension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(videoExtension);
        return mimeType != null && mimeType.contains("video");
    }

    /**
     * 图片item click
     *
     * @param view     click view
     * @param position item position
     */
    private void onImageItemClick(CommentImgBean addBtnBean, View view, int position) {
        // The tag the adapter put on the clicked view decides what happens: tag 1 opens the
        // gallery or camera chooser, and any other value deletes the tile at that position.
        int viewType = (int) view.getTag();
        if (viewType == 1) {
            // A fresh chooser view is inflated on each click. Each option closes the dialog after
            // starting its own flow.
            BottomNormalDialog bottomNormalDialog = BottomNormalDialog.getInstance(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View dialogView = inflater.inflate(R.layout.layout_dialog_select_pic, null, false);
            TextView mPictureTv = dialogView.findViewById(R.id.tv_select_pic_gallery);
            TextView mCameraTv = dialogView.findViewById(R.id.tv_select_pic_camera);
            mPictureTv.setOnClickListener(v -> onGalleryOptionClick(bottomNormalDialog, v));
            mCameraTv.setOnClickListener(v -> onCameraOptionClick(bottomNormalDialog, v));
            bottomNormalDialog.setDialogContent(dialogView);
            bottomNormalDialog.show();
        } else {
            // 1. 清理资源
            selectedPaths.remove(position);
            // The same position indexes selectedPaths, commentImgs and uploadedUrls, so the tiles
            // are expected to follow the order in which their paths were added.
            commentImgs.remove(position);
            imageAdapter.notifyItemRemoved(position);

            // 如果添加按钮已被移除则重新添加
            if (!commentImgs.contains(addBtnBean)) {
                // Brings the add tile back at the end after it was removed at the nine-item limit.
                // For example, deleting one of nine images makes adding possible again.
                commentImgs.add(addBtnBean);
                imageAdapter.notifyItemInserted(commentImgs.size() - 1);
            }
            if (!uploadedUrls.isEmpty()) {
                // The URL at the same position is looked up and then removed by value.
                String urlToBeRemoved = uploadedUrls.get(position);
                uploadedUrls.remove(urlToBeRemoved);
            }
            // Clears uploading when every remaining path has a URL. For example, deleting the one
            // tile whose upload was still pending makes both sizes equal again.
            if (uploadedUrls.size() == selectedPaths.size()) {
                uploading = false;
            }
        }
    }

    /**
     * 选择相册
     *
     * @param dialog bottom dialog
     * @param view   gallery view
     */
    private void onGalleryOptionClick(BottomNormalDialog dialog, View view) {
        openImagePicker();
        dialog.cancel();
    }

    /**
     * 拍照
     *
     * @param dialog bottom dialog
     * @param view   camera view
     */
    private void onCameraOptionClick(BottomNormalDialog dialog, View view) {
        Intent cameraIntent = new Intent(context, CameraActivity.class);
        // Sends camera_type 0 while nothing is selected and 1 otherwise. This follows
        // openImagePicker, which offers any media type only for the first item.
        if (selectedPaths.size() == 0) {
            cameraIntent.putExtra("camera_type", 0);
        } else {
            cameraIntent.putExtra("camera_type", 1);
        }
        // The photo or video comes back through onActivityResult under request 998.
        startActivityForResult(cameraIntent, 998);
        dialog.cancel();
    }

    /**
     * 添加订单
     */
    @OnClick({R.id.giv_goods_item, R.id.tv_discuss_goods_add_btn})
    public void addOrder() {
        // Ignored when the goods was fixed by the launching intent. A chosen order returns under
        // request 997.
        if (orderSelectable) {
            IntentBuilder.create(context, OrderActivity.class)
                    .startForResult(997);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片回调
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            // The picker allows one item per pick, so temp normally holds just the new path.
            List<String> temp = Matisse.obtainPathResult(data);
            selectedPaths.addAll(temp);

            // 判断媒体类型
            MediaType mediaType = MediaType.parse("image/*");
            // Picks after the first are limited to images, so the first selected path decides
            // whether the post carries a video.
            String path = selectedPaths.get(0);
            if (isVideoPath(path)) {
                mediaType = MediaType.parse("video/*");

                // A video tile is added at the front before its upload starts, and the trailing
                // add tile is removed, so the grid holds only the video.
                CommentImgBean commentVideoImgBean = new CommentImgBean(path, 3);
                commentImgs.add(0, commentVideoImgBean);
                imageAdapter.notifyItemInserted(0);
                commentImgs.remove(commentImgs.size() - 1);
                imageAdapter.notifyItemRemoved(commentImgs.size());
            } else {
                // The ninth image removes the add tile. Below nine, the tile stays.
                if (selectedPaths.size() == maxImageCount) {
                    commentImgs.remove(commentImgs.size() - 1);
                    imageAdapter.notifyItemRemoved(commentImgs.size());
                } else {
                    mediaType = MediaType.parse("image/*");
                }
            }

            // Only the path that was just picked is uploaded.
            uploadToOss(mediaType, temp.get(0));

        }
        // CameraActivity returns 889 with a photo path or 888 with a video path, both under the
        // "camera_result" extra.
        if (requestCode == 998) {
            if (resultCode == 889) {
                String photoPath = data.getStringExtra("camera_result");
                Logger.logError(photoPath);
                // The photo follows the same rule as a gallery image: the add tile goes away once
                // nine paths are held.
                selectedPaths.add(photoPath);

                MediaType mediaType = MediaType.parse("image/*");
                if (selectedPaths.size() == maxImageCount) {
                    commentImgs.remove(commentImgs.size() - 1);
                    imageAdapter.notifyItemRemoved(commentImgs.size());
                } else {
                    mediaType = MediaType.parse("image/*");
                }

                uploadToOss(mediaType, photoPath);
            }
            if (resultCode == 888) {
                String videoPath = data.getStringExtra("camera_result");
                selectedPaths.add(videoPath);
                Logger.logError(videoPath);

                // The camera video is handled like a gallery video: its tile goes at the front and
                // the add tile is removed before the upload.
                MediaType mediaType = MediaType.parse("video/*");
                CommentImgBean commentVideoImgBean = new CommentImgBean(videoPath, 3);
                commentImgs.add(0, commentVideoImgBean);
                imageAdapter.notifyItemInserted(0);
                commentImgs.remove(commentImgs.size() - 1);
                imageAdapter.notifyItemRemoved(commentImgs.size());

                uploadToOss(mediaType, videoPath);
            }
        }
        // 获取订单回调信息
        if (requestCode == 997 && resultCode == 887) {
            // OrderActivity answers with result 887 and the chosen goods under "order_info". A
            // missing goods leaves the current choice as it is.
            PayGoods orderGoods = data.getParcelableExtra("order_info");
            if (orderGoods != null) {
                bindGoods(orderGoods);
            }
        }
    }

    /**
     * 绑定商品
     *
     * @param payGoods goods info
     */
    private void bindGoods(PayGoods payGoods) {
        // The id is stored for submitDiscuss, the goods view is filled in, and the add button is
        // swapped for that view.
        selectedGoodsId = payGoods.getId();
        mGoodsView.setGoodsImage(payGoods.getImage());
        mGoodsView.setGoodsTrademark(payGoods.getTrademark());
        mGoodsView.setGoodsTitle(payGoods.getTitle());
        mGoodsView.setGoodsPrice(payGoods.getPrice());
        mGoodsView.setGoodsAgentPrice(payGoods.getAgentPrice());

        mGoodsAddBtn.setVisibility(View.GONE);
        mGoodsView.setVisibility(View.VISIBLE);
    }


    /**
     * 获取上传凭证后上传文件
     *
     * @param mediaType 文件类型
     * @param imgPath   文件路径
     */
    private void uploadToOss(MediaType mediaType, String imgPath) {
        // Two steps: an upload token is fetched first, then uploadFile sends the file with it. A
        // null bean ends the chain with no message, and errors are reported as a failed upload.
        uploading = true;
        CorsRepository corsRepository = CorsRepository.create("https://oss.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String corsToken = corsBean.getToken();
                    uploadFile(corsToken, mediaType, imgPath);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                ToastUtils.show(context, "上传失败");
                // An image has no tile yet, so its path is dropped. A video keeps its path behind
                // its tile, so tapping the tile clears both.
                if (!isVideoPath(imgPath)) {
                    selectedPaths.remove(imgPath);
                }
                if (isVideoPath(imgPath) || uploadedUrls.size() == selectedPaths.size()) {
                    uploading = false;
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept in compositeDisposable together with the activity's other subscriptions.
                compositeDisposable.add(disposable);
            }
        });
        corsRepository.emitEmptyToken();
    }

    /**
     * 从本地上传视频|图片
     *
     * @param imgPath 文件路径
     */
    private void uploadFile(String corsToken, MediaType mediaType, String imgPath) {
        // Wraps the file in a FileRequestBody whose callback logs progress and errors. Tiles and
        // lists are changed only by the Rx observer below.
        File imgFile = new File(imgPath);
        getFileName(imgFile.getAbsolutePath());
        RequestBody requestBody = new FileRequestBody(imgFile, mediaType, new TransferCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long current, long max, float progress) {
                Logger.logInfo("" + progress);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "1.jpg", requestBody);
        // Sends the token from the first step together with the user's token. The reply string is
        // the stored URL.
        Observable<String> singleFileObservable = apiService.uploadSingleFile(corsToken, userToken, part);
        Observer<String> singleFileObserver = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String s) {
                // A non-null reply is taken as the file's URL. A video's tile already exists from
                // when it was picked, so only its URL is recorded. An image gets a type 4 tile
                // placed right after the image tiles already shown.
                if (s != null) {
                    ToastUtils.show(context, "上传成功");
                    if (isVideoPath(imgPath)) {
                        if (!commentImgs.isEmpty()) {
                            uploadedUrls.add(s);
                        }
                    } else {
                        CommentImgBean newCommentImgBean = new CommentImgBean(imgPath, 4);
                        // New image tiles go at the index equal to the number of URLs already
                        // held. For example, with two image URLs the third tile lands at index 2,
                        // just before the add tile.
                        int insertIndex = uploadedUrls.size();
                        commentImgs.add(insertIndex, newCommentImgBean);
                        imageAdapter.notifyItemInserted(insertIndex);
                        uploadedUrls.add(s);
                    }
                } else {
                    selectedPaths.remove(imgPath);
                }
            }

            @Override
            public void onComplete() {
                // The flag stays set while other uploads are still pending, because the two sizes
                // only match once every selected path has a URL.
                if (uploadedUrls.size() == selectedPaths.size()) {
                    uploading = false;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                ToastUtils.show(context, "上传失败");
                // A failed image upload drops its path, as no tile was ever added. A failed video
                // keeps its path behind its tile, so tapping the tile clears both.
                if (!isVideoPath(imgPath)) {
                    selectedPaths.remove(imgPath);
                }
                if (isVideoPath(imgPath) || uploadedUrls.size() == selectedPaths.size()) {
                    uploading = false;
                }
            }
        };
        // The network call runs on the io scheduler and results are delivered on the main thread,
        // where the lists and the adapter are changed.
        singleFileObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleFileObserver);
    }

    /**
     * 获取文件名
     *
     * @param pathAndName 完整路径
     * @return 文件名
     */
    public String getFileName(String pathAndName) {
        // Returns the text after the last slash, or null when there is no slash. For example,
        // "/a/b/c.jpg" gives "c.jpg" and a trailing slash gives "".
        int start = pathAndName.lastIndexOf("/");
        String fileName = null;
        if (start != -1) {
            fileName = pathAndName.substring(start + 1);
        }
        return fileName;
    }

    /**
     * 开启媒体选择
     */
    private void openImagePicker() {
        SelectionCreator selectionCreator;
        // Any media type may be picked only while nothing is selected. After that, only images are
        // offered.
        if (selectedPaths.size() == 0) {
            selectionCreator = Matisse.from(SendDiscussActivity.this)
                    .choose(MimeType.ofAll());
        } else {
            selectionCreator = Matisse.from(SendDiscussActivity.this)
                    .choose(MimeType.ofImage());
        }
        // One item per pick, with a single media type shown. The result arrives in
        // onActivityResult under request 999.
        selectionCreator.countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader())
                .forResult(999);
    }

    /**
     * 发表言论
     */
    @OnClick(R.id.tv_discuss_send_btn)
    public void sendArticle() {
        // Submitting is blocked until every started upload has finished or failed.
        if (uploading) {
            ToastUtils.show(context, "文件上传中，请耐心等待");
            return;
        }
        submitDiscuss();
    }

    /**
     * 提交数据
     */
    private void submitDiscuss() {
        // Values are trimmed, so a title or content made only of whitespace is rejected as empty.
        String title = mTitleEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, "标题不能为空");
            return;
        }
        String content = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(context, "内容不能为空");
            return;
        }
        if (uploadedUrls.isEmpty()) {
            ToastUtils.show(context, "请至少添加一个视频或图片");
            return;
        }

        if (selectedGoodsId == -1) {
            ToastUtils.show(context, "请选择商品");
            return;
        }

        // Joins the URLs with commas and no trailing separator. For example, ["u1", "u2"] becomes
        // "u1,u2".
        StringBuilder imgUrlBuild = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            if (i == uploadedUrls.size() - 1) {
                imgUrlBuild.append(uploadedUrls.get(i));
            } else {
                imgUrlBuild.append(uploadedUrls.get(i)).append(",");
            }
        }
        // The goods id is sent as a string along with both tokens, the joined URLs, the title and
        // the content.
        Observable<CommonResult> publishArticleObservable = apiService.publishArticle(TokenUtils.getToken(), userToken,
                imgUrlBuild.toString(), title, content, String.valueOf(selectedGoodsId), 1);
        Observer<CommonResult> publisArticleObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Only code 1 counts as success, and it closes the screen. Any other code leaves
                // the form as it is so the user can try again.
                if (commonResult.getCode() == 1) {
                    ToastUtils.show(context, "发布成功");
                    finish();
                } else {
                    ToastUtils.show(context, "发布失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                ToastUtils.showError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        publishArticleObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(publisArticleObserver);
    }
}

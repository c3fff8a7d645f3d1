/*
 * Lets the user write a community article with a title, a cover image, an HTML editor page shown
 * in a WebView, and goods attached from orders. Picked or captured media is uploaded in two steps:
 * uploadMedia first gets an upload token, then uploadToServer sends the file and reports progress.
 * The URL that comes back either becomes the cover or is handed to the editor page through jsCall.
 * The page calls back through a JsBridge registered as "file" to ask for a media pick, report its
 * content height and return its HTML after getContent(). The shared previewPending flag decides
 * whether that HTML opens the preview screen or is published, and pickTarget records which slot an
 * upload result belongs to.
 */
package cn.ixlevex.tea.activity.community;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CameraActivity;
import cn.ixlevex.tea.activity.OrderActivity;
import cn.ixlevex.tea.adapter.ArticleGoodsAddAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.bean.community.ArticleTemplateList;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.callback.TransferCallback;
import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.ApiClient;
import app.network.FileRequestBody;
import app.config.bridge.JsBridge;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * 创建文章页面
 */
public class ArticleCreateActivity extends BaseActivity {

    // 所选订单
    private List<PayGoods> selectedGoods;
    // Picked goods adapter;
    private ArticleGoodsAddAdapter goodsAdapter;
    // Goods id;
    private String goodsIds;
    /**
     * Set in onCreate. Used for both the file upload and the article publish requests.
     */
    private TeaApiService apiService;
    /**
     * URL that the upload returned for the cover. While it is empty, sendArticle refuses to
     * publish; otherwise it is sent as the article cover and passed to the preview.
     */
    private String coverImageUrl;
    /**
     * Slot the current pick is for: "cover", "img", or any other value, which picks video. Set
     * when a pick starts and read when the upload succeeds to decide where the URL goes.
     */
    private String pickTarget;
    /**
     * Filled from UserUtil.getCurrentToken() in onCreate and sent as the user field of the upload
     * and publish calls.
     */
    private String userId;
    /**
     * Created by showUploadProgress and reused while it is still showing, so one upload shows a
     * single dialog.
     */
    private ProgressDialog uploadProgressDialog;
    /**
     * Becomes false when the launching intent supplies preset orders, which turns addOrder into a
     * no-op.
     */
    private boolean canAddOrder = true;
    /**
     * Set by showPreview and read when getContent() returns, so the same bridge callback can serve
     * both preview and publish.
     */
    private boolean previewPending = false;
    @BindView(R.id.et_discuss_title)
    EditText mArticleTitleEt;
    @BindView(R.id.tv_discuss_title_count)
    TextView mTitleCountTv;
    @BindView(R.id.iv_cover_img)
    ImageView mCoverImgView;
    @BindView(R.id.web_view)
    WebView mArticleContentWebView;
    @BindView(R.id.rv_goods_add_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    @BindView(R.id.tv_discuss_goods_add_btn)
    TextView mGoodsAddBtn;
    @BindView(R.id.ll_cover_add)
    LinearLayout mCoverAddBtn;
    /**
     * Rebuilt each time a pick starts; onBackPressed and onDestroy check it for null before
     * closing it.
     */
    private BottomNormalDialog pickPicDialog;
    /**
     * Rebuilt on each exit prompt and also used to close that prompt from its confirm button.
     */
    private BottomNormalDialog exitConfirmDialog;

    /**
     * 将文件上传到OSS
     *
     * @param type MediaType
     * @param path 文件地址
     */
    private void uploadMedia(MediaType type, String path) {
        // Token step of the upload. Only a non-null bean goes on to uploadToServer, so a null bean
        // ends the upload without a message.
        CorsRepository corsRepository = CorsRepository.create("https://oss.shop.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean bean) {
                if (bean != null) {
                    String token = bean.getToken();
                    uploadToServer(token, type, path);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // Posted through runOnUiThread so the toast is shown on the main thread whichever
                // thread reports the error.
                runOnUiThread(() -> ToastUtils.show(context, "上传失败"));
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Tracked together with the activity's other subscriptions in compositeDisposable.
                compositeDisposable.add(d);
            }
        });
        corsRepository.emitEmptyToken();
    }

    /**
     * 打开相册选择图片或视频
     *
     * @param target target
     */
    private void openMediaPicker(String target) {
        Matisse matisse = Matisse.from(this);
        SelectionCreator selectionCreator;
        // "img" and "cover" open an image-only picker, and every other target opens a video-only
        // picker. showSingleMediaType keeps the grid to that one type.
        if (target.equals("img") || target.equals("cover")) {
            selectionCreator = matisse.choose(MimeType.ofImage());
        } else {
            selectionCreator = matisse.choose(MimeType.ofVideo());
        }
        // Exactly one item can be chosen, which is why onActivityResult reads only the first path.
        selectionCreator.countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageLoader());
        // Request code 999 sends the result to the gallery branch of onActivityResult.
        selectionCreator.forResult(999);
    }

    private void addGoods(PayGoods goods) {
        // Goods whose id is already in the list are rejected with a toast instead of being added
        // twice.
        if (Stream.of(selectedGoods).noneMatch(goods1 -> goods1.getId() == goods.getId())) {
            selectedGoods.add(goods);
            // Rebuilds goodsIds from the whole list as comma-joined ids. For example, ids 12 then
            // 7 give "12,7".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedGoods.size(); i++) {
                if (i == 0) {
                    builder.append(selectedGoods.get(i).getId());
                } else {
                    builder.append(",");
                    builder.append(selectedGoods.get(i).getId());
                }
            }
            goodsIds = builder.toString();
            goodsAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(context, "已添加该商品");
        }
        // The list is shown only while it holds goods, and this runs on both the added and the
        // duplicate path.
        if (selectedGoods.isEmpty()) {
            mGoodsListView.setVisibility(View.GONE);
        } else {
            mGoodsListView.setVisibility(View.VISIBLE);
        }
    }

    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
        // The 5 dp spacing is converted to pixels before it is given to the item decoration.
        int space = DensityUtils.dpToPx(context, 5f);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(0,
                -1,
                space);
        mGoodsListView.addItemDecoration(itemDecoration);
        // The adapter holds the same list object that addGoods and removeGoods change, so only the
        // notify calls are needed afterwards.
        goodsAdapter = new ArticleGoodsAddAdapter(context, selectedGoods);
        mGoodsListView.setAdapter(goodsAdapter);
        // A long press removes that row through removeGoods.
        goodsAdapter.setOnItemLongClickListener((v, position) -> removeGoods(v, position));
    }

    private void initWebView() {
        // setNestedScrollingEnabled exists on View only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mArticleContentWebView.setNestedScrollingEnabled(false);
        }
        mArticleContentWebView.getSettings().setJavaScriptEnabled(true);
        // Remote debugging of the editor page is turned on only when the installed app is flagged
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        JsBridge jsBridge = new JsBridge();
        jsBridge.setListener(new JsBridge.Listener() {
            @Override
            public void onContent(String html) {
                // Both the preview and the send button call getContent(), and the HTML arrives
                // here. The flag is cleared before the preview starts so that a later send
                // publishes instead of previewing again.
                if (previewPending) {
                    previewPending = false;
                    IntentBuilder.create(context, ArticlePreviewActivity.class)
                            .putExtra("article_content", html)
                            .putExtra(
                                    "article_title",
                                    mArticleTitleEt.getText().toString().trim())
                            .putExtra("article_img", coverImageUrl)
                            .start();
                } else {
                    // The title is trimmed again here because the field may have changed since
                    // sendArticle checked it.
                    String articleTitle = mArticleTitleEt.getText().toString().trim();
                    publishArticle(articleTitle, html);
                }
            }

            @Override
            public void onPick(String target) {
                // Bridge calls come in off the UI thread, so the picker dialog is posted to it.
                showPickDialogAsync(target);
            }
        });
        jsBridge.setHeightListener(webHeight -> updateWebHeight(webHeight));
        // Exposed under the name "file", which the page script uses for file.resize and the other
        // bridge calls.
        mArticleContentWebView.addJavascriptInterface(jsBridge, "file");
        mArticleContentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Once loading ends, this passes the rendered body height to the bridge's
                // file.resize.
                mArticleContentWebView.loadUrl("javascript:file.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, url);
                mWebLoadPb.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                mWebLoadPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(
                    WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                mWebLoadPb.setVisibility(View.GONE);
            }

            // Returning true means the app handles every navigation request itself, and because
            // nothing is loaded here, the editor page stays in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
        mArticleContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                ToastUtils.show(context, message);
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
                // The positive button confirms and then closes the dialog. The negative button
                // cancels it, and the cancel listener then answers the page with
                // jsResult.cancel().
                ConfirmDialog confirmDialog = ConfirmDialog.create(context);
                confirmDialog.setPositiveButton("确定", v -> {
                    jsResult.confirm();
                    confirmDialog.cancel();
                });
                confirmDialog.setNegativeButton("取消", v -> confirmDialog.cancel());
                confirmDialog.setOnCancelListener(dialog -> jsResult.cancel());
                confirmDialog.setMessage(message);
                confirmDialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Progress runs from 0 to 100 and drives the loading bar, which the page callbacks
                // above show and hide.
                mWebLoadPb.setProgress(i);
            }
        });
    }

    /**
     * 检测URL是否为视频
     *
     * @param url 所要检测的url
     * @return 是否为视频
     */
    private boolean isVideoUrl(String url) {
        // Decides by file extension alone. For example, "/dcim/clip.mp4" gives "mp4", which maps
        // to "video/mp4", so the result is true. An unknown or missing extension gives a null MIME
        // type and is treated as an image.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && mimeType.contains("video");
    }

    private void removeGoods(View v, int position) {
        // A position outside the list is ignored, but the visibility below is still updated.
        if (selectedGoods.size() > position) {
            selectedGoods.remove(position);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedGoods.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(selectedGoods.get(i).getId());
            }
            // When the last item is removed, goodsIds goes back to null, as it is before anything
            // is added, instead of becoming an empty string. The join gives the same "12,7" form
            // as addGoods.
            goodsIds = selectedGoods.isEmpty() ? null : builder.toString();
            // notifyItemRemoved updates only the removed row, since the items after it shift down
            // by one.
            goodsAdapter.notifyItemRemoved(position);
        }
        if (selectedGoods.isEmpty()) {
            mGoodsListView.setVisibility(View.GONE);
        } else {
            mGoodsListView.setVisibility(View.VISIBLE);
        }
    }

    private void updateWebHeight(float webHeight) {
        // The bridge can report the height from a non-UI thread, so the layout change is posted to
        // the main thread.
        runOnUiThread(() -> applyWebHeight(webHeight));
    }

    /**
     * The page height is treated as dp, rounded and converted to pixels. For example, 812.6
     * becomes 813 dp. The WebView is then sized to fit its whole content.
     */
    private void applyWebHeight(float webHeight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.intDpToPx(context, Math.round(webHeight)));
        mArticleContentWebView.setLayoutParams(params);
    }

    private void onGalleryPicked(String target, View v) {
        // The picker is opened before the dialog closes, and its result comes back as request 999.
        openMediaPicker(target);
        pickPicDialog.cancel();
    }

    private void onCameraPicked(String target, View v) {
        IntentBuilder cameraIntent = IntentBuilder.create(context, CameraActivity.class);
        // camera_type 1 asks the camera screen for a photo and 2 for a video, following the same
        // image or video split as openMediaPicker.
        if (target.equals("img") || target.equals("cover")) {
            // 拍摄图片
            cameraIntent.putExtra("camera_type", 1);
        } else {
            // 拍摄视频
            cameraIntent.putExtra("camera_type", 2);
        }
        cameraIntent.startForResult(998);
        pickPicDialog.cancel();
    }

    private void onExitConfirmed(View v) {
        // The dialog is closed before finish() so its window does not outlive the activity.
        exitConfirmDialog.cancel();
        finish();
    }

    private void showPickDialog(String target) {
        // Stored here because the upload result arrives much later, in uploadToServer's onNext,
        // and needs to know which slot it fills.
        pickTarget = target;
        pickPicDialog = BottomNormalDialog.getInstance(context);
        // A new dialog and view are built each time, so the click handlers always capture the
        // current target.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_pic, null, false);
        TextView selectGallery = dialogView.findViewById(R.id.tv_select_pic_gallery);
        TextView selectCamera = dialogView.findViewById(R.id.tv_select_pic_camera);
        selectGallery.setOnClickListener(v -> onGalleryPicked(target, v));
        selectCamera.setOnClickListener(v -> onCameraPicked(target, v));
        pickPicDialog.setDialogContent(dialogView);
        pickPicDialog.show();
    }

    private void loadArticleTemplate(int id) {
        // The template id goes into the editor request as a query parameter. The api-token header
        // carries the login token so the editor page loads for this user.
        String url = ApiClient.local("https://php.shop.example/api/v1/article/editor?id=" + id);
        Map<String, String> headers = new HashMap<>();
        headers.put("api-token", TokenUtils.getToken());
        mArticleContentWebView.loadUrl(url, headers);
    }

    private void publishArticle(String title, String html) {
        // goodsIds is null when no goods are attached. The cover URL and title were checked in
        // sendArticle before the content was requested.
        Observable<CommonResult> result =
                apiService.createArticle(
                        TokenUtils.getToken(),
                        userId,
                        coverImageUrl,
                        title,
                        html,
                        goodsIds,
                        1);
        Observer<CommonResult> observer = new Observer<CommonResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // A code of 1 counts as success and closes the editor. Any other code shows the
                // server's message and keeps the draft open.
                if (commonResult.getCode() == 1) {
                    ToastUtils.show(context, "发布成功");
                    finish();
                } else {
                    ToastUtils.show(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and its results come back on the main thread, so
        // the toasts and finish() are safe to call there.
        result.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void initTitleCounter() {
        mArticleTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Shows the current length against 30. For example, "ab" shows "2/30". The length
                // limit is not enforced here.
                mTitleCountTv.setText(String.format(Locale.getDefault(), "%d/30", s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void showExitDialog() {
        // Calling this again while the prompt is showing closes it instead of opening a second
        // one.
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.cancel();
        } else {
            exitConfirmDialog = BottomNormalDialog.getInstance(context);
            View exitView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm, null, false);
            TextView exitMsgTv = exitView.findViewById(R.id.tv_confirm_msg);
            exitMsgTv.setText("是否退出当前编辑？");
            // Only the confirm button is wired here. It closes the prompt and finishes the
            // activity.
            exitView.findViewById(R.id.tv_confirm_btn).setOnClickListener(v -> onExitConfirmed(v));
            exitConfirmDialog.setDialogContent(exitView);
            exitConfirmDialog.show();
        }
    }

    private void showPickDialogAsync(String target) {
        // Needed for calls from the bridge thread. Calls from click handlers already on the UI
        // thread go the same way.
        runOnUiThread(() -> showPickDialog(target));
    }

    private void showUploadProgress() {
        // A fresh dialog each time. It cannot be cancelled or closed by touching outside it, so it
        // stays up until the upload callbacks close it.
        uploadProgressDialog = ProgressDialog.create(context);
        uploadProgressDialog.setMessage("正在上传，请稍后...");
        uploadProgressDialog.setCancelable(false);
        uploadProgressDialog.setCanceledOnTouchOutside(false);
        uploadProgressDialog.show();
    }

    // Escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Backslashes are replaced first so the backslashes added by the later replacements are
        // not doubled. For example, a"b becomes a\"b, and a line break becomes \n.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * 上传文件到服务器
     *
     * @param token OSS凭据
     * @param type  类型
     * @param path  文件路径
     */
    private void uploadToServer(String token, MediaType type, String path) {
        // The file is sent as the multipart field "file" under its last path segment.
        // FileRequestBody reports the send progress through the TransferCallback below.
        File file = new File(path);
        String fileName = getFileName(file.getAbsolutePath());
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData(
                "file",
                fileName,
                new FileRequestBody(file, type, new TransferCallback() {

                    @Override
                    public void onStart() {
                        // The transfer callbacks run on the upload thread, so every dialog change
                        // is posted to the UI thread.
                        runOnUiThread(() -> showProgressIfNeeded());
                    }

                    @Override
                    public void onProgress(long uploaded, long total, float percent) {
                        Logger.logInfo("" + percent);
                        runOnUiThread(() -> updateProgress(percent));
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.logThrowable(throwable);
                        runOnUiThread(() -> dismissProgress());
                    }

                    private void showProgressIfNeeded() {
                        // Keeps an already visible dialog instead of stacking a second one.
                        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                            return;
                        }
                        showUploadProgress();
                    }

                    private void updateProgress(float percent) {
                        // The percent is cut down to a whole number, so 42.7 becomes 42.
                        uploadProgressDialog.setProgress((int) percent);
                    }

                    private void dismissProgress() {
                        if (uploadProgressDialog != null) {
                            uploadProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                })
        );
        // The token from the first step authorises this upload, and the response body is the
        // uploaded file's URL.
        Observable<String> upload = apiService.uploadFile(
                token,
                userId,
                multipartBody
        );
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);

            }

            @Override
            public void onNext(String s) {
                // A null body changes nothing, so the progress dialog stays open in that case.
                if (s != null) {
                    ToastUtils.show(context, "上传成功");
                    // A cover URL replaces the add-cover button with the image. For other targets,
                    // the slot name and URL go to the page, for example
                    // javascript:jsCall("img","<url>").
                    if (pickTarget.equals("cover")) {
                        coverImageUrl = s;
                        ImageLoader.loadUrl(context, coverImageUrl, mCoverImgView);
                        mCoverImgView.setVisibility(View.VISIBLE);
                        mCoverAddBtn.setVisibility(View.GONE);
                    } else {
                        mArticleContentWebView.loadUrl("javascript:jsCall(\"" + escapeJs(pickTarget) + "\",\"" + escapeJs(s) + "\")");
                    }
                    if (uploadProgressDialog != null) {
                        uploadProgressDialog.cancel();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                // A request error clears the dialog here, while a failure during the transfer is
                // cleared by the TransferCallback's onError.
                ToastUtils.show(context, "上传失败");
                if (uploadProgressDialog != null) {
                    uploadProgressDialog.cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        upload.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Returns the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A path with no
     * slash gives null.
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }
    }

    @OnClick({R.id.ll_cover_add, R.id.iv_cover_img})
    public void addCover() {
        // Set here as well as in showPickDialog, so it is already "cover" before the posted dialog
        // runs.
        pickTarget = "cover";
        showPickDialogAsync("cover");
    }

    @OnClick(R.id.ll_article_add_order)
    public void addOrder() {
        // Stays closed when orders came from the launching intent, so the attached goods are
        // fixed.
        if (canAddOrder) {
            IntentBuilder
                    .create(context, OrderActivity.class)
                    .startForResult(997);
        }
    }

    @OnClick(R.id.iv_my_pay_back)
    public void back() {
        showExitDialog();
    }

    // Request codes: 999 gallery, 998 camera, 997 order selection
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: only the first path is used, and its extension decides whether it is
        // uploaded as video or image.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            List<String> path = Matisse.obtainPathResult(data);
            MediaType mediaType;
            String meidaPath = path.get(0);
            if (isVideoUrl(meidaPath)) {
                mediaType = MediaType.parse("video/*");
            } else {
                mediaType = MediaType.parse("image/*");
            }
            uploadMedia(mediaType, meidaPath);
        }
        if (requestCode == 998) {
            // 889: image captured
            if (resultCode == 889) {
                // The camera screen returns the saved file path under "camera_result".
                String imgPath = data.getStringExtra("camera_result");
                uploadMedia(MediaType.parse("image/*"), imgPath);
            }
            // 888: video captured
            if (resultCode == 888) {
                String videoPath = data.getStringExtra("camera_result");
                uploadMedia(MediaType.parse("video/*"), videoPath);
            }
        }
        if (requestCode == 997 && resultCode == 887) {
            // The order screen returns the chosen goods as a parcelable. A null extra is ignored.
            PayGoods selectOrder = data.getParcelableExtra("order_info");
            if (selectOrder != null) {
                addGoods(selectOrder);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picker first and otherwise asks before leaving the editor.
        if (pickPicDialog != null && pickPicDialog.isShowing()) {
            pickPicDialog.dismiss();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else, because the preset orders and the adapter both use this
        // list; the adapter is made before the preset orders are added to it.
        selectedGoods = new ArrayList<>();
        // The goods list and its adapter are set up before the preset orders are added, so each
        // addGoods call can notify the adapter.
        initGoodsList();
        Intent intent = getIntent();
        ArticleTemplateList.DataBean articleTemplate = intent.getParcelableExtra("template_data");
        ArrayList<PayGoods> orders = intent.getParcelableArrayListExtra("order_info");
        if (orders != null && !orders.isEmpty()) {
            // Preset orders lock the goods list by disabling addOrder. Duplicates among them are
            // rejected by addGoods as usual.
            canAddOrder = false;
            Stream.of(orders).forEach(this::addGoods);
        }
        apiService = ApiClient.getInstance().getApiService();
        // Stored as userId and sent with every upload and publish.
        userId = UserUtil.getCurrentToken();
        initWebView();
        // Without template data, no editor page is loaded.
        if (articleTemplate != null) {
            loadArticleTemplate(articleTemplate.getId());
        }
        initTitleCounter();
    }

    @Override
    protected void onDestroy() {
        // Every dialog that may still be open is closed before the window goes away.
        if (pickPicDialog != null) {
            pickPicDialog.dismiss();
        }
        if (exitConfirmDialog != null) {
            exitConfirmDialog.dismiss();
        }
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
        }
        // Loading is stopped and the WebView destroyed before super.onDestroy().
        mArticleContentWebView.stopLoading();
        mArticleContentWebView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.tv_send_discuss_btn)
    public void sendArticle() {
        // The cover is checked before the title. The content itself comes back later through the
        // bridge's onContent, which publishes it because previewPending is false.
        if (TextUtils.isEmpty(coverImageUrl)) {
            ToastUtils.show(context, "封面图片不能为空");
        } else if (TextUtils.isEmpty(mArticleTitleEt.getText().toString().trim())) {
            ToastUtils.show(context, "标题不能为空");
        } else {
            mArticleContentWebView.loadUrl("javascript:getContent()");
        }
    }

    @OnClick(R.id.tv_discuss_preview_btn)
    public void showPreview() {
        // Preview skips the cover and title checks, and the HTML comes back through onContent like
        // a send.
        previewPending = true;
        mArticleContentWebView.loadUrl("javascript:getContent()");
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the BindView fields are bound to.
        return R.layout.activity_article_create;
    }
}

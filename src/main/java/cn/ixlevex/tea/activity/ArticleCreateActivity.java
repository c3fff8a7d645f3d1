/*
 * Runs an article editor screen in which the article body is edited by a JavaScript page inside a
 * WebView, while the native side holds the cover image, the title and a list of attached goods.
 * Native buttons call page functions through loadUrl("javascript:..."), and the page answers
 * through a bridge object registered as "file". Content returned by getContent() either opens a
 * preview or is published, depending on the isPreviewPending flag. Picked or captured media is
 * uploaded after first fetching an upload token, and the returned URL becomes the cover or is
 * passed back into the page through jsCall. Goods come from the launching intent or from an order
 * screen and are kept as a comma-joined id string that is sent with the publish request.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import cn.ixlevex.tea.adapter.ArticleGoodsAddAdapter;
import cn.ixlevex.tea.listener.UploadListener;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.ArticleTemplateList;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.net.ApiService;
import cn.ixlevex.tea.net.ApiManager;
import cn.ixlevex.tea.net.ProgressRequestBody;
import cn.ixlevex.tea.net.UploadTokenRequest;
import cn.ixlevex.tea.dao.user.UserSession;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.js.JsBridge;
import cn.ixlevex.tea.utils.ActivityLauncher;
import cn.ixlevex.tea.utils.ApiHelper;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ErrorHandler;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.MatisseImageEngine;
import cn.ixlevex.tea.utils.ToastUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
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
 * Click handlers, bridge callbacks and async network callbacks share state through the fields
 * below. Request codes 997 (orders), 998 (camera) and 999 (gallery picker) tie each launch to its
 * branch in onActivityResult.
 */
public class ArticleCreateActivity extends BaseActivity {

    @BindView(R.id.ll_cover_add)
    LinearLayout mCoverAddBtn;
    @BindView(R.id.iv_cover_img)
    ImageView mCoverImgView;
    @BindView(R.id.web_view)
    WebView mArticleContentWebView;
    @BindView(R.id.et_discuss_title)
    EditText mArticleTitleEt;
    @BindView(R.id.tv_discuss_title_count)
    TextView mTitleCountTv;
    @BindView(R.id.rv_goods_add_list)
    RecyclerView mGoodsListView;
    @BindView(R.id.tv_discuss_goods_add_btn)
    TextView mGoodsAddBtn;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;

    /**
     * One service instance serves both the media upload and the publish request.
     */
    private ApiService articleService;

    private BottomNormalDialog mediaPickerDialog;
    private ProgressDialog progressDialog;
    private BottomNormalDialog exitDialog;

    /**
     * Either "cover" or the flag sent by the page; when an upload succeeds, it decides whether the
     * URL becomes the cover or is handed to the page.
     */
    private String uploadType;
    /**
     * Stays null until a cover upload succeeds; sendArticle refuses to publish while it is empty,
     * and it is also passed to the preview.
     */
    private String coverImageUrl;

    private ArticleGoodsAddAdapter goodsAdapter;
    private List<PayGoods> goodsList;
    /**
     * Set to false when the screen is launched with orders, which turns addOrder into a no-op.
     */
    private boolean canAddOrder = true;
    /**
     * Ids of goodsList joined by commas in list order, e.g. ids 12 and 7 give "12,7"; null
     * whenever the list is empty, and sent as is when publishing.
     */
    private String goodsIds = null;
    private String userId;

    /**
     * Preview and send both ask the page for getContent() and receive the answer in the same
     * callback, so this flag tells them apart; it is cleared when the content arrives.
     */
    private boolean isPreviewPending = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before the intent goods are added below and before initGoodsList
        // hands it to the adapter.
        goodsList = new ArrayList<>();

        Intent intent = getIntent();
        ArticleTemplateList.DataBean articleData = intent.getParcelableExtra("template_data");
        ArrayList<PayGoods> orderList = intent.getParcelableArrayListExtra("order_info");

        // Intent goods are added before the adapter exists, so addGoods skips the notify call; the
        // adapter then shows them when it is created in initGoodsList.
        if (orderList != null && !orderList.isEmpty()) {
            canAddOrder = false;
            Stream.of(orderList).forEach(this::addGoods);
        }

        articleService = ApiManager.getInstance().getApiService();
        userId = UserSession.getUserId();

        // The bridge and clients must be installed before loadArticleForEdit starts loading the
        // page; when there is no template data, no page is loaded here.
        initWebView();
        if (articleData != null) {
            loadArticleForEdit(articleData.getId());
        }
        initTitleCounter();
        initGoodsList();
    }

    /***********************************
     * 界面相关
     */
    @OnClick(R.id.iv_back)
    public void back() {
        showExitDialog();
    }


    @OnClick(R.id.tv_discuss_preview)
    public void showPreview() {
        // The flag is set before asking the page, because the answer arrives asynchronously in
        // onContentReceived.
        isPreviewPending = true;
        mArticleContentWebView.loadUrl("javascript:getContent()");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open media picker; otherwise it asks to confirm leaving the editor.
        if (mediaPickerDialog != null && mediaPickerDialog.isShowing()) {
            mediaPickerDialog.dismiss();
            return;
        }
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed so that none outlives the window, and the WebView is stopped
        // and destroyed before the activity goes away.
        if (mediaPickerDialog != null) {
            mediaPickerDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        mArticleContentWebView.stopLoading();
        mArticleContentWebView.destroy();
        super.onDestroy();
    }

    private void showExitDialog() {
        // Calling this while the dialog is showing closes it instead, so pressing back a second
        // time dismisses the prompt.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.cancel();
            return;
        }
        // A fresh dialog and view are built on each call.
        exitDialog = BottomNormalDialog.newInstance(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_confirm, null, false);
        TextView msgTv = dialogView.findViewById(R.id.tv_confirm_msg);
        msgTv.setText("是否退出当前编辑？");
        dialogView.findViewById(R.id.tv_confirm_btn).setOnClickListener(this::onExitConfirmed);
        exitDialog.setDialogView(dialogView);
        exitDialog.show();
    }

    private void onExitConfirmed(View view) {
        exitDialog.cancel();
        finish();
    }

    /***********************************
     * RecyclerView
     */
    private void initGoodsList() {
        mGoodsListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are separated by 5 dp of transparent spacing.
        int itemSpace = DensityUtils.dp2px(mContext, 5.0F);
        DefaultItemDecoration decoration = new DefaultItemDecoration(Color.TRANSPARENT, -1, itemSpace);
        mGoodsListView.addItemDecoration(decoration);

        goodsAdapter = new ArticleGoodsAddAdapter(mContext, goodsList);

        mGoodsListView.setAdapter(goodsAdapter);
        // A long press on a row removes that goods entry.
        goodsAdapter.setOnItemLongClickListener(this::onGoodsRemoved);
    }

    private void onGoodsRemoved(View view, int position) {
        // The bounds check ignores positions that no longer exist in the list.
        if (goodsList.size() > position) {
            goodsList.remove(position);
            // The id string is rebuilt from the remaining goods and becomes null rather than
            // empty, matching addGoods, e.g. ids [3,5,9] with position 1 removed give "3,9".
            goodsIds = goodsList.isEmpty() ? null : Stream.of(goodsList)
                    .map(g -> String.valueOf(g.getId())).collect(Collectors.joining(","));
            goodsAdapter.notifyItemRemoved(position);
        }
        // The list view is hidden whenever no goods remain.
        if (goodsList.isEmpty()) {
            mGoodsListView.setVisibility(View.GONE);
        } else {
            mGoodsListView.setVisibility(View.VISIBLE);
        }
    }

    /***********************************
     * 标题输入框字数计数器
     */
    private void initTitleCounter() {
        mArticleTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 30, e.g. a 12-character title gives "12/30"; this
                // only displays the count and does not limit input.
                mTitleCountTv.setText(String.format(Locale.getDefault(), "%d/30", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /***********************************
     * 初始化WebView
     */
    private void initWebView() {
        // The view is later resized to its full content height, so it does not scroll on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mArticleContentWebView.setNestedScrollingEnabled(false);
        }

        WebSettings settings = mArticleContentWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Remote debugging of the page is enabled only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        JsBridge jsBridge = new JsBridge();
        jsBridge.setJsBridgeCallback(new JsBridge.JsBridgeCallback() {
            @Override
            public void onMediaRequest(String flag) {
                // The page asks for media with a flag; that flag becomes uploadType and is echoed
                // back through jsCall after the upload.
                onMediaRequested(flag);
            }

            @Override
            public void onContentReceived(String content) {
                if (isPreviewPending) {
                    isPreviewPending = false;
                    ActivityLauncher.with(mContext, ArticlePreviewActivity.class)
                            .putExtra("article_content", content)
                            .putExtra("article_title", mArticleTitleEt.getText().toString().trim())
                            .putExtra("article_img", coverImageUrl)
                            .start();
                } else {
                    String title = mArticleTitleEt.getText().toString().trim();
                    publishArticle(title, content);
                }
            }
        });
        jsBridge.setResizeListener(this::onContentHeightChanged);
        // The name "file" must match what the page calls, such as file.resize in onPageFinished.
        mArticleContentWebView.addJavascriptInterface(jsBridge, "file");

        mArticleContentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true blocks every navigation, so the editor page stays loaded.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mWebLoadPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Once loaded, the page reports its body height through the bridge, and
                // onContentHeightChanged resizes the view to fit.
                mArticleContentWebView.loadUrl("javascript:file.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, s);
                mWebLoadPb.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                mWebLoadPb.setVisibility(View.GONE);
            }
        });

        mArticleContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The page progress (0 to 100) drives the loading bar.
                mWebLoadPb.setProgress(i);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult result) {
                // Alerts become toasts and are confirmed at once, so the page does not wait.
                ToastUtils.show(mContext, s1);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult result) {
                // Returning true makes the page wait for the result; the negative button and any
                // cancellation answer it through the cancel listener.
                ConfirmDialog dialog = ConfirmDialog.newInstance(mContext);
                dialog.setPositiveButton("确定", (view) -> {
                    result.confirm();
                    dialog.cancel();
                });
                dialog.setNegativeButton("取消", (view) -> {
                    dialog.cancel();
                });
                dialog.setOnCancelListener((dialogInterface) -> {
                    result.cancel();
                });
                dialog.setMessage(s1);
                dialog.show();
                return true;
            }
        });
    }

    private void onContentHeightChanged(float height) {
        // Layout params may only be changed on the UI thread, and bridge calls are not guaranteed
        // to arrive there.
        runOnUiThread(() -> applyWebViewHeight(height));
    }

    private void applyWebViewHeight(float height) {
        // The page height is rounded and treated as dp, e.g. 300.6 becomes 301 dp, which is 903 px
        // at density 3.
        mArticleContentWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, Math.round(height))));
    }

    /***********************************
     * 添加商品
     */
    private void addGoods(PayGoods goods) {
        // A goods entry whose id is already listed is rejected with a toast and the list stays
        // unchanged.
        if (Stream.of(goodsList).noneMatch((existing) -> isSameGoods(goods, existing))) {
            goodsList.add(goods);
            StringBuilder builder = new StringBuilder();
            // The whole id string is rebuilt after each addition.
            for (int i = 0; i < goodsList.size(); i++) {
                if (i == 0) {
                    builder.append(goodsList.get(i).getId());
                } else {
                    builder.append(",").append(goodsList.get(i).getId());
                }
            }
            goodsIds = builder.toString();
            // the adapter is only created after goods from the intent have been added
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(mContext, "已添加该商品");
        }
        if (goodsList.isEmpty()) {
            mGoodsListView.setVisibility(View.GONE);
        } else {
            mGoodsListView.setVisibility(View.VISIBLE);
        }
    }

    private static boolean isSameGoods(PayGoods goods, PayGoods existing) {
        return existing.getId() == goods.getId();
    }


    /***********************************
     * 加载可编辑文章
     */

    private void loadArticleForEdit(int articleId) {
        String url = "https://api.example:4430/api/v1/article/editor?id=" + articleId;
        Map<String, String> header = new HashMap<>();
        // The token header is sent with the page request so that the editor loads this article for
        // the current user.
        header.put("api-token", ApiHelper.getApiToken());
        mArticleContentWebView.loadUrl(url, header);
    }


    /***********************************
     * 添加订单
     */
    @OnClick(R.id.tv_discuss_goods_add_btn)
    public void addOrder() {
        // The result comes back to onActivityResult with code 887 and an "order_info" parcel.
        if (!canAddOrder) return;
        ActivityLauncher.with(mContext, OrderActivity.class).startForResult(997);
    }


    /***********************************
     * 添加封面图片
     */
    @OnClick({R.id.ll_cover_add, R.id.iv_cover_img})
    public void addCover() {
        // The cover shares the media picker with the page; only the flag "cover" routes the
        // uploaded URL to the cover view.
        uploadType = "cover";
        onMediaRequested(uploadType);
    }

    @OnClick(R.id.tv_discuss_send)
    public void sendArticle() {
        // The cover and then the title are checked before asking the page; with isPreviewPending
        // false, the content goes to publishArticle.
        if (TextUtils.isEmpty(coverImageUrl)) {
            ToastUtils.show(mContext, "封面图片不能为空");
            return;
        }
        if (TextUtils.isEmpty(mArticleTitleEt.getText().toString().trim())) {
            ToastUtils.show(mContext, "标题不能为空");
            return;
        }
        mArticleContentWebView.loadUrl("javascript:getContent()");
    }


    /***********************************
     * 媒体选择框
     */
    private void onMediaRequested(String type) {
        // This may be called from the bridge, so the dialog is shown on the UI thread.
        runOnUiThread(() -> showMediaPickerDialog(type));
    }

    private void showMediaPickerDialog(String flag) {

        // Records the flag here too, so that requests coming from the page set the upload target
        // as well.
        uploadType = flag;

        mediaPickerDialog = BottomNormalDialog.newInstance(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_select_pic, null, false);
        TextView selectPicTv = dialogView.findViewById(R.id.tv_select_pic_gallery);
        TextView takePhotoTv = dialogView.findViewById(R.id.tv_select_pic_camera);

        selectPicTv.setOnClickListener(v -> onGallerySelected(flag, v));
        takePhotoTv.setOnClickListener(v -> onCameraSelected(flag, v));

        mediaPickerDialog.setDialogView(dialogView);
        mediaPickerDialog.show();
    }

    private void onGallerySelected(String flag, View view) {
        openMatisse(flag);
        mediaPickerDialog.cancel();
    }

    private void onCameraSelected(String flag, View view) {
        ActivityLauncher launcher = ActivityLauncher.with(mContext, CameraActivity.class);
        // Image flags ("img" and "cover") open the camera with type 1, and any other flag opens it
        // with type 2.
        if (flag.equals("img") || flag.equals("cover")) {
            launcher.putExtra("camera_type", 1);
        } else {
            launcher.putExtra("camera_type", 2);
        }
        launcher.startForResult(998);
        mediaPickerDialog.cancel();
    }


    private void openMatisse(String flag) {
        Matisse matisse = Matisse.from(this);
        SelectionCreator creator;
        // Image flags restrict the picker to images and any other flag to videos, and only that
        // one type is shown.
        if (flag.equals("img") || flag.equals("cover")) {
            creator = matisse.choose(MimeType.ofImage());
        } else {
            creator = matisse.choose(MimeType.ofVideo());
        }
        // Only one item can be selected and no counter is shown; the result comes back under
        // request code 999.
        creator.countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .imageEngine(new MatisseImageEngine());
        creator.forResult(999);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker allows one item, so only the first path is uploaded, with a video or image
        // type guessed from its extension.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            // 多媒体返回
            List<String> paths = Matisse.obtainPathResult(data);
            String path = paths.get(0);
            // 上传多媒体
            MediaType mediaType;
            if (isVideoFile(path)) {
                mediaType = MediaType.parse("video/*");
            } else {
                mediaType = MediaType.parse("image/*");
            }
            uploadMedia(mediaType, path);
        }

        // The camera returns 889 for a photo and 888 for a video, with the file path in
        // "camera_result".
        if (requestCode == 998) {
            if (resultCode == 889) {
                String path = data.getStringExtra("camera_result");
                uploadMedia(MediaType.parse("image/*"), path);
            }
            if (resultCode == 888) {
                String path = data.getStringExtra("camera_result");
                uploadMedia(MediaType.parse("video/*"), path);
            }
        }

        // The order screen returns 887 with the chosen goods; null goods are ignored.
        if (requestCode == 997 && resultCode == 887) {
            PayGoods goods = data.getParcelableExtra("order_info");
            if (goods != null) {
                addGoods(goods);
            }
        }
    }

    private boolean isVideoFile(String path) {
        // The type is found from the extension, e.g. "/d/a.mp4" gives "mp4", then "video/mp4", so
        // the result is true; an unknown extension gives a null type and the file is treated as an
        // image.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && mimeType.contains("video");
    }


    /***********************************
     * 上传多媒体
     */

    private void uploadMedia(MediaType mediaType, String path) {
        // Upload is a two-step process: fetch a token, then send the file. A null token bean stops
        // silently, and an error goes to ErrorHandler without uploading.
        UploadTokenRequest.create("http://203.0.113.10:8808", new UploadTokenRequest.UploadTokenCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription joins the shared composite alongside the other requests.
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(CorsBean t) {
                if (t != null) {
                    String token = t.getToken();
                    uploadFile(token, mediaType, path);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
            }
        }).request();
    }

    private void uploadFile(String token, MediaType mediaType, String path) {
        File file = new File(path);

        // The file is sent as form field "file", named after the text following the last slash of
        // its path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", getFileName(file.getAbsolutePath()),
                new ProgressRequestBody(file, mediaType, new UploadListener() {
                    @Override
                    public void onStart() {
                        // Showing the dialog only when none is visible prevents stacking a second
                        // dialog if onStart fires again.
                        runOnUiThread(() -> {
                            if (progressDialog == null || !progressDialog.isShowing()) {
                                showUploadProgress();
                            }
                        });
                    }

                    @Override
                    public void onProgress(long contentLength, long currentLength, float percentage) {
                        ErrorHandler.log("" + percentage);
                        // The percentage is truncated for the dialog, e.g. 42.7 becomes 42.
                        runOnUiThread(() -> progressDialog.setProgress((int) percentage));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handle(throwable);
                        // A stream error while sending the body closes the progress dialog on the
                        // UI thread.
                        runOnUiThread(() -> {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        });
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
                }));

        // The server answers with the URL of the uploaded file.
        Observable<String> callback = articleService.upload(token, userId, body);

        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(String url) {
                if (url != null) {
                    ToastUtils.show(mContext, "上传成功");
                    // The URL is routed by uploadType: "cover" updates the cover view and swaps
                    // out the add button, and any other flag is passed to the page.
                    if (uploadType.equals("cover")) {
                        coverImageUrl = url;
                        ImageLoader.load(mContext, url, mCoverImgView);
                        mCoverImgView.setVisibility(View.VISIBLE);
                        mCoverAddBtn.setVisibility(View.GONE);
                    } else {
                        // Builds a call such as jsCall("img","u") for flag img and URL u, so the
                        // page can insert the media where it was requested.
                        mArticleContentWebView.loadUrl("javascript:jsCall(\"" + uploadType + "\",\"" + url + "\")");
                    }
                    // The dialog is closed only after a non-null URL; upload errors close it in
                    // onError.
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.show(mContext, "上传失败");
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks can touch views.
        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void showUploadProgress() {
        progressDialog = ProgressDialog.newInstance(mContext);
        progressDialog.setMessage("正在上传，请稍后...");
        // The user cannot dismiss the dialog; only upload success or an error closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public String getFileName(String path) {
        // Returns the text after the last slash, e.g. "/s/a.jpg" gives "a.jpg", and returns null
        // when there is no slash.
        int startIndex = path.lastIndexOf("/");
        if (startIndex != -1)
            return path.substring(startIndex + 1);
        else
            return null;
    }

    private void publishArticle(String title, String content) {
        // Sends the cover URL and goodsIds as currently held; goodsIds is null when no goods are
        // attached.
        Observable<CommonResult> callback = articleService.publishArticle(ApiHelper.getApiToken(), userId,
                coverImageUrl, title, content, goodsIds);

        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }

            @Override
            public void onNext(CommonResult result) {
                // Code 1 means success, which closes the editor; any other code shows the server
                // message.
                if (result.getCode() == 1) {
                    ToastUtils.show(mContext, "发布成功");
                    finish();
                } else {
                    ToastUtils.show(mContext, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures are logged and shown as a generic network error.
                ErrorHandler.handle(e);
                ToastUtils.showNetworkError(mContext);
            }

            @Override
            public void onComplete() {

            }
        };

        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}

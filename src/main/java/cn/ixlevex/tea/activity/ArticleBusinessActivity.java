/*
 * Shows one article and its surrounding social data, fetching the detail from the API on every
 * resume and spreading it over the header, a WebView body, the comment list, the counters and the
 * recommended-article grid. The praise, collect and follow checkboxes send a request when their
 * checked state differs from the matching boolean field, and that field changes only when the
 * server answers with code 1, so the field always mirrors the server. Every request runs on the io
 * scheduler, delivers on the main thread and adds its Disposable to mCompositeDisposable. Sharing
 * goes through the UMeng share SDK, and a successful share is reported back to the server.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.BusinessArticleListAdapter;
import cn.ixlevex.tea.adapter.DiscussAdapter;
import cn.ixlevex.tea.listener.DiscussItemListener;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.BusinessQrCode;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.api.ApiManager;
import cn.ixlevex.tea.api.ApiService;
import cn.ixlevex.tea.dao.user.UserSession;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.BusinessQrCodeDialog;
import cn.ixlevex.tea.dialog.DiscussInputDialog;
import cn.ixlevex.tea.bridge.JsBridge;
import cn.ixlevex.tea.utils.ApiHelper;
import cn.ixlevex.tea.utils.ActivityLauncher;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ErrorHandler;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.JsonSerializer;
import cn.ixlevex.tea.utils.QrCodeGenerator;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.DiscusItemView;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

public class ArticleBusinessActivity extends BaseActivity {
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.rv_article_list)
    RecyclerView mArticleListView;
    @BindView(R.id.cl_article_all)
    ConstraintLayout mAllArticleLayout;
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;
    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;
    @BindView(R.id.tv_share)
    TextView mShareBtn;
    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;
    @BindView(R.id.wv_community_content)
    WebView mContentWebView;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.iv_article_img)
    ImageView mArticleImgView;
    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;
    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;
    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;
    @BindView(R.id.tv_community_time)
    TextView mTimeTv;
    @BindView(R.id.tv_community_title)
    TextView mTitleTv;
    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;
    /**
     * Read from the "article_id" extra, or -1 when the extra is missing; every request on this
     * screen passes this id.
     */
    private int articleId;
    private ApiService apiService;
    /**
     * Read once in onCreate, so a login change while this screen is open is not picked up.
     */
    private String token;
    /**
     * Server-confirmed states. The checkbox listeners compare the new checked value against these,
     * and only a code-1 response flips them.
     */
    private boolean praised;
    private boolean collected;
    private boolean followed;
    /**
     * Same list instance the DiscussAdapter holds; bindDetail refills it in place so the adapter
     * keeps seeing it.
     */
    private List<CommentItemBean> comments;
    private DiscussAdapter discussAdapter;
    private DiscussInputDialog discussInputDialog;
    private BusinessArticleListAdapter articleListAdapter;
    /**
     * Local counters, overwritten by each loadDetail and adjusted by one after each successful
     * request so the labels update without a reload.
     */
    private int praiseCount;
    private int shareCount;
    private int collectCount;
    private int commentCount;
    /**
     * Backing list of articleListAdapter; it is filled in place for the same reason as comments.
     */
    private List<RecommendInfoBean.DataBean.AllArticlesBean> recommendArticles;
    /**
     * The activity itself, passed as the host of each ShareAction.
     */
    private ArticleBusinessActivity activity;
    /**
     * Stays -1 until the detail arrives; toCelebrityInfo does nothing while it is -1, and
     * requestFollow sends it as the target user.
     */
    private int userId = -1;
    private String avatarUrl;
    private String username;
    /**
     * Null until the detail arrives, which keeps the QR title button inert before then.
     */
    private String idKey;
    private int selectedPosition = -1;
    /**
     * Stays -1 when the detail has no business block, which disables onBusinessClick.
     */
    private int storeId = -1;
    private String storeName;
    private String title;
    /**
     * First entry of the detail's file list, or null when that list is empty; used as the share
     * thumbnail.
     */
    private String coverImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_business;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Both lists must exist before initArticleList and initDiscussList run, because the
        // adapters are built around these same instances.
        comments = new ArrayList<>();
        recommendArticles = new ArrayList<>();
        articleId = getIntent().getIntExtra("article_id", -1);
        token = UserSession.getToken();
        apiService = ApiManager.getInstance().getApiService();
        initTitleBar();
        initArticleList();
        initDiscussList();
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so returning from the comment list or another
        // screen refreshes the counts and comments.
        loadDetail();
    }

    private void initTitleBar() {
        mTitleBar.getMsgBtn().setImageResource(R.mipmap.ic_qr_code);
        // Hidden until bindDetail has stored idKey and makes it visible.
        mTitleBar.getMsgBtn().setVisibility(View.GONE);
        mTitleBar.setOnMsgBtnClickListener(v -> onQrClick(v));
    }

    private void onQrClick(View v) {
        // Both the button visibility and this null check keep a tap from building a card before
        // the detail has loaded.
        if (idKey != null) {
            showBusinessCard();
        }
    }

    private void initDiscussList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(mContext));
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(
                getResources().getColor(R.color.color_F2F2F2)));
        discussAdapter = new DiscussAdapter(mContext, comments);
        mDiscussListView.setAdapter(discussAdapter);
        // The adapter reports the comment's current count and whether it is being praised or
        // un-praised, along with the item view to update.
        discussAdapter.setOnPraiseListener((DiscussItemListener) (articleView, praiseCount, praiseable, commentId) ->
                onDiscussPraise(articleView, praiseCount, praiseable, commentId));
    }

    private void onDiscussPraise(DiscusItemView articleView, int praiseCount, boolean praiseable, int commentId) {
        // Disabled so a repeated tap can't send overlapping requests. requestDiscussPraise enables
        // it again in onComplete or onError.
        articleView.setPraiseable(false);
        // praiseable true sends flag 1 and false sends flag 0, the same encoding the article
        // praise uses.
        requestDiscussPraise(articleView, commentId, praiseable ? 1 : 0, praiseCount);
    }

    private void initArticleList() {
        // Two-column staggered grid for the recommended articles, with 15dp converted to pixels as
        // the item spacing.
        mArticleListView.setLayoutManager(
                new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        int space = DensityUtils.dp2px(mContext, 15f);
        mArticleListView.addItemDecoration(new BorderItemDecoration(0, space, space));
        articleListAdapter = new BusinessArticleListAdapter(mContext, recommendArticles);
        mArticleListView.setAdapter(articleListAdapter);
        articleListAdapter.setOnItemClickListener((holder, pos) -> openArticle(holder, pos));
    }

    private void openArticle(View holder, int pos) {
        // Opens another instance of this same activity for the tapped recommended article, looked
        // up by adapter position.
        ActivityLauncher.with(mContext, ArticleBusinessActivity.class)
                .putExtra("article_id", recommendArticles.get(pos).getArticle_id())
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UMeng share SDK needs this result forwarded to deliver its callbacks to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The WebView is later sized to its full content height, so it should not scroll by
            // itself inside the surrounding layout.
            mContentWebView.setNestedScrollingEnabled(false);
        }
        WebSettings setting = mContentWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setMediaPlaybackRequiresUserGesture(true);
        setting.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setBuiltInZoomControls(true);
        mContentWebView.setVerticalScrollBarEnabled(false);
        mContentWebView.setVerticalScrollbarOverlay(false);
        mContentWebView.setHorizontalScrollBarEnabled(false);
        mContentWebView.setHorizontalScrollbarOverlay(false);
        JsBridge jsBridge = new JsBridge();
        jsBridge.setHeightCallback((JsBridge.HeightCallback) height -> postWebViewHeight(height));
        // The name "App" must match the object used in the javascript: URL in onPageFinished,
        // which calls back into the bridge's height callback.
        mContentWebView.addJavascriptInterface(jsBridge, "App");
        mContentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView,
                                                    WebResourceRequest webResourceResponse) {
                // Returning true keeps the WebView from following any link or navigation inside
                // the article, so the loaded content stays in place.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Ask the page for its content height so the WebView can be resized to fit
                mContentWebView.loadUrl("javascript:App.resize(document.body" +
                        ".getBoundingClientRect().height)");
                super.onPageFinished(webView, s);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                // Shown for any resource error the client reports; the toast says the article
                // content failed to load.
                ToastUtils.show(mContext, "文章内容加载失败");
            }
        });
        mContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (mWebLoadPb != null) {
                    // The bar shows the 0 to 100 progress value and is hidden again in
                    // onPageFinished or onReceivedError.
                    mWebLoadPb.setProgress(i);
                }
            }
        });
    }

    private void postWebViewHeight(float height) {
        // The height callback can arrive off the main thread, and layout params may only be
        // changed on the UI thread.
        runOnUiThread(() -> setWebViewHeight(height));
    }

    /**
     * Example: a reported 400 becomes 400 + 20 = 420, and ceil leaves 420. A reported 401.3
     * becomes 421.365, which ceil raises to 422. That value is then converted from dp to pixels.
     */
    private void setWebViewHeight(float height) {
        // Reported height plus 5% margin
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(mContext, (float) (int) Math.ceil(height + height / 20)));
        mContentWebView.setLayoutParams(lp);
    }


    private void loadArticleContent(String content) {
        try {
            // The asset article.html is the page template, whose head stays in place while only
            // the body is replaced.
            Document document = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");
            // The server HTML is passed through Jsoup's relaxed whitelist, which drops script and
            // other tags and attributes that are not on the list, before it becomes the body.
            document.body().html(Jsoup.clean(content, Whitelist.relaxed()));
            String html = document.html();
            // A null base URL means relative links and images in the content have no base to
            // resolve against.
            mContentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadDetail() {
        Observable<RecommendInfoBean> observable =
                apiService.getArticleDetail(ApiHelper.getHeader(), token, articleId);
        Observer<RecommendInfoBean> observer = new Observer<RecommendInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored with the other request disposables so the activity can dispose them
                // together.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(RecommendInfoBean obj) {
                bindDetail(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                // The loading spinner is stopped on failure as well, so it never keeps spinning
                // after a failed load.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }

            // The spinner stops before the code is checked, so a response whose code is not 1 just
            // leaves the views empty without a message.
            private void bindDetail(RecommendInfoBean recommendInfoBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (recommendInfoBean.getCode() == 1) {
                    RecommendInfoBean.DataBean data = recommendInfoBean.getData();
                    if (data != null) {
                        int type = data.getType();
                        // For type 1 the first file is also shown as the article image. This line
                        // reads index 0 without the emptiness check used for coverImage below.
                        if (type == 1) {
                            List<String> datas = data.getFile();
                            String imgUrl = datas.get(0);
                            ImageLoader.load(mContext, imgUrl,
                                    ImageLoader.getDefaultOptions(), mArticleImgView);
                        }
                        avatarUrl = data.getHeadPortrait();
                        ImageLoader.load(mContext, avatarUrl,
                                ImageLoader.getAvatarOptions(), mUserAvatarView);
                        username = data.getName();
                        mUsernameTv.setText(username);
                        userId = data.getUser_id();
                        List<String> file = data.getFile();
                        coverImage = file.isEmpty() ? null : file.get(0);
                        title = data.getTitle();
                        mTitleBar.setTitle(title);
                        mTitleTv.setText(title);
                        loadArticleContent(data.getContent());
                        mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s",
                                data.getCreated_at()));
                        commentCount = data.getTotal_comment();
                        // With zero comments the "view all" link is hidden and the empty-state
                        // layout is shown instead; any other count reverses this.
                        if (commentCount == 0) {
                            mLoadMoreDiscussBtn.setVisibility(View.GONE);
                            mNoDiscussLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                            mNoDiscussLayout.setVisibility(View.GONE);
                        }
                        mDiscussBarTv.setText(String.format(Locale.getDefault(),
                                "全部评论(%d条)",
                                commentCount));
                        mLoadMoreDiscussBtn
                                .setText(
                                        String.format(Locale.getDefault(), "查看全部%d条评论",
                                                commentCount));
                        List<CommentItemBean> dataBeanArticleItemList =
                                data.getComments();
                        // Cleared before adding so that a reload on resume replaces the comments
                        // instead of appending duplicates.
                        comments.clear();
                        comments.addAll(dataBeanArticleItemList);
                        discussAdapter.notifyDataSetChanged();
                        praiseCount = data.getThumb();
                        mPraiseBtn.setText(String.format(Locale.getDefault(), "%d", praiseCount));
                        mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", commentCount));
                        shareCount = data.getShare();
                        mShareBtn.setText(String.format(Locale.getDefault(), "%d", shareCount));
                        collectCount = data.getCollect();
                        mCollectionBtn.setText(
                                String.format(Locale.getDefault(), "%d", data.getCollect()));
                        // Each boolean is assigned before its setChecked call. setChecked fires
                        // the OnCheckedChanged handlers, which then see field == isChecked and
                        // send nothing. Reversing this order would send a request on every load.
                        praised = data.getIs_thumb() == 1;
                        mPraiseBtn.setChecked(praised);
                        collected = data.getIs_collect() == 1;
                        mCollectionBtn.setChecked(collected);
                        followed = data.getIs_follow() == 1;
                        mFollowBtn.setChecked(followed);
                        mFollowBtn.setText(followed ? "已关注" : "关注");
                        List<RecommendInfoBean.DataBean.AllArticlesBean> allArticles = data.getAll_articles();
                        // An empty or missing list hides the whole section; a non-empty one
                        // replaces the grid's contents.
                        if (allArticles == null || allArticles.isEmpty()) {
                            mAllArticleLayout.setVisibility(View.GONE);
                        } else {
                            recommendArticles.clear();
                            recommendArticles.addAll(allArticles);
                            articleListAdapter.notifyDataSetChanged();
                        }
                        RecommendInfoBean.DataBean.BusinessBean business = data.getBusiness();
                        // A missing business block resets storeId to -1 so the business buttons do
                        // nothing; storeName keeps whatever value it had before.
                        if (business != null) {
                            storeId = business.getStore_id();
                            storeName = business.getStore_name();
                        } else {
                            storeId = -1;
                        }
                        idKey = data.getId_key();
                        // Made visible only now that idKey is set, so onQrClick can build the
                        // card.
                        mTitleBar.getMsgBtn().setVisibility(View.VISIBLE);
                    } else {
                        // The response had code 1 but no data, so the user is told the article
                        // does not exist or was deleted.
                        ToastUtils.show(mContext, "该文章不存在或已删除");
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestDiscussPraise(DiscusItemView articleView, int commentId, int flag,
                                      int praiseCount) {
        // Same praise endpoint as requestArticlePraise, but it passes 2 and the comment id where
        // the article version passes 1 and articleId.
        Observable<CommonResult> observable =
                apiService.praise(ApiHelper.getHeader(), token,
                        2, commentId, flag);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult obj) {
                onDiscussPraiseResult(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                // The item is re-enabled on error and in onComplete, whichever ends the stream, so
                // the button never stays locked.
                articleView.setPraiseable(true);
            }

            @Override
            public void onComplete() {
                articleView.setPraiseable(true);
            }

            // The new count is based on the snapshot passed in. Example: 5 with flag 1 shows 6,
            // and 5 with flag 0 shows 4. A code other than 1 leaves the displayed count unchanged.
            private void onDiscussPraiseResult(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (flag == 1) {
                        articleView.setPraiseCount(praiseCount + 1);
                    } else {
                        articleView.setPraiseCount(praiseCount - 1);
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestArticlePraise(int flag) {
        Observable<CommonResult> observable =
                apiService.praise(ApiHelper.getHeader(), token, 1,
                        articleId, flag);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult obj) {
                onPraiseResult(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                // Restores the checkbox to the confirmed state. The handler then sees praised ==
                // isChecked, so this revert does not send a second request.
                mPraiseBtn.setChecked(praised);
            }

            @Override
            public void onComplete() {
            }

            // Example: with praiseCount 10 and the box checked, flag 1 gives 11 and praised
            // becomes true. A failure code unchecks the box again and shows the server message.
            private void onPraiseResult(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (flag == 1) {
                        praiseCount++;
                    } else {
                        praiseCount--;
                    }
                    mPraiseBtn
                            .setText(String.format(Locale.getDefault(), "%d", praiseCount));
                    praised = !praised;
                } else {
                    mPraiseBtn.setChecked(praised);
                    ToastUtils.show(mContext, commonResult.getMsg());
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestArticleCollect(int flag) {
        // Collect endpoint for this article; flag 1 collects and 0 removes it from the collection.
        Observable<CommonResult> observable =
                apiService.collect(ApiHelper.getHeader(), token, 2,
                        articleId, flag);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult obj) {
                onCollectResult(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                mCollectionBtn.setChecked(collected);
            }

            @Override
            public void onComplete() {
            }

            // Follows the same pattern as the praise result: adjust the count and flip collected
            // on code 1, otherwise revert the checkbox and show the server message.
            private void onCollectResult(CommonResult commonResult) {
                int code = commonResult.getCode();
                if (code == 1) {
                    if (flag == 1) {
                        collectCount++;
                    } else {
                        collectCount--;
                    }
                    mCollectionBtn
                            .setText(String.format(Locale.getDefault(), "%d", collectCount));
                    collected = !collected;
                } else {
                    mCollectionBtn.setChecked(collected);
                    ToastUtils.show(mContext, commonResult.getMsg());
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void requestFollow(int flag) {
        Observable<CommonResult> observable =
                apiService.follow(ApiHelper.getHeader(), token, userId, flag);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult obj) {
                onFollowResult(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                mFollowBtn.setChecked(followed);
                mFollowBtn.setText(followed ? "已关注" : "关注");
            }

            @Override
            public void onComplete() {
            }

            // The label is recomputed after either branch, so it matches followed whether the
            // request succeeded or was reverted.
            private void onFollowResult(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    followed = !followed;
                } else {
                    mFollowBtn.setChecked(followed);
                    ToastUtils.show(mContext, commonResult.getMsg());
                }
                mFollowBtn.setText(followed ? "已关注" : "关注");
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void submitDiscuss(EditText mInputEdit) {
        // Trimmed so that input made only of whitespace counts as empty and is rejected before any
        // request is sent.
        String content = mInputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "评论内容不能为空");
            return;
        }
        Observable<CommonResult> observable =
                apiService.addComment(ApiHelper.getHeader(), token, articleId, content);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult obj) {
                onSubmitResult(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
            }

            @Override
            public void onComplete() {

            }

            // On success the dialog closes, the input is cleared and the three comment-count
            // labels go up by one. The list itself is rebuilt only by the next loadDetail.
            private void onSubmitResult(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.show(mContext, "评论成功");
                    // discussInputDialog is always set here, because the send listener that leads
                    // to this call is attached in discussClick, which stores the dialog first.
                    discussInputDialog.cancel();
                    mInputEdit.setText(null);
                    commentCount++;
                    mDiscussBarTv.setText(String.format(Locale.getDefault(), "全部评论(%d条)",
                            commentCount));
                    mLoadMoreDiscussBtn.setText(
                            String.format(Locale.getDefault(), "查看全部%d条评论",
                                    commentCount));
                    mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", commentCount));
                } else {
                    ToastUtils.show(mContext, "评论失败");
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Called from shareListener.onResult once the UMeng SDK reports a finished share; it passes 1
     * and the article id to the share endpoint.
     */
    private void reportShare() {
        Observable<CommonResult> observable =
                apiService.share(ApiHelper.getHeader(), token, 1,
                        articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult obj) {
                onShareResult(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }

            // Only a code-1 response bumps shareCount and its label. Other codes are ignored
            // without a message.
            private void onShareResult(CommonResult commonResult) {
                if (commonResult != null) {
                    if (commonResult.getCode() == 1) {
                        ToastUtils.show(mContext, "分享成功");
                        shareCount++;
                        mShareBtn.setText(String.format(Locale.getDefault(), "%d", shareCount));
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void recordPlay() {
        Observable<CommonResult> observable =
                apiService.recordPlay(ApiHelper.getHeader(), token, articleId);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult obj) {
                onPlayResult(obj);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }

            private void onPlayResult(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.show(mContext, "play");
                }
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick(R.id.tv_load_more_discuss)
    public void loadMoreDiscuss() {
        // Opens DiscussActivity for this article's full comment list; onResume reloads the detail
        // on return.
        Intent intent = new Intent(mContext, DiscussActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    @OnCheckedChanged(R.id.cb_praise)
    public void praiseClick(CompoundButton buttonView, boolean isChecked) {
        // Sends a request only for a real change by the user. Programmatic setChecked calls made
        // with the field already updated are filtered out here.
        if (praised != isChecked) {
            requestArticlePraise(isChecked ? 1 : 0);
        }
    }

    @OnClick(R.id.tv_discuss)
    public void discussClick() {
        // A new dialog is built on every tap and stored so onSubmitResult can close the one that
        // sent the comment.
        discussInputDialog = createDiscussDialog();
        discussInputDialog.show();
    }

    private DiscussInputDialog createDiscussDialog() {
        DiscussInputDialog discuss = DiscussInputDialog.create(mContext);
        discuss.setOnSendListener(input -> submitDiscuss(input));
        return discuss;
    }

    @OnClick(R.id.tv_share)
    public void shareClick() {
        UserSession.getCurrentUser().getToken();
        // Two items, friend chat first and moments second; shareToPlatform depends on these
        // positions.
        List<ShareBtn> btns = new ArrayList<>();
        ShareBtn wechat = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn moments = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        btns.add(wechat);
        btns.add(moments);
        // The span count equals the number of buttons, so both sit in a single row.
        BottomDialog shareDialog = BottomDialog.create(mContext).setSpanCount(btns.size()).setItems(btns);
        shareDialog.show();
        shareDialog.setOnItemClickListener((holder, pos) -> shareToPlatform(holder, pos));
    }

    private void shareToPlatform(View holder, int pos) {
        // When coverImage is null, the thumbnail is built from a null URL.
        UMImage image = new UMImage(mContext, coverImage);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        // The article id is embedded as a query parameter in the shared web link.
        String shareUrl = "http://203.0.113.10:8081/?id=" + articleId + "#/combo/combo";
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(image);
        // The title is used as both the headline and the description of the shared card.
        web.setDescription(title);
        // Position 0 shares to a WeChat friend and position 1 to WeChat Moments; any other
        // position shares nothing.
        if (pos == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener).share();
        }
        if (pos == 1) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    @OnCheckedChanged(R.id.cb_collection)
    public void collectionClick(CompoundButton buttonView, boolean isChecked) {
        // Same guard as praiseClick: only a difference from the confirmed collected state sends a
        // request.
        if (collected != isChecked) {
            requestArticleCollect(isChecked ? 1 : 0);
        }
    }

    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void follow(CompoundButton buttonView, boolean isChecked) {
        // Same guard for following. onFollowResult and onError reset the checkbox when the request
        // does not go through.
        if (followed != isChecked) {
            requestFollow(isChecked ? 1 : 0);
        }
    }

    @OnClick({R.id.iv_community_user_img, R.id.tv_community_user_name})
    public void toCelebrityInfo() {
        // The avatar and name do nothing until the detail has supplied the author's id.
        if (userId != -1) {
            ActivityLauncher.with(mContext, CommunityUserActivity.class)
                    .putExtra("user_id", userId)
                    .start();
        }
    }

    /**
     * Only a successful share triggers the server report. Errors go to ErrorHandler without a
     * toast, and start and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            reportShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ErrorHandler.handle(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, with a null check in case
        // the view was never bound.
        if (mContentWebView != null) {
            mContentWebView.stopLoading();
            mContentWebView.destroy();
        }
        super.onDestroy();
    }

    private void showBusinessCard() {
        // The card carries the author's avatar, name and idKey, serialized to JSON as the QR
        // payload.
        BusinessQrCode businessQrCode = new BusinessQrCode();
        businessQrCode.setAvatar(avatarUrl);
        businessQrCode.setName(username);
        businessQrCode.setId_key(idKey);
        String idKeyJson = JsonSerializer.getInstance().toJson(businessQrCode);
        // The callback is set on the shared generator instance before generate runs, because
        // generate reports its Bitmap or error through that callback.
        QrCodeGenerator.getInstance().setCallback(new QrCodeGenerator.QrCodeCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept with the other disposables so QR generation is tied to this activity's
                // disposable set.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(Bitmap obj) {
                BusinessQrCodeDialog dialog = BusinessQrCodeDialog.create(mContext);
                dialog.setQrCode(obj);
                dialog.show();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(mContext, "生成商家名片失败");
            }
        }).generate(mContext, idKeyJson);
    }

    @OnClick({R.id.tv_business_goods, R.id.tv_business_coupon, R.id.tv_business_cs,
            R.id.tv_business_store})
    public void onBusinessClick(View v) {
        // All four business buttons are ignored while storeId is -1, meaning there is no business
        // block or no detail yet.
        if (storeId != -1) {
            switch (v.getId()) {
                case R.id.tv_business_goods:
                    // Opens the goods list for this store, passing both its id and its name.
                    ActivityLauncher.with(mContext, BusinessGoodsListActivity.class)
                            .putExtra("business_store_id", storeId)
                            .putExtra("business_store_name", storeName)
                            .start();
                    break;
                default:
                    break;
            }
        }
    }
}

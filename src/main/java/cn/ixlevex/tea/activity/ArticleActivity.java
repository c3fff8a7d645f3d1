/*
 * Shows one article with its author, embedded goods, related goods and latest comments, and lets
 * the user praise, collect, comment on, share and follow the author. onCreate reads the article id
 * and session token and wires up the three lists and the WebView. onResume then calls loadArticle,
 * whose result fills every view and sets the praised, collected and followed flags and the
 * counters. Each user action sends one RxJava request on the io scheduler, observes it on the main
 * thread and adds its Disposable to mCompositeDisposable. Checkbox handlers compare the new
 * checked state with the stored flag, so reverting a box or applying server state sends no second
 * request.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.ArticleGoodsAdapter;
import cn.ixlevex.tea.adapter.ArticleGoodsInnerAdapter;
import cn.ixlevex.tea.adapter.DiscussAdapter;
import cn.ixlevex.tea.api.ApiManager;
import cn.ixlevex.tea.api.ApiService;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.bridge.JsBridge;
import cn.ixlevex.tea.dao.user.UserSession;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.DiscussInputDialog;
import cn.ixlevex.tea.utils.ActivityLauncher;
import cn.ixlevex.tea.utils.ApiHelper;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ErrorHandler;
import cn.ixlevex.tea.utils.ImageLoader;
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

/**
 * Expects the intent extra article_id; when it is missing, articleId stays -1 and that value is
 * sent with every article request and in the share link.
 */
public class ArticleActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;

    /**
     * This activity itself, passed as the host of each Umeng ShareAction built in shareToPlatform.
     */
    private ArticleActivity articleActivity;
    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    @BindView(R.id.tv_community_title)
    TextView mTitleTv;
    @BindView(R.id.wv_community_content)
    WebView mContentWebView;
    @BindView(R.id.tv_community_time)
    TextView mTimeTv;
    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;
    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;
    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;
    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;
    @BindView(R.id.tv_share)
    TextView mShareBtn;
    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;
    @BindView(R.id.rv_goods_inner_list)
    RecyclerView mGoodsInnerListView;
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    @BindView(R.id.rv_goods_related)
    RecyclerView mRelatedListView;
    @BindView(R.id.ll_goods_related)
    LinearLayout mRelatedGoodsLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.iv_article_img)
    ImageView mArticleImgView;
    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;
    @BindView(R.id.ll_goods_layout)
    LinearLayout mGoodsLayout;
    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;

    /**
     * Read from the article_id extra, -1 when absent; used as the id in the load, praise, collect,
     * comment, share and play requests.
     */
    private int articleId;
    /**
     * Captured once in onCreate and never reassigned, so every request in this screen sends this
     * value.
     */
    private String token;
    private ApiService apiService;

    /**
     * Backing list shared with discussAdapter; it is cleared and refilled in place so the adapter
     * keeps holding the same reference.
     */
    private List<CommentItemBean> commentList;
    private DiscussAdapter discussAdapter;
    private DiscussInputDialog discussInputDialog;
    /**
     * Last state confirmed by the server. The checkbox handlers compare against these flags, which
     * change only on a code 1 reply or when loadArticle applies server data.
     */
    private boolean praised;
    private boolean collected;
    private boolean followed;
    /**
     * Shared with relateGoodsAdapter and refilled in place, like commentList.
     */
    private List<RecommendInfoBean.DataBean.RelateGoodsBean> relateGoodsList;
    private ArticleGoodsAdapter relateGoodsAdapter;
    /**
     * Used for the title bar, the heading and the share card's title and description.
     */
    private String title;
    /**
     * First entry of the article's file list, or null when that list is null or empty; used as the
     * share thumbnail.
     */
    private String coverUrl;
    /**
     * Counters shown on the action buttons; set from the article data, then moved by one after
     * each successful action until the next loadArticle overwrites them.
     */
    private int shareCount;
    private int collectCount;
    private int praiseCount;
    private int commentCount;
    /**
     * Shared with goodsInnerAdapter and refilled in place.
     */
    private List<RecommendInfoBean.DataBean.GoodsBean> goodsList;
    private ArticleGoodsInnerAdapter goodsInnerAdapter;
    /**
     * -1 until an article loads; toCelebrityInfo does nothing while it is still -1.
     */
    private int authorId = -1;
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.articleActivity = this;
        // The lists must exist before the init methods run, because each adapter is built around
        // these exact list objects.
        commentList = new ArrayList<>();
        relateGoodsList = new ArrayList<>();
        goodsList = new ArrayList<>();
        articleId = getIntent().getIntExtra("article_id", -1);
        token = UserSession.getToken();
        apiService = ApiManager.getInstance().getApiService();
        initRelatedGoods();
        initDiscussList();
        initWebView();
        initGoodsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so counts and comments are fetched again
        // after returning from another screen.
        loadArticle();
    }

    private void initDiscussList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(mContext));
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
        discussAdapter = new DiscussAdapter(mContext, commentList);
        mDiscussListView.setAdapter(discussAdapter);
        // praise is the state the user asked for and maps to 1 or 0. The item's praise control
        // stays disabled until requestCommentPraise ends, so a quick second tap cannot start an
        // overlapping request.
        discussAdapter.setOnPraiseListener((view, position, praise, commentId) -> {
            view.setPraiseable(false);
            requestCommentPraise(view, commentId, praise ? 1 : 0, position);
        });
    }

    private void initRelatedGoods() {
        // Two-column grid with 15dp spacing converted to pixels once.
        mRelatedListView.setLayoutManager(new GridLayoutManager(mContext, 2));
        int space = DensityUtils.dp2px(mContext, 15);
        mRelatedListView.addItemDecoration(new BorderItemDecoration(0, space, space));
        relateGoodsAdapter = new ArticleGoodsAdapter(mContext, relateGoodsList);
        mRelatedListView.setAdapter(relateGoodsAdapter);
        relateGoodsAdapter.setOnItemClickListener((view, position) -> {
            // Opens the goods detail screen with the goods_id of the tapped related item.
            ActivityLauncher.with(mContext, GoodsInfoActivity.class).putExtra("goods_id", relateGoodsList.get(position).getGoods_id()).start();
        });
    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps the WebView out of nested scrolling; only applied on Lollipop and later, where
            // the call exists.
            mContentWebView.setNestedScrollingEnabled(false);
        }
        WebSettings webSettings = mContentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Scripts run so the template and the resize call work, while embedded media still need a
        // tap before playing.
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        //JS回调通信
        JsBridge bridge = new JsBridge();
        // The page calls App.resize with its body height; postContentHeight moves the resize onto
        // the UI thread because the bridge callback does not run there.
        bridge.setOnResizeListener(height -> postContentHeight(height));
        // Exposed to page scripts under the name App; the javascript: call in onPageFinished
        // relies on this exact name.
        mContentWebView.addJavascriptInterface(bridge, "App");

        mContentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView webView, String webviewUrl, Bitmap bitmap) {
                super.onPageStarted(webView, webviewUrl, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String webviewUrl) {
                // Runs after the page has loaded so the body has its final height; the value comes
                // back through the bridge's resize listener.
                mContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, webviewUrl);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                ToastUtils.showToast(mContext, "文章内容加载失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true marks every navigation as handled, so tapping a link inside the
                // article never replaces the page in this WebView.
                return true;
            }
        });
        mContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (mWebLoadPb != null) {
                    // The chrome client reports progress from 0 to 100, which drives the bar until
                    // onPageFinished or onReceivedError hides it.
                    mWebLoadPb.setProgress(i);
                }
            }
        });
    }

    private void postContentHeight(float height) {
        // View layout must change on the main thread, and the bridge listener fires off it.
        runOnUiThread(() -> setContentHeight(height));
    }

    private void setContentHeight(float height) {
        // Adds one twentieth of the height as extra room, rounds up and converts dp to pixels: 400
        // becomes 400 + 20 = 420 dp, and 401 becomes ceil(421.05) = 422 dp before scaling by
        // screen density.
        int finalHeight = DensityUtils.dp2px(mContext, (float)(int)Math.ceil(height + height/20));
        // Full width with a fixed height taken from the content, replacing any earlier height each
        // time the page reports a new value.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight);
        mContentWebView.setLayoutParams(layoutParams);
    }

    /**
     * Builds the shown page from assets/article.html: the template body is replaced by the cleaned
     * article HTML and the whole document is loaded as a string. If the asset cannot be read, the
     * IOException is only printed and the WebView stays empty.
     */
    private void loadArticleContent(String content) {
        try {
            Document doc = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");
            // Jsoup.clean keeps only the tags, attributes and protocols the whitelist allows, so
            // anything else in the server HTML is dropped before the page runs with JavaScript on.
            doc.body().html(Jsoup.clean(content, articleWhitelist()));
            String html = doc.html();
            // With a null base URL the content has no base address, so only absolute URLs in it
            // resolve.
            mContentWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Jsoup's relaxed set plus video, audio and source tags, whose src and poster values must use
     * http or https; the ":all" entry adds style and class to every allowed tag.
     */
    private static Whitelist articleWhitelist() {
        return Whitelist.relaxed()
                .addTags("video", "audio", "source")
                .addAttributes("video", "src", "poster", "controls", "width", "height")
                .addAttributes("audio", "src", "controls")
                .addAttributes("source", "src", "type")
                .addProtocols("video", "src", "http", "https")
                .addProtocols("video", "poster", "http", "https")
                .addProtocols("audio", "src", "http", "https")
                .addProtocols("source", "src", "http", "https")
                .addAttributes(":all", "style", "class");
    }

    private void initGoodsList() {
        mGoodsInnerListView.setLayoutManager(new LinearLayoutManager(mContext));
        int height = DensityUtils.dp2px(mContext, 5);
        // Color 0 is fully transparent in Android ARGB, so this decoration only adds 5dp gaps
        // between goods rows.
        mGoodsInnerListView.addItemDecoration(new DefaultItemDecoration(0, -1, height));
        goodsInnerAdapter = new ArticleGoodsInnerAdapter(mContext, goodsList);
        mGoodsInnerListView.setAdapter(goodsInnerAdapter);
        goodsInnerAdapter.setOnItemClickListener((view, position) -> {
            // Embedded goods use getId, while related goods use getGoods_id; both are passed as
            // the goods_id extra.
            int id = goodsList.get(position).getId();
            gotoGoodsInfo(id);
        });
    }

    private void gotoGoodsInfo(int id) {
        ActivityLauncher.with(mContext, GoodsInfoActivity.class).putExtra("goods_id", id).start();
    }

    private void loadArticle() {
        // One request per call; the result arrives on the main thread through the observer below.
        Observable<RecommendInfoBean> observable = apiService.getArticleInfo(ApiHelper.getHeader(), token, articleId);
        Observer observer = new Observer<RecommendInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored with the activity's other disposables so in-flight requests can be
                // disposed together.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(RecommendInfoBean recommendInfoBean) {
                handleResult(recommendInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                // The loading spinner is stopped on both success and failure so it never stays
                // visible after a reply.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }

            private void handleResult(RecommendInfoBean recommendInfoBean) {
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 1 is acted on; any other code just hides the spinner and leaves the
                // views as they were.
                if (recommendInfoBean.getCode() == 1) {
                    RecommendInfoBean.DataBean data = recommendInfoBean.getData();
                    if (data != null) {
                        // Type 1 articles show the first entry of their file list as the header
                        // image.
                        if (data.getType() == 1) {
                            String imgUrl = data.getFile().get(0);
                            ImageLoader.load(mContext, imgUrl, ImageLoader.imageOptions(), mArticleImgView);
                        }
                        ImageLoader.load(mContext, data.getHeadPortrait(), ImageLoader.avatarOptions(), mUserAvatarView);
                        mUsernameTv.setText(data.getName());
                        authorId = data.getUser_id();
                        List<String> fileList = data.getFile();
                        coverUrl = (fileList == null || fileList.isEmpty()) ? null : fileList.get(0);
                        title = data.getTitle();
                        mTitleBar.setTitle(title);
                        mTitleTv.setText(title);
                        loadArticleContent(data.getContent());
                        mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", data.getCreated_at()));

                        List<RecommendInfoBean.DataBean.GoodsBean> goods = data.getGoods();
                        // The embedded goods section is hidden when the article has no goods, and
                        // shown and refilled otherwise.
                        if (goods == null || goods.isEmpty()) {
                            mGoodsLayout.setVisibility(View.GONE);
                        } else {
                            mGoodsLayout.setVisibility(View.VISIBLE);
                            goodsList.clear();
                            goodsList.addAll(goods);
                            goodsInnerAdapter.notifyDataSetChanged();
                        }

                        commentCount = data.getTotal_comment();
                        if (commentCount == 0) { // 没有评论，隐藏“查看全部xx条评论”
                            mLoadMoreDiscussBtn.setVisibility(View.GONE);
                            mNoDiscussLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                            mNoDiscussLayout.setVisibility(View.GONE);
                        }
                        // Both labels take the server total, which can exceed the number of
                        // comments actually listed below.
                        mDiscussBarTv.setText(String.format(Locale.getDefault(), "全部评论(%d条)", commentCount));
                        mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(), "查看全部%d条评论", commentCount));
                        List<CommentItemBean> comments = data.getComments();
                        // Cleared before adding, so a reload in onResume replaces the shown
                        // comments instead of appending to them.
                        commentList.clear();
                        commentList.addAll(comments);
                        discussAdapter.notifyDataSetChanged();
                        praiseCount = data.getThumb();
                        mPraiseBtn.setText(String.format(Locale.getDefault(), "%d", praiseCount));
                        mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", commentCount));
                        shareCount = data.getShare();
                        mShareBtn.setText(String.format(Locale.getDefault(), "%d", shareCount));
                        collectCount = data.getCollect();
                        mCollectionBtn.setText(String.format(Locale.getDefault(), "%d", data.getCollect()));
                        // Each flag is set before its checkbox, so the OnCheckedChanged callback
                        // that setChecked fires sees checked equal to the flag and sends no
                        // request.
                        praised = (data.getIs_thumb() == 1);
                        mPraiseBtn.setChecked(praised);
                        collected = (data.getIs_collect() == 1);
                        mCollectionBtn.setChecked(collected);
                        followed = (data.getIs_follow() == 1);
                        mFollowBtn.setChecked(followed);
                        // The follow label mirrors the follow flag; the follow handlers keep it in
                        // step after every reply.
                        mFollowBtn.setText(followed ? "已关注" : "关注");

                        List<RecommendInfoBean.DataBean.RelateGoodsBean> relateGoods = data.getRelate_goods();
                        // Related goods are hidden only when the list is null or empty; otherwise
                        // the grid is refilled in place.
                        if (relateGoods == null || relateGoods.isEmpty()) {
                            mRelatedGoodsLayout.setVisibility(View.GONE);
                        } else {
                            relateGoodsList.clear();
                            relateGoodsList.addAll(relateGoods);
                            relateGoodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Code 1 with no data means the article is gone; the views keep whatever
                        // they showed before.
                        ToastUtils.showToast(mContext, "该文章不存在或已删除");
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Sends a praise (state 1) or unpraise (state 0) for one comment. On a code 1 reply the item's
     * count becomes count plus one for state 1 and count minus one otherwise; the praise control
     * is re-enabled in onComplete or onError, whichever ends the stream.
     */
    private void requestCommentPraise(DiscusItemView view, int commentId, int state, int count) {
        Observable<CommonResult> observable = apiService.praise(ApiHelper.getHeader(), token, 2, commentId, state);
        Observer observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleResult(commonResult);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                view.setPraiseable(true);
            }

            @Override
            public void onComplete() {
                view.setPraiseable(true);
            }

            private void handleResult(CommonResult commonResult) {
                if (commonResult.getCode() == 1) { // succeed
                    if (state == 1) {
                        view.setPraiseCount(count + 1);
                    } else {
                        view.setPraiseCount(count - 1);
                    }
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Praises (state 1) or unpraises (state 0) this article. praised flips only on a code 1 reply,
     * so it keeps tracking server state; on failure or error the box is set back to praised, and
     * praiseClick ignores that change because it then equals the flag.
     */
    private void praiseArticle(int state) {
        Observable<CommonResult> observable = apiService.praise(ApiHelper.getHeader(), token, 1, articleId, state);
        Observer observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleResult(commonResult);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
                mPraiseBtn.setChecked(praised);
            }

            @Override
            public void onComplete() {
            }

            private void handleResult(CommonResult result) {
                if (result.getCode() == 1) {
                    if (state == 1) {
                        // For example, 12 praises with state 1 become 13, and unpraising then
                        // brings the count back to 12.
                        praiseCount ++;
                    } else {
                        praiseCount --;
                    }
                    mPraiseBtn.setText(String.format(Locale.getDefault(), "%d", praiseCount));
                    // Flipped rather than set from state, which matches because a request is only
                    // sent when the checked state differs from the flag.
                    praised = !praised;
                } else {
                    mPraiseBtn.setChecked(praised);
                    ToastUtils.showToast(mContext, result.getMsg());
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same pattern as praiseArticle for collecting: collectCount and collected change only on a
     * code 1 reply, and the box is set back to collected on failure or error.
     */
    private void collectArticle(int state) {
        Observable<CommonResult> observable = apiService.collect(ApiHelper.getHeader(), token, 2, articleId, state);
        Observer observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleResult(commonResult);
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

            private void handleResult(CommonResult result) {
                if (result.getCode() == 1) {
                    if (state == 1) {
                        collectCount ++;
                    } else {
                        collectCount --;
                    }
                    mCollectionBtn.setText(String.format(Locale.getDefault(), "%d", collectCount));
                    collected = !collected;
                } else {
                    mCollectionBtn.setChecked(collected);
                    ToastUtils.showToast(mContext, result.getMsg());
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Follows (state 1) or unfollows (state 0) the article's author, using the authorId set by
     * loadArticle.
     */
    private void followAuthor(int state) {
        Observable<CommonResult> observable = apiService.follow(ApiHelper.getHeader(), token, authorId, state);
        Observer observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleResult(commonResult);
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

            private void handleResult(CommonResult result) {
                if (result.getCode() == 1) {
                    followed = !followed;
                } else {
                    mFollowBtn.setChecked(followed);
                    ToastUtils.showToast(mContext, result.getMsg());
                }
                // Runs after both success and rejection, so the label always matches followed once
                // the reply is handled.
                mFollowBtn.setText(followed ? "已关注" : "关注");
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Trims the input and refuses an empty comment with a toast before any request is made.
     */
    private void submitComment(EditText ediText) {
        String discuss = ediText.getText().toString().trim();
        if (TextUtils.isEmpty(discuss)) {
            ToastUtils.showToast(mContext, "评论内容不能为空");
            return;
        }
        Observable<CommonResult> observable = apiService.comment(ApiHelper.getHeader(), token, articleId, discuss);
        Observer observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleResult(commonResult);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }

            // On success the dialog closes, the input is cleared and the three comment counters go
            // up by one; the comment list itself is refilled by the next loadArticle.
            private void handleResult(CommonResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.showToast(mContext, "评论成功");
                    // discussInputDialog is the dialog created by discussClick, whose send
                    // listener called this method.
                    discussInputDialog.cancel();
                    ediText.setText(null);
                    commentCount++;
                    mDiscussBarTv.setText(String.format(Locale.getDefault(), "全部评论(%d条)", commentCount));
                    mLoadMoreDiscussBtn.setText(String.format(Locale.getDefault(), "查看全部%d条评论", commentCount));
                    mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", commentCount));
                } else {
                    ToastUtils.showToast(mContext, "评论失败");
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Records a completed share with the server; called from shareListener.onResult after the
     * platform reports success.
     */
    private void shareArticle() {
        Observable<CommonResult> observable = apiService.share(ApiHelper.getHeader(), token, 1, articleId);
        Observer observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleResult(commonResult);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
            }

            @Override
            public void onComplete() {
            }

            private void handleResult(CommonResult result) {
                // The count only goes up on a code 1 reply, so a share the server rejects is not
                // counted locally.
                if (result != null && result.getCode() == 1) {
                    ToastUtils.showToast(mContext, "分享成功");
                    shareCount ++;
                    mShareBtn.setText(String.format(Locale.getDefault(), "%d", shareCount));
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void recordPlay() {
        // Reports a play of this article; a code 1 reply shows a short toast.
        Observable<CommonResult> observable = apiService.play(ApiHelper.getHeader(), token, articleId);
        Observer observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                handleResult(commonResult);
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.handle(e);
                ToastUtils.showError(mContext, e);
            }

            @Override
            public void onComplete() {

            }

            private void handleResult(CommonResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.showToast(mContext, "play");
                }
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @OnClick(R.id.tv_load_more_discuss)
    public void loadMoreDiscuss() {
        // Opens the full comment list for the same article id.
        Intent intent = new Intent(mContext, DiscussActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    /**
     * 点赞
     * @param view 点赞按钮
     * @param checked 是否选中
     */
    @OnCheckedChanged(R.id.cb_praise)
    public void praiseClick(CompoundButton view, boolean checked) {
        // Ignores changes that match the confirmed state, which is what setChecked(praised)
        // produces in loadArticle and in the revert paths.
        if (praised != checked) {
            praiseArticle(checked ? 1 : 0);
        }
    }

    @OnClick(R.id.tv_discuss)
    public void discussClick() {
        // A new dialog is created on every tap and stored, so submitComment can close the one that
        // sent the text.
        discussInputDialog = createDiscussDialog();
        discussInputDialog.show();
    }

    private DiscussInputDialog createDiscussDialog() {
        DiscussInputDialog dialog = DiscussInputDialog.create(mContext);
        dialog.setOnSendListener(ediText -> submitComment(ediText));
        return dialog;
    }

    @OnClick(R.id.tv_share)
    public void shareClick() {
        // Read when the share button is tapped, so the link carries the id of the user signed in
        // at that moment.
        final int shareUserId = UserSession.getUser().getId();
        List<ShareBtn> shareBtnList = new ArrayList<>();
        ShareBtn btnWx = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn btnMoments = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        shareBtnList.add(btnWx);
        shareBtnList.add(btnMoments);
        // One column per button, two here, so both share targets sit on a single row.
        BottomDialog dialog = BottomDialog.create(mContext).setColumnCount(shareBtnList.size()).setItems(shareBtnList);
        dialog.show();
        dialog.setOnItemClickListener((view, position) -> {
            shareToPlatform(shareUserId, view, position);
        });
    }

    private void shareToPlatform(int shareUserId, final View view, int position) {
        UMImage image = new UMImage(mContext, coverUrl);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        // The shared link carries the article id and the sharing user's id as query parameters.
        String url = "https://share.example?id=" + articleId + "&share_user_id=" + shareUserId;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(image);
        umWeb.setDescription(title);
        // Position 0 is the first button and shares to a WeChat chat; position 1 shares to WeChat
        // Moments.
        if (position == 0) {
            new ShareAction(articleActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb)
                    .setCallback(shareListener).share();
        }
        if (position == 1) {
            new ShareAction(articleActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * Only success and error do anything: success records the share with the server, and error
     * goes to ErrorHandler without a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareArticle();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ErrorHandler.handle(t);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @OnCheckedChanged(R.id.cb_collection)
    public void collectionClick(CompoundButton view, boolean checked) {
        // Same guard as praiseClick, so server-state updates and reverts send nothing.
        if (collected != checked) {
            collectArticle(checked ? 1 : 0);
        }
    }

    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void follow(CompoundButton view, boolean checked) {
        // Same guard for the follow box; only a real change from the confirmed state calls
        // followAuthor.
        if (followed != checked) {
            followAuthor(checked ? 1 : 0);
        }
    }


    @OnClick({R.id.tv_community_user_name, R.id.iv_community_user_img})
    public void toCelebrityInfo() {
        // Skipped until loadArticle has set a real author id.
        if (authorId != -1) {
            ActivityLauncher.with(mContext, CommunityUserActivity.class).putExtra("user_id", authorId).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng share SDK needs this result to finish the share and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mContentWebView != null) {
            // The WebView is stopped and destroyed before super.onDestroy so its page and bridge
            // stop working before the activity goes away.
            mContentWebView.stopLoading();
            mContentWebView.destroy();
        }
        super.onDestroy();
    }
}

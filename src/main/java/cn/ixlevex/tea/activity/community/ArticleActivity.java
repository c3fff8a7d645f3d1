/*
 * Displays one community article and lets the user react to it. onCreate reads the article id,
 * creates the list adapters and a WebView built in code, then calls loadArticle, which fetches the
 * article once and fills the header, the sanitized HTML body, both goods lists, the comment
 * preview and the bottom-bar counters. Praise, collect, follow, comment and share each send one
 * request through the shared TeaApiService, and every subscription is added to
 * compositeDisposable. On a result code of 1 they adjust the cached counters and flags that
 * loadArticle seeded, instead of fetching the article again. The checkbox handlers compare the new
 * checked state with the cached flag, so the code's own setChecked calls never send a second
 * request.
 */
package cn.ixlevex.tea.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import cn.ixlevex.tea.activity.DiscussActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.adapter.DiscussAdapter;
import cn.ixlevex.tea.adapter.ArticleGoodsAdapter;
import cn.ixlevex.tea.adapter.ArticleGoodsInnerAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.DiscussInputDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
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

import app.network.ApiClient;
import app.network.TeaApiService;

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
 * The init methods called from onCreate use the bound views and the list fields, so they run only
 * after super.onCreate and after the three lists have been created.
 */
public class ArticleActivity extends BaseActivity {
    /**
     * Base of the link that shareArticle builds; the article id and the sharing user's id are
     * appended as query parameters.
     */
    private static final String PLATFORM_PREFIX = "https://wechat.example";

    // view
    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    /**
     * Spinner shown while loadArticle is in flight; both onNext and onError stop its drawable and
     * hide it, whatever the result code.
     */
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    /**
     * Driven by the WebView clients: shown on page start, hidden on finish or error, and set to
     * the progress value in between. Each callback checks it for null first.
     */
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    /**
     * Stays empty until loadContent has put the cleaned article into the WebView and then adds the
     * WebView here.
     */
    @BindView(R.id.wv_community_content_layout)
    FrameLayout mWebViewLayout;

    // view: header
    @BindView(R.id.iv_article_img)
    ImageView mArticleImgView;
    /**
     * Tapping this avatar or the user name opens the author's page once authorId is known.
     */
    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    /**
     * Its checked state mirrors isFollowed; its text switches between the followed and
     * not-followed labels wherever isFollowed is applied.
     */
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;
    /**
     * Shows the same title that is also placed on the title bar and used for sharing.
     */
    @BindView(R.id.tv_community_title)
    TextView mTitleTv;
    @BindView(R.id.tv_community_time)
    TextView mTimeTv;

    // view: goods
    @BindView(R.id.ll_goods_layout)
    LinearLayout mGoodsLayout;
    /**
     * Vertical list of the article's goods, backed by goodsList.
     */
    @BindView(R.id.rv_goods_inner_list)
    RecyclerView mGoodsInnerListView;

    // view: bottom bar
    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;
    /**
     * Shows commentCount; tapping it opens a new comment input dialog.
     */
    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;
    /**
     * Shows shareCount, which goes up by one after reportShare succeeds.
     */
    @BindView(R.id.tv_share)
    TextView mShareBtn;
    /**
     * Checked state mirrors isCollected; its text shows collectCount.
     */
    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;

    // view: discuss layout
    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;
    /**
     * Header of the comment section, formatted as the label followed by the count in parentheses.
     */
    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    /**
     * Hidden when the article has no comments, and shown again after the first successful comment.
     * Opens DiscussActivity.
     */
    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;
    /**
     * Placeholder shown only when commentCount is zero.
     */
    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;

    // view: related goods
    @BindView(R.id.ll_goods_related)
    LinearLayout mRelatedGoodsLayout;
    /**
     * Two-column grid backed by relatedGoods.
     */
    @BindView(R.id.rv_goods_related)
    RecyclerView mRelatedListView;

    // adapter
    private DiscussAdapter discussAdapter;
    /**
     * The adapters keep references to the list fields below. Those lists are only ever cleared and
     * refilled in place, never reassigned, so the adapters always see the current data.
     */
    private ArticleGoodsAdapter relatedAdapter;
    private ArticleGoodsInnerAdapter innerGoodsAdapter;

    // data source
    private List<CommentItemBean> comments;
    /**
     * Related goods carry their id in getGoods_id, while inner goods use getId; the two click
     * handlers read each one accordingly.
     */
    private List<RecommendInfoBean.DataBean.RelateGoodsBean> relatedGoods;
    private List<RecommendInfoBean.DataBean.GoodsBean> goodsList;

    /**
     * Obtained from ApiClient in onCreate; every request in this activity goes through it.
     */
    private TeaApiService apiService;
    /**
     * A fresh dialog is created on each tap of the comment button. This field always points at the
     * latest one, which submitComment closes after a successful send.
     */
    private DiscussInputDialog discussInputDialog;

    /**
     * Host activity handed to ShareAction.
     */
    private ArticleActivity activity;
    /**
     * Created in initWebView rather than inflated, attached by loadContent, and stopped and
     * destroyed in onDestroy.
     */
    private WebView webView;

    /**
     * Taken from the "article_id" intent extra; when the extra is absent it falls back to
     * defaultId, which is -1.
     */
    private int articleId;
    /**
     * Stays at -1 until loadArticle succeeds; toCelebrityInfo ignores taps while it is -1.
     */
    private int authorId = -1;

    /**
     * Sent with TokenUtils.getToken() as the second credential in every request.
     */
    private String userToken;

    /**
     * Fallback for articleId when the intent carries no "article_id" extra.
     */
    private int defaultId = -1;

    /**
     * Set from the loaded article and reused as both the title and the description of the shared
     * web page.
     */
    private String title;
    // for share.
    private String coverUrl;

    /**
     * These four counters are seeded by loadArticle and then changed locally by one per successful
     * action. For example, praiseCount 10 and a successful like gives 11 on the button without
     * refetching.
     */
    private int praiseCount;
    private int commentCount;
    private int shareCount;
    private int collectCount;

    /**
     * Last state confirmed by the server. The checkbox handlers only send a request when the new
     * checked value differs from these flags, and failures reset the checkbox to them.
     */
    private boolean isPraised;
    private boolean isCollected;
    private boolean isFollowed;

    /**
     * Only onResult has an effect: it reports the share so the server count and shareCount go up.
     * A cancelled share changes nothing, and an error is only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) { }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            reportShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.logThrowable(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) { }
    };

    /**
     * Position indexes goodsList, which is the list innerGoodsAdapter displays, so both follow the
     * same order. The goods id is passed to GoodsInfoActivity as "goods_id".
     */
    private void openGoodsInfo(View view, int position) {
        int goodsId = goodsList.get(position).getId();
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsId)
                .start();
    }

    /**
     * Same flow as openGoodsInfo, but reads getGoods_id from relatedGoods.
     */
    private void openRelatedGoodsInfo(View view, int position) {
        int goodsId = relatedGoods.get(position).getGoods_id();
        IntentBuilder.create(context, GoodsInfoActivity.class)
                .putExtra("goods_id", goodsId)
                .start();
    }

    /**
     * Builds a web link card and sends it to one share target. Position 0 goes to WEIXIN and
     * position 1 to WEIXIN_CIRCLE, matching the order in which shareClick adds its two buttons;
     * any other position shares nothing. Results come back through shareListener.
     */
    private void shareArticle(int userId, View view, int position) {
        // coverUrl is set only once loadArticle has seen at least one file for the article.
        UMImage thumb = new UMImage(context, coverUrl);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;

        // For example, articleId 42 shared by user 7 gives PLATFORM_PREFIX +
        // "?id=42&share_user_id=7".
        String data = PLATFORM_PREFIX + "?id=" + articleId + "&share_user_id=" + userId;
        UMWeb web = new UMWeb(data);
        web.setTitle(title);
        web.setThumb(thumb);
        // The title doubles as the description because no separate summary is kept.
        web.setDescription(title);

        if (position == 0) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
        if (position == 1) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Runs when the dialog's send button passes its EditText here. Trimmed empty input only shows
     * a toast, and the dialog stays open. After a successful send, only the counts and section
     * visibility change; the comment preview list is not reloaded.
     */
    private void submitComment(EditText input) {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "评论内容不能为空");
            return;
        }
        // Posts the trimmed text against articleId, with both tokens.
        Observable<CommonResult> commentObservable = apiService.addComment(
                TokenUtils.getToken(),
                userToken,
                articleId,
                content
        );
        Observer<CommonResult> commentObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so the request can be disposed along with the activity's other
                // subscriptions.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // A result code of 1 means success here, as in every other request in this
                // activity.
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "评论成功");
                    discussInputDialog.cancel();
                    // Clearing the text lets the next dialog or retry start empty.
                    input.setText(null);
                    commentCount++;
                    // Reverses the zero-comment state that loadArticle may have set, since there
                    // is at least one comment now.
                    mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                    mNoDiscussLayout.setVisibility(View.GONE);
                    // For example, commentCount 4 becomes 5, and the bar reads the label followed
                    // by "(5条)".
                    mDiscussBarTv.setText(String.format(
                            Locale.getDefault(),
                            "%s(%d条)",
                            "全部评论",
                            commentCount
                    ));
                    mLoadMoreDiscussBtn.setText(String.format(
                            Locale.getDefault(),
                            "查看全部%d条评论",
                            commentCount
                    ));
                    // Keeps the bottom-bar count in step with the section header and the load-more
                    // button.
                    mDiscussBtn.setText(String.format(
                            Locale.getDefault(),
                            "%d",
                            commentCount
                    ));
                } else {
                    // Failure leaves the dialog open with the text intact, so the user can send
                    // again.
                    ToastUtils.showToast(context, "评论失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() { }
        };
        // The work runs on the io scheduler and results arrive on the main thread, because the
        // callbacks update views. Every request in this activity uses the same pair.
        commentObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentObserver);
    }

    /**
     * Called from shareListener.onResult. It passes the constant 1 with articleId, the same
     * leading constant praiseArticle passes to praise.
     */
    private void reportShare() {
        Observable<CommonResult> shareObservable = apiService.share(
                TokenUtils.getToken(),
                userToken,
                1,
                articleId);
        Observer<CommonResult> shareObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                // Only a non-null result with code 1 raises shareCount; otherwise the share is not
                // counted and no message is shown.
                if (result != null && result.getCode() == 1) {
                    ToastUtils.showToast(context, "分享成功");
                    shareCount++;
                    mShareBtn.setText(String.format(
                            Locale.getDefault(),
                            "%d",
                            shareCount
                    ));
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() { }
        };
        shareObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareObserver);
    }

    /**
     * Uses assets/article.html as a template and replaces its body with the cleaned article, so
     * the template's head is kept. If the asset cannot be read, the IOException is printed, and
     * the WebView is neither loaded nor added to the layout.
     */
    private void loadContent(String content) {
        try {
            // wrap the article body into the bundled html template
            Document document = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");
            // body().html(...) replaces every child of the template's body with the cleaned
            // markup.
            document.body().html(cleanArticleBody(content));
            String htmlContent = document.html();
            // Loads the HTML string directly rather than fetching a URL.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

            // The WebView joins the layout only here, after its content is set; loadArticle is the
            // only caller and runs once per onCreate.
            mWebViewLayout.addView(webView);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the article HTML reduced to Jsoup's relaxed whitelist plus video, audio and layout
     * tags; a null body becomes an empty string. Attributes not listed are dropped, so <p
     * onclick="x" style="color:red"> keeps only its style attribute. Media src and poster values
     * must use http or https.
     */
    private static String cleanArticleBody(String content) {
        if (content == null) {
            return "";
        }
        // style, class and align are allowed on every tag through ":all" so the article keeps its
        // formatting.
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("video", "audio", "source", "section", "figure", "figcaption", "hr")
                .addAttributes(":all", "style", "class", "align")
                .addAttributes("video", "src", "poster", "controls", "width", "height", "preload")
                .addAttributes("audio", "src", "controls", "preload")
                .addAttributes("source", "src", "type")
                .addProtocols("video", "src", "http", "https")
                .addProtocols("video", "poster", "http", "https")
                .addProtocols("audio", "src", "http", "https")
                .addProtocols("source", "src", "http", "https")
                .preserveRelativeLinks(true);
        // The empty base URI matches the empty base used when the template was parsed.
        return Jsoup.clean(content, "", whitelist);
    }

    /**
     * Records a play of this article; a success only shows a short toast, and errors are logged
     * and shown.
     */
    private void recordPlay() {
        Observable<CommonResult> recordObservable = apiService.addPlayRecord(
                TokenUtils.getToken(),
                userToken,
                articleId
        );
        Observer<CommonResult> recordObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "play");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() { }
        };
        recordObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordObserver);
    }

    /**
     * praise is 1 to like and 0 to unlike. praiseClick disables the button before calling, and
     * both onNext and onError enable it again. For example, with isPraised false and a count of 3,
     * a checked tap sends 1, and success shows 4 and sets isPraised to true.
     */
    private void praiseArticle(int praise) {
        Observable<CommonResult> praiseObservable = apiService.praise(
                TokenUtils.getToken(),
                userToken,
                1,
                articleId,
                praise
        );
        Observer<CommonResult> praiseObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // Re-enabled before branching, so both success and a refused request leave the
                // button usable.
                mPraiseBtn.setEnabled(true);
                if (commonResult.getCode() == 1) {
                    if (praise == 1) {
                        praiseCount++;
                    } else {
                        praiseCount--;
                    }
                    mPraiseBtn.setText(String.format(
                            Locale.getDefault(),
                            "%d",
                            praiseCount
                    ));
                    // Flipping is correct because praiseClick only sends when the checked value
                    // differs from isPraised, so a successful request always moves to the other
                    // state.
                    isPraised = !isPraised;
                } else {
                    // revert state.
                    mPraiseBtn.setChecked(isPraised);
                    // Shows the server's own message for a refused request, after the checkbox has
                    // been reset.
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                // setChecked(isPraised) below fires praiseClick again, but with checked equal to
                // isPraised, so no second request goes out.
                mPraiseBtn.setEnabled(true);
                // revert state.
                mPraiseBtn.setChecked(isPraised);
            }

            @Override
            public void onComplete() { }
        };
        praiseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(praiseObserver);
    }

    /**
     * Same flow as praiseArticle, passing the constant 2 with articleId. The checkbox is not
     * disabled while this request is in flight.
     */
    private void collectArticle(final int collect) {
        Observable<CommonResult> collectionObservable = apiService.collect(
                TokenUtils.getToken(),
                userToken,
                2,
                articleId,
                collect
        );
        Observer<CommonResult> collectionObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (collect == 1) {
                        collectCount++;
                    } else {
                        collectCount--;
                    }
                    mCollectionBtn.setText(String.format(
                            Locale.getDefault(),
                            "%d",
                            collectCount
                    ));
                    // The flag changes only after the server accepts the request, so a reset after
                    // an error goes back to the last confirmed state.
                    isCollected = !isCollected;
                } else {
                    // revert state.
                    mCollectionBtn.setChecked(isCollected);
                    // The collection checkbox has been reset to isCollected just above, which
                    // makes collectionClick see equal values and send nothing.
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                // revert state.
                mCollectionBtn.setChecked(isCollected);
            }

            @Override
            public void onComplete() { }
        };
        collectionObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collectionObserver);
    }

    /**
     * Likes or unlikes one comment, passing the constant 2 and the comment id. count is the value
     * the item showed when tapped, and on success the item shows count + 1 or count - 1. The item
     * is made tappable again in onComplete or onError; a refused code leaves the count unchanged.
     */
    private void praiseComment(DiscusItemView view, int id, int praise, int count) {
        Observable<CommonResult> praiseObservable = apiService.praise(
                TokenUtils.getToken(),
                userToken,
                2,
                id,
                praise
        );
        Observer<CommonResult> praiseObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    if (praise == 1) {
                        // For example, a comment showing 7 likes shows 8 after a successful like.
                        view.setPraiseCount(count + 1);
                    } else {
                        view.setPraiseCount(count - 1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                view.setPraiseable(true);
            }

            @Override
            public void onComplete() {
                // Reached after onNext for any result code, so the item is re-enabled whether or
                // not the like was accepted.
                view.setPraiseable(true);
            }
        };
        praiseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(praiseObserver);
    }

    /**
     * follow is 1 to follow authorId and 0 to unfollow. The button text is set again after each
     * outcome, so it always matches isFollowed.
     */
    private void followAuthor(final int follow) {
        Observable<CommonResult> followObservable = apiService.follow(
                TokenUtils.getToken(),
                userToken,
                authorId,
                follow);
        Observer<CommonResult> followObserver = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    // Flipped rather than set from follow, because follow() only calls here when
                    // the checked state differs from isFollowed.
                    isFollowed = !isFollowed;
                } else {
                    // Resetting the checkbox fires follow() with checked equal to isFollowed,
                    // which sends nothing.
                    mFollowBtn.setChecked(isFollowed);
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
                // Runs on both branches, so after a refusal the text returns to the old state
                // along with the checkbox.
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mFollowBtn.setChecked(isFollowed);
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
            }

            @Override
            public void onComplete() { }
        };
        followObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followObserver);
    }

    /**
     * Fetches the article once, with both tokens and articleId. onNext hides the spinner first; a
     * code other than 1 then changes nothing else, and a missing data block shows a not-found
     * toast. The fields set here are the baseline that every later action adjusts.
     */
    private void loadArticle() {
        Observable<RecommendInfoBean> articleObservable = apiService.getArticleInfo(
                TokenUtils.getToken(),
                userToken,
                articleId
        );
        Observer<RecommendInfoBean> articleObserver = new Observer<RecommendInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RecommendInfoBean infoBean) {
                // The spinner is stopped and hidden whatever the result code, so the page never
                // stays in the loading state.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (infoBean.getCode() == 1) {
                    RecommendInfoBean.DataBean dataBean = infoBean.getData();
                    if (dataBean != null) {
                        // cover
                        int coverType = dataBean.getType();
                        // Only type 1 puts the first file into the header image; other types leave
                        // the header image unset.
                        if (coverType == 1) {
                            String url = dataBean.getFile().get(0);
                            ImageLoader.loadImage(
                                    context,
                                    url,
                                    ImageLoader.defaultOptions(),
                                    mArticleImgView
                            );
                        }
                        // avatar
                        ImageLoader.loadImage(
                                context,
                                dataBean.getHeadPortrait(),
                                ImageLoader.avatarOptions(),
                                mUserAvatarView
                        );
                        // author name
                        mUsernameTv.setText(dataBean.getName());
                        // Once this is set, taps on the avatar or name open the author page, and
                        // followAuthor targets this user.
                        authorId = dataBean.getUser_id();
                        // cover image url
                        List<String> files = dataBean.getFile();
                        // The share thumbnail uses the first file whatever the cover type, so
                        // coverUrl can be set even when no header image was shown.
                        if (!files.isEmpty()) {
                            coverUrl = files.get(0);
                        }
                        title = dataBean.getTitle();
                        mTitleBar.setTitle(title);
                        mTitleTv.setText(title);
                        // content
                        loadContent(dataBean.getContent());
                        // time
                        mTimeTv.setText(String.format(
                                Locale.getDefault(),
                                "发表于%s",
                                dataBean.getCreated_at()
                        ));
                        // goods
                        List<RecommendInfoBean.DataBean.GoodsBean> goods = dataBean.getGoods();
                        // A null list and an empty list both hide the goods section.
                        if (goods == null || goods.isEmpty()) {
                            mGoodsLayout.setVisibility(View.GONE);
                        } else {
                            mGoodsLayout.setVisibility(View.VISIBLE);
                            // Refilled in place because innerGoodsAdapter holds this same list
                            // object.
                            goodsList.clear();
                            goodsList.addAll(goods);
                            innerGoodsAdapter.notifyDataSetChanged();
                        }
                        // comment count
                        commentCount = dataBean.getTotal_comment();
                        // A non-zero count leaves the visibility of both views as it already was.
                        if (commentCount == 0) {
                            mLoadMoreDiscussBtn.setVisibility(View.GONE);
                            mNoDiscussLayout.setVisibility(View.VISIBLE);
                        }
                        // For example, 12 comments gives the label followed by "(12条)".
                        mDiscussBarTv.setText(String.format(
                                Locale.getDefault(),
                                "%s(%d条)",
                                "全部评论",
                                commentCount
                        ));
                        mLoadMoreDiscussBtn.setText(String.format(
                                Locale.getDefault(),
                                "查看全部%d条评论",
                                commentCount
                        ));
                        // comments
                        List<CommentItemBean> comments = dataBean.getComments();
                        // Qualified with ArticleActivity.this because the local variable named
                        // comments hides the field; the field is refilled in place for
                        // discussAdapter.
                        ArticleActivity.this.comments.clear();
                        ArticleActivity.this.comments.addAll(comments);
                        discussAdapter.notifyDataSetChanged();
                        // praise
                        praiseCount = dataBean.getThumb();
                        mPraiseBtn.setText(String.format(
                                Locale.getDefault(),
                                "%d",
                                praiseCount
                        ));
                        mDiscussBtn.setText(String.format(
                                Locale.getDefault(),
                                "%d",
                                commentCount
                        ));
                        // Seeds the counter that reportShare increases after each successful
                        // share.
                        shareCount = dataBean.getShare();
                        mShareBtn.setText(String.format(
                                Locale.getDefault(),
                                "%d",
                                shareCount
                        ));
                        // collect
                        collectCount = dataBean.getCollect();
                        // Shows the same value just stored in collectCount.
                        mCollectionBtn.setText(String.format(
                                Locale.getDefault(),
                                "%d",
                                dataBean.getCollect()
                        ));
                        // state
                        isPraised = dataBean.getIs_thumb() == 1;
                        // Each flag is set before its setChecked call, so the OnCheckedChanged
                        // handlers see equal values and send no request while the page loads.
                        mPraiseBtn.setChecked(isPraised);
                        isCollected = dataBean.getIs_collect() == 1;
                        mCollectionBtn.setChecked(isCollected);
                        isFollowed = dataBean.getIs_follow() == 1;
                        mFollowBtn.setChecked(isFollowed);

                        // Applied after setChecked because the label is not tied to the checked
                        // state by itself.
                        mFollowBtn.setText(isFollowed ? "已关注" : "关注");

                        // related goods
                        List<RecommendInfoBean.DataBean.RelateGoodsBean> relateGoods = dataBean.getRelate_goods();
                        // The else branch does not set VISIBLE, so with data the section keeps the
                        // layout's own visibility.
                        if (relateGoods == null || relateGoods.isEmpty()) {
                            mRelatedGoodsLayout.setVisibility(View.GONE);
                        } else {
                            relatedGoods.clear();
                            relatedGoods.addAll(relateGoods);
                            relatedAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Shown when the code is 1 but the article has no data.
                        ToastUtils.showToast(context, "该文章不存在或已删除");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures are logged and shown, and then the spinner is hidden
                // as in onNext.
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() { }
        };
        articleObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleObserver);
    }

    /**
     * Built with the activity context, and only attached to the layout by loadContent.
     * setNestedScrollingEnabled exists only from API 21, hence the version check.
     */
    private void initWebView() {
        webView = new WebView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setNestedScrollingEnabled(false);
        }
        WebSettings settings = webView.getSettings();

        // JavaScript is on for the article template, but media needs a user gesture, so embedded
        // video and audio do not start playing by themselves.
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The progress bar is checked for null before each use.
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap icon) {
                super.onPageStarted(webView, url, icon);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(webView, request, error);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                // The toast appears for each error the client reports, on top of hiding the
                // progress bar.
                ToastUtils.showToast(context, "文章内容加载失败");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true consumes every navigation request, so tapping a link inside the
                // article loads nothing.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mWebLoadPb != null) {
                    // newProgress runs from 0 to 100, which is also the bar's default range.
                    mWebLoadPb.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * discussAdapter shares the comments list with loadArticle, which refills it in place.
     */
    private void initDiscussList() {
        mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
        int color = getResources().getColor(R.color.color_F2F2F2);
        mDiscussListView.addItemDecoration(new DefaultItemDecoration(color));

        discussAdapter = new DiscussAdapter(context, comments);
        mDiscussListView.setAdapter(discussAdapter);
        // Comment like taps go to onDiscussPraiseClick with the item view, the count, the new like
        // state and the comment id.
        discussAdapter.setOnPraiseClickListener(this::onDiscussPraiseClick);
    }

    /**
     * The send listener receives the dialog's EditText, which submitComment reads and clears.
     */
    private DiscussInputDialog createDiscussDialog() {
        DiscussInputDialog dialog = DiscussInputDialog.create(context);
        dialog.setOnSendListener(this::submitComment);
        return dialog;
    }

    private void initGoodsInnerList() {
        mGoodsInnerListView.setLayoutManager(new LinearLayoutManager(context));
        // Adds 5dp of spacing between goods rows, converted to pixels for the screen density.
        int space = DensityUtils.dp2px(context, 5.0F);
        mGoodsInnerListView.addItemDecoration(new DefaultItemDecoration(0, -1, space));
        innerGoodsAdapter = new ArticleGoodsInnerAdapter(context, goodsList);
        mGoodsInnerListView.setAdapter(innerGoodsAdapter);
        innerGoodsAdapter.setOnItemClickListener(this::openGoodsInfo);
    }

    /**
     * Two-column grid with 15dp gaps; clicks open GoodsInfoActivity with the related item's goods
     * id.
     */
    private void initRelatedList() {
        mRelatedListView.setLayoutManager(new GridLayoutManager(context, 2));
        int space = DensityUtils.dp2px(context, 15.0F);
        mRelatedListView.addItemDecoration(new BorderItemDecoration(0, space, space));

        relatedAdapter = new ArticleGoodsAdapter(context, relatedGoods);
        mRelatedListView.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(this::openRelatedGoodsInfo);
    }

    /**
     * Disables the item first so repeated taps cannot send overlapping requests; praiseComment
     * enables it again when the request ends.
     */
    private void onDiscussPraiseClick(DiscusItemView view, int count, boolean praise, int id) {
        view.setPraiseable(false);
        praiseComment(view, id, praise ? 1 : 0, count);
    }

    /*--------------------------Input Dialog------------------------------------*/

    @OnClick(R.id.tv_discuss)
    public void discussClick() {
        // A new dialog is created on each tap, and the field is replaced so submitComment closes
        // the one just shown.
        discussInputDialog = createDiscussDialog();
        discussInputDialog.show();
    }

    /*--------------------------Top Header-------------------------------*/

    /*--------------------------When click avatar or name--------------------------------*/
    @OnClick({R.id.iv_community_user_img, R.id.tv_community_user_name})
    public void toCelebrityInfo() {
        // Ignores taps until loadArticle has supplied the author's id.
        if (authorId != -1) {
            IntentBuilder.create(context, CommunityUserActivity.class)
                    .putExtra("user_id", authorId)
                    .start();
        }
    }

    /*---------------------------When click user follow--------------------------------*/
    @OnCheckedChanged(R.id.cb_community_follow_btn)
    public void follow(CompoundButton btn, boolean checked) {
        // Fires for user taps and for setChecked calls made by this code alike. The comparison
        // lets only real changes reach the server.
        if (isFollowed != checked) {
            followAuthor(checked ? 1 : 0);
        }
    }

    /*--------------------------Discuss List------------------------------------*/
    @OnClick(R.id.tv_load_more_discuss)
    public void loadMoreDiscuss() {
        // Passes articleId so DiscussActivity can show the full comment list.
        Intent intent = new Intent(context, DiscussActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    /*--------------------------Bottom bar------------------------------------*/
    @OnCheckedChanged(R.id.cb_praise)
    public void praiseClick(CompoundButton btn, boolean checked) {
        if (isPraised != checked) {
            // Disabled until praiseArticle's request finishes, so quick taps cannot send
            // overlapping likes.
            mPraiseBtn.setEnabled(false);
            praiseArticle(checked ? 1 : 0);
        }
    }

    @OnClick(R.id.tv_share)
    public void shareClick() {
        // The current user's id is read at tap time and placed in the shared link as
        // share_user_id.
        final int userId = UserUtil.getUser().getId();
        List<ShareBtn> list = new ArrayList<>();
        ShareBtn friends = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn moments = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        list.add(friends);
        list.add(moments);
        // The column count equals the number of buttons, two here. Button order gives the
        // positions that shareArticle maps to targets.
        BottomDialog dialog = BottomDialog.getInstance(context).setColumnCount(list.size()).updateShareBtns(list);
        dialog.show();
        // Each tap passes the chosen position and the captured userId to shareArticle.
        dialog.setShareListener((view, position) -> shareArticle(userId, view, position));
    }

    @OnCheckedChanged(R.id.cb_collection)
    public void collectionClick(CompoundButton btn, boolean checked) {
        // Same guard as praise, but the checkbox stays enabled while the request is in flight.
        if (isCollected != checked) {
            collectArticle(checked ? 1 : 0);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that supplies the views bound above.
        return R.layout.activity_article;
    }

    /**
     * The three lists are created before the init methods because the adapters capture them, and
     * initWebView runs before loadArticle because loadContent needs the WebView. loadArticle comes
     * last since its callbacks touch every adapter and view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        comments = new ArrayList<>();
        relatedGoods = new ArrayList<>();
        goodsList = new ArrayList<>();

        // Without the extra, articleId stays at -1 and loadArticle still requests that id.
        articleId = getIntent().getIntExtra("article_id", defaultId);

        // Read once here; later logins are not picked up until the activity is recreated.
        userToken = UserUtil.getUserToken();
        apiService = ApiClient.getInstance().getApiService();

        initRelatedList();
        initDiscussList();
        initWebView();
        initGoodsInnerList();

        loadArticle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI as well as the base class, so results coming
        // back from the share targets reach the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the WebView before super.onDestroy; the null check covers the case
        // where initWebView never ran.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}

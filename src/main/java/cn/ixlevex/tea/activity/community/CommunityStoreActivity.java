/*
 * Shows one community store page, looked up by two ids from the launching intent. loadStoreInfo
 * fetches the store, fills the header and title bar, renders the HTML introduction in a WebView
 * built in code, and only then calls loadArticles, because that request needs the author id the
 * store response supplies. Article taps open ArticleActivity. The user and business shortcuts, the
 * live-room lookup and the follow checkbox also use that author id, and all of them wait until it
 * has arrived. Each Rx subscription is added to compositeDisposable from the base class and
 * delivers its result on the main thread.
 */
package cn.ixlevex.tea.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.BusinessGoodsListActivity;
import cn.ixlevex.tea.activity.store.StoreLiveListActivity;
import cn.ixlevex.tea.adapter.BusinessArticleListAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.store.CommunityStoreArticleList;
import cn.ixlevex.tea.bean.store.CommunityStoreInfo;
import cn.ixlevex.tea.bean.store.StoreLive;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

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

public class CommunityStoreActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tv_share)
    TextView mShareBtn;
    @BindView(R.id.tv_community_title)
    TextView mTitleTv;
    @BindView(R.id.iv_community_user_img)
    ImageView mUserAvatarView;
    @BindView(R.id.tv_community_user_name)
    TextView mUsernameTv;
    @BindView(R.id.tv_community_time)
    TextView mTimeTv;
    @BindView(R.id.wv_community_content_layout)
    FrameLayout mWebViewLayout;
    @BindView(R.id.pb_web_load)
    ProgressBar mWebLoadPb;
    @BindView(R.id.tv_discuss)
    TextView mDiscussBtn;
    @BindView(R.id.tv_discuss_bar)
    TextView mDiscussBarTv;
    @BindView(R.id.cb_collection)
    CheckBox mCollectionBtn;
    @BindView(R.id.cb_praise)
    CheckBox mPraiseBtn;
    @BindView(R.id.cb_community_follow_btn)
    CheckBox mFollowBtn;

    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;
    @BindView(R.id.ll_discuss_layout)
    LinearLayout mDiscussLayout;
    @BindView(R.id.rv_discuss_list)
    RecyclerView mDiscussListView;
    @BindView(R.id.tv_load_more_discuss)
    TextView mLoadMoreDiscussBtn;
    @BindView(R.id.iv_article_img)
    ImageView mArticleImgView;
    @BindView(R.id.rv_article_list)
    RecyclerView mArticleListView;
    @BindView(R.id.cl_article_all)
    ConstraintLayout mAllArticleLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;

    private TeaApiService apiService;
    /**
     * Both ids come from intent extras and are -1 when the extra is missing; both are sent
     * unchanged in the store info request.
     */
    private int storeQueryId;
    /**
     * A value of -1 disables every business shortcut in onBusinessClick.
     */
    private int storeId;
    /**
     * Stays -1 until loadStoreInfo succeeds; the user-page and live-list handlers check for -1 and
     * do nothing until then.
     */
    private int authorId = -1;
    private String token;
    private String storeLogo, storeName, userAvatarUrl;
    private WebView webView;
    /**
     * Holds the last follow state the server reported or confirmed. follow() compares the checkbox
     * against it, and both failure paths restore the checkbox from it.
     */
    private boolean isFollowing;
    private BusinessArticleListAdapter articleAdapter;
    /**
     * The adapter keeps this exact instance, so it is only ever changed in place and never
     * replaced.
     */
    private List<CommunityStoreArticleList.DataBean> articleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initArticleList, because the adapter is built around this list.
        articleList = new ArrayList<>();
        Intent intent = getIntent();
        storeQueryId = intent.getIntExtra("STORE_QUERY_ID", -1);
        storeId = intent.getIntExtra("store_id", -1);

        // The calls that follow are ordered: the article grid and the WebView must exist before
        // loadStoreInfo, because its response fills the adapter list and loads the WebView.
        token = UserUtil.getCurrentToken();
        apiService = ApiClient.getInstance().getApiService();
        initArticleList();
        initWebView();
        loadStoreInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadStoreInfo() {
        // The auth header, the user token and both intent ids go into one request; the result is
        // delivered on the main thread by the scheduler chain at the end of the method.
        Observable<CommunityStoreInfo> observable = apiService.getCommunityStoreInfo(TokenUtils.getAuthorization(), token, storeQueryId, storeId);
        Observer<CommunityStoreInfo> observer = new Observer<CommunityStoreInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommunityStoreInfo communityStoreInfo) {
                // The loading animation is stopped on every response, including a code other than
                // 1. A non-1 code leaves the page empty and shows no message.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (communityStoreInfo.getCode() == 1) {
                    CommunityStoreInfo.DataBean dataBean = communityStoreInfo.getData();
                    if (dataBean != null) {
                        storeLogo = dataBean.getLogo();
                        ImageLoader.loadImage(context, storeLogo, ImageLoader.defaultOptions(), mArticleImgView);
                        // The avatar comes from the store's user, while the name label next to it
                        // shows the store name.
                        userAvatarUrl = dataBean.getUser().getHeadPortrait();
                        ImageLoader.loadImage(context, userAvatarUrl, ImageLoader.avatarOptions(), mUserAvatarView);
                        storeName = dataBean.getName();
                        mUsernameTv.setText(storeName);
                        // Must be set before loadArticles below, which sends authorId in its
                        // request.
                        authorId = dataBean.getUser_id();
                        mTitleBar.setTitle(storeName);
                        isFollowing = dataBean.isIs_follow();
                        mFollowBtn.setChecked(isFollowing);
                        // The checkbox shows one label when following and another when not;
                        // requestFollow applies the same pair after every reply.
                        mFollowBtn.setText(isFollowing ? "已关注" : "关注");
                        loadIntroduction(dataBean.getIntroduce());
                        mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", dataBean.getCreateTime()));
                        // Runs only after a successful store load, so the article request never
                        // goes out with the -1 placeholder author id.
                        loadArticles();
                    } else {
                        ToastUtils.show(context, "该文章不存在或已删除");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadArticles() {
        // Articles are fetched by the author's user id, not by either store id.
        Observable<CommunityStoreArticleList> observable = apiService.getStoreArticles(TokenUtils.getAuthorization(), token, authorId, 1, 4);
        Observer<CommunityStoreArticleList> observer = new Observer<CommunityStoreArticleList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommunityStoreArticleList communityStoreArticleList) {
                if (communityStoreArticleList.getCode() == 1) {
                    List<CommunityStoreArticleList.DataBean> dataBeans = communityStoreArticleList.getData();
                    if (dataBeans != null) {
                        // Clearing and refilling the same list, followed by a full notify,
                        // replaces the grid contents without giving the adapter a new list.
                        articleList.clear();
                        articleList.addAll(dataBeans);
                        articleAdapter.notifyDataSetChanged();
                    }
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
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initWebView() {
        // The WebView is built in code and only added to mWebViewLayout once loadIntroduction has
        // loaded content into it.
        webView = new WebView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turning off nested scrolling lets the page content scroll together with the
            // surrounding layout instead of inside the WebView.
            webView.setNestedScrollingEnabled(false);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Media in the introduction starts only after a user tap, not by itself.
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Returning true means a tapped link is not loaded in the WebView, and no other
                // handling is done, so the introduction stays in place.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The progress bar is hidden when the page finishes and shown again when a page
                // starts; the null checks guard against a missing view when a callback arrives.
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                if (mWebLoadPb != null) {
                    mWebLoadPb.setVisibility(View.GONE);
                }
                // Besides hiding the progress bar, a load error shows a toast, but the header data
                // already shown stays as it is.
                ToastUtils.show(context, "文章内容加载失败");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (mWebLoadPb != null) {
                    // The progress value i arrives from the WebView as a percentage from 0 to 100
                    // and is passed straight to the bar.
                    mWebLoadPb.setProgress(i);
                }
            }
        });
    }

    private void initArticleList() {
        // Two columns stacked vertically; items in a staggered grid can have different heights.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mArticleListView.setLayoutManager(manager);
        // Converts 15 dp to pixels for the current screen; for example, a density of 2.0 gives 30
        // px.
        int divider1 = DensityUtils.dp2px(context, 15.0F);
        mArticleListView.addItemDecoration(new BorderItemDecoration(0, divider1, divider1));
        articleAdapter = new BusinessArticleListAdapter(context, articleList);
        mArticleListView.setAdapter(articleAdapter);
        // The adapter reports only the tapped position, which openArticle resolves against
        // articleList.
        articleAdapter.setClickListener((view, position) -> openArticle(view, position));
    }

    private void jumpToLive() {
        // Asks the server for the live room that belongs to authorId.
        Observable<StoreLive> observable = apiService.getStoreLiveRoom(TokenUtils.getAuthorization(), token, authorId);
        Observer<StoreLive> observer = new Observer<StoreLive>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(StoreLive storeLive) {
                // On code 1 the returned live id opens the watch screen; CLEAR_TOP with SINGLE_TOP
                // reuses a watch screen already on the back stack instead of stacking a second
                // one. Any other code shows the server message.
                if (storeLive.getCode() == 1) {
                    Integer liveId = storeLive.getData();
                    IntentBuilder.create(context, LiveWatchActivity.class)
                            .putExtra("info_live_id", liveId)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .start();
                } else {
                    ToastUtils.show(context, storeLive.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other requests, a failure here is only logged and the user sees no
                // message.
                Logger.logThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void openArticle(View view, int position) {
        // The position is an index into articleList, which the adapter also displays, so the two
        // stay aligned.
        IntentBuilder.create(context, ArticleActivity.class)
                .putExtra("article_id", articleList.get(position).getArticle_id())
                .start();
    }

    private void loadIntroduction(String introduce) {
        try {
            // The asset article.html serves as a page template: its head is kept and its body is
            // replaced with the store's introduction HTML.
            Document document = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");
            document.body().html(introduce);
            String data = document.html();
            // A null base URL means relative links in the introduction have no base to resolve
            // against.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            // The WebView is added to the layout only after content has been loaded into it.
            mWebViewLayout.addView(webView);
        } catch (IOException e) {
            // If the template cannot be read, the WebView is never added and the introduction area
            // stays empty.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_community_user_img, R.id.tv_community_user_name})
    public void toCelebrityInfo() {
        // Does nothing until the store info has supplied the author id.
        if (authorId != -1) {
            IntentBuilder.create(context, CommunityUserActivity.class)
                    .putExtra("user_id", authorId)
                    .start();
        }
    }

    @OnClick({R.id.tv_business_live, R.id.tv_business_take, R.id.tv_business_goods, R.id.tv_business_food})
    public void onBusinessClick(View view) {
        // Only the goods and live buttons act; the other two bound ids match no case and fall
        // through silently. The live list also needs authorId, so before the store loads a tap on
        // it does nothing.
        if (storeId != -1) {
            switch (view.getId()) {
                case R.id.tv_business_goods:
                    IntentBuilder.create(context, BusinessGoodsListActivity.class)
                            .putExtra("business_store_id", storeId)
                            .putExtra("business_store_name", storeName)
                            .start();
                    break;
                case R.id.tv_business_live:
                    if (authorId != -1) {
                        IntentBuilder.create(context, StoreLiveListActivity.class)
                                .putExtra("user_id", authorId)
                                .putExtra("business_store_name", storeName)
                                .start();
                    }
                    break;
            }

        }
    }

    @OnCheckedChanged({R.id.cb_community_follow_btn})
    public void follow(CompoundButton buttonView, boolean isChecked) {
        // Reacts only when the checkbox disagrees with the confirmed state. This lets code reset
        // the box with setChecked without starting a new request.
        if (isFollowing != isChecked) {
            // The box stays disabled until the reply arrives, so two follow requests cannot
            // overlap.
            mFollowBtn.setEnabled(false);
            requestFollow(isChecked ? 1 : 0);
        }
    }

    private void requestFollow(int follow) {
        // Sends 1 to follow and 0 to unfollow the store's author; unlike the other calls, no user
        // token is passed.
        Observable<CommonResult> observable = apiService.followUser(TokenUtils.getAuthorization(), authorId, follow);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // The box is enabled again on every reply, whether the server accepted the change
                // or not.
                mFollowBtn.setEnabled(true);
                if (commonResult.getCode() == 1) {
                    // isFollowing takes the value this request sent, which the server has now
                    // confirmed.
                    isFollowing = follow == 1;
                } else {
                    // Rolls the box back to the confirmed state. This fires follow() again, but
                    // isFollowing now equals isChecked, so no second request goes out.
                    mFollowBtn.setChecked(isFollowing);
                    ToastUtils.show(context, commonResult.getMsg());
                }
                // The label is set from isFollowing rather than from the box, so it shows the
                // confirmed state.
                mFollowBtn.setText(isFollowing ? "已关注" : "关注");
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
                mFollowBtn.setEnabled(true);
                // A network error undoes the tap just like a rejected reply: the box is enabled
                // and both its check state and label go back to the confirmed state.
                mFollowBtn.setChecked(isFollowing);
                mFollowBtn.setText(isFollowing ? "已关注" : "关注");
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes every activity result to the Umeng share SDK so it can finish share or login
        // flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before the activity's own teardown runs.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}

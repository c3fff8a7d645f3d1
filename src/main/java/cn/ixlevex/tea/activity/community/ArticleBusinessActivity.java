/*
 * Shows one article with its author, HTML body, comments and related articles, and lets the user
 * follow the author, praise, collect, comment on and share it. onCreate sets up the lists and the
 * WebView, then onResume calls loadArticle each time the screen resumes; its response fills the
 * views and the fields for counts, toggle flags, author, store and QR key. The toggle handlers
 * compare each check box with its matching flag, so only a real change sends a request, and each
 * response either flips the flag and adjusts the count or puts the box back. Every RxJava request
 * runs on the io scheduler, delivers on the main thread and adds its Disposable to
 * compositeDisposable. Page JavaScript reports the body height through a bridge, and that height
 * resizes the WebView.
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
import cn.ixlevex.tea.activity.BusinessGoodsListActivity;
import cn.ixlevex.tea.activity.DiscussActivity;
import cn.ixlevex.tea.adapter.BusinessArticleListAdapter;
import cn.ixlevex.tea.adapter.DiscussAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.BusinessQrCode;
import cn.ixlevex.tea.bean.CommentItemBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.BusinessQrCodeDialog;
import cn.ixlevex.tea.dialog.DiscussInputDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ShareImageUtils;
import cn.ixlevex.tea.utils.TokenUtils;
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

import app.config.bridge.JsBridge;
import app.network.ApiClient;
import app.network.TeaApiService;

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
  @BindView(R.id.iv_article_img)
  ImageView mArticleImgView;
  @BindView(R.id.iv_community_user_img)
  ImageView mUserAvatarView;
  @BindView(R.id.tv_community_user_name)
  TextView mUsernameTv;
  @BindView(R.id.tv_community_title)
  TextView mTitleTv;
  @BindView(R.id.tv_community_time)
  TextView mTimeTv;
  @BindView(R.id.pb_web_load)
  ProgressBar mWebLoadPb;
  @BindView(R.id.wv_community_content)
  WebView mContentWebView;
  @BindView(R.id.tv_discuss_bar)
  TextView mDiscussBarTv;
  @BindView(R.id.rv_discuss_list)
  RecyclerView mDiscussListView;
  @BindView(R.id.tv_load_more_discuss)
  TextView mLoadMoreDiscussBtn;
  @BindView(R.id.ll_discuss_no_data)
  LinearLayout mNoDiscussLayout;
  @BindView(R.id.tv_discuss)
  TextView mDiscussBtn;
  @BindView(R.id.cb_praise)
  CheckBox mPraiseBtn;
  @BindView(R.id.tv_share)
  TextView mShareBtn;
  @BindView(R.id.cl_article_all)
  ConstraintLayout mAllArticleLayout;
  @BindView(R.id.rv_article_list)
  RecyclerView mArticleListView;
  @BindView(R.id.cb_collection)
  CheckBox mCollectionBtn;
  @BindView(R.id.spin_kit)
  SpinKitView mAnimationView;
  @BindView(R.id.cb_community_follow_btn)
  CheckBox mFollowBtn;
  @BindView(R.id.ll_discuss_layout)
  LinearLayout mDiscussLayout;

  /**
   * -1 marks the author and store as unknown until an article loads, and toCelebrityInfo and
   * onBusinessClick do nothing while they hold it; storeId goes back to -1 when an article has no
   * business data.
   */
  private int authorId = -1;
  private int selectedId = -1;
  private int storeId = -1;
  private int articleId;
  private int totalComments;
  private String coverUrl;
  private String title;
  private String userToken;
  private String storeName;
  private String idKey;
  private String username;
  private String avatarUrl;
  /**
   * These flags hold the toggle states the server has confirmed. The check-box listeners compare
   * against them, so a box set to the value of its flag, by a resync or a revert, sends no
   * request.
   */
  private boolean isPraised;
  private boolean isCollected;
  private TeaApiService apiService;
  private ArticleBusinessActivity self;
  private DiscussAdapter discussAdapter;
  private BusinessArticleListAdapter articleListAdapter;
  private DiscussInputDialog discussDialog;
  private List<CommentItemBean> comments;
  private List<RecommendInfoBean.DataBean.AllArticlesBean> allArticles;
  /**
   * These counters are displayed, changed by one after each confirmed action, and replaced by
   * server values on every loadArticle.
   */
  private int shareCount;
  private int praiseCount;
  private int collectCount;
  private boolean isFollowed;

  /**
   * Only a successful share (onResult) reports to the server, and that report raises the visible
   * share count.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override public void onStart(SHARE_MEDIA platform) {}

    @Override public void onResult(SHARE_MEDIA platform) {
      reportShare();
    }

    @Override public void onError(SHARE_MEDIA platform, Throwable t) {
      Logger.logThrowable(t);
    }

    @Override public void onCancel(SHARE_MEDIA platform) {}
  };

  @OnCheckedChanged(R.id.cb_community_follow_btn)
  public void follow(CompoundButton v, boolean isChanged) {
    // isChanged holds the new checked state. Example: isFollowed is false and the user ticks the
    // box, so true differs and requestFollow(1) runs; on failure the revert setChecked(false)
    // fires this again with false, which equals isFollowed, so no second request goes out.
    if (isFollowed != isChanged) {
      requestFollow(isChanged ? 1 : 0);
    }
  }

  private void requestFollow(int follow) {
    apiService.followUser(TokenUtils.getToken(), authorId, follow)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(CommonResult commonResult) {
            if (commonResult.getCode() == 1) {
              // Flipping instead of assigning works because a request only starts when the box
              // differs from isFollowed.
              isFollowed = !isFollowed;
            } else {
              // Putting the box back calls follow() again with a value equal to isFollowed, and
              // the guard there ignores it.
              mFollowBtn.setChecked(isFollowed);
              ToastUtils.showToast(context, commonResult.getMsg());
            }
            mFollowBtn.setText(isFollowed ? "已关注" : "关注");
          }

          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
            mFollowBtn.setChecked(isFollowed);
            mFollowBtn.setText(isFollowed ? "已关注" : "关注");
          }

          @Override public void onComplete() {}
        });
  }

  @OnCheckedChanged(R.id.cb_collection)
  public void collectionClick(CompoundButton v, boolean isChanged) {
    // This uses the same guard as follow(), but unlike praise the box stays enabled while the
    // request runs.
    if (isCollected != isChanged) {
      collectArticle(isChanged ? 1 : 0);
    }
  }

  @OnCheckedChanged(R.id.cb_praise)
  public void praiseClick(CompoundButton v, boolean isChanged) {
    if (isPraised != isChanged) {
      // The box stays disabled until the response, so fast taps cannot start overlapping praise
      // requests; praiseArticle enables it again in onNext and onError.
      mPraiseBtn.setEnabled(false);
      praiseArticle(isChanged ? 1 : 0);
    }
  }

  @OnClick(R.id.tv_discuss)
  public void discussClick() {
    // A dialog is fetched on each click and kept in discussDialog, so sendDiscuss can cancel it
    // after a successful post.
    discussDialog = createDiscussDialog();
    discussDialog.show();
  }

  @OnClick(R.id.tv_share)
  public void shareClick() {
    UserUtil.getCurrentUser().getUserId();
    List<ShareBtn> btns = new ArrayList<>();
    ShareBtn weChatBtn = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
    ShareBtn momentsBtn = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
    btns.add(weChatBtn);
    btns.add(momentsBtn);
    // The column count equals the button count, and the click position follows list order, which
    // shareTo maps as 0 and 1.
    BottomDialog dialog =
        BottomDialog.getInstance(context).setColumnCount(btns.size()).updateShareBtns(btns);
    dialog.show();
    dialog.setShareListener((v, position) -> shareTo(v, position));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passing the result on lets the share library finish its flow and call shareListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_article_business;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    self = this;
    comments = new ArrayList<>();
    allArticles = new ArrayList<>();
    // articleId is -1 when the launching Intent has no article_id, and that value is still sent
    // with every request.
    articleId = getIntent().getIntExtra("article_id", -1);
    userToken = UserUtil.getCurrentToken();
    apiService = ApiClient.getInstance().getApiService();
    // The adapters are created here before onResume's loadArticle, whose response handler notifies
    // both adapters.
    initTitleBar();
    initArticleList();
    initDiscussList();
    initWebView();
  }

  @Override protected void onResume() {
    // Reloading on every resume brings counts and toggle states up to date after returning from
    // other screens; the check-box guards keep this resync from sending requests.
    super.onResume();
    // 更新最新文章数据
    loadArticle();
  }

  @Override protected void onDestroy() {
    if (mContentWebView != null) {
      // The WebView is stopped and destroyed before super.onDestroy, so no page load goes on after
      // the activity is gone.
      mContentWebView.stopLoading();
      mContentWebView.destroy();
    }
    super.onDestroy();
  }

  /**
   * 初始化
   */
  private void initTitleBar() {
    mTitleBar.getMsgBtn().setImageResource(R.mipmap.ic_qr_code);
    // The button stays hidden until loadArticle succeeds and sets idKey, which the QR action
    // needs.
    mTitleBar.getMsgBtn().setVisibility(View.GONE);
    mTitleBar.setOnMsgBtnClickListener(v -> onMsgBtnClick(v));
  }

  private void initArticleList() {
    mArticleListView.setLayoutManager(
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    // 15dp is converted to pixels and used for the gaps between grid items.
    int space = DensityUtils.dp2px(context, 15);
    mArticleListView.addItemDecoration(new BorderItemDecoration(0, space, space));
    articleListAdapter = new BusinessArticleListAdapter(context, allArticles);
    mArticleListView.setAdapter(articleListAdapter);
    articleListAdapter.setClickListener((v, position) -> onArticleClick(v, position));
  }

  private void initDiscussList() {
    mDiscussListView.setLayoutManager(new LinearLayoutManager(context));
    mDiscussListView.addItemDecoration(
        new DefaultItemDecoration(getResources().getColor(R.color.color_F2F2F2)));
    // The adapter holds the same comments list that loadArticle clears and refills, so that list
    // must be changed in place and never replaced.
    discussAdapter = new DiscussAdapter(context, comments);
    mDiscussListView.setAdapter(discussAdapter);
    discussAdapter.setOnPraiseListener(
        (discusItemview, praiseCount, isChecked, commentId) -> onDiscussPraise(discusItemview,
            praiseCount, isChecked, commentId));
  }

  private DiscussInputDialog createDiscussDialog() {
    DiscussInputDialog dialog = DiscussInputDialog.getInstance(context);
    dialog.setOnSendListener(content -> sendDiscuss(content));
    return dialog;
  }

  private void initWebView() {
    // Nested scrolling is turned off because setWebViewHeight later sizes the WebView to its full
    // content height, so the enclosing layout handles scrolling.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mContentWebView.setNestedScrollingEnabled(false);
    }
    WebSettings settings = mContentWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setMediaPlaybackRequiresUserGesture(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setBuiltInZoomControls(true);
    mContentWebView.setVerticalScrollBarEnabled(false);
    mContentWebView.setVerticalScrollbarOverlay(false);
    mContentWebView.setHorizontalScrollBarEnabled(false);
    mContentWebView.setHorizontalScrollbarOverlay(false);
    // The bridge is exposed to page scripts as App, and onPageFinished calls App.resize, so this
    // name and the script must match.
    JsBridge jsBridge = new JsBridge();
    jsBridge.setResizeListener(height -> onContentHeight(height));
    mContentWebView.addJavascriptInterface(jsBridge, "App");
    mContentWebView.setWebViewClient(new WebViewClient() {
      @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true marks every navigation request as handled, so a tap on a link inside the
        // article body does not load a new page here.
        return true;
      }

      @Override public void onPageFinished(WebView webView, String s) {
        // 让页面通过 App.resize 回传正文高度
        mContentWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
        super.onPageFinished(webView, s);
        if (mWebLoadPb != null) {
          mWebLoadPb.setVisibility(View.GONE);
        }
      }

      @Override public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if (mWebLoadPb != null) {
          mWebLoadPb.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
          WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (mWebLoadPb != null) {
          mWebLoadPb.setVisibility(View.GONE);
        }
        ToastUtils.showToast(context, "文章内容加载失败");
      }
    });
    mContentWebView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (mWebLoadPb != null) {
          mWebLoadPb.setProgress(i);
        }
      }
    });
  }

  /**
   * 加载文章
   */
  private void loadArticle() {
    // The app token and the user token are both sent with the article id, and the response fills
    // nearly every field and view.
    apiService.getArticleDetailV2(TokenUtils.getToken(), userToken, articleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<RecommendInfoBean>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(RecommendInfoBean recommendInfoBean) {
            // The spinner stops on the first response even when the code is not 1; in that case
            // nothing else changes.
            mAnimationView.getIndeterminateDrawable().stop();
            mAnimationView.setVisibility(View.GONE);
            // A code other than 1 is dropped without a message, and a null data with code 1 shows
            // the not-found toast.
            if (recommendInfoBean.getCode() == 1) {
              RecommendInfoBean.DataBean dataBean = recommendInfoBean.getData();
              if (dataBean != null) {
                int type = dataBean.getType();
                // Only type 1 loads the first file into the header image, and other types leave
                // that view as it was.
                if (type == 1) {
                  String imageUrl = dataBean.getFile().get(0);
                  ImageLoader.loadImage(context, imageUrl, ImageLoader.defaultOptions(),
                      mArticleImgView);
                }
                avatarUrl = dataBean.getHeadPortrait();
                ImageLoader.loadImage(context, avatarUrl, ImageLoader.avatarOptions(), mUserAvatarView);
                username = dataBean.getName();
                mUsernameTv.setText(username);
                authorId = dataBean.getUser_id();
                List<String> files = dataBean.getFile();
                // coverUrl is null when there are no files, and shareTo builds its thumbnail from
                // it.
                coverUrl = files != null && !files.isEmpty() ? files.get(0) : null;
                title = dataBean.getTitle();
                mTitleBar.setTitle(title);
                mTitleTv.setText(title);
                loadContent(dataBean.getContent());
                mTimeTv.setText(String.format(Locale.getDefault(), "发表于%s", dataBean.getCreated_at()));
                totalComments = dataBean.getTotal_comment();
                // With zero comments the view-all button gives way to the empty-state layout;
                // sendDiscuss switches this back after a post.
                if (totalComments == 0) {
                  mLoadMoreDiscussBtn.setVisibility(View.GONE);
                  mNoDiscussLayout.setVisibility(View.VISIBLE);
                } else {
                  mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
                  mNoDiscussLayout.setVisibility(View.GONE);
                }
                mDiscussBarTv.setText(
                    String.format(Locale.getDefault(), "全部评论(%d条)", totalComments));
                mLoadMoreDiscussBtn.setText(
                    String.format(Locale.getDefault(), "查看全部%d条评论", totalComments));
                List<CommentItemBean> comments = dataBean.getComments();
                // The local variable comments hides the field, so self.comments points to the list
                // shared with discussAdapter.
                self.comments.clear();
                self.comments.addAll(comments);
                discussAdapter.notifyDataSetChanged();
                praiseCount = dataBean.getThumb();
                mPraiseBtn.setText(String.format(Locale.getDefault(), "%d", praiseCount));
                mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", totalComments));
                shareCount = dataBean.getShare();
                mShareBtn.setText(String.format(Locale.getDefault(), "%d", shareCount));
                collectCount = dataBean.getCollect();
                mCollectionBtn.setText(String.format(Locale.getDefault(), "%d", dataBean.getCollect()));
                // Setting the boxes here fires their listeners, but each flag is assigned first,
                // so the states match and no request is sent.
                isPraised = dataBean.getIs_thumb() == 1;
                mPraiseBtn.setChecked(isPraised);
                isCollected = dataBean.getIs_collect() == 1;
                mCollectionBtn.setChecked(isCollected);
                // 设置关注状态
                isFollowed = dataBean.getIs_follow() == 1;
                mFollowBtn.setChecked(isFollowed);
                mFollowBtn.setText(isFollowed ? "已关注" : "关注");
                // 更新全部文章列表
                List<RecommendInfoBean.DataBean.AllArticlesBean> allArticlesBeans =
                    dataBean.getAll_articles();
                // A null or empty list hides the whole related-articles section; otherwise the
                // adapter's list is refilled in place.
                if (allArticlesBeans != null && !allArticlesBeans.isEmpty()) {
                  mAllArticleLayout.setVisibility(View.VISIBLE);
                  allArticles.clear();
                  allArticles.addAll(allArticlesBeans);
                  articleListAdapter.notifyDataSetChanged();
                } else {
                  mAllArticleLayout.setVisibility(View.GONE);
                }
                RecommendInfoBean.DataBean.BusinessBean business = dataBean.getBusiness();
                if (business != null) {
                  // 商家信息
                  storeId = business.getStore_id();
                  storeName = business.getStore_name();
                } else {
                  // The reset makes onBusinessClick ignore taps when this article has no business.
                  storeId=-1;
                }
                idKey = dataBean.getId_key();
                // The button is shown only here, after idKey has been assigned.
                mTitleBar.getMsgBtn().setVisibility(View.VISIBLE);
              } else {
                ToastUtils.showToast(context, "该文章不存在或已删除");
              }
            }
          }

          // Only the spinner is stopped here, so fields and views keep whatever an earlier load
          // set.
          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
            mAnimationView.getIndeterminateDrawable().stop();
            mAnimationView.setVisibility(View.GONE);
          }

          @Override public void onComplete() {}
        });
  }

  private void onContentHeight(float height) {
    // The bridge may call back off the main thread, so runOnUiThread moves the layout change
    // there, or runs it at once when already on it.
    runOnUiThread(() -> setWebViewHeight(height));
  }

  private void onMsgBtnClick(View v) {
    // This guards the time before any load finishes; the button is also hidden until then.
    if (idKey != null) {
      showQrCode();
    }
  }

  private void onDiscussPraise(DiscusItemView item, int praiseCount, boolean isChecked,
      int commentId) {
    // The item stays disabled until praiseDiscuss gets its response and turns it back on in
    // onComplete or onError.
    item.setPraiseable(false);
    praiseDiscuss(item, commentId, isChecked ? 1 : 0, praiseCount);
  }

  private void onArticleClick(View v, int position) {
    // This opens another instance of this activity for the tapped related article.
    IntentBuilder.create(context, ArticleBusinessActivity.class)
        .putExtra("article_id", allArticles.get(position).getArticle_id())
        .start();
  }

  private void setWebViewHeight(float height) {
    // The height gets a 5% margin and is rounded up before the dp-to-px conversion: 400 gives
    // 420dp, and 301.5 gives ceil(316.575), which is 317dp.
    mContentWebView.setLayoutParams(
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(context, (int) Math.ceil(height + height / 20))));
  }

  private void shareTo(View v, int position) {
    // coverUrl may be null when the article had no files.
    UMImage image = new UMImage(context, coverUrl);
    image.compressStyle = UMImage.CompressStyle.SCALE;
    // The link carries articleId as a query parameter.
    String url = "http://203.0.113.10:8081?id="+articleId+"#/combo/combo";
    UMWeb web = new UMWeb(url);
    web.setTitle(title);
    web.setThumb(image);
    // The title is also used as the description.
    web.setDescription(title);
    // Positions 0 and 1 follow the button order in shareClick; any other position shares nothing.
    if (position == 0) {
      new ShareAction(self).setPlatform(SHARE_MEDIA.WEIXIN)
          .withMedia(web)
          .setCallback(shareListener)
          .share();
    }
    if (position == 1) {
      new ShareAction(self).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
          .withMedia(web)
          .setCallback(shareListener)
          .share();
    }
  }

  private void sendDiscuss(EditText v) {
    // The text is trimmed, so input made only of spaces counts as empty.
    String s = v.getText().toString().trim();
    if (TextUtils.isEmpty(s)) {
      ToastUtils.showToast(context, "评论内容不能为空");
      return;
    }
    apiService.publishComment(TokenUtils.getToken(), userToken, articleId, s)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(CommonResult commonResult) {
            if (commonResult.getCode() == 1) {
              ToastUtils.showToast(context, "评论成功");
              // The dialog closes and the input clears only on success, so a failed post keeps the
              // text for another try.
              discussDialog.cancel();
              v.setText(null);
              mLoadMoreDiscussBtn.setVisibility(View.VISIBLE);
              mNoDiscussLayout.setVisibility(View.GONE);
              mDiscussBarTv.setText(
                  String.format(Locale.getDefault(), "全部评论(%d条)", ++totalComments));
              mLoadMoreDiscussBtn.setText(
                  String.format(Locale.getDefault(), "查看全部%d条评论", totalComments));
              mDiscussBtn.setText(String.format(Locale.getDefault(), "%d", totalComments));
            } else {
              ToastUtils.showToast(context, "评论失败");
            }
          }

          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
          }

          @Override public void onComplete() {}
        });
  }

  private void reportShare() {
    // This is called only from shareListener.onResult.
    apiService.shareTarget(TokenUtils.getToken(), userToken, 1, articleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(CommonResult commonResult) {
            if (commonResult != null && commonResult.getCode() == 1) {
              ToastUtils.showToast(context, "分享成功");
              // The count goes up only after the server accepts the report.
              mShareBtn.setText(String.format(Locale.getDefault(), "%d", ++shareCount));
            }
          }

          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
          }

          @Override public void onComplete() {}
        });
  }

  private void loadContent(String des) {
    try {
      // The asset article.html is the page template, and its body is replaced by the article HTML.
      Document document = Jsoup.parse(getAssets().open("article.html"), "UTF-8", "");
      // Jsoup.clean with the relaxed whitelist removes script and any other tags outside that list
      // before display, and null content gives an empty body.
      document.body().html(des == null ? "" : Jsoup.clean(des, Whitelist.relaxed()));
      String content = document.html();
      // With a null base URL, relative references have no site to resolve against.
      mContentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void showQrCode() {
    // The avatar, name and idKey from the last load are turned into JSON and passed to
    // ShareImageUtils, which hands back the QR bitmap through the callback.
    BusinessQrCode businessIdcard = new BusinessQrCode();
    businessIdcard.setAvatar(avatarUrl);
    businessIdcard.setName(username);
    businessIdcard.setId_key(idKey);
    String s = GsonUtils.getGson().toJson(businessIdcard);
    ShareImageUtils.getInstance()
        .setCallback(new ShareImageUtils.ShareImageCallback() {
          @Override public void onBitmapReady(Bitmap bitmap) {
            BusinessQrCodeDialog dialog = BusinessQrCodeDialog.getInstance(context);
            dialog.setQrCode(bitmap);
            dialog.show();
          }

          @Override public void onError(Throwable e) {
            ToastUtils.showToast(context, "生成商家名片失败");
          }

          @Override public void onSubscribe(Disposable d) {
            // The job is registered like the network requests, in the same compositeDisposable.
            compositeDisposable.add(d);
          }
        })
        .generateBusinessQrCode(context, s);
  }

  private void requestPlay() {
    apiService.recordView(TokenUtils.getToken(), userToken, articleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(CommonResult commonResult) {
            if (commonResult.getCode() == 1) {
              ToastUtils.showToast(context, "play");
            }
          }

          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
          }

          @Override public void onComplete() {}
        });
  }

  private void praiseArticle(int status) {
    // praiseDiscuss uses this same endpoint; here the second argument is 1 and the target is
    // articleId.
    apiService.getThumbStatus(TokenUtils.getToken(), userToken, 1, articleId, status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(CommonResult commonResult) {
            mPraiseBtn.setEnabled(true);
            if (commonResult.getCode() == 1) {
              // status is the requested state: 1 adds one to the count and 0 takes one away.
              if (status == 1) {
                // 点赞
                praiseCount++;
              } else {
                // 取消点赞
                praiseCount--;
              }
              mPraiseBtn.setText(String.format(Locale.getDefault(), "%d", praiseCount));
              // The flip is valid because the request only started when the box and the flag
              // differed.
              isPraised = !isPraised;
            } else {
              mPraiseBtn.setChecked(isPraised);
              ToastUtils.showToast(context, commonResult.getMsg());
            }
          }

          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
            // The box is enabled again and put back; the revert passes praiseClick's guard without
            // a request.
            mPraiseBtn.setEnabled(true);
            mPraiseBtn.setChecked(isPraised);
          }

          @Override public void onComplete() {}
        });
  }

  private void collectArticle(int status) {
    // Unlike praise, this box is not disabled while the request runs.
    apiService.collect(TokenUtils.getToken(), userToken, 2, articleId, status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(CommonResult commonResult) {
            if (commonResult.getCode() == 1) {
              if (status == 1) {
                // 收藏
                collectCount++;
              } else {
                // 取消收藏
                collectCount--;
              }
              mCollectionBtn.setText(String.format(Locale.getDefault(), "%d", collectCount));
              isCollected = !isCollected;
            } else {
              mCollectionBtn.setChecked(isCollected);
              ToastUtils.showToast(context, commonResult.getMsg());
            }
          }

          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
            // Only the box is put back; the count label changes only on success, so it is still
            // correct.
            mCollectionBtn.setChecked(isCollected);
          }

          @Override public void onComplete() {}
        });
  }

  @OnClick({ R.id.tv_business_goods, R.id.tv_business_consultant, R.id.tv_business_tech_express,
          R.id.tv_business_service }) public void onBusinessClick(View view) {
    // -1 means no business data came with the last load.
    if (storeId == -1) return;
    // Only the goods view opens a screen, and it passes the store id and name from the last load.
    if (view.getId() == R.id.tv_business_goods) {
      IntentBuilder.create(context, BusinessGoodsListActivity.class)
              .putExtra("business_store_id", storeId)
              .putExtra("business_store_name", storeName)
              .start();
    }
  }

  private void praiseDiscuss(DiscusItemView discussView, int commentId, int status,
      int praiseCount) {
    // The count comes from the adapter callback, not from a field, and the new value goes straight
    // to the item view; a code other than 1 leaves the view as it was.
    apiService.getThumbStatus(TokenUtils.getToken(), userToken, 2, commentId, status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CommonResult>() {
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(CommonResult commonResult) {
            if (commonResult.getCode() == 1) {
              if (status == 1) {
                // 点赞
                discussView.setPraiseCount(praiseCount + 1);
              } else {
                // 取消点赞
                discussView.setPraiseCount(praiseCount - 1);
              }
            }
          }

          @Override public void onError(Throwable t) {
            Logger.logThrowable(t);
            ToastUtils.showError(context, t);
            discussView.setPraiseable(true);
          }

          @Override public void onComplete() {
            // RxJava calls onComplete only when the request ends without error. onError makes the
            // item praiseable again in the other case.
            discussView.setPraiseable(true);
          }
        });
  }

  /**
   * 查看全部评论
   */
  @OnClick(R.id.tv_load_more_discuss) public void loadMoreDiscuss() {
    Intent intent = new Intent(context, DiscussActivity.class);
    // The full comment list opens in its own screen, found by the article id.
    intent.putExtra("article_id", articleId);
    startActivity(intent);
  }

  @OnClick({ R.id.iv_community_user_img, R.id.tv_community_user_name })
  public void toCelebrityInfo() {
    // authorId stays -1 until an article loads.
    if (authorId != -1) {
      IntentBuilder.create(context, CommunityUserActivity.class)
          .putExtra("user_id", authorId)
          .start();
    }
  }
}

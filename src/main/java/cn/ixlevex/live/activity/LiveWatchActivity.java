/*
 * Runs the viewer side of one live room: it plays the stream, lists the room's goods in a bottom
 * sheet, shows chat and counters, and lets the viewer praise, collect, follow, chat and share.
 * Every server request goes through dispatchAction, which first obtains a signature token and then
 * calls the matching loader or action method with it. A message socket opened in onCreate pushes
 * counters, chat lines and goods-refresh signals, and these are applied to views on the UI thread.
 * The share sheet is built once both the room info and the poster bytes have arrived, by whichever
 * of the two callbacks returns second. goodsList and msgList belong to this activity and are
 * handed to the adapters, so editing a list and then notifying its adapter is how the screen
 * updates.
 */
package cn.ixlevex.live.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.adapter.LiveGoodsAdapter;
import cn.ixlevex.live.adapter.LiveMsgAdapter;
import cn.ixlevex.live.bean.LiveCustomSocketMsg;
import cn.ixlevex.live.bean.LiveGoods;
import cn.ixlevex.live.bean.LiveInfo;
import cn.ixlevex.live.bean.LiveMsg;
import cn.ixlevex.live.bean.LiveSocketMsg;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import cn.ixlevex.live.dialog.LiveMsgSendDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.community.CommunityStoreActivity;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.FollowStatus;
import cn.ixlevex.tea.bean.store.UserStoreInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.ShareImageUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.view.EmptyControlVideo;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import live.room.LiveMessageSocket;
import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.ApiClient;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Plays the room given by the "info_live_id" extra. Every network result is observed on the main
 * thread, and every subscription is added to the inherited compositeDisposable.
 */
public class LiveWatchActivity extends BaseActivity {

  /** 直播ID */
  private int liveId;
  /** 主播的用户id */
  private int userId;
  /** 用户昵称 */
  private String userName;
  /** 用户头像地址 */
  private String avatarUrl;
  /** 直播视频流播放地址 */
  private String playerAddress;
  /** 直播名称 */
  private String liveName;
  /** 直播封面 */
  private String coverUrl;
  /** 用户店铺的商家ID，用来跳转店铺 */
  private int storeBusinessId = -1;
  /** 用户店铺的门店 ID，用来跳转店铺 */
  private int storeId = -1;
  /** 用户的 token */
  private String userToken;
  /** 购物车右下角的徽标 */
  private Badge mBadgeView;
  /** 是否开启了商品刷新 */
  private boolean goodsRefreshPending = false;
  /** 是否关注了直播用户 */
  private boolean followed;
  /** 即将要发送的消息 */
  private String pendingMessage;
  /** 获取直播间信息 */
  private static final int ACTION_GET_LIVE_INFO = 3337;
  /** 分享直播间 */
  private static final int ACTION_SHARE_LIVE_ROOM = 3342;
  /** 获取分享的二维码 */
  private static final int ACTION_LIVE_SHARE_QR_CODE = 3341;
  /** 发送消息 */
  private static final int ACTION_POST_MESSAGE = 3331;
  /** 收藏直播间 */
  private static final int ACTION_COLLECT_LIVE = 3333;
  /** 点赞直播间 */
  private static final int ACTION_PRAISE_LIVE = 3335;
  /** 分享二维码数据 */
  private byte[] qrCodeBytes = null;
  /** 直播的商品列表 */
  private List<LiveGoods> goodsList;
  /** 购物车的对话框 */
  private BottomSheetDialog bagDialog;
  /** 消息发送对话框 */
  private LiveMsgSendDialog msgSendDialog;
  /** 分享对话框 */
  private BottomSheetDialog shareDialog;
  /** 直播间消息列表 */
  private List<LiveMsg> msgList;
  /** Socket 消息客户端 */
  private LiveMessageSocket socketClient;
  /**
   * Both adapters are built over goodsList and msgList themselves, so the lists must be changed in
   * place and never replaced.
   */
  private LiveGoodsAdapter goodsAdapter;
  private LiveMsgAdapter msgAdapter;
  /** 气泡要展示的文字 */
  private static final String BUBBLE_ORDER = "已购买";
  /** 气泡要展示的文字 */
  private static final String BUBBLE_JOIN = "已加购";
  /**
   * Found inside the goods sheet's inflated layout in initGoodsDialog, so that method has to run
   * before initGoodsList uses this view.
   */
  private RecyclerView goodsListView;
  /**
   * Passed to ShareAction from inside anonymous callbacks, where this would refer to the callback
   * rather than the activity.
   */
  private LiveWatchActivity selfActivity;

  @BindView(R.id.ecv_video_player) EmptyControlVideo mVideoPlayer;
  @BindView(R.id.skv_loading) SpinKitView mLoadingView;
  @BindView(R.id.iv_live_bag) ImageView mBagBtn;
  @BindView(R.id.cl_live_bottom_bar) ConstraintLayout mBottomBar;
  @BindView(R.id.tv_live_id) TextView mLiveIdTv;
  @BindView(R.id.riv_live_user_avatar) ImageView mUserAvatarView;
  @BindView(R.id.tv_live_username) TextView mUsernameTv;
  @BindView(R.id.tv_live_follow) TextView mFollowBtn;
  @BindView(R.id.tv_live_user_count) TextView mUserCountTv;
  @BindView(R.id.rv_live_msg_list) RecyclerView mMsgListView;
  @BindView(R.id.tv_live_praise) TextView mPraiseBtn;
  @BindView(R.id.tv_live_love) TextView mCollectionBtn;
  /**
   * Taken from the shared ApiClient in onCreate and null before then, so no request may be made
   * earlier.
   */
  private TeaApiService liveService;

  @OnClick({R.id.iv_live_msg, R.id.tv_live_praise, R.id.tv_live_love, R.id.iv_live_bag, R.id.iv_live_share})
  public void bottomBtnClick(View view) {
    int id = view.getId();
    // Opening the send dialog hides the bottom bar, and onMsgDialogCancel shows the bar again when
    // the dialog is cancelled.
    if (id == R.id.iv_live_msg) {
      msgSendDialog.show();
      mBottomBar.setVisibility(View.GONE);
    } else if (id == R.id.tv_live_praise) {
      // 点赞直播间
      dispatchAction(ACTION_PRAISE_LIVE);
    } else if (id == R.id.tv_live_love) {
      // Collecting goes through dispatchAction so that a signature is fetched first; collectLive
      // then disables the button until the result is known.
      dispatchAction(ACTION_COLLECT_LIVE);
    } else if (id == R.id.iv_live_bag) {
      // The bag sheet is made in onCreate, but the share sheet only exists once both room info and
      // poster have loaded, so a share tap before that does nothing.
      if (bagDialog != null) {
        bagDialog.show();
      }
    } else if (id == R.id.iv_live_share) {
      if (shareDialog != null) {
        shareDialog.show();
      }
    }
  }

  /**
   * Marks the room as praised: checked icon, highlight colour and no further clicks. Nothing turns
   * the button clickable again after this.
   */
  public void showPraised() {
    Drawable drawable = getResources().getDrawable(R.mipmap.ic_live_praise_checked);
    mPraiseBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    mPraiseBtn.setTextColor(Color.parseColor("#F5B59A"));
    mPraiseBtn.setClickable(false);
  }

  /**
   * Same as showPraised for the collect button; once it is shown as collected, it stays
   * unclickable for this screen.
   */
  public void showCollected() {
    Drawable drawable = getResources().getDrawable(R.mipmap.ic_live_love_checked);
    mCollectionBtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    mCollectionBtn.setTextColor(Color.parseColor("#F5B59A"));
    mCollectionBtn.setClickable(false);
  }

  @OnClick({R.id.riv_live_user_avatar, R.id.tv_live_username})
  public void toStore() {
    // storeId stays at -1 until loadStoreInfo gets a code-1 reply, so taps on the avatar or name
    // before then are ignored.
    if (storeId != -1) {
      // CLEAR_TOP with SINGLE_TOP reuses a store screen already on the back stack instead of
      // stacking another one.
      IntentBuilder.create(context, CommunityStoreActivity.class)
          .putExtra("store_id", storeId)
          .putExtra("STORE_QUERY_ID", storeBusinessId)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
          .start();
    }
  }

  @OnClick(R.id.tv_live_follow)
  public void doFollow() {
    // toggleFollow sends nothing while the anchor's user id is still 0, that is, before room info
    // has loaded.
    toggleFollow();
  }

  @OnClick(R.id.iv_live_close)
  public void close() {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_live_watch;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding the result to UMShareAPI lets the share library finish a share started by
    // ShareAction and call shareListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The no-title feature and fullscreen flag are set before super.onCreate, because Android only
    // accepts requestWindowFeature before the content view is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    GSYVideoType.setShowType(4);
    selfActivity = this;
    // liveService and userToken must be ready before any dispatchAction or the socket below,
    // because every request reads them.
    liveService = ApiClient.getInstance().getApiService();
    userToken = UserUtil.getCurrentToken();
    goodsList = new ArrayList<>();
    msgList = new ArrayList<>();
    // Falls back to -1 when the extra is missing; that value is still shown and sent to the server
    // as it is. For example, id 1024 shows as "ID：1024".
    liveId = getIntent().getIntExtra("info_live_id", -1);
    mLiveIdTv.setText(String.format(Locale.getDefault(), "ID：%d", liveId));
    // liveName staying null tells loadShareQrCode that room info has not arrived yet, so it must
    // be null before either request starts.
    avatarUrl = null;
    userName = null;
    liveName = null;
    coverUrl = null;
    // Order matters: initGoodsDialog creates goodsListView, which initGoodsList then wires to the
    // adapter, and the send dialog must exist before any message action.
    initMsgDialog();
    initGoodsDialog();
    initGoodsList();
    initVideoPlayer();
    initMsgList();
    initBadge();
    // Room info and the share poster are requested in parallel, each with its own signature;
    // whichever returns second builds the share sheet.
    dispatchAction(ACTION_GET_LIVE_INFO);
    dispatchAction(ACTION_LIVE_SHARE_QR_CODE);
    // The socket starts last, so its handler finds the message adapter and both lists already set
    // up.
    startSocket();
  }

  @Override
  protected void onDestroy() {
    // Playback is paused and the player released, then the socket closed, before super.onDestroy,
    // so the stream and pushed messages stop as the screen goes away.
    if (mVideoPlayer != null) {
      mVideoPlayer.onVideoPause();
      mVideoPlayer.release();
    }
    if (socketClient != null) {
      socketClient.close();
    }
    super.onDestroy();
  }

  private void initVideoPlayer() {
    mVideoPlayer.setNeedShowWifiTip(true);
    // The callback drives the loading spinner: it shows when preparing starts and hides on either
    // prepared or a play error, and an error also shows a toast.
    mVideoPlayer.setVideoAllCallBack(
        new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
          @Override
          public void onStartPrepared(String url, Object... objects) {
            super.onStartPrepared(url, objects);
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.getIndeterminateDrawable().start();
          }

          @Override
          public void onPlayError(String url, Object... objects) {
            super.onPlayError(url, objects);
            mLoadingView.getIndeterminateDrawable().stop();
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showToast(context, "直播加载失败");
          }

          @Override
          public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            mLoadingView.getIndeterminateDrawable().stop();
            mLoadingView.setVisibility(View.GONE);
          }
        });
  }

  private void initMsgList() {
    // 第一条系统消息
    LiveMsg msg = new LiveMsg();
    // The welcome notice is seeded as item 0, so chat lines from the socket start at index 1.
    msg.setSystemMsg(true);
    msg.setMsg("欢迎使用直播服务，本直播服务禁止包含色情，违法，侵权等性质内容，对于发布违规直播的用户，我方将采取禁言或封号等管理措施");
    msgList.add(msg);
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    // stackFromEnd keeps the list anchored at the bottom, so a short list sits at the bottom and
    // new lines appear there.
    layoutManager.setStackFromEnd(true);
    mMsgListView.setLayoutManager(layoutManager);
    DefaultItemDecoration msgListDecoration = new DefaultItemDecoration(0);
    mMsgListView.addItemDecoration(msgListDecoration);
    // The adapter shares msgList, so handleSocketMessage appends to the list and then notifies the
    // insert.
    msgAdapter = new LiveMsgAdapter(context, msgList);
    mMsgListView.setAdapter(msgAdapter);
  }

  private void initBadge() {
    // The badge on the bag icon starts hidden; loadLiveInfo sets it to the goods count, or hides
    // it again when there are no goods.
    mBadgeView = new QBadgeView(context).bindTarget(mBagBtn);
    mBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
    mBadgeView.setBadgeNumber(-1);
    mBadgeView.setBadgePadding(-1f, true);
    mBadgeView.setBadgeBackground(getResources().getDrawable(R.drawable.dot_red));
    mBadgeView.hide(false);
  }

  private void initGoodsDialog() {
    // The sheet is sized from the display height in pixels. For example, 1920 px gives 1280 px as
    // both the content height and the peek height.
    DisplayMetrics outMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    int height = outMetrics.heightPixels;
    bagDialog = new BottomSheetDialog(context);
    @SuppressLint("InflateParams")
    View goodsListDialog =
        LayoutInflater.from(context).inflate(R.layout.dialog_goods_list, null, false);
    goodsListView = goodsListDialog.findViewById(R.id.rv_live_goods_list);
    goodsListDialog.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height * 2 / 3));
    bagDialog.setContentView(goodsListDialog);
    // design_bottom_sheet is the container view the dialog puts the content into; it exists once
    // setContentView has run.
    View bottomSheet = bagDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      // The container is made transparent, so only the inflated layout's own background shows.
      bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
    // 折叠高度为屏幕高度的 2/3
    final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) goodsListDialog.getParent());
    // The peek height equals the content height, so the collapsed sheet already shows its full
    // two-thirds layout.
    behavior.setPeekHeight(height * 2 / 3);
  }

  private void initGoodsList() {
    goodsListView.setLayoutManager(new LinearLayoutManager(context));
    DefaultItemDecoration itemDecoration =
        new DefaultItemDecoration(0, DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, 5));
    goodsListView.addItemDecoration(itemDecoration);
    goodsAdapter = new LiveGoodsAdapter(context, goodsList);
    goodsListView.setAdapter(goodsAdapter);
    // A tap opens the goods detail screen for the tapped entry.
    goodsAdapter.setItemClickListener((view, position) -> onGoodsClick(view, position));
  }

  private void onGoodsClick(View view, int position) {
    // position indexes goodsList directly, which is valid because the adapter displays that same
    // list.
    LiveGoods goods = goodsList.get(position);
    int goodsId = goods.getGoodsId();
    IntentBuilder.create(context, GoodsInfoActivity.class).putExtra("goods_id", goodsId).start();
  }

  private void initMsgDialog() {
    msgSendDialog = LiveMsgSendDialog.getInstance(context);
    // The send action hands the typed text to setPendingMessage, and cancelling the dialog brings
    // back the bottom bar.
    msgSendDialog.setListener(this::setPendingMessage);
    msgSendDialog.setOnCancelListener(this::onMsgDialogCancel);
  }

  private void setPendingMessage(String message) {
    // The text is kept in a field because sending waits for the signature callback;
    // sendChatMessage reads it from there.
    pendingMessage = message;
    dispatchAction(ACTION_POST_MESSAGE);
  }

  private void onMsgDialogCancel(DialogInterface dialog) {
    if (mBottomBar != null) {
      mBottomBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds a new sheet on each call and replaces shareDialog. It is called from loadLiveInfo and
   * from loadShareQrCode, each only when the other's data is already present.
   */
  private void showShareDialog(
      String liveName, String coverUrl, String username, String userAvatar, byte[] qrCodeData) {
    shareDialog = new BottomSheetDialog(context);
    @SuppressLint("InflateParams")
    View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_live_share, null, false);
    RoundedImageView userAvatarView = dialog.findViewById(R.id.riv_avatar);
    ImageLoader.loadUrlWithOptions(context, userAvatar, ImageLoader.avatarOptions(), userAvatarView);
    TextView usernameTv = dialog.findViewById(R.id.tv_username);
    usernameTv.setText(username);
    ImageView qrCodeView = dialog.findViewById(R.id.iv_qrcode);
    // The poster bytes fetched by loadShareQrCode are shown as the QR image.
    ImageLoader.loadBytes(context, qrCodeData, ImageLoader.defaultImageOptions(), qrCodeView);
    TextView liveNameView = dialog.findViewById(R.id.tv_live_title);
    liveNameView.setText(liveName);
    ImageView coverView = dialog.findViewById(R.id.iv_live_img);
    ImageLoader.loadUrlWithOptions(context, coverUrl, ImageLoader.defaultImageOptions(), coverView);
    shareDialog.setContentView(dialog);

    View bottomSheet = shareDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
      final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
      // The sheet opens fully expanded.
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      behavior.setBottomSheetCallback(
          new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
              // Dragging the sheet down to hidden or collapsed dismisses the dialog and resets it
              // to expanded, so the next show opens fully instead of in the dragged-down state.
              if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                shareDialog.dismiss();
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
              } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                shareDialog.dismiss();
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
              }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
          });
    }

    // The cover image is the thumbnail for both the web and the mini-program share objects.
    UMImage coverImage = new UMImage(context, coverUrl);
    coverImage.compressStyle = UMImage.CompressStyle.SCALE;
    // The web address carries the live id, and the mini-program path below carries the same id.
    String webUrl =
        ApiClient.local("https://live-page.teashop.example/pages/live/watch?id=" + liveId);
    UMWeb web = new UMWeb(webUrl);
    web.setTitle(liveName);
    web.setThumb(coverImage);
    web.setDescription("正在直播");

    // The mini-program share object is built from the same web address, title, thumbnail and
    // description as the web object.
    UMMin min = new UMMin(webUrl);
    min.setThumb(coverImage);
    min.setTitle(liveName);
    min.setDescription("正在直播");
    min.setPath("pages/live/watch?id=" + liveId);
    min.setUserName("YOUR_MINI_PROGRAM_USER_NAME");
    dialog.findViewById(R.id.iv_live_share_wechat)
        .setOnClickListener(
            v -> {
              // The WEIXIN share sends the mini-program card. The sheet closes right after the
              // share starts, and shareListener reports the outcome.
              new ShareAction(selfActivity)
                  .setPlatform(SHARE_MEDIA.WEIXIN)
                  .withMedia(min)
                  .setCallback(shareListener)
                  .share();
              shareDialog.cancel();
            });
    // The moment share sends an image rather than a link, so the sheet's own view is captured as a
    // bitmap first.
    dialog.findViewById(R.id.iv_live_share_moment)
        .setOnClickListener(
            v -> {
              // 高宽比：435dp/301dp，单位为dp，计算成px
              int shareImageWidth = DensityUtils.dpToPx(context, 301);
              int shareImageHeight = DensityUtils.dpToPx(context, 435);
              // The capture runs asynchronously and its subscription joins compositeDisposable.
              // The sheet closes only once the bitmap is ready, so a failed capture leaves it open
              // and shows a toast.
              ShareImageUtils.getInstance()
                  .setCallback(
                      new ShareImageUtils.ShareImageCallback() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                          UMImage image = new UMImage(context, bitmap);
                          new ShareAction(selfActivity)
                              .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                              .withMedia(image)
                              .setCallback(shareListener)
                              .share();
                          shareDialog.cancel();
                        }

                        @Override
                        public void onError(Throwable e) {
                          ToastUtils.showToast(context, "生成分享图片失败");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                          compositeDisposable.add(d);
                        }
                      })
                  .captureViewBitmap(dialog, shareImageWidth, shareImageHeight);
            });
    dialog.findViewById(R.id.tv_live_share_cancel)
        .setOnClickListener(
            v -> {
              shareDialog.cancel();
            });
  }

  /**
   * One listener serves both share buttons. A success shows a toast and reports the share to the
   * server through dispatchAction; a cancel does nothing.
   */
  private UMShareListener shareListener =
      new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}

        @Override
        public void onResult(SHARE_MEDIA share_media) {
          ToastUtils.showToast(context, "分享成功");
          dispatchAction(ACTION_SHARE_LIVE_ROOM);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
          ToastUtils.showError(context, throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {}
      };

  private void startSocket() {
    // The socket is keyed by room id and user token. The listener is set before connect() so it is
    // in place from the first message.
    socketClient = new LiveMessageSocket(liveId, userToken);
    socketClient.setMessageListener(this::handleSocketMessage);
    socketClient.connect();
  }

  private void handleSocketMessage(String message) {
    // Every raw frame is logged, at error level, before parsing.
    Logger.logError(message);
    LiveSocketMsg msgResult = GsonUtils.getGson().fromJson(message, LiveSocketMsg.class);
    if (msgResult.getBroadcastRecord() == null) {  // 无 broadcast_record 类型的 socket 消息
      int numberCollection = msgResult.getNumberCollection();  // 收藏量
      int numberGiveThumbs = msgResult.getNumberGiveThumbs();  // 点赞量
      int numberVisitors = msgResult.getNumberVisitors();  // 观看量
      // The counters arrive as a snapshot and overwrite the labels on the UI thread; collectLive
      // and praiseLive later parse these labels.
      runOnUiThread(() -> updateLiveStats(numberVisitors, numberGiveThumbs, numberCollection));
    } else { // 有 broadcast_record 的 socket 消息
      // A line is built for each broadcast record, but it only reaches the chat when the content
      // is plain, non-empty text.
      LiveMsg msg = new LiveMsg();
      String messageType = msgResult.getMessageType();
      int tipMode = -1; // 0==>已购买，1==>已加购，2==>观看，3==>聊天
      // Example: "ORDER" gives mode 0, so the line gets the "已购买" tip in red. "WATCH", "CHAT" and
      // any other type reach the default branch and get an empty tip.
      switch (messageType) {
        case "WATCH":
          tipMode = 2;
          break;
        case "CHAT":
          tipMode = 3;
          break;
        case "ORDER":
          tipMode = 0;
          break;
        case "BAG_JOIN":
          tipMode = 1;
          break;
        default:
          break;
      }
      switch (tipMode) {
        case 0:
          msg.setTip(BUBBLE_ORDER);
          msg.setTipColor(Color.parseColor("#DB2424"));
          break;
        case 1:
          msg.setTip(BUBBLE_JOIN);
          msg.setTipColor(Color.parseColor("#C8921E"));
          break;
        default:
          msg.setTip("");
          break;
      }
      String content = msgResult.getContent();
      // Content that parses as a JSON object is treated as a control message, not as chat.
      if (isJsonObjectString(content)) {
        LiveCustomSocketMsg socketMsg = GsonUtils.getGson().fromJson(content, LiveCustomSocketMsg.class);
        int socketType = socketMsg.getSocketType();
        // Socket type 1 sets goodsRefreshPending, so the reload it starts rebuilds only the goods
        // list and badge and leaves the player, counters and share sheet alone. Other types do
        // nothing.
        if (socketType == 1) {
          goodsRefreshPending = true;
          dispatchAction(ACTION_GET_LIVE_INFO);
        }
      } else {
        // Empty content adds nothing. Otherwise the sender's name from the record's user info
        // labels the line.
        if (!StringUtils.isEmpty(content)) {
          msg.setMsg(content);
          msg.setUsername(msgResult.getUserInfo().getName());
          runOnUiThread(() -> {
            // oldSize is read on the UI thread just before the add, so it is the new item's index.
            // For example, with 7 items the new line lands at index 7.
            int oldSize = msgAdapter.getItemCount();
            msgList.add(msg);
            notifyMsgInserted(oldSize);
          });
        }
      }
    }
  }

  /**
   * The praise and collect labels get bare numbers so that collectLive and praiseLive can parse
   * and increment them.
   */
  private void updateLiveStats(int numberVisitors, int numberGiveThumbs, int numberCollection) {
    // 更新观看量
    mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", numberVisitors));
    mPraiseBtn.setText(numberGiveThumbs + "");
    mCollectionBtn.setText(numberCollection + "");
  }

  private void notifyMsgInserted(int oldSize) {
    // Notifies one insert at oldSize, then scrolls to the last index, which is that new item.
    msgAdapter.notifyItemRangeInserted(oldSize, 1);
    mMsgListView.smoothScrollToPosition(msgList.size() - 1);
  }

  /**
   * Returns true only for a JSON object. Empty text, text Gson cannot parse, arrays and primitives
   * all give false.
   */
  private boolean isJsonObjectString(String jsonString) {
    if (TextUtils.isEmpty(jsonString)) {
      return false;
    }
    JsonElement jsonElement;
    try {
      // JsonParser.parse throws JsonSyntaxException on malformed text; it is caught so plain chat
      // just counts as not an object.
      jsonElement = new JsonParser().parse(jsonString);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      return false;
    }
    if (jsonElement == null) {
      return false;
    }
    if (!jsonElement.isJsonObject()) {
      return false;
    }
    return true;
  }

  private void collectLive(String signature) {
    // The button is disabled at once so repeated taps cannot send more requests; only an error
    // enables it again.
    mCollectionBtn.setClickable(false);
    // 收藏直播间
    Observable<Integer> collectionObservable =
        liveService.getLiveCollectionSum(signature, userToken, liveId);
    Observer<Integer> observer =
        new Observer<Integer>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(Integer sum) {
            showCollected();
            String collection = mCollectionBtn.getText().toString().trim();
            // The new count comes from the label, not from the reply: "12" becomes "13". The label
            // must hold a plain integer, as set by loadLiveInfo and updateLiveStats.
            String newCount = Integer.parseInt(collection) + 1 + "";
            mCollectionBtn.setText(newCount);
            ToastUtils.showToast(context, "收藏成功");
            mCollectionBtn.setClickable(false);
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showErrorMessage(context, e, "收藏失败");
            mCollectionBtn.setClickable(true);
          }

          @Override
          public void onComplete() {}
        };
    // The request runs on an io thread and the observer on the main thread, so views are touched
    // only there; the other requests use the same pattern.
    collectionObservable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void toggleFollow() {
    // 关注/取关用户
    Observable<CommonResult> collectionObservable =
        liveService.followUser(TokenUtils.getToken(), userId, followed ? 0 : 1);
    Observer<CommonResult> observer =
        new Observer<CommonResult>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(CommonResult result) {
            mFollowBtn.setClickable(true);
            // The flag and label flip only on code 1; any other code leaves them as they were and
            // just enables the button again.
            if (result.getCode() == 1) {
              followed = !followed;
              mFollowBtn.setText(followed ? "已关注" : "关注");
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            mFollowBtn.setClickable(true);
          }

          @Override
          public void onComplete() {}
        };
    // userId is 0 until loadLiveInfo reads the anchor, so taps before then send nothing and leave
    // the button enabled.
    if (userId != 0) {
      mFollowBtn.setClickable(false);
      collectionObservable
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    }
  }

  private void praiseLive(String signature) {
    // Follows the same pattern as collectLive: the button is disabled before the request and
    // enabled again only on error.
    mPraiseBtn.setClickable(false);
    Observable<Integer> collectionObservable =
        liveService.getLiveFabulousSum(signature, userToken, liveId);
    Observer<Integer> observer =
        new Observer<Integer>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(Integer sum) {
            showPraised();
            String collection = mPraiseBtn.getText().toString().trim();
            // For example, "7" becomes "8". This relies on the label holding a plain integer.
            String newCount = Integer.parseInt(collection) + 1 + "";
            mPraiseBtn.setText(newCount);
            mPraiseBtn.setClickable(false);
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showErrorMessage(context, e, "点赞失败");
            mPraiseBtn.setClickable(true);
          }

          @Override
          public void onComplete() {}
        };
    collectionObservable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void startPolling() {
    // Each call makes a new Timer thread that reloads room info every 2000 ms after a first delay
    // of 2000 ms, so dispatchAction then runs on that thread.
    Timer timer = new Timer();
    TimerTask task =
        new TimerTask() {
          @Override
          public void run() {
            dispatchAction(ACTION_GET_LIVE_INFO);
          }
        };
    timer.schedule(task, 2000, 2000);
  }

  /** 发消息 */
  private void sendChatMessage(final String signature) {
    // Null or empty pending text sends nothing.
    if (!TextUtils.isEmpty(pendingMessage)) {
      Observable<String> postObservable =
          liveService.sendLiveMessage(signature, userToken, liveId, pendingMessage);
      Observer<String> observer =
          new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
              compositeDisposable.add(d);
            }

            @Override
            public void onNext(String s) {
              // On success the input is cleared and the dialog cancelled, which also runs
              // onMsgDialogCancel and brings back the bottom bar. The sent text is not added to
              // msgList here.
              msgSendDialog.clearInput();
              msgSendDialog.cancel();
              pendingMessage = null;
            }

            @Override
            public void onError(Throwable e) {
              Logger.logThrowable(e);
              // On failure pendingMessage and the open dialog are both kept, so the user can send
              // again.
              ToastUtils.showErrorMessage(context, e, "发送失败");
            }

            @Override
            public void onComplete() {}
          };
      postObservable
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    }
  }

  private void reportShare(String signature) {
    // 分享上报
    Observable<String> postObservable = liveService.shareLiveRoom(signature, userToken, liveId);
    Observer<String> observer =
        new Observer<String>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(String s) {
            // The share report's reply is only logged; failures do not reach the user.
            Logger.logInfo(s);
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
          }

          @Override
          public void onComplete() {}
        };
    postObservable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Every server call starts here. CorsRepository first yields a CorsBean whose token is the
   * signature, then the action code picks the method that receives it. Each call is independent,
   * so several actions can be in flight at once.
   */
  private void dispatchAction(final int action) {
    CorsRepository.CorsCallback callback =
        new CorsRepository.CorsCallback() {
          @Override
          public void onSuccess(CorsBean bean) {
            // A null bean drops the action without any message.
            if (bean != null) {
              String signature = bean.getToken();
              if (action == ACTION_GET_LIVE_INFO) {
                loadLiveInfo(signature);
              }
              if (action == ACTION_PRAISE_LIVE) {
                praiseLive(signature);
              }
              if (action == ACTION_COLLECT_LIVE) {
                collectLive(signature);
              }
              if (action == ACTION_POST_MESSAGE) {
                sendChatMessage(signature);
              }
              if (action == ACTION_LIVE_SHARE_QR_CODE) {
                loadShareQrCode(signature);
              }
              if (action == ACTION_SHARE_LIVE_ROOM) {
                reportShare(signature);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
          }

          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }
        };
    // The share-poster action gets its signature from a different host than every other action.
    CorsRepository.create(
            action == ACTION_LIVE_SHARE_QR_CODE
                ? "https://member.teashop.example"
                : "https://live.teashop.example",
            callback)
        .emitEmptyToken();
  }

  /**
   * Reads whether the viewer follows the anchor. It runs only from loadLiveInfo, after userId has
   * been set.
   */
  private void loadFollowStatus() {
    Observable<FollowStatus> observable =
        liveService.getFollowStatus(TokenUtils.getToken(), userToken, userId);
    Observer<FollowStatus> observer =
        new Observer<FollowStatus>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(FollowStatus liveFollowStatus) {
            mFollowBtn.setClickable(true);
            // Only a code-1 reply updates the follow state; any other reply just enables the
            // button again.
            if (liveFollowStatus.getCode() == 1) {
              followed = liveFollowStatus.isData();
              mFollowBtn.setText(followed ? "已关注" : "关注");
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            mFollowBtn.setClickable(true);
          }

          @Override
          public void onComplete() {}
        };
    if (userId != 0) {
      mFollowBtn.setClickable(false);
      observable
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    }
  }

  /**
   * What a reply updates depends on goodsRefreshPending: either only the goods, or the whole room.
   */
  private void loadLiveInfo(String signature) {
    // 获取直播信息
    Observable<LiveInfo> liveInfoObservable =
        liveService.getLiveInfo(signature, userToken, liveId);
    Observer<LiveInfo> observer =
        new Observer<LiveInfo>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(LiveInfo info) {
            if (info != null) {
              // For a socket-triggered reload only the goods and badge are rebuilt, and the flag
              // is consumed, so the next reload is a full one again.
              if (goodsRefreshPending) {
                goodsRefreshPending = false;
                // The list is cleared first, so old goods disappear even when the server sends no
                // list; in that case the badge keeps its previous state.
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                List<LiveInfo.CommodityInfoListBean> commodityInfoList = info.getCommodityInfoList();
                if (commodityInfoList != null) {
                  Stream.of(commodityInfoList)
                      .forEach(bean -> addGoodsForRefresh(bean));
                  goodsAdapter.notifyDataSetChanged();
                  if (goodsList.isEmpty()) {
                    mBadgeView.hide(false);
                  } else {
                    // Example: three entries that have a vo give a badge of 3. Entries without a
                    // vo are skipped and not counted.
                    mBadgeView.setBadgeNumber(goodsList.size());
                  }
                }
              } else {
                // A full reload clears and refills the goods in the same way, then also refreshes
                // counters, anchor, player and the share sheet.
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                List<LiveInfo.CommodityInfoListBean> commodityInfoList = info.getCommodityInfoList();
                if (commodityInfoList != null) {
                  Stream.of(commodityInfoList).forEach(bean -> addGoods(bean));
                  goodsAdapter.notifyDataSetChanged();
                  if (goodsList.isEmpty()) {
                    mBadgeView.hide(false);
                  } else {
                    mBadgeView.setBadgeNumber(goodsList.size());
                  }
                }
                // The praised and collected looks come from the server flags, and the labels get
                // the raw totals, which the socket then keeps current.
                boolean isCollection = info.isCollection();
                boolean isFabulous = info.isFabulous();
                int fabulousSum = info.getFabulousSum();
                int collectionSum = info.getCollectionSum();
                if (isCollection) {
                  showCollected();
                }
                if (isFabulous) {
                  showPraised();
                }
                mPraiseBtn.setText(fabulousSum + "");
                mCollectionBtn.setText(collectionSum + "");
                LiveInfo.StatisticsBean statistics = info.getStatistics();
                if (statistics != null) {
                  int viewCount = statistics.getNumberVisitors();
                  // 更新观看量
                  mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", viewCount));
                }
                LiveInfo.UsersBean users = info.getUsers();
                if (users != null) {
                  LiveInfo.UsersBean.UserInfoBean userInfo = users.getUserInfo();
                  if (userInfo != null) {
                    // Follow status and store info both need the anchor's id, so they are only
                    // started here, once it is known.
                    userId = userInfo.getId();
                    avatarUrl = userInfo.getHeadPortrait();
                    userName = userInfo.getName();
                    mUsernameTv.setText(userName);
                    ImageLoader.loadAvatar(context, avatarUrl, mUserAvatarView);
                    loadFollowStatus();
                    // 获取用户的店铺信息
                    loadStoreInfo();
                  }
                }
                // 播放视频
                playerAddress = info.getPlayerAddress();
                // The player is set up with the stream address and started on every full reload.
                mVideoPlayer.setUp(playerAddress, true, null);
                mVideoPlayer.startPlayLogic();
                // liveName is set after the share check below, and once it is set, loadShareQrCode
                // can build the sheet itself when the poster arrives later.
                liveName = info.getName();
                coverUrl = info.getCover();
                // If the poster bytes are already here, the sheet is built now; otherwise
                // loadShareQrCode builds it when they arrive.
                if (qrCodeBytes != null) {
                  showShareDialog(liveName, coverUrl, userName, avatarUrl, qrCodeBytes);
                }
              }
            }
          }

          // A goods entry without vo is skipped. The first outer link gives the image. Weight
          // attributes get a "g" suffix unless the trimmed name already ends with one, and size
          // attributes get "mm" the same way. For example, "50" becomes "50g". The server beans
          // are changed in place. The label comes from the first attribute that passes the weight
          // filter, as in "克重:50g".
          private void addGoodsForRefresh(LiveInfo.CommodityInfoListBean bean) {
            LiveInfo.CommodityInfoListBean.VoBean vo = bean.getVo();
            if (vo != null) {
              LiveGoods goods = new LiveGoods();
              goods.setGoodsId(vo.getId());
              List<LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
              if (outerLinks != null && !outerLinks.isEmpty()) {
                LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean outerLinksBean = outerLinks.get(0);
                goods.setGoodsImg(outerLinksBean.getImgUrl());
              }
              goods.setSellingPrice(vo.getSellingPrice());
              goods.setAgentPrice(vo.getBrokerage());
              goods.setProductName(vo.getProductName());
              goods.setProductContent(vo.getProductContent());
              goods.setProductStock(vo.getProductStock());
              goods.setStoreId(vo.getStoreId());
              List<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean> productAttributes = vo.getProductAttributes();
              if (productAttributes != null && !productAttributes.isEmpty()) {
                Stream.of(productAttributes)
                    .forEach(
                        productAttributesBean -> {
                          String attrName = productAttributesBean.getName();
                          // The trim is used only for the checks, and the suffix is added to the
                          // untrimmed name, so "50 " becomes "50 g".
                          if ("克重".equals(productAttributesBean.getProductAttributeGroupName())
                              && !TextUtils.isEmpty(attrName)
                              && !TextUtils.isEmpty(attrName.trim())
                              && !attrName.trim().endsWith("g")) {
                            productAttributesBean.setName(attrName + "g");
                          }
                          if ("尺寸".equals(productAttributesBean.getProductAttributeGroupName())
                              && !TextUtils.isEmpty(attrName)
                              && !TextUtils.isEmpty(attrName.trim())
                              && !attrName.trim().endsWith("mm")) {
                            productAttributesBean.setName(attrName + "mm");
                          }
                        });
                // toList makes a new list, but its items are the same beans that were renamed
                // above.
                List<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean> filteredAttributes =
                    Stream.of(productAttributes)
                    .filter(
                        productAttributesBean -> {
                          if ("克重".equals(productAttributesBean.getProductAttributeGroupName())) {
                            return StringUtils.isDecimalNumber(productAttributesBean.getName());
                          } else {
                            return true;
                          }
                        })
                    .toList();
                if (!filteredAttributes.isEmpty()) {
                  LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean productAttributesBean =
                      filteredAttributes.get(0);
                  String attrGroupName = productAttributesBean.getProductAttributeGroupName();
                  String attrName = productAttributesBean.getName();
                  // For a size attribute the label reads, for example, "尺寸:10mm".
                  goods.setAttrs(String.format(Locale.getDefault(), "%s:%s", attrGroupName, attrName));
                }
              }
              // The entry is added even when it has no image or no attribute label.
              goodsList.add(goods);
            }
          }

          // Builds the same LiveGoods as addGoodsForRefresh; the full-reload branch uses this
          // method.
          private void addGoods(LiveInfo.CommodityInfoListBean bean) {
            LiveInfo.CommodityInfoListBean.VoBean vo = bean.getVo();
            if (vo != null) {
              LiveGoods goods = new LiveGoods();
              goods.setGoodsId(vo.getId());
              List<LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
              // Only the first outer link is used, for the image.
              if (outerLinks != null && !outerLinks.isEmpty()) {
                LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean outerLinksBean = outerLinks.get(0);
                goods.setGoodsImg(outerLinksBean.getImgUrl());
              }
              goods.setSellingPrice(vo.getSellingPrice());
              goods.setAgentPrice(vo.getBrokerage());
              goods.setProductName(vo.getProductName());
              goods.setProductContent(vo.getProductContent());
              goods.setProductStock(vo.getProductStock());
              goods.setStoreId(vo.getStoreId());
              List<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean> productAttributes = vo.getProductAttributes();
              if (productAttributes != null && !productAttributes.isEmpty()) {
                Stream.of(productAttributes)
                    .forEach(
                        productAttributesBean -> {
                          String attrName = productAttributesBean.getName();
                          // Same suffix rule as in addGoodsForRefresh: "g" for weight and "mm" for
                          // size, unless the trimmed name already ends with it.
                          if ("克重".equals(productAttributesBean.getProductAttributeGroupName())
                              && !TextUtils.isEmpty(attrName)
                              && !TextUtils.isEmpty(attrName.trim())
                              && !attrName.trim().endsWith("g")) {
                            productAttributesBean.setName(attrName + "g");
                          }
                          if ("尺寸".equals(productAttributesBean.getProductAttributeGroupName())
                              && !TextUtils.isEmpty(attrName)
                              && !TextUtils.isEmpty(attrName.trim())
                              && !attrName.trim().endsWith("mm")) {
                            productAttributesBean.setName(attrName + "mm");
                          }
                        });
                List<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean> filteredAttributes =
                    Stream.of(productAttributes)
                    .filter(
                        productAttributesBean -> {
                          if ("克重".equals(productAttributesBean.getProductAttributeGroupName())) {
                            // A weight attribute stays only if its name, now with the suffix
                            // added, passes isDecimalNumber; attributes of every other group
                            // always stay.
                            return StringUtils.isDecimalNumber(productAttributesBean.getName());
                          } else {
                            return true;
                          }
                        })
                    .toList();
                // The first attribute left after filtering gives the label; if none is left, no
                // label is set.
                if (!filteredAttributes.isEmpty()) {
                  LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean productAttributesBean =
                      filteredAttributes.get(0);
                  String attrGroupName = productAttributesBean.getProductAttributeGroupName();
                  String attrName = productAttributesBean.getName();
                  goods.setAttrs(String.format(Locale.getDefault(), "%s:%s", attrGroupName, attrName));
                }
              }
              goodsList.add(goods);
            }
          }

          @Override
          public void onError(Throwable e) {
            // A failed load is logged and shown as a toast; the existing goods, counters and
            // player stay as they were.
            Logger.logThrowable(e);
            ToastUtils.showError(context, e);
          }

          @Override
          public void onComplete() {}
        };
    liveInfoObservable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /** 加载分享二维码 */
  private void loadShareQrCode(String signature) {
    // The local variable shadows the field, so the service is reached through this.liveService.
    Observable<ResponseBody> liveService =
        this.liveService.getLiveSharePoster(signature, userToken, liveId, 500);
    Observer<ResponseBody> observer =
        new Observer<ResponseBody>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(ResponseBody body) {
            try {
              // On an IOException qrCodeBytes keeps its previous value, which is null on the first
              // load, and the sheet may still be built with it.
              qrCodeBytes = body.bytes();
            } catch (IOException e) {
              e.printStackTrace();
            }
            // A non-null liveName means room info has already arrived, so this callback is the
            // second one and builds the sheet.
            if (liveName != null) {
              showShareDialog(liveName, coverUrl, userName, avatarUrl, qrCodeBytes);
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
          }

          @Override
          public void onComplete() {}
        };
    liveService
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /** 获取用户店铺信息 */
  private void loadStoreInfo() {
    // Needs the anchor's userId, so it runs only from loadLiveInfo after that id is read.
    Observable<UserStoreInfo> liveService =
      this.liveService.getUserStore(TokenUtils.getToken(), userToken, userId);
    Observer<UserStoreInfo> observer =
        new Observer<UserStoreInfo>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(UserStoreInfo info) {
            // Code 1 fills both store ids, which enables toStore; any other code shows the
            // server's message and leaves the ids unchanged.
            if (info.getCode() == 1) {
              storeBusinessId = info.getData().getBusiness_id();
              storeId = info.getData().getStore_id();
            } else {
              ToastUtils.showToast(context, info.getMsg());
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
          }

          @Override
          public void onComplete() {}
        };
    liveService
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }
}

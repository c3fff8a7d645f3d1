/*
 * Runs a broadcaster's live screen: it pushes camera video over RTMP through an SrsPublisher,
 * shows viewer chat and events from a LiveMessageSocket, and manages the goods attached to the
 * live room. onCreate builds the dialogs, lists and badge, reads the push URL and live id from the
 * intent, and opens the socket. It then sends the live-info, share-image and start-room requests,
 * each through fetchTokenAndRun, which first obtains a token. Responses arrive on the main thread
 * in any order and meet in shared fields such as goodsList, selectedGoodsIds, liveInfo, storeId,
 * qrCodeBytes and liveName, which later clicks read. Ending the live runs through the finish
 * dialog, the end-room request and a move to LiveFinishActivity.
 */
package cn.ixlevex.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.adapter.LiveGoodsAdapter;
import cn.ixlevex.live.adapter.LiveMsgAdapter;
import cn.ixlevex.live.bean.LiveGoods;
import cn.ixlevex.live.bean.LiveInfo;
import cn.ixlevex.live.bean.LiveInfoSimple;
import cn.ixlevex.live.bean.LiveMsg;
import cn.ixlevex.live.bean.LiveSocketMsg;
import cn.ixlevex.live.bean.LiveStopInfo;
import cn.ixlevex.live.bean.SparseGoodsIdArray;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import cn.ixlevex.live.dialog.LiveFinishDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.store.UserStoreInfo;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seu.magicfilter.utils.MagicFilterType;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import live.room.ShareHelper;
import live.room.LiveMessageSocket;
import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.ApiClient;

import com.annimon.stream.Stream;
import com.github.faucamp.simplertmp.RtmpHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ossrs.yasea.SrsCameraView;
import net.ossrs.yasea.SrsEncodeHandler;
import net.ossrs.yasea.SrsEncoder;
import net.ossrs.yasea.SrsPublisher;
import net.ossrs.yasea.SrsRecordHandler;

import okhttp3.ResponseBody;

import q.rorbin.badgeview.QBadgeView;
import q.rorbin.badgeview.Badge;

/**
 * Implements the RTMP, record and encode listener interfaces so the publisher's handlers report
 * back here; most of their error callbacks stop publishing and log the exception.
 */
public class LiveBroadcastActivity extends BaseActivity
    implements RtmpHandler.RtmpListener, SrsRecordHandler.SrsRecordListener, SrsEncodeHandler.SrsEncodeListener {
  @BindView(R.id.tv_live_username)
  TextView mUsernameTv;
  @BindView(R.id.tv_live_id)
  TextView mLiveIdTv;
  @BindView(R.id.tv_live_user_count)
  TextView mUserCountTv;
  @BindView(R.id.riv_live_user_avatar)
  RoundedImageView mUserAvatarView;
  @BindView(R.id.iv_live_bag)
  ImageView mBagBtn;
  @BindView(R.id.cameraPreview_surfaceView)
  SrsCameraView mCameraView;
  @BindView(R.id.rv_live_msg_list)
  RecyclerView mMsgListView;
  /**
   * Taken from ApiClient in onCreate; every request in this screen goes through it.
   */
  private TeaApiService apiService;
  /**
   * The current user's token, sent with every request and given to the socket.
   */
  private String sessionKey;
  /**
   * Shows the goods count on the bag button and is hidden while the count is unknown or zero.
   */
  private Badge badgeView;
  private BottomSheetDialog goodsDialog;
  /**
   * Lives inside goodsDialog's content view, so initGoodsDialog must run before initGoodsList.
   */
  private RecyclerView goodsListView;
  /**
   * Reference to this activity, handed to ShareHelper.
   */
  private LiveBroadcastActivity activity;
  private LiveGoodsAdapter goodsAdapter;
  private LiveMsgAdapter msgAdapter;
  /**
   * Backing list of msgAdapter; it starts with the welcome notice, and socket messages are added
   * to it through runOnUiThread.
   */
  private List<LiveMsg> msgList;
  /**
   * Backing list of goodsAdapter, cleared and refilled by loadLiveInfo.
   */
  private List<LiveGoods> goodsList;
  /**
   * Stays null until both the share image and the live name have arrived, so the share button does
   * nothing before that.
   */
  private BottomSheetDialog shareDialog;
  private LiveFinishDialog finishDialog;
  /**
   * RTMP target read from the "url_live_push" intent extra.
   */
  private String pushUrl;
  private LiveMessageSocket socketClient;
  /**
   * Read from the "info_live_id" intent extra, 0 when absent.
   */
  private int liveId;
  /**
   * Null until live info arrives; loadLiveCover tests it to know whether the live info has already
   * been loaded.
   */
  private String liveName;
  private String liveCover;
  /**
   * Holds goods ids as both key and value; filled from live info while traverseGoodsIds is true,
   * then replaced by the selection screen's result.
   */
  private SparseGoodsIdArray selectedGoodsIds;
  /**
   * Created by whichever of loadLiveInfo or loadUserStore answers first, so the other only adds
   * fields; passed to the goods selection screen.
   */
  private LiveInfoSimple liveInfo;
  /**
   * When true, a live-info response opens LiveFinishActivity with that response's statistics.
   */
  private boolean sendFinishStats = false;

  /**
   * Reports share results as toasts; start and cancel are ignored.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {}

    @Override
    public void onResult(SHARE_MEDIA share_media) {
      ToastUtils.showToast(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
      ToastUtils.showThrowable(context, throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {}
  };
  private SrsPublisher publisher;
  /**
   * Share image bytes; null until loadLiveCover succeeds, and loadLiveInfo checks it to build the
   * share dialog.
   */
  private byte[] qrCodeBytes = null;
  /**
   * Set to false once the goods selection screen returns, after which reloaded live info no longer
   * adds ids to selectedGoodsIds.
   */
  private boolean traverseGoodsIds = true;
  /**
   * -1 means no store is known yet; set by loadUserStore or from the first commodity in live info.
   */
  private int storeId = -1;

  /**
   * Landscape camera size; initPublisher swaps the pair for the output, giving a 720 by 1280
   * stream.
   */
  private int previewWidth = 1280, previewHeight = 720;
  /**
   * Makes adjustCameraPreview run at most once, even though the layout listener fires on every
   * layout change.
   */
  boolean layoutAdjusted = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_live_broadcast;
  }

  /**
   * Gets a fresh token, then runs the request chosen by action: 3337 loads live info, 3329 starts
   * the room, 3330 ends it, 3341 loads the share poster. Any other code does nothing. A null
   * result or an error runs nothing; errors are logged and shown.
   */
  private void fetchTokenAndRun(int action) {
    CorsRepository.create(
            "https://live.ixlevex.cn",
            new CorsRepository.CorsCallback() {

              @Override
              public void onSuccess(CorsBean cors) {
                if (null == cors) {
                  return;
                }
                String token = cors.getToken();
                // The branches are separate ifs, but an action equals at most one code, so at most
                // one request runs.
                if (action == 3337) {
                  loadLiveInfo(token);
                }
                if (action == 3329) {
                  startLive(token);
                }
                if (action == 3330) {
                  stopLive(token);
                }
                if (action == 3341) {
                  loadLiveCover(token);
                }
              }

              @Override
              public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
              }
            })
        .emitEmptyToken();
  }

  /**
   * Fetches the live room with its goods and rebuilds goodsList and the badge, then copies name,
   * cover, id and start time into liveInfo and updates the visitor count. It runs at start and
   * again after the goods selection screen returns.
   */
  private void loadLiveInfo(String corsToken) {
    Observable<LiveInfo> observable = apiService.getLiveInfo(corsToken, sessionKey, liveId);
    Observer<LiveInfo> observer =
        new Observer<LiveInfo>() {

          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(LiveInfo liveInfo) {
            if (liveInfo == null) {
              return;
            }
            List<LiveInfo.CommodityInfoListBean> commodityInfoListBeans =
                liveInfo.getCommodityInfoList();
            // When the response has no commodities, the earlier goodsList and badge are left as
            // they are.
            if (commodityInfoListBeans != null && !commodityInfoListBeans.isEmpty()) {
              goodsList.clear();
              // The first commodity's store only fills storeId when loadUserStore has not already
              // set it.
              if (storeId == -1) {
                storeId = commodityInfoListBeans.get(0).getStoreId();
              }
              Stream.of(commodityInfoListBeans)
                  .forEach(
                      commodityInfoListBean -> {
                        LiveInfo.CommodityInfoListBean.VoBean vo =
                            commodityInfoListBean.getVo();
                        // A commodity without a vo is skipped and does not count toward the badge.
                        if (vo != null) {
                          LiveGoods goods = new LiveGoods();
                          goods.setGoodsId(vo.getId());
                          List<LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean>
                              outerLinksBeans = vo.getOuterLinks();
                          // The first outer link's image becomes the goods picture; with no links
                          // the picture stays unset.
                          if (outerLinksBeans != null && !outerLinksBeans.isEmpty()) {
                            goods.setGoodsImg(outerLinksBeans.get(0).getImgUrl());
                          }
                          goods.setSellingPrice(vo.getSellingPrice());
                          goods.setAgentPrice(vo.getBrokerage());
                          goods.setProductName(vo.getProductName());
                          goods.setProductContent(vo.getProductContent());
                          goods.setProductStock(vo.getProductStock());
                          goods.setStoreId(commodityInfoListBean.getStoreId());
                          List<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean>
                              productAttributesBeans = vo.getProductAttributes();
                          if (productAttributesBeans != null && !productAttributesBeans.isEmpty()) {
                            // Adds units to attribute names in place: in the 克重 group a name "5"
                            // becomes "5g" and "5g" is unchanged; in the 尺寸 group "30" becomes
                            // "30mm". Empty or blank names are left alone.
                            Stream.of(productAttributesBeans)
                                .forEach(
                                    productAttributesBean -> {
                                      String name = productAttributesBean.getName();
                                      if ("克重".equals(
                                          productAttributesBean
                                              .getProductAttributeGroupName())) {
                                        if (!TextUtils.isEmpty(name)
                                            && !TextUtils.isEmpty(name.trim())
                                            && !name.trim().endsWith("g")) {
                                          productAttributesBean.setName(name + "g");
                                        }
                                      }
                                      if ("尺寸".equals(
                                          productAttributesBean
                                              .getProductAttributeGroupName())) {
                                        if (!TextUtils.isEmpty(name)
                                            && !TextUtils.isEmpty(name.trim())
                                            && !name.trim().endsWith("mm")) {
                                          productAttributesBean.setName(name + "mm");
                                        }
                                      }
                                    });
                            Stream.of(productAttributesBeans)
                                .filter(
                                    productAttributesBean -> {
                                      if ("克重".equals(
                                          productAttributesBean
                                              .getProductAttributeGroupName())) {
                                        return StringUtils.isNumeric(
                                            productAttributesBean.getName());
                                      }
                                      return true;
                                    })
                                .toList();
                            // Only the first attribute is shown, as "group:name", so with the
                            // example above attrs reads "克重:5g".
                            LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean
                                productAttributesBean =
                                    productAttributesBeans.get(0);
                            String attrName =
                                productAttributesBean.getProductAttributeGroupName();
                            String attrValue = productAttributesBean.getName();
                            goods.setAttrs(
                                String.format(Locale.getDefault(), "%s:%s", attrName, attrValue));
                          }
                          goodsList.add(goods);
                          // Ids are collected only until the selection screen has returned its own
                          // set.
                          if (traverseGoodsIds) {
                            selectedGoodsIds.append(vo.getId(), vo.getId());
                          }
                        }
                      });
              goodsAdapter.notifyDataSetChanged();
              // goodsList can be empty here if every commodity lacked a vo, in which case the
              // badge is hidden instead of showing 0.
              if (goodsList.isEmpty()) {
                badgeView.hide(false);
              } else {
                badgeView.setBadgeNumber(goodsList.size());
              }
            }
            liveName = liveInfo.getName();
            liveCover = liveInfo.getCover();
            String startDateEstimate = liveInfo.getStartDateEstimate();

            // Reuses the object when loadUserStore created it first, so its storeId is kept.
            if (LiveBroadcastActivity.this.liveInfo == null) {
              LiveBroadcastActivity.this.liveInfo = new LiveInfoSimple();
            }
            LiveBroadcastActivity.this.liveInfo.setCover(liveCover);
            LiveBroadcastActivity.this.liveInfo.setName(liveName);
            LiveBroadcastActivity.this.liveInfo.setId(liveId);
            LiveBroadcastActivity.this.liveInfo.setTime(startDateEstimate);

            // Whichever of this response and loadLiveCover finishes second builds the share
            // dialog; here the image bytes are already present.
            if (qrCodeBytes != null) {
              UserInfo userInfo = UserUtil.getCurrentUser();
              showShareDialog(
                  liveName, liveCover, userInfo.getUsername(), userInfo.getAvatar(), qrCodeBytes);
            }
            LiveInfo.StatisticsBean statistics = liveInfo.getStatistics();
            if (statistics != null) {
              int visitCount = statistics.getNumberVisitors();
              // With 12 visitors the label reads "观看：12人".
              mUserCountTv.setText(
                  String.format(Locale.getDefault(), "观看：%d人", visitCount));
            }

            // Without statistics the finish screen gets zero for every count.
            if (sendFinishStats) {
              if (statistics != null) {
                float orderNum = statistics.getNumberOrder();
                int msgCount = statistics.getNumberMessage();
                int visitCount = statistics.getNumberVisitors();
                float money = statistics.getOrderMoney();
                IntentBuilder.create(context, LiveFinishActivity.class)
                    .putExtra("count_live_msg", msgCount)
                    .putExtra("count_live_order", orderNum)
                    .putExtra("count_live_visitor", visitCount)
                    .putExtra("count_live_money", money)
                    .startAndFinish();
              } else {
                IntentBuilder.create(context, LiveFinishActivity.class)
                    .putExtra("count_live_msg", 0)
                    .putExtra("count_live_order", 0)
                    .putExtra("count_live_visitor", 0)
                    .putExtra("count_live_money", 0)
                    .startAndFinish();
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showThrowable(context, e);
          }

          @Override
          public void onComplete() {}
        };

    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Downloads the share image as raw bytes into qrCodeBytes, then builds the share dialog if live
   * info has already arrived.
   */
  private void loadLiveCover(String corsToken) {
    Observable<ResponseBody> observable =
        apiService.getLiveSharePoster(corsToken, sessionKey, liveId, 500);
    Observer<ResponseBody> observer =
        new Observer<ResponseBody>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              // On an IOException qrCodeBytes keeps its earlier value, null on the first load, and
              // the dialog is still built with it.
              qrCodeBytes = responseBody.bytes();
            } catch (IOException e) {
              e.printStackTrace();
            }
            // A non-null liveName means loadLiveInfo has already run its response; otherwise that
            // response builds the dialog.
            if (liveName != null) {
              UserInfo userInfo = UserUtil.getCurrentUser();
              showShareDialog(
                  liveName, liveCover, userInfo.getUsername(), userInfo.getAvatar(), qrCodeBytes);
            }
          }

          @Override
          public void onError(Throwable e) {
            // Failures are only logged, with no toast, and the share button then stays inert.
            Logger.logThrowable(e);
          }

          @Override
          public void onComplete() {}
        };
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Unlike the other requests, this one uses TokenUtils.getToken() directly instead of a token
   * from fetchTokenAndRun.
   */
  private void loadUserStore() {
    Observable<UserStoreInfo> observable =
        apiService.getUserStore(
            TokenUtils.getToken(), sessionKey, UserUtil.getCurrentUser().getUserId());
    Observer<UserStoreInfo> observer =
        new Observer<UserStoreInfo>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(UserStoreInfo userStoreInfo) {
            // Code 1 stores the user's store id in storeId and liveInfo; any other code shows the
            // server's message and leaves storeId at -1, which blocks adding goods.
            if (userStoreInfo.getCode() == 1) {
              storeId = userStoreInfo.getData().getStore_id();
              if (liveInfo == null) {
                liveInfo = new LiveInfoSimple();
              }
              liveInfo.setStoreId(storeId);
            } else {
              String msg = userStoreInfo.getMsg();
              ToastUtils.showToast(context, msg);
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
          }

          @Override
          public void onComplete() {}
        };

    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * The badge is attached to the bag button at the top end corner and starts hidden until
   * loadLiveInfo sets a count.
   */
  private void initBadge() {
    badgeView = new QBadgeView(context).bindTarget(mBagBtn);
    badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
    badgeView.setBadgeNumber(-1);
    badgeView.setBadgePadding(-1, true);
    badgeView.setBadgeBackground(getResources().getDrawable(R.drawable.dot_red));
    badgeView.hide(false);
  }

  /**
   * Sizes the goods sheet to two thirds of the screen height, used for both the content height and
   * the peek height so the sheet opens at full size; on a 1920 px screen that is 1280 px.
   */
  private void initGoodsDialog() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    int screenHeight = dm.heightPixels;
    goodsDialog = new BottomSheetDialog(context);
    View view = View.inflate(context, R.layout.dialog_goods_list, null);
    goodsListView = view.findViewById(R.id.rv_live_goods_list);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, screenHeight * 2 / 3);
    view.setLayoutParams(layoutParams);
    goodsDialog.setContentView(view);
    View bottomSheet =
        goodsDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
    // The sheet container is made transparent so only the inflated layout's own background shows.
    if (null != bottomSheet) {
      bottomSheet.setBackgroundColor(
          getResources().getColor(android.R.color.transparent));
    }

    // view.getParent() is the bottom-sheet container only after setContentView, so this must stay
    // after that call.
    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
    behavior.setPeekHeight(screenHeight * 2 / 3);
  }

  private void initGoodsList() {
    goodsListView.setLayoutManager(new LinearLayoutManager(context));
    int space = DensityUtils.dp2px(context, 5);
    DefaultItemDecoration itemDecoration = new DefaultItemDecoration(0, space, space);
    goodsListView.addItemDecoration(itemDecoration);
    goodsAdapter = new LiveGoodsAdapter(context, goodsList);
    // Buttons on each goods item are hidden in this screen; the list is for viewing only.
    goodsAdapter.setButtonsVisible(false);
    goodsListView.setAdapter(goodsAdapter);
  }

  private void initFinishDialog() {
    finishDialog = LiveFinishDialog.getInstance(context);

    finishDialog.loadAvatar(UserUtil.getCurrentUser().getAvatar());
    finishDialog.setUsername(UserUtil.getCurrentUser().getUsername());

    finishDialog.setListener(
        new LiveFinishDialog.OnFinishClickListener() {

          @Override
          public void onConfirm() {
            // Confirming ends the live room; the response then opens the finish screen.
            fetchTokenAndRun(3330);
          }

          @Override
          public void onCancel() {}
        });
  }

  /**
   * Sets up and starts the stream: handlers are attached and resolutions set before the camera
   * starts, and the camera starts before publishing to pushUrl.
   */
  private void initPublisher() {
    publisher = new SrsPublisher(mCameraView);
    publisher.setEncodeHandler(new SrsEncodeHandler(this));
    publisher.setRtmpHandler(new RtmpHandler(this));
    publisher.setRecordHandler(new SrsRecordHandler(this));
    publisher.setPreviewResolution(previewWidth, previewHeight);
    // Width and height are swapped here, so the 1280 by 720 preview is sent as a 720 by 1280
    // stream.
    publisher.setOutputResolution(previewHeight, previewWidth);
    publisher.setVideoHDMode();
    publisher.startCamera();

    // vBitrate is a static field, so this value applies to every SrsEncoder, not just this
    // publisher: 1200 * 1024 = 1,228,800 bits per second.
    SrsEncoder.vBitrate = 1200 * 1024; // 1200kbps

    // Every layout change of the camera view re-applies the beauty filter; the preview resize
    // happens only on the first one.
    mCameraView.addOnLayoutChangeListener(
        (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
            onCameraLayoutChange(
                v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

    publisher.startPublish(pushUrl);
  }

  /**
   * Seeds the chat with a system notice; stackFromEnd keeps the newest messages at the bottom of
   * the list.
   */
  private void initMsgList() {
    LiveMsg liveMsg = new LiveMsg();
    liveMsg.setSystemMsg(true);
    liveMsg.setMsg("欢迎使用直播服务，本直播服务禁止包含色情，违法，侵权等性质内容，对于发布违规直播的用户，我方将采取禁言或封号等管理措施");
    msgList.add(liveMsg);
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    layoutManager.setStackFromEnd(true);
    mMsgListView.setLayoutManager(layoutManager);
    mMsgListView.addItemDecoration(new DefaultItemDecoration(0));
    msgAdapter = new LiveMsgAdapter(context, msgList);
    mMsgListView.setAdapter(msgAdapter);
  }

  /**
   * Builds a new share sheet on each call, replacing any earlier one; it is not shown here, only
   * stored for the share button.
   */
  private void showShareDialog(
      String liveName, String liveCover, String username, String avatar, byte[] qrCodeBytes) {
    shareDialog = new BottomSheetDialog(context);
    View view = View.inflate(context, R.layout.dialog_live_share, null);
    RoundedImageView avatarView = view.findViewById(R.id.riv_avatar);
    ImageLoader.loadUrlWithOptions(
        context, avatar, ImageLoader.avatarOptions(), avatarView);
    TextView nameTv = view.findViewById(R.id.tv_username);
    nameTv.setText(username);
    ImageView qrCodeView = view.findViewById(R.id.iv_qrcode);
    ImageLoader.loadBytesWithOptions(
        context, qrCodeBytes, ImageLoader.defaultImageOptions(), qrCodeView);
    TextView titleTextView = view.findViewById(R.id.tv_live_title);
    titleTextView.setText(liveName);
    ImageView liveCoverView = view.findViewById(R.id.iv_live_img);
    ImageLoader.loadUrlWithOptions(
        context, liveCover, ImageLoader.defaultImageOptions(), liveCoverView);
    shareDialog.setContentView(view);

    View bottomSheet =
        shareDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      bottomSheet.setBackgroundColor(
          getResources().getColor(android.R.color.transparent));
      // Opens fully, and when dragged to hidden or collapsed the sheet is dismissed and reset to
      // expanded so the next show opens at full height again.
      BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      behavior.setBottomSheetCallback(
          new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
              if (newState == BottomSheetBehavior.STATE_HIDDEN
                  || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                shareDialog.dismiss();
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
              }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
          });
    }

    // Hands the built view, dialog, share listener and compositeDisposable to ShareHelper.
    ShareHelper.shareImageUrl(
        context,
        liveCover,
        liveId,
        liveName,
        view,
        activity,
        shareDialog,
        shareListener,
        compositeDisposable);
  }

  /**
   * Messages are delivered to onSocketMessage, which posts every view change through
   * runOnUiThread.
   */
  private void initSocket() {
    socketClient = new LiveMessageSocket(liveId, sessionKey);
    socketClient.setMessageListener(this::onSocketMessage);
    socketClient.connect();
  }

  /**
   * Returns true only for non-empty text that parses to a JSON object: "{\"a\":1}" gives true,
   * while "hi", blank text or malformed JSON give false.
   */
  private boolean isJsonObjectText(String jsonStr) {
    if (TextUtils.isEmpty(jsonStr)) return false;
    try {
      JsonParser jsonParser = new JsonParser();
      JsonElement element = jsonParser.parse(jsonStr);
      if (element == null) return false;
      return element.isJsonObject();
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      return false;
    }
  }

  private void onCameraLayoutChange(
      View v,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    // adjustCameraPreview sets layoutAdjusted itself, so the resize it causes does not trigger a
    // second adjustment.
    if (!layoutAdjusted) {
      adjustCameraPreview();
    }
    publisher.switchCameraFilter(MagicFilterType.BEAUTY);
  }

  /**
   * A message without a broadcast record carries just the visitor count; one with a record becomes
   * a chat line whose tip text and color depend on the message type.
   */
  private void onSocketMessage(String json) {
    Logger.logError(json);
    LiveSocketMsg socketMsg = GsonUtils.getGson().fromJson(json, LiveSocketMsg.class);
    if (socketMsg.getBroadcastRecord() == null) {
      int count = socketMsg.getNumberVisitors();
      runOnUiThread(() -> updateVisitorCount(count));
    } else {
      LiveMsg liveMsg = new LiveMsg();
      switch (socketMsg.getMessageType()) {
        // ORDER gets a red "已购买" tip and BAG_JOIN an amber "已加购" tip; CHAT, WATCH and any other
        // type get no tip.
        case "ORDER":
          liveMsg.setTip("已购买");
          liveMsg.setTipColor(Color.parseColor("#DB2424"));
          break;
        case "CHAT":
          liveMsg.setTip("");
          break;
        case "WATCH":
          liveMsg.setTip("");
          break;
        case "BAG_JOIN":
          liveMsg.setTip("已加购");
          liveMsg.setTipColor(Color.parseColor("#C8921E"));
          break;
        default:
          liveMsg.setTip("");
          break;
      }
      String msg = socketMsg.getContent();
      // Content that is itself a JSON object, or blank, is dropped and no line is added.
      if (isJsonObjectText(msg)) return;
      if (StringUtils.isBlank(msg)) return;
      liveMsg.setMsg(msg);

      liveMsg.setUsername(socketMsg.getUserInfo().getName());

      // The list and views are updated through runOnUiThread, never directly from this handler.
      runOnUiThread(
          () -> {
            msgList.add(liveMsg);
            refreshMsgList();
          });
    }
  }

  private void updateVisitorCount(int count) {
    mUserCountTv.setText(String.format(Locale.getDefault(), "观看：%d人", count));
  }

  private void refreshMsgList() {
    msgAdapter.notifyDataSetChanged();
    // msgList holds at least the welcome notice, so the index here is never below 0.
    mMsgListView.scrollToPosition(msgList.size() - 1);
  }

  @OnClick({
    R.id.iv_live_camera,
    R.id.iv_live_bag,
    R.id.iv_live_add,
    R.id.iv_live_share
  })
  public void bottomBtnClick(View view) {
    switch (view.getId()) {
      case R.id.iv_live_camera:
        // Cycles through the device cameras: with 2 cameras, id 1 becomes (1 + 1) % 2 = 0.
        publisher.switchCameraFace(
            (publisher.getCameraId() + 1) % Camera.getNumberOfCameras());
        break;
      case R.id.iv_live_bag:
        if (goodsDialog != null) {
          goodsDialog.show();
        }
        break;
      case R.id.iv_live_share:
        if (shareDialog != null) {
          shareDialog.show();
        }
        break;
      case R.id.iv_live_add:
        // Goods can only be added once a store id is known from loadUserStore or from live info.
        if (storeId == -1) {
          ToastUtils.showToast(context, "您没有店铺，无法添加商品");
          return;
        }
        // A zero id means live info has not been copied into liveInfo yet, and the click does
        // nothing.
        if (liveInfo.getId() != 0) {
          Bundle bundle = new Bundle();
          // The selection screen gets the current ids, whether they were still being collected
          // from live info, and the room; its result comes back in onActivityResult.
          bundle.putSerializable("array_goods_id", selectedGoodsIds);
          bundle.putBoolean("TRAVERSE_ARRAY_GOODS_ID", traverseGoodsIds);
          bundle.putParcelable("LIVE_INFO", liveInfo);
          IntentBuilder.create(context, LiveGoodsSelectActivity.class)
              .putExtras(bundle)
              .startForResult(0x03DF);
        }
        break;
    }
  }

  @OnClick(R.id.iv_live_close)
  public void close() {
    finishDialog.show();
  }

  /**
   * Resizes the camera view when it is taller than the portrait preview ratio, by comparing cross
   * products instead of dividing. With a 1080 by 2340 frame: 2340 * 720 = 1,684,800 > 1280 * 1080
   * = 1,382,400, so the view becomes 1080 wide and 1080 * 1280 / 720 = 1920 high. Frames that are
   * not taller keep their size.
   */
  private void adjustCameraPreview() {
    // Set before changing the layout params, because that change fires the layout listener again.
    layoutAdjusted = true;
    ViewGroup.LayoutParams params = mCameraView.getLayoutParams();
    int frameWidth = mCameraView.getMeasuredWidth();
    int frameHeight = mCameraView.getMeasuredHeight();
    int previewH = previewHeight;
    int previewW = previewWidth;
    if (frameHeight * previewH > previewW * frameWidth) {
      params.width = frameWidth;
      params.height = (int) (frameWidth * previewW * 1.f / previewH);
      mCameraView.setLayoutParams(params);
    }
  }

  private void startLive(String corsToken) {
    Observable<String> observable = apiService.startLiveRoom(corsToken, sessionKey);

    Observer<String> observer =
        new Observer<String>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(String s) {
            // The start-room response is only logged; streaming itself was already started by
            // initPublisher.
            Logger.logInfo("live start data: " + s);
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showThrowable(context, e, "开始直播失败");
          }

          @Override
          public void onComplete() {}
        };

    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * Ends the live room and opens LiveFinishActivity with the returned statistics, or with zeros
   * when the body is null.
   */
  private void stopLive(String corsToken) {
    Observable<LiveStopInfo> observable = apiService.endLiveRoom(corsToken, sessionKey);
    Observer<LiveStopInfo> observer =
        new Observer<LiveStopInfo>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(LiveStopInfo liveStopInfo) {
            if (liveStopInfo != null) {
              LiveStopInfo.StatisticsBean statistics = liveStopInfo.getStatistics();
              float orderNum = statistics.getNumberOrder();
              int msgCount = statistics.getNumberMessage();
              int visitCount = statistics.getNumberVisitors();
              float money = statistics.getOrderMoney();
              IntentBuilder.create(context, LiveFinishActivity.class)
                  .putExtra("count_live_msg", msgCount)
                  .putExtra("count_live_order", orderNum)
                  .putExtra("count_live_visitor", visitCount)
                  .putExtra("count_live_money", money)
                  .startAndFinish();

            } else {
              IntentBuilder.create(context, LiveFinishActivity.class)
                  .putExtra("count_live_msg", 0)
                  .putExtra("count_live_order", 0)
                  .putExtra("count_live_visitor", 0)
                  .putExtra("count_live_money", 0)
                  .startAndFinish();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.showThrowable(context, e, "结束直播失败");
          }

          @Override
          public void onComplete() {}
        };

    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
  }

  private void stopPublish() {
    // Called from onDestroy and after stream errors; nothing here restarts publishing.
    publisher.stopPublish();
  }

  @Override
  public void onRtmpStopped() {
    Logger.logError("rtmp 停止 ");
  }

  @Override
  public void onRtmpConnected(String s) {
    Logger.logError("rtmp 连接成功 " + s);
  }

  @Override
  public void onRtmpDisconnected() {
    Logger.logError("rtmp 失联 ");
  }

  @Override
  public void onRtmpIllegalArgumentException(IllegalArgumentException e) {
    // Each RTMP error callback stops publishing and logs; no reconnect is attempted.
    publisher.stopPublish();
    Logger.logThrowable(e);
  }

  @Override
  public void onRtmpIllegalStateException(IllegalStateException e) {
    publisher.stopPublish();
    Logger.logThrowable(e);
  }

  @Override
  public void onRtmpIOException(IOException e) {
    publisher.stopPublish();
    Logger.logThrowable(e);
  }

  @Override
  public void onRtmpSocketException(SocketException e) {
    publisher.stopPublish();
    Logger.logThrowable(e);
  }

  @Override
  public void onRtmpVideoFpsChanged(double v) {}

  @Override
  public void onRtmpAudioStreaming() {}

  @Override
  public void onRtmpVideoBitrateChanged(double v) {}

  @Override
  public void onRtmpAudioBitrateChanged(double v) {}

  @Override
  public void onRtmpConnecting(String s) {
    Logger.logError("rtmp 连接中 " + s);
  }

  @Override
  public void onRtmpVideoStreaming() {}

  @Override
  public void onEncodeIllegalArgumentException(IllegalArgumentException e) {
    // Encoder argument errors stop the stream the same way as RTMP errors.
    publisher.stopPublish();
    Logger.logThrowable(e);
  }

  @Override
  public void onNetworkResume() {
    ToastUtils.showToast(context, "网络恢复");
  }

  @Override
  public void onNetworkWeak() {
    ToastUtils.showToast(context, "网络断开");
  }

  @Override
  public void onRecordPause() {}

  @Override
  public void onRecordResume() {}

  @Override
  public void onRecordStarted(String s) {}

  @Override
  public void onRecordFinished(String s) {}

  @Override
  public void onRecordIllegalArgumentException(IllegalArgumentException e) {
    // Recording errors also stop the whole stream, not just the recording.
    publisher.stopPublish();
    Logger.logThrowable(e);
  }

  @Override
  public void onRecordIOException(IOException e) {
    publisher.stopPublish();
    Logger.logThrowable(e);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This result code comes from the goods selection screen: its id set replaces the current one,
    // collection from live info stops, goods are reloaded and the socket is sent a fixed JSON
    // message.
    if (resultCode == 0x0371) {
      traverseGoodsIds = false;
      selectedGoodsIds =
          (SparseGoodsIdArray) data.getExtras().getSerializable("array_goods_id");
      Logger.logInfo("broadCost" + selectedGoodsIds.toString());
      fetchTokenAndRun(3337);
      if (socketClient != null) {
        socketClient.sendMessage("{\"socketType\" : 1}");
      }
    } else {
      // Any other result is forwarded to UMShareAPI so share callbacks reach shareListener.
      UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features are requested before super.onCreate, because Android requires
    // requestWindowFeature before content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    activity = this;
    // The lists and the id set are created before the init methods that hand them to adapters.
    msgList = new ArrayList<>();
    goodsList = new ArrayList<>();
    apiService = ApiClient.getInstance().getApiService();
    sessionKey = UserUtil.getCurrentToken();
    liveName = null;
    liveCover = null;
    selectedGoodsIds = new SparseGoodsIdArray();
    initGoodsDialog();
    initGoodsList();
    initMsgList();
    initFinishDialog();
    initBadge();
    Intent intent = getIntent();
    pushUrl = intent.getStringExtra("url_live_push");
    // liveId must be read before initSocket and the requests below, which all use it.
    liveId = intent.getIntExtra("info_live_id", 0);
    mLiveIdTv.setText(String.format(Locale.getDefault(), "ID：%d", liveId));
    initSocket();
    // These three requests run at once and may answer in any order; the shared fields and the
    // checks in loadLiveInfo and loadLiveCover cope with either order.
    fetchTokenAndRun(3337);
    fetchTokenAndRun(3341);
    fetchTokenAndRun(3329);
    mUsernameTv.setText(UserUtil.getCurrentUser().getUsername());
    ImageLoader.loadUrlWithOptions(
        context, UserUtil.getCurrentUser().getAvatar(), ImageLoader.avatarOptions(), mUserAvatarView);
    loadUserStore();
    initPublisher();
  }

  @Override
  protected void onDestroy() {
    // Stops the stream and closes the socket before the base class tears down.
    stopPublish();
    if (null != socketClient) {
      socketClient.close();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    // Back closes the top open dialog first, checking finish, share and goods in that order; with
    // none open it shows the finish dialog, so it leaves only through that dialog while
    // finishDialog exists.
    if (finishDialog != null && finishDialog.isShowing()) {
      finishDialog.cancel();
      return;
    }
    if (shareDialog != null && shareDialog.isShowing()) {
      shareDialog.cancel();
      return;
    }
    if (goodsDialog != null && goodsDialog.isShowing()) {
      goodsDialog.cancel();
      return;
    }
    if (finishDialog != null) {
      finishDialog.show();
    } else {
      finish();
    }
  }
}

/*
 * Runs a storefront screen with a banner carousel, a list of goods series, a banner ad and links
 * to the wallet, identity and relationship screens. onCreate first builds the views with empty
 * data, then starts three token-backed fetches (series, wallet rules, banners); each result is
 * delivered on the main thread into the shared seriesList, the banner, or the cached
 * introductionRules. The invite link and the wallet rules are cached in fields. When a tap finds
 * its cache empty, a pending flag is set and a fetch starts, and the matching observer opens the
 * dialog once the data arrives. Each observer adds its subscription to compositeDisposable.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.relationship.RelationshipActivity;
import cn.ixlevex.tea.adapter.SpecialtyBannerHolder;
import cn.ixlevex.tea.adapter.SpecialtyGoodsSeriesAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.InviteLinkInfo;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.bean.SpecialtyBannerBean;
import cn.ixlevex.tea.bean.SpecialtyGoodsSeries;
import cn.ixlevex.tea.bean.SpecialtyOrderProperties;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.WalletRuleDialog;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ms.banner.Banner;
import com.welvaria.show.QuadsSDKManager;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.size.BannerAdvertSize;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialtyGoodsActivity extends BaseActivity {

  /**
   * Set in onCreate and passed to ShareAction as the activity that starts a share.
   */
  private SpecialtyGoodsActivity activity;
  @BindView(R.id.banner)
  Banner mBanner;
  @BindView(R.id.tv_wallet)
  TextView mWalletItem;
  @BindView(R.id.tv_id_card)
  TextView mIdCardItem;
  @BindView(R.id.tv_relation)
  TextView mRelationshipItem;
  @BindView(R.id.rv_specialty_goods_list)
  RecyclerView mGoodsListView;
  @BindView(R.id.adContainer)
  FrameLayout adContainer;
  /**
   * The adapter is built with this same list instance, so loadSeries refills it in place instead
   * of assigning a new list, then notifies the adapter.
   */
  private List<SpecialtyGoodsSeries> seriesList;
  private SpecialtyGoodsSeriesAdapter adapter;
  private TeaApiService apiService;
  /**
   * Cached invite link, filled by loadInviteLink; while it is null, the share dialog is not opened
   * directly.
   */
  private InviteLinkInfo inviteLinkInfo;
  /**
   * Cached wallet-rule HTML; while it is null, showWalletRule fetches it instead of showing the
   * dialog.
   */
  private String introductionRules;
  /**
   * Set when the user asked to share before the invite link was loaded; the loader clears it and
   * opens the share dialog.
   */
  private boolean pendingShare = false;
  /**
   * Set when the rule dialog was requested before the rules were loaded; the loader clears it and
   * shows the dialog.
   */
  private boolean pendingWalletRule = false;
  /**
   * Taken from UserUtil.getCurrentToken and passed as the user parameter of every API call here.
   */
  private String userId;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Hands the result back to the share SDK so it can finish the share and report it through
    // shareListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @OnClick(R.id.iv_back)
  public void back() {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_specialty_goods;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = this;
    // Must exist before initGoodsList hands it to the adapter.
    seriesList = new ArrayList<>();
    // 初始化轮播图
    initBanner();
    // 初始化系列列表
    initGoodsList();
    // 加载广告
    loadAd();
    // Both are set before any request starts, because every loader reads apiService and userId.
    // The banner and adapter were created above, so results can be applied as soon as they arrive.
    apiService = ApiClient.getInstance().getApiService();
    userId = UserUtil.getCurrentToken();
    // 获取后台设置的系列
    requestWithToken(2570);
    // 获取钱包规则
    requestWithToken(2566);
    // 获取首页轮播图
    requestWithToken(2564);
  }

  @OnClick(R.id.tv_coupons)
  public void toCoupons() {
    ToastUtils.show(context, "该功能暂未开放,敬请期待哦!");
  }

  @OnClick(R.id.tv_wallet)
  public void toWallet() {
    IntentBuilder.create(context, WalletActivity.class).start();
  }

  @OnClick(R.id.tv_id_card)
  public void toIdCard() {
    IntentBuilder.create(context, IdentityActivity.class).start();
  }

  @OnClick(R.id.tv_relation)
  public void toRelationship() {
    IntentBuilder.create(context, RelationshipActivity.class).start();
  }

  @OnClick(R.id.tv_wallet_rule)
  public void showRule() {
    showWalletRule();
  }

  /**
   * Each call fetches a new token and then calls the loader whose code matches. 2570 loads series,
   * 2564 banners, 2569 the invite link and 2566 wallet rules; other codes do nothing. A null bean
   * is dropped silently and a token error is logged, so any pending flag stays set and the next
   * tap retries.
   */
  private void requestWithToken(int requestCode) {
    // requestCode is captured by the callback, which decides which loader runs once the token is
    // delivered.
    CorsRepository.create("https://order.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean corsBean) {
        if (corsBean != null) {
          String corsToken = corsBean.getToken();
          // The checks are separate ifs, but the codes are distinct, so at most one loader runs
          // for each token.
          if (requestCode == 2570) {
            // 获取后台设置的系列
            loadSeries(corsToken);
          }
          if (requestCode == 2564) {
            // 获取首页轮播图
            loadBanners(corsToken);
          }
          if (requestCode == 2569) {
            // 获取邀请链接详细信息
            loadInviteLink(corsToken);
          }
          if (requestCode == 2566) {
            // 获取钱包规则
            loadWalletRules(corsToken);
          }
        }
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        // Kept with the activity's other subscriptions in compositeDisposable.
        compositeDisposable.add(disposable);
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
      }
    }).emitEmptyToken();
  }

  private void loadBanners(String corsToken) {
    Observable<List<SpecialtyBannerBean>> observable = apiService
        .getSpecialtyBanners(corsToken, userId);
    Observer<List<SpecialtyBannerBean>> observer = new Observer<List<SpecialtyBannerBean>>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(List<SpecialtyBannerBean> bannerList) {
        // A null or empty response keeps the current pages, which on first load is the empty list
        // set up by initBanner.
        if (bannerList != null && !bannerList.isEmpty()) {
          mBanner.update(bannerList);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  private void loadWalletRules(String corsToken) {
    Observable<SpecialtyOrderProperties> observable = apiService
        .getBonusProperties(corsToken, userId, false);
    Observer<SpecialtyOrderProperties> observer = new Observer<SpecialtyOrderProperties>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(
          SpecialtyOrderProperties walletRules) {
        if (walletRules != null) {
          // Cached so later taps show the dialog without another request.
          introductionRules = walletRules.getIntroductionRules();
          if (pendingWalletRule) {
            // The flag is cleared before showWalletRule so the dialog opens only once for this
            // request.
            pendingWalletRule = false;
            showWalletRule();
          }
        }
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
        // Unlike the other loaders, a failure here is also shown to the user as a toast.
        ToastUtils.showError(context, throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  private void loadInviteLink(String token) {
    // The current user's phone number is sent along with the token and userId.
    String phoneNumber = UserUtil.getCurrentUser().getPhoneNumber();
    Observable<InviteLinkInfo> observable = apiService
        .getInviteLink(token, userId, phoneNumber);
    Observer<InviteLinkInfo> observer = new Observer<InviteLinkInfo>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(InviteLinkInfo info) {
        if (info != null) {
          // Once cached, onInviteClicked opens the dialog directly on later taps.
          inviteLinkInfo = info;
          if (pendingShare) {
            pendingShare = false;
            showShareDialog();
          }
        }
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  private void loadSeries(String corsToken) {
    Observable<List<SpecialtyGoodsSeries>> observable =
        apiService.getAllSeriesSetups(corsToken, userId);
    Observer<List<SpecialtyGoodsSeries>> observer = new Observer<List<SpecialtyGoodsSeries>>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onNext(List<SpecialtyGoodsSeries> series) {
        // A null response leaves the list as it was, while an empty list clears it.
        if (series != null) {
          seriesList.clear();
          seriesList.addAll(series);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void initBanner() {
    // Starts with no pages; loadBanners supplies the real ones through mBanner.update.
    ArrayList list = new ArrayList<>();
    // Milliseconds between automatic page changes.
    int delayTime = 3000;
    mBanner.setDelayTime(delayTime);
    mBanner.setIndicatorGravity(7);
    mBanner.setBannerStyle(2).setAutoPlay(true)
        .setPages(list, new SpecialtyBannerHolder())
        .start();
    // 轮播点击事件
    mBanner.setOnBannerClickListener((bannerList, selectedPosition) -> onBannerClicked(bannerList, selectedPosition));
  }

  private void onBannerClicked(List list, int position) {
    // The cast holds because the only pages ever supplied are the SpecialtyBannerBean lists from
    // loadBanners. Only the INDEX_MAIN type acts; other types are ignored.
    SpecialtyBannerBean bannerBean = (SpecialtyBannerBean) list.get(position);
    String bannerType = bannerBean.getBannerType();
    if ("INDEX_MAIN".equals(bannerType)) {
      onInviteClicked();
    }
  }

  private void onSeriesClicked(View view, int position) {
    // The position indexes seriesList, the same list the adapter displays.
    SpecialtyGoodsSeries currentSeries = seriesList.get(position);
    IntentBuilder.create(context, SpecialtyGoodsSeriesActivity.class)
        .putExtra("page_title", currentSeries.getName())
        .putExtra("series_id", currentSeries.getId())
        .start();
  }

  /**
   * Called only from the share dialog, which opens only after inviteLinkInfo is set. The position
   * is the button index in showShareDialog: 0 (the first button) shares to WEIXIN, 1 to
   * WEIXIN_CIRCLE, and any other value does nothing.
   */
  private void shareToWechat(View view, int position) {
    UMImage thumb = new UMImage(context, inviteLinkInfo.getIcon());
    thumb.compressStyle = UMImage.CompressStyle.SCALE;
    UMWeb web = new UMWeb(inviteLinkInfo.getUrl());
    web.setTitle(inviteLinkInfo.getName());
    web.setThumb(thumb);
    web.setDescription(inviteLinkInfo.getContent());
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

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the SDK banner view that loadAd created.
    QuadsSDKManager.getInstance().destroyBannerView();
  }

  private void loadAd() {
    // 先把容器中原有的广告移除
    adContainer.removeAllViews();
    Point screenPoint = new Point();
    // The ad is requested at the full screen width, using the SDK's BANNER_600_400 size key.
    int width = ScreenUtils.getScreenWidth();
    // 获取SDK提供的广告尺寸
    String size = BannerAdvertSize.BANNER_600_400.getSizeKey();
    QuadsSDKManager.getInstance().showBannerAd(this, adContainer, width, 0, size, new OnSimpleAdCallback() {
      @Override
      public void onAdShow(String platform) {
        LogUtils.d("onAdShow");
      }

      @Override
      public void onAdError(String platform, String code, String message) {
        LogUtils.d("onAdError \n" + message + "\ncode:" + code);
      }

      @Override
      public void onAdClicked(String platform) {
        LogUtils.d("onAdClicked");
      }
    });
  }

  /**
   * Reports the outcome of each share with a toast; the start callback does nothing.
   */
  private UMShareListener shareListener = new UMShareListener() {
    /**
     * 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
      ToastUtils.show(context, "分享成功");
    }

    /**
     * 分享失败的回调
     * @param platform 平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      ToastUtils.show(context, "分享失败");
    }

    /**
     * 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      ToastUtils.show(context, "取消分享");
    }
  };

  private void showShareDialog() {
    List<ShareBtn> shareBtnList = new ArrayList<>();
    ShareBtn weixinBtn = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
    ShareBtn momentsBtn = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
    shareBtnList.add(weixinBtn);
    shareBtnList.add(momentsBtn);
    // The column count follows the button count, so the two buttons sit in one row.
    BottomDialog shareDialog = BottomDialog.getInstance(context)
        .setColumnCount(shareBtnList.size())
        .updateShareBtns(shareBtnList);
    shareDialog.showTip("邀请好友下单赚更多佣金");
    shareDialog.setContentBackground(getResources().getDrawable(R.drawable.bg_bottom_dialog2));
    shareDialog.show();
    // The listener passes the tapped button index to shareToWechat, whose 0/1 mapping depends on
    // the order in which the buttons were added above.
    shareDialog.setShareListener((View view, int position) -> shareToWechat(view, position));
  }

  /**
   * Attaches the adapter and click handling to the list; seriesList must already be created.
   */
  public void initGoodsList() {
    mGoodsListView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new SpecialtyGoodsSeriesAdapter(context, seriesList);
    mGoodsListView.setAdapter(adapter);
    adapter.setOnItemClickListener((View v, int position) -> onSeriesClicked(v, position));
  }

  /**
   * Opens the share dialog from the cached invite link, or requests the link and defers the dialog
   * through pendingShare until the response arrives.
   */
  public void onInviteClicked() {
    if (inviteLinkInfo != null) {
      showShareDialog();
    } else {
      pendingShare = true;
      // 获取邀请链接详细信息
      requestWithToken(2569);
    }
  }

  /**
   * Shows the cached rule HTML in a dialog; with no cache it sets pendingWalletRule and fetches
   * the rules, and loadWalletRules reopens this method when they arrive.
   */
  public void showWalletRule() {
    if (introductionRules != null) {
      WalletRuleDialog walletRuleDialog = WalletRuleDialog.getInstance(context);
      walletRuleDialog.loadRuleHtml(introductionRules);
      walletRuleDialog.show();
    } else {
      pendingWalletRule = true;
      // 获取钱包规则
      requestWithToken(2566);
    }
  }
}

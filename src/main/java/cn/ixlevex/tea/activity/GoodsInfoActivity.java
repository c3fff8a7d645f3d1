/*
 * Shows one product's detail screen and the actions on it: buying, adding to the bag, favouriting,
 * sharing, contacting support and opening the store. onCreate reads the product id and flags from
 * the launching intent and sets up the tab strip, scroll tracking, adapters, banner, video player
 * and the recommendation fragment. It then starts independent RxJava requests for details,
 * reviews, description images and favourite state. Each request subscribes on the io scheduler,
 * delivers on the main thread and registers its Disposable with the inherited compositeDisposable.
 * The detail response fills the fields that buying, sharing, support and store navigation later
 * read, and it also configures the BuyDialog.
 */
package cn.ixlevex.tea.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chat.kefu.KefuChatManager;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.CommunityStoreActivity;
import cn.ixlevex.tea.adapter.EvaluationAdapter;
import cn.ixlevex.tea.adapter.GoodsAttrsAdapter;
import cn.ixlevex.tea.adapter.ImageClickBannerHolder;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CollectionStatus;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.EvaluationBean;
import cn.ixlevex.tea.bean.GoodsAttr;
import cn.ixlevex.tea.bean.GoodsDesc;
import cn.ixlevex.tea.bean.GoodsImages;
import cn.ixlevex.tea.bean.GoodsInfo;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.bean.ShareGoodsInfo;
import cn.ixlevex.tea.bean.StandardAllBean;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.ShoppingBagUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BigImgDialog;
import cn.ixlevex.tea.dialog.BottomDialog;
import cn.ixlevex.tea.dialog.BuyDialog;
import cn.ixlevex.tea.dialog.CustomDialog;
import cn.ixlevex.tea.dialog.ImgShareDialog2;
import cn.ixlevex.tea.dialog.NewGoodsConfirmDialog;
import cn.ixlevex.tea.dialog.ReturnTermDialog;
import cn.ixlevex.tea.fragment.GuessFragment;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ShareImageUtils;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.EmptyControlVideo;
import cn.ixlevex.tea.view.GoodsRightView;
import cn.ixlevex.tea.view.TitleBarNormal;
import cn.ixlevex.tea.view.WrapLinearLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.helpdesk.callback.Callback;
import com.ms.banner.Banner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodsInfoActivity extends BaseActivity {

    /**
     * Media type codes, compared against OuterLinksBean.getType() when splitting detail links and
     * sent as the type argument of the images request; loadOuterLinks and loadGoodsImages route
     * each code to the banner, the description image column or the video player.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_VIDEO = 3;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.tl_goods_menu)
    TabLayout mGoodsMenu;
    @BindView(R.id.sv_goods)
    NestedScrollView mGoodsView;
    @BindView(R.id.ll_evaluation)
    LinearLayout mEvaluationLayout;
    @BindView(R.id.ll_goods_des)
    LinearLayout mGoodsInfoLayout;
    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;
    @BindView(R.id.ll_goods_title)
    LinearLayout mGoodTitleLayout;
    @BindView(R.id.rv_evaluation)
    RecyclerView mEvaluationListView;
    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;

    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.tv_goods_sub_title)
    TextView mGoodsDescTv;
    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_goods_agent_price)
    TextView mAgentPriceTv;
    @BindView(R.id.rg_banner_btns)
    RadioGroup mBannerBtns;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.video_view)
    EmptyControlVideo mVideoPlayer;
    @BindView(R.id.iv_collection)
    ImageView mCollectionBtn;
    @BindView(R.id.ll_right)
    WrapLinearLayout mRightLayout;
    @BindView(R.id.tv_evaluation_title)
    TextView mEvaluationTitleTv;
    @BindView(R.id.tv_evaluation_more)
    TextView mEvaluationBtn;
    @BindView(R.id.cl_agent_view)
    ConstraintLayout mAgentView;
    @BindView(R.id.rv_goods_attrs)
    RecyclerView mGoodsAttrsListView;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.tv_goods_des_content)
    TextView mGoodsDescContentTv;
    @BindView(R.id.ll_goods_imgs)
    LinearLayout mGoodsInfoView;

    @BindView(R.id.tv_buy_btn)
    TextView mBuyBtn;
    @BindView(R.id.ll_add_shopping_car)
    LinearLayout mShoppingBagBtn;
    @BindView(R.id.tv_buy_sell_out)
    TextView mSellOutTv;

    private TeaApiService goodsService;

    /**
     * Tab indices 0, 1 and 2 match the title, description-image and recommendation sections that
     * onGoodsScrolled and onTabSelected use.
     */
    private String[] tabTitles = {"商品", "详情", "推荐"};
    /**
     * Y positions of the section layouts, read by updateViewPositions; they are 0 until the first
     * refresh after layout.
     */
    private float goodTitleY;
    private float evaluationY;
    private float goodsInfoY;
    private float guessY;
    /**
     * A 35dp margin in pixels, subtracted from every section Y, so a section counts as reached
     * shortly before its top scrolls to the top edge.
     */
    private int scrollOffset;
    /**
     * Shared by selectTab and the tab listener to break a feedback loop: selectTab stores the
     * index before calling tab.select(), so onTabSelected sees no change and does not start
     * another smooth scroll.
     */
    private int currentTab;

    /**
     * goodsId falls back to 1 when the intent has no "goods_id"; storeId stays -1 until details
     * load, and toStore treats -1 as unavailable.
     */
    private int goodsId;
    private int brandId;
    private int storeId = -1;

    /**
     * Keeps the activity reference that ShareAction needs, for use from the share lambdas.
     */
    private GoodsInfoActivity thisActivity;

    // 是否已经收藏
    private boolean isCollected;
    /**
     * Read once in onCreate and sent with the favourite status and favourite toggle requests.
     */
    private String userToken;

    /**
     * Raw detail payload from the last successful detail response.
     */
    private GoodsDesc.DataBean goodsDetail;

    /**
     * The list fields below are created once in onCreate and only ever cleared and refilled,
     * because the adapters and BuyDialog hold references to these exact instances.
     */
    private GoodsAttrsAdapter goodsAttrsAdapter;
    // 商品属性
    private List<GoodsDesc.DataBean.ProductStandardsBean> productStandards;
    // 轮播图
    private List<String> bannerUrls;
    // 部分评价
    private List<EvaluationBean.DataBean> evaluationPreview;
    private EvaluationAdapter evaluationAdapter;
    // 全部评价数据
    private List<EvaluationBean.DataBean> allEvaluations;

    // 商品详情页面的规格
    private List<StandardAllBean.DataBean> standardList;
    // 商品描述
    private String productContent;
    // 商品名称
    private String productName;
    /**
     * sellingPrice feeds the price label and the share image; brokeragePrice feeds the agent price
     * label, the share sheet and goodsInfo.
     */
    private float sellingPrice;
    private float marketPrice;
    private float brokeragePrice;
    // 是否是代理商品
    private boolean isAgentGoods;
    // 是否是新商品
    private boolean isNewGoods;
    // 是否是赠品
    private boolean isGiftGoods;
    /**
     * Set to the first banner URL whenever banners load; used as the share thumbnail, for the
     * share image and in goodsInfo.
     */
    private String shareImageUrl;
    private String storeName;
    private BigImgDialog bigImgDialog;
    /**
     * Created lazily by initBuyDialog and set up again on every successful detail load.
     */
    private BuyDialog buyDialog;
    /**
     * True after the user switches from the video to the banner, so switching back resumes
     * playback instead of starting it over.
     */
    private boolean isVideoPaused;

    /**
     * Built only when details load successfully; toServicePage refuses to continue while it is
     * null.
     */
    private GoodsInfo goodsInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the lists are created before the init methods so that each adapter
        // binds to the same instance the network callbacks later refill, and all views are
        // prepared before any request is started.
        super.onCreate(savedInstanceState);
        thisActivity = this;
        scrollOffset = DensityUtils.dip2px(context, 35.0F);
        goodsService = ApiClient.getInstance().getApiService();
        userToken = UserUtil.getCurrentToken();
        productStandards = new ArrayList<>();
        bannerUrls = new ArrayList<>();
        evaluationPreview = new ArrayList<>();
        allEvaluations = new ArrayList<>();
        standardList = new ArrayList<>();
        Intent intent = getIntent();
        // An intent without "goods_id" loads product 1.
        goodsId = intent.getIntExtra("goods_id", 1);
        isAgentGoods = intent.getBooleanExtra("is_agent_goods", false);
        isNewGoods = intent.getBooleanExtra("is_new_goods", false);
        isGiftGoods = intent.getBooleanExtra("is_gift_goods", false);
        initTitleBar();
        initTabs();
        initScrollListener();
        initEvaluationList();
        // On recreation the FragmentManager restores the fragment it had, so adding another one
        // here would place a second copy in fl_guess.
        if (savedInstanceState == null) {
            initGuessFragment();
        }
        initGoodsAttrs();
        initBanner();
        initVideoPlayer();
        initBannerBtnListener();
        // These requests run independently with no set order. Both the detail response and
        // loadGoodsImages(TYPE_IMAGE) fill mGoodsInfoView, and because showGoodsImages removes all
        // views first, whichever non-empty list arrives last is the one shown.
        loadGoodsDetail();
        loadEvaluations();
        loadGoodsImages(TYPE_IMAGE);
        initReturnTermView();
        initBigImgDialog();
        loadCollectionStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only goods_id is re-read from the new intent; the agent, new and gift flags keep the
        // values read in onCreate.
        goodsId = intent.getIntExtra("goods_id", 1);
        loadGoodsDetail();
        loadEvaluations();
        loadGoodsImages(TYPE_IMAGE);
        // Jumps back to the top so the new product's title section is visible.
        mGoodsView.fullScroll(View.FOCUS_UP);
        loadCollectionStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so that shareListener gets its callbacks after
        // the share target returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visibility check skips the player while the banner is showing; in that case
        // switchBannerVideo has already paused it.
        if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            mVideoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes only if it is the visible media view, which matches the pause
        // condition in onPause.
        if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            mVideoPlayer.onVideoResume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Section positions are only valid after layout, and gaining window focus is an early
            // point where they exist.
            updateViewPositions();
        }
    }

    /**
     * Fetches the dialog and wires submitPurchase as its submit handler; loadGoodsDetail calls
     * this again before it sets goods data and standards.
     */
    public void initBuyDialog() {
        buyDialog = BuyDialog.getInstance(context);
        buyDialog.setOnSubmitListener(this::submitPurchase);
    }

    /**
     * New products go through a confirmation dialog first, and onNewGoodsConfirmClick opens the
     * buy dialog from there. Otherwise the dialog is created on first use, in case details have
     * not loaded yet.
     */
    @OnClick({R.id.ll_buy, R.id.tv_buy_btn})
    public void showBuyDialog() {
        if (isNewGoods) {
            showNewGoodsConfirmDialog();
            return;
        }
        if (buyDialog != null) {
            buyDialog.show();
        } else {
            initBuyDialog();
            buyDialog.show();
        }
    }

    @OnClick(R.id.ll_collect_shopping_car)
    public void showCollectionSuccessDialog() {
        // Sends 0 to cancel an existing favourite and 1 to add one; for example, isCollected true
        // leads to collectType 0.
        int collectType = isCollected ? 0 : 1;
        Observable<CommonResult> observable = goodsService.collect(TokenUtils.getToken(), userToken, 1, goodsId, collectType);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult result) {
                int code = result.getCode();
                // Only result code 1 flips isCollected and the icon. Any other code shows the
                // server message and leaves the state as it was.
                if (code == 1) {
                    if (!isCollected) {
                        isCollected = true;
                        CustomDialog.getInstance(context)
                                .setIcon(R.mipmap.bg_collection)
                                .setMessage("收藏成功")
                                .show();
                        mCollectionBtn.setImageResource(R.mipmap.ic_collection);
                    } else {
                        isCollected = false;
                        CustomDialog.getInstance(context)
                                .setIcon(R.mipmap.bg_collection)
                                .setMessage("已取消收藏")
                                .show();
                        mCollectionBtn.setImageResource(R.mipmap.ic_collection_normal);
                    }
                } else {
                    ToastUtils.showToast(context, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure isCollected and the icon are left unchanged.
                Logger.logThrowable(e);
                ToastUtils.showError(context, e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick(R.id.ll_service)
    public void toServicePage() {
        // Support needs goodsInfo, which exists only after a successful detail load, so it can
        // send the product card into the chat.
        if (goodsInfo != null) {
            if (KefuChatManager.getInstance().isKefuLoggedIn()) {
                IntentBuilder.create(context, CustomerServiceActivity.class)
                        .putExtra("kefu_title", "清风堂客服")
                        .putExtra("goods_data", goodsInfo)
                        .start();
            } else {
                // Logs in with the credentials stored under "kefu_name" and "kefu_pwd", then opens
                // the same chat screen as the logged-in branch.
                String kefuName = SpUtils.getString(context, "kefu_name");
                String kefuPwd = SpUtils.getString(context, "kefu_pwd");
                KefuChatManager.getInstance().loginKefu(kefuName, kefuPwd, new Callback() {
                    @Override
                    public void onSuccess() {
                        IntentBuilder.create(context, CustomerServiceActivity.class)
                                .putExtra("kefu_title", "清风堂客服")
                                .putExtra("goods_data", goodsInfo)
                                .start();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A failed login shows the SDK's message and does not open the chat.
                        ToastUtils.showToast(context, errorMessage);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        } else {
            ToastUtils.showToast(context, "商品信息加载失败");
        }
    }

    @OnClick(R.id.ll_my_shopping_car)
    public void toShoppingBag() {
        IntentBuilder.create(context, ShoppingBagActivity.class).start();
    }

    @OnClick(R.id.ll_store)
    public void toStore() {
        // -1 means the detail response has not set a store yet.
        if (storeId != -1) {
            // SINGLE_TOP together with CLEAR_TOP brings an existing store screen in the back stack
            // to the front and closes the screens above it, instead of stacking another store
            // screen.
            IntentBuilder.create(context, CommunityStoreActivity.class)
                    .putExtra("store_id", storeId)
                    .putExtra("STORE_QUERY_ID", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
        } else {
            ToastUtils.showToast(context, "店铺信息获取失败");
        }
    }

    /**
     * 提交购买信息
     *
     * @param goodsInfo BuyDialog中填写和选择的购买信息
     * @param type      0：加入购物袋，其他：立即购买
     */
    private void submitPurchase(View view, GoodsInfo goodsInfo, int type) {
        // These values come from the goodsInfo the dialog filled, so the local storeId and
        // brokeragePrice shadow the fields of the same name.
        String goodsImg = goodsInfo.getGoodsImg();
        String goodsTrademark = goodsInfo.getGoodsTrademark();
        String goodsName = goodsInfo.getGoodsName();
        float goodsPrice = goodsInfo.getGoodsPrice();
        int goodsCount = goodsInfo.getGoodsCount();
        int storeId = goodsInfo.getStoreId();
        List<GoodsAttr> attrs = goodsInfo.getAttrs();
        float brokeragePrice = goodsInfo.getAgentPrice();
        // standardList holds one entry per real product standard, so every standard needs exactly
        // one chosen attribute. For example, with two standards and only one chosen, attrs has
        // size 1, the sizes differ, a toast asks for a selection and the dialog stays open.
        if (attrs.size() != standardList.size()) {
            ToastUtils.showToast(context, "请选择商品属性");
            return;
        } else {
            if (type == 0) {
                // The bag entry records the current time and the field marketPrice; the dialog
                // supplies the other values.
                ShoppingBagItem item = new ShoppingBagItem(
                        null,
                        goodsId,
                        goodsImg,
                        goodsName,
                        goodsTrademark,
                        goodsPrice,
                        marketPrice,
                        goodsCount,
                        System.currentTimeMillis(),
                        storeId, attrs, brokeragePrice);
                ShoppingBagUtil.addItem(item);
                CustomDialog.getInstance(context)
                        .setIcon(R.mipmap.bg_add_shopping_bag)
                        .setMessage("加入购物袋成功")
                        .show();
            } else {
                // Buying now sends a one-item list to PayActivity together with this screen's
                // agent and gift flags.
                PayGoods payGoods = new PayGoods(
                        goodsId,
                        goodsImg,
                        goodsPrice,
                        goodsTrademark,
                        goodsName,
                        goodsCount,
                        storeId,
                        attrs);
                ArrayList<PayGoods> goodsList = new ArrayList<>();
                goodsList.add(payGoods);
                IntentBuilder.create(context, PayActivity.class)
                        .putParcelableArrayListExtra("goods_list", goodsList)
                        .putExtra("is_agent_goods", isAgentGoods)
                        .putExtra("is_gift_goods", isGiftGoods)
                        .start();
            }
            // The dialog is closed only after a successful add or checkout launch; the validation
            // failure above returns first.
            buyDialog.cancel();
        }
    }

    /**
     * Title bar share button handler, wired in initTitleBar.
     */
    private void onShareBtnClick(View view) {
        // 分享
        showShareChooser();
    }

    /**
     * Radio group handler that toggles which media view is visible. Pausing before hiding keeps
     * the video from playing in the background, and isVideoPaused decides whether a later switch
     * back resumes or starts playback.
     */
    private void switchBannerVideo(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_select_banner:
                mVideoPlayer.onVideoPause();
                mBanner.setVisibility(View.VISIBLE);
                mVideoPlayer.setVisibility(View.GONE);
                isVideoPaused = true;
                break;
            case R.id.rb_select_video:
                mBanner.setVisibility(View.GONE);
                mVideoPlayer.setVisibility(View.VISIBLE);
                if (isVideoPaused) {
                    mVideoPlayer.onVideoResume();
                } else {
                    mVideoPlayer.startPlayLogic();
                }
                isVideoPaused = false;
                break;
        }
    }

    /**
     * Shows the drawable currently in the tapped description image, which is still the bg_default
     * placeholder if loading has not finished.
     */
    private void showBigImage(ImageView view, View clickedView) {
        if (bigImgDialog != null) {
            bigImgDialog.showImage(view.getDrawable());
        }
    }

    /**
     * Re-reads section positions on every scroll, because loading images changes section heights.
     * The checks go from the lowest section up, so the deepest section passed wins. With
     * goodTitleY 600, goodsInfoY 1500, guessY 3000 and an offset of 105, scrollY 1400 selects tab
     * 1 and scrollY 400 hides the tab strip.
     */
    private void onGoodsScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateViewPositions();
        if (scrollY > guessY - scrollOffset) {
            selectTab(2);
        } else if (scrollY > goodsInfoY - scrollOffset) {
            selectTab(1);
        } else if (scrollY > goodTitleY - scrollOffset) {
            selectTab(0);
            mGoodsMenu.setVisibility(View.VISIBLE);
        } else {
            mGoodsMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Only a successful share reaches reportShare; start, error and cancel do nothing.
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

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Closes the confirmation dialog on any click. Only the confirm button goes on to open the buy
     * dialog, which is created here if needed.
     */
    private void onNewGoodsConfirmClick(Dialog dialog, View view) {
        if (view.getId() == R.id.tv_confirm_btn) {
            dialog.cancel();
            if (buyDialog != null) {
                buyDialog.show();
            } else {
                initBuyDialog();
                buyDialog.show();
            }
        } else {
            dialog.cancel();
        }
    }

    /**
     * type is the index of the chosen button in showShareChooser: 0 shares to WeChat friends, 1 to
     * WeChat moments, and 2 closes the sheet and builds a share image instead.
     */
    private void shareGoods(int userId, BottomDialog dialog, View view, int type) {
        // The thumbnail comes from shareImageUrl, so it depends on banner links having loaded.
        UMImage image = new UMImage(context, shareImageUrl);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        // The shared page address carries the product id and the sharing user's id.
        String url = "https://wechat.store.example?id=" + goodsId + "&share_user_id=" + userId + "#/commodity_details";
        UMWeb web = new UMWeb(url);
        web.setTitle(productName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(productContent);
        if (type == 0) {
            new ShareAction(thisActivity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
        if (type == 1) {
            new ShareAction(thisActivity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
        if (type == 2) {
            dialog.cancel();
            shareGoodsImage();
        }
    }

    private void initBannerBtnListener() {
        // Delegates to switchBannerVideo whenever the banner or video radio button is checked.
        mBannerBtns.setOnCheckedChangeListener((group, checkedId) -> switchBannerVideo(group, checkedId));
    }

    /**
     * Replaces the description image column, so repeated loads do not stack images. Each view
     * fills the width and, with adjustViewBounds, takes its height from the loaded image's aspect
     * ratio.
     */
    private void showGoodsImages(List<String> imgs) {
        mGoodsInfoView.removeAllViews();
        for (String imgUrl : imgs) {
            ImageView view = new ImageView(context);
            view.setImageResource(R.mipmap.bg_default);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setAdjustViewBounds(true);
            ImageLoader.loadUrlWithOptions(context, imgUrl, ImageLoader.defaultImageOptions(), view, Integer.MIN_VALUE);
            view.setOnClickListener(v -> showBigImage(view, v));
            mGoodsInfoView.addView(view);
        }
    }

    /**
     * Applies the same routing as loadGoodsImages but to links embedded in the detail response. An
     * empty list changes nothing, so any earlier banner or images stay. For video only the first
     * URL is used.
     */
    private void loadOuterLinks(List<GoodsDesc.DataBean.OuterLinksBean> outerLinks, int type) {
        List<String> imgs = new ArrayList<>();
        for (GoodsDesc.DataBean.OuterLinksBean bean : outerLinks) {
            imgs.add(bean.getImgUrl());
        }
        if (!imgs.isEmpty()) {
            if (type == TYPE_BANNER) {
                mBanner.update(imgs);
                // The first banner image doubles as the share image.
                shareImageUrl = imgs.get(0);
            } else if (type == TYPE_IMAGE) {
                showGoodsImages(imgs);
            } else {
                String url = imgs.get(0);
                mVideoPlayer.setUp(url, true, null);
            }
        }
    }

    private void initScrollListener() {
        // Forwards every scroll change to onGoodsScrolled to keep the tab strip in step with the
        // content.
        mGoodsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX,
                                       int scrollY, int oldScrollX, int oldScrollY) {
                onGoodsScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    /**
     * Does nothing when the tab is already current. Otherwise it records the index before
     * selecting, so the tab listener does not scroll back.
     */
    private void selectTab(int position) {
        if (currentTab != position) {
            currentTab = position;
            TabLayout.Tab tab = mGoodsMenu.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Hides the agent promotion for users whose agent level is above 0 and for agent products; it
     * shows it for everyone else, including when no user is stored.
     */
    private void updateAgentView() {
        UserInfo user = UserUtil.getCurrentUser();
        if (user != null && user.getAgentLevel() > 0) {
            mAgentView.setVisibility(View.GONE);
        } else if (isAgentGoods) {
            mAgentView.setVisibility(View.GONE);
        } else {
            mAgentView.setVisibility(View.VISIBLE);
        }
    }

    private void shareGoodsImage() {
        // ShareImageUtils is a shared instance, so each call replaces its callback before starting
        // generation. The subscription is registered with compositeDisposable like the network
        // calls.
        ImgShareDialog2 dialog = ImgShareDialog2.getInstance(context);
        ShareGoodsInfo shareGoodsInfo = new ShareGoodsInfo(goodsId, shareImageUrl, sellingPrice, productName, productContent);
        ShareImageUtils.getInstance().setCallback(new ShareImageUtils.ShareImageCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The bitmap is shown only once generation finishes; a failure shows a toast and
                // opens no dialog.
                dialog.setBitmap(bitmap);
                dialog.show();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, "生成商品分享图片失败");
            }
        }).generateGoodsShareImage(context, shareGoodsInfo);
    }

    @OnClick(R.id.ll_agent)
    public void beAgent() {
        IntentBuilder.create(context, AgentActivity.class).start();
    }

    /**
     * Passes the full review list, not just the preview of 10, along with the product and brand
     * ids.
     */
    @OnClick(R.id.tv_evaluation_more)
    public void loadMoreEvaluation() {
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("trademark_id", brandId);
        // The cast holds because allEvaluations was created as an ArrayList in onCreate.
        intent.putParcelableArrayListExtra("evaluation_data", (ArrayList<? extends Parcelable>) allEvaluations);
        startActivity(intent);
    }

    /**
     * Attaches onNewGoodsConfirmClick before showing, so the confirm button can continue to the
     * buy dialog.
     */
    private void showNewGoodsConfirmDialog() {
        NewGoodsConfirmDialog dialog = NewGoodsConfirmDialog.getInstance(context);
        dialog.setOnConfirmClickListener(this::onNewGoodsConfirmClick);
        dialog.show();
    }

    /**
     * The order in which the buttons are added fixes the type index that shareGoods receives:
     * friends 0, moments 1, image 2. The column count equals the button count, which is 3. The
     * sheet also shows brokeragePrice.
     */
    private void showShareChooser() {
        UserInfo user = UserUtil.getCurrentUser();
        int userId = user.getUserId();
        List<ShareBtn> shareBtns = new ArrayList<>();
        ShareBtn shareBtn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn shareBtn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn shareBtn3 = new ShareBtn(R.mipmap.ic_get_img, "生成图片");
        shareBtns.add(shareBtn1);
        shareBtns.add(shareBtn2);
        shareBtns.add(shareBtn3);
        BottomDialog dialog = BottomDialog.getInstance(context).setColumnCount(shareBtns.size()).updateShareBtns(shareBtns);
        dialog.showPrice(brokeragePrice);
        dialog.show();
        dialog.setShareListener((view, type) -> shareGoods(userId, dialog, view, type));
    }

    /**
     * Adds the return terms row to the rights area; tapping it opens ReturnTermDialog.
     */
    private void initReturnTermView() {
        GoodsRightView view = new GoodsRightView(context);
        view.setRightTitle("退换货说明");
        view.setOnClickListener(this::showReturnTerm);
        mRightLayout.addView(view);
    }

    /**
     * Caches the Y of each section layout for the scroll and tab logic. It is called on focus
     * gain, on every scroll and before each tab scroll.
     */
    private void updateViewPositions() {
        goodTitleY = mGoodTitleLayout.getY();
        evaluationY = mEvaluationLayout.getY();
        goodsInfoY = mGoodsInfoLayout.getY();
        guessY = mGuessLayout.getY();
        Log.i("result", String.format("%f-%f-%f-%f", goodTitleY, evaluationY, goodsInfoY, guessY));
    }

    private void loadCollectionStatus() {
        // Sends both the app token and the user token read in onCreate.
        Observable<CollectionStatus> observable = goodsService.getCollectionState(TokenUtils.getToken(), userToken, goodsId);
        Observer<CollectionStatus> observer = new Observer<CollectionStatus>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CollectionStatus collectionStatus) {
                if (collectionStatus != null) {
                    int code = collectionStatus.getCode();
                    if (code == 1) {
                        // A data value of 1 means already favourited; any other value counts as
                        // not favourited.
                        isCollected = collectionStatus.getData() == 1;
                        if (isCollected) {
                            mCollectionBtn.setImageResource(R.mipmap.ic_collection);
                        } else {
                            mCollectionBtn.setImageResource(R.mipmap.ic_collection_normal);
                        }
                        return;
                    }
                }
                // A null body or a code other than 1 shows the empty icon but leaves isCollected
                // unchanged.
                mCollectionBtn.setImageResource(R.mipmap.ic_collection_normal);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadEvaluations() {
        // Fetches every review of the product in one response; the screen shows a preview and
        // keeps the full list for loadMoreEvaluation.
        Observable<EvaluationBean> observable = goodsService.getProductComments(goodsId);
        Observer<EvaluationBean> observer = new Observer<EvaluationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(EvaluationBean evaluationBean) {
                // Reviews signal success with code 0, while the favourite endpoints use 1.
                if (evaluationBean.getCode() == 0) {
                    List<EvaluationBean.DataBean> data = evaluationBean.getData();
                    if (data.size() > 0) {
                        mEvaluationLayout.setVisibility(View.VISIBLE);
                    } else {
                        mEvaluationLayout.setVisibility(View.GONE);
                    }
                    evaluationPreview.clear();
                    allEvaluations.clear();
                    allEvaluations.addAll(data);
                    // The preview is capped at 10. For example, 25 reviews give a 10-item preview,
                    // and all 25 stay in allEvaluations for the full review screen.
                    if (data.size() > 10) {
                        evaluationPreview.addAll(data.subList(0, 10));
                    } else {
                        evaluationPreview.addAll(data);
                    }
                    // With no reviews the whole section is hidden and the no-data view is shown.
                    // The adapter is refreshed only when there are items.
                    if (evaluationPreview.isEmpty()) {
                        mNoDiscussLayout.setVisibility(View.VISIBLE);
                    } else {
                        mNoDiscussLayout.setVisibility(View.GONE);
                        evaluationAdapter.notifyDataSetChanged();
                    }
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
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * type picks the media kind on the server and the target view here. onCreate and onNewIntent
     * only ask for TYPE_IMAGE, which fills the description image column.
     */
    private void loadGoodsImages(int type) {
        Observable<GoodsImages> observable = goodsService.getGoodsImages(type, goodsId);
        Observer<GoodsImages> observer = new Observer<GoodsImages>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GoodsImages goodsImages) {
                // Code 0 is success; an empty list leaves the current content in place.
                if (goodsImages.getCode() == 0) {
                    List<GoodsImages.DataBean> data = goodsImages.getData();
                    List<String> imgs = new ArrayList<>();
                    for (GoodsImages.DataBean bean : data) {
                        imgs.add(bean.getImgUrl());
                    }
                    if (!imgs.isEmpty()) {
                        if (type == TYPE_BANNER) {
                            mBanner.update(imgs);
                            shareImageUrl = imgs.get(0);
                        } else if (type == TYPE_IMAGE) {
                            showGoodsImages(imgs);
                        } else {
                            String url = imgs.get(0);
                            mVideoPlayer.setUp(url, true, null);
                        }
                    }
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
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadGoodsDetail() {
        // The main load: it fills fields, labels, media, attributes, stock state and the buy
        // dialog in one pass.
        Observable<GoodsDesc> observable = goodsService.getGoodsDetail(goodsId);
        Observer<GoodsDesc> observer = new Observer<GoodsDesc>() {

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(GoodsDesc goodsDesc) {
                // The loading spinner stops whether or not the code signals success, and onError
                // stops it as well.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                if (goodsDesc.getCode() == 0) {
                    goodsDetail = goodsDesc.getData();
                    storeId = goodsDetail.getStoreId();
                    storeName = goodsDetail.getStoreName();
                    brandId = goodsDetail.getBrandId();
                    productName = goodsDetail.getProductName();
                    mTitleBar.setTitle(productName);
                    productContent = goodsDetail.getProductContent();
                    mGoodsTitleTv.setText(productName);
                    // A null, empty or blank description hides the subtitle line.
                    if (productContent == null || TextUtils.isEmpty(productContent.trim())) {
                        mGoodsDescTv.setVisibility(View.GONE);
                    } else {
                        mGoodsDescTv.setVisibility(View.VISIBLE);
                        mGoodsDescTv.setText(productContent);
                    }
                    sellingPrice = goodsDetail.getSellingPrice();
                    // Whole prices drop the decimals and other prices show two. For example, 128.0
                    // shows as ¥128 and 128.5 as ¥128.50.
                    if (sellingPrice % 1 == 0) {
                        mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", sellingPrice));
                    } else {
                        mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", sellingPrice));
                    }
                    // calculationOfCommission runs before the brokerage price is read. The label
                    // always rounds to a whole number, so 12.6 shows as ¥13.
                    goodsDetail.calculationOfCommission();
                    brokeragePrice = goodsDetail.getBrokeragePrice();
                    mAgentPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", brokeragePrice));
                    // 轮播图、详细介绍的图片和视频
                    List<GoodsDesc.DataBean.OuterLinksBean> outerLinks = goodsDetail.getOuterLinks();
                    // The embedded links are split by type code; each list is routed by
                    // loadOuterLinks, and links of other types are ignored.
                    List<GoodsDesc.DataBean.OuterLinksBean> banners = Stream.of(outerLinks).filter(bean -> bean.getType() == TYPE_BANNER).toList();
                    List<GoodsDesc.DataBean.OuterLinksBean> images = Stream.of(outerLinks).filter(bean -> bean.getType() == TYPE_IMAGE).toList();
                    List<GoodsDesc.DataBean.OuterLinksBean> videos = Stream.of(outerLinks).filter(bean -> bean.getType() == TYPE_VIDEO).toList();
                    loadOuterLinks(banners, TYPE_BANNER);
                    loadOuterLinks(images, TYPE_IMAGE);
                    loadOuterLinks(videos, TYPE_VIDEO);
                    // Chooses the media area: no media hides only the switcher; only video hides
                    // the banner and starts the video; only banners shows the banner; both show
                    // the switcher so the user can choose.
                    if (banners.isEmpty() && videos.isEmpty()) {
                        mBannerBtns.setVisibility(View.GONE);
                    } else if (banners.isEmpty()) {
                        mBannerBtns.setVisibility(View.GONE);
                        mBanner.setVisibility(View.GONE);
                        mVideoPlayer.setVisibility(View.VISIBLE);
                        mVideoPlayer.startPlayLogic();
                    } else if (videos.isEmpty()) {
                        mBannerBtns.setVisibility(View.GONE);
                        mBanner.setVisibility(View.VISIBLE);
                        mVideoPlayer.setVisibility(View.GONE);
                    } else {
                        mBannerBtns.setVisibility(View.VISIBLE);
                    }
                    // 商品属性
                    List<GoodsDesc.DataBean.ProductStandardsBean> standards = goodsDetail.getProductStandards();
                    // Adds a unit to non-blank names in the weight group ("克重") and the size group
                    // ("尺寸"), in place on the response beans. For example, "250" becomes "250g"
                    // and "250g" stays the same.
                    Stream.of(standards).forEach(bean -> {
                        String name = bean.getName();
                        if ("克重".equals(bean.getProductStandardGroupName()) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                            if (!name.trim().endsWith("g")) {
                                bean.setName(name + "g");
                            }
                        }
                        if ("尺寸".equals(bean.getProductStandardGroupName()) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                            if (!name.trim().endsWith("mm")) {
                                bean.setName(name + "mm");
                            }
                        }
                    });
                    // For the weight and size groups, an entry is kept only if
                    // StringUtils.isDecimalNumber accepts its name as changed above; entries of
                    // other groups are always kept.
                    List<GoodsDesc.DataBean.ProductStandardsBean> filteredStandards = Stream
                            .of(standards)
                            .filter(bean -> {
                                String standardGroup = bean.getProductStandardGroupName();
                                if ("克重".equals(standardGroup) || "尺寸".equals(standardGroup)) {
                                    return StringUtils.isDecimalNumber(bean.getName());
                                } else {
                                    return true;
                                }
                            })
                            .toList();
                    // 库存
                    int productStock = goodsDetail.getProductStock();
                    GoodsDesc.DataBean.ProductStandardsBean stockBean = new GoodsDesc.DataBean.ProductStandardsBean();
                    stockBean.setProductStandardGroupName("库存");
                    stockBean.setName(productStock + "");
                    // A stock of 0 or below hides the bag and buy buttons and shows the sold-out
                    // label instead.
                    if (productStock > 0) {
                        mShoppingBagBtn.setVisibility(View.VISIBLE);
                        mBuyBtn.setVisibility(View.VISIBLE);
                        mSellOutTv.setVisibility(View.GONE);
                    } else {
                        mShoppingBagBtn.setVisibility(View.GONE);
                        mBuyBtn.setVisibility(View.GONE);
                        mSellOutTv.setVisibility(View.VISIBLE);
                    }
                    // 商品编码
                    String productNumber = goodsDetail.getProductNumber();
                    GoodsDesc.DataBean.ProductStandardsBean numberBean = new GoodsDesc.DataBean.ProductStandardsBean();
                    numberBean.setProductStandardGroupName("商品编码");
                    numberBean.setName(productNumber);
                    // 商品证书
                    String certificateNo = goodsDetail.getCertificateNo();
                    GoodsDesc.DataBean.ProductStandardsBean certificateBean = new GoodsDesc.DataBean.ProductStandardsBean();
                    certificateBean.setProductStandardGroupName("商品证书");
                    certificateBean.setName(certificateNo);
                    filteredStandards.add(stockBean);
                    filteredStandards.add(numberBean);
                    filteredStandards.add(certificateBean);
                    // Refills the list the attribute adapter holds, then tells the adapter the
                    // data changed.
                    productStandards.clear();
                    productStandards.addAll(filteredStandards);
                    goodsAttrsAdapter.notifyDataSetChanged();

                    // Sets up the dialog again so it gets this product's data. goodsInfo takes
                    // shareImageUrl as set by the banner links just above; without banners it
                    // keeps its previous value.
                    initBuyDialog();
                    goodsInfo = new GoodsInfo(goodsDetail.getId(), shareImageUrl, productContent, productName,
                            sellingPrice, brokeragePrice, goodsDetail.getStoreId(), productStock);
                    buyDialog.setGoodsInfo(goodsInfo);
                    // Wraps each displayed row as a standard with a single option, holding its
                    // group name and value.
                    List<StandardAllBean.DataBean> list = new ArrayList<>();
                    for (GoodsDesc.DataBean.ProductStandardsBean bean : filteredStandards) {
                        StandardAllBean.DataBean standardBean = new StandardAllBean.DataBean();
                        standardBean.setId(bean.getId());
                        standardBean.setName(bean.getProductStandardGroupName());
                        List<String> item = new ArrayList<>();
                        item.add(bean.getName());
                        standardBean.setItem(item);
                        list.add(standardBean);
                    }
                    // Drops the three display-only rows by group name so standardList holds only
                    // the real standards that submitPurchase counts. The local variable shadows
                    // the field, hence GoodsInfoActivity.this.
                    List<StandardAllBean.DataBean> standardList = Stream
                            .of(list)
                            .filter(bean -> !bean.getName().equals("库存") && !bean.getName().equals("商品编码") && !bean.getName().equals("商品证书"))
                            .toList();
                    GoodsInfoActivity.this.standardList.clear();
                    GoodsInfoActivity.this.standardList.addAll(standardList);
                    // The dialog gets the field's list instance, which this method refills on each
                    // load.
                    buyDialog.setStandardList(GoodsInfoActivity.this.standardList);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
                ToastUtils.showNetworkError(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void reportShare() {
        // Reports a completed share for the product; the response and any error are ignored.
        Observable<CommonResult> observable = goodsService.shareProduct(goodsId, 1);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void initGoodsAttrs() {
        // Vertical attribute list with an 8dp item spacing.
        mGoodsAttrsListView.setLayoutManager(new LinearLayoutManager(context));
        mGoodsAttrsListView.addItemDecoration(new DefaultItemDecoration(0,
                -1, DensityUtils.dip2px(context, 8.0F)));
        // The adapter holds productStandards, which loadGoodsDetail refills in place.
        goodsAttrsAdapter = new GoodsAttrsAdapter(context, productStandards);
        mGoodsAttrsListView.setAdapter(goodsAttrsAdapter);
    }

    private void initBanner() {
        // Auto-plays with a 3000 ms delay between pages. bannerUrls is empty at start, and the
        // pages are replaced later through mBanner.update.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(5);
        mBanner.setBannerStyle(1);
        ImageClickBannerHolder holder = new ImageClickBannerHolder();
        // A tap on a banner page opens the tapped page's URL in the large image dialog.
        holder.setClickListener(this::onBannerItemClick);
        mBanner.setAutoPlay(true).setPages(bannerUrls, holder).start();
    }

    private void initBigImgDialog() {
        bigImgDialog = BigImgDialog.getInstance(context);
    }

    private void initEvaluationList() {
        // Horizontal review strip bound to evaluationPreview, which loadEvaluations refills with
        // at most 10 items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mEvaluationListView.setLayoutManager(layoutManager);
        evaluationAdapter = new EvaluationAdapter(context, evaluationPreview);
        mEvaluationListView.setAdapter(evaluationAdapter);
    }

    private void initGuessFragment() {
        // Passes the product id and a flag to show the fragment's top line, then adds the fragment
        // to fl_guess.
        GuessFragment guessFragment = new GuessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goods_id", goodsId);
        bundle.putBoolean("guess_top_line_show", true);
        guessFragment.setArguments(bundle);
        guessFragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_guess, guessFragment).commit();
    }

    private void initTabs() {
        // Keeps the tab strip drawn over the scroll view that shares its area.
        mGoodsMenu.bringToFront();
        for (String tabTitle : tabTitles) {
            mGoodsMenu.addTab(mGoodsMenu.newTab().setText(tabTitle));
        }

        // Only real changes scroll, because selectTab sets currentTab first. The +5 puts scrollY
        // past the strict threshold in onGoodsScrolled, so the listener picks the same tab. For
        // example, goodsInfoY 1500 with an offset of 105 gives 1400, which is above 1395, so tab 1
        // stays selected.
        mGoodsMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                if (currentTab != index) {
                    updateViewPositions();
                    currentTab = index;
                    switch (index) {
                        case 0:
                            mGoodsView.smoothScrollTo(0, (int) (goodTitleY - scrollOffset + 5));
                            break;
                        case 1:
                            mGoodsView.smoothScrollTo(0, (int) (goodsInfoY - scrollOffset + 5));
                            break;
                        case 2:
                            mGoodsView.smoothScrollTo(0, (int) (guessY - scrollOffset + 5));
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitleBar() {
        // The title bar's share button opens the share chooser through onShareBtnClick.
        mTitleBar.setOnShareBtnClickListener(this::onShareBtnClick);
    }

    private void initVideoPlayer() {
        // The video loops and shows a Wi-Fi warning before playing.
        mVideoPlayer.setNeedShowWifiTip(true);
        mVideoPlayer.setLooping(true);
    }

    /**
     * Shows the return terms dialog when the rights row is tapped.
     */
    private void showReturnTerm(View view) {
        ReturnTermDialog dialog = ReturnTermDialog.getInstance(context);
        dialog.show();
    }

    /**
     * Receives the tapped page's URL from ImageClickBannerHolder and shows it full size; nothing
     * happens if the dialog has not been created.
     */
    private void onBannerItemClick(ImageView view, Object url) {
        if (bigImgDialog != null) {
            bigImgDialog.showImage(url);
        }
    }
}

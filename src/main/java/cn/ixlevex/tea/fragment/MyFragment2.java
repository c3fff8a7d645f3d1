/*
 * Drives the personal account page. It shows the cached user's avatar, name and invite code, loads
 * money figures, the invite count, the store status and the bound payout accounts from the
 * backend, and routes taps to other screens. Most member-service requests go through
 * dispatchAction, which first obtains a CORS token and then chooses the request methods by an
 * action code. Results arrive on the main thread and are written straight into the bound views or
 * into fields. The binding flows share openId, bindSource and rawAuthData between the WeChat auth
 * callback or the Alipay dialog and submitAccountBind, and a successful bind or unbind re-queries
 * binding state with action 1795.
 */
package cn.ixlevex.tea.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.activity.LivePlaybackListActivity;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CapitalActivity;
import cn.ixlevex.tea.activity.CollectionActivity;
import cn.ixlevex.tea.activity.CommissionActivity;
import cn.ixlevex.tea.activity.CouponsActivity;
import cn.ixlevex.tea.activity.CustomerServiceActivity;
import cn.ixlevex.tea.activity.FeedbackActivity;
import cn.ixlevex.tea.activity.FollowAndFansActivity;
import cn.ixlevex.tea.activity.MemberActivity;
import cn.ixlevex.tea.activity.MessageActivity;
import cn.ixlevex.tea.activity.PersonalCommunityActivity;
import cn.ixlevex.tea.activity.PersonalInfoActivity;
import cn.ixlevex.tea.activity.PersonalOrderActivity;
import cn.ixlevex.tea.activity.RedPacketActivity;
import cn.ixlevex.tea.activity.SalesActivity;
import cn.ixlevex.tea.activity.SettingsActivity;
import cn.ixlevex.tea.activity.ShoppingBagActivity;
import cn.ixlevex.tea.activity.store.StoreCreateActivity;
import cn.ixlevex.tea.activity.store.StoreHomeActivity;
import cn.ixlevex.tea.adapter.MyServiceBtnAdapter;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AccountBindInfo;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.InviteLinkInfo;
import cn.ixlevex.tea.bean.MyServiceBtn;
import cn.ixlevex.tea.bean.RedAmount;
import cn.ixlevex.tea.bean.ShareBtn;
import cn.ixlevex.tea.bean.store.StoreStatus;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.dialog.MyQrCodeDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ShareImageUtils;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.hyphenate.helpdesk.callback.Callback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welvaria.show.QuadsSDKManager;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;

import chat.kefu.KefuChatManager;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings({"ResultOfMethodCallIgnored"})
public class MyFragment2 extends LazyLoadFragment {

    // Titles for the service grid. Index i here pairs with serviceIcons[i] in initServiceList and
    // with case i in onServiceItemClick, so all three must be reordered or extended together.
    // initServiceList reads serviceIcons by the same index, so serviceIcons needs at least as many
    // entries as this array.
    private static final String[] serviceTitles = new String[]{"资金流水", "我的社区", "关注粉丝", "我的消息", "我的收藏",
            "帮助客服", "投诉", "设置", "我的分享", "我的直播", "我的店铺", "激励视频"};

    // Icon resources for the service grid, read by index alongside serviceTitles.
    private static final int[] serviceIcons = new int[]{R.mipmap.ic_my_capital, R.mipmap.ic_my_community,
            R.mipmap.ic_my_fans, R.mipmap.ic_my_msg, R.mipmap.ic_my_collection, R.mipmap.ic_my_service,
            R.mipmap.ic_my_complaint, R.mipmap.ic_my_setting, R.mipmap.ic_my_qr_code, R.mipmap.ic_personal_live,
            R.mipmap.ic_personal_store,R.mipmap.ic_personal_live};

    // Sources queried by action 1795, one bindAccount request per entry. The same strings are
    // compared inside bindAccount and sent as the bind source.
    private static final String[] bindSources = new String[]{"WE_CHAT", "ALI_PAY"};

    // Matches a string made only of ASCII digits; isPureNumber strips dots before testing against
    // it.
    private static Pattern digitsPattern = Pattern.compile("[0-9]*");

    // Set in initData; every request method below assumes initData has already run.
    private TeaApiService apiService;

    // User token read once in initData and passed with each request that uses the field;
    // syncInviteCode and loadInviteLink read it again into a local instead.
    private String token;
    // Holds "WE_CHAT" or "ALI_PAY" once a bind flow starts, and is sent by submitAccountBind
    // together with openId and rawAuthData.
    private String bindSource = null;
    // For WeChat this is the openid from the auth callback; for Alipay it is the trimmed account
    // typed in the dialog.
    private String openId;
    // JSON of the WeChat auth map. It is reset to null when the Alipay flow starts, so an earlier
    // WeChat payload is not sent with an Alipay bind.
    private String rawAuthData;
    // Set to 1 for WeChat and 4 for Alipay just before the unbind dialog opens. unbindAccount
    // returns without a request for any other value, including the initial -1.
    private int unbindType = -1;
    // Server ids of the bound accounts, -1 until bindAccount receives them; unbindAccount sends
    // whichever one matches unbindType.
    private int weChatAccountId = -1;
    private int alipayAccountId = -1;
    // Set to true once bindAccount gets a response for that source and to false after it errors.
    // btnClick uses these flags to choose between binding and unbinding.
    private boolean weChatBound;
    private boolean alipayBound;

    // Cached invite link, null until loadInviteLink succeeds. When it is null, the share item
    // fetches the link first.
    private InviteLinkInfo inviteLinkInfo;
    // Set when the share item is tapped before the link is cached, so that the link response opens
    // the QR dialog instead of only caching the link.
    private boolean pendingInviteShare = false;
    // Stays -1 until loadStoreStatus succeeds. onServiceItemClick treats -1, and any value outside
    // 0 to 3, as a failed lookup.
    private int storeStatus = -1;

    // Obtained in initData and used to fetch WeChat user info for binding.
    private UMShareAPI shareApi;

    // Receives the WeChat user-info result started from btnClick and turns it into a bind request;
    // errors are only logged, and a cancel shows a short toast.
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only WeChat sets the source and openid here, but the whole map is still serialized
            // into rawAuthData below.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                bindSource = "WE_CHAT";
                openId = data.get("openid");
            }
            Gson gson = GsonUtils.getGson();
            rawAuthData = gson.toJson(data);
            // Action 1793 fetches a fresh CORS token and then calls submitAccountBind with the
            // fields set above.
            dispatchAction(1793);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.error(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show(context, "cancel");
        }
    };

    // Shared by both share buttons of the QR dialog. Only a successful share gives feedback;
    // errors and cancels are silent.
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    // Routes taps on the header, money and account rows. The two binding rows toggle: when that
    // account is already bound, a tap opens the unbind confirmation; otherwise it starts binding.
    @OnClick({R.id.ll_commission, R.id.ll_invitation, R.id.ll_sales, R.id.tv_my_bag, R.id.tv_my_coupons, R.id.tv_personal_info_btn, R.id.ll_red, R.id.tv_wechat_bind_title, R.id.tv_alipay_bind_title, R.id.tv_my_order})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_commission:
                IntentBuilder.create(context, CommissionActivity.class).start();
                break;
            case R.id.ll_invitation:
                IntentBuilder.create(context, MemberActivity.class).putExtra("agent_member_type", 1).start();
                break;
            case R.id.ll_red:
                IntentBuilder.create(context, RedPacketActivity.class).start();
                break;
            case R.id.ll_sales:
                IntentBuilder.create(context, SalesActivity.class).start();
                break;
            case R.id.tv_my_bag:
                IntentBuilder.create(context, ShoppingBagActivity.class).start();
                break;
            case R.id.tv_my_coupons:
                IntentBuilder.create(context, CouponsActivity.class).start();
                break;
            case R.id.tv_my_order:
                IntentBuilder.create(context, PersonalOrderActivity.class).start();
                break;
            case R.id.tv_personal_info_btn:
                IntentBuilder.create(context, PersonalInfoActivity.class).start();
                break;
            case R.id.tv_wechat_bind_title:
                // unbindType must be set before the dialog opens, because onUnbindConfirm only
                // dispatches action 1794 and unbindAccount reads the type at that point.
                if (weChatBound) {
                    unbindType = 1;
                    showUnbindDialog();
                } else {
                    // This call is asynchronous. The result arrives in authListener.onComplete,
                    // which sets the bind fields and submits them.
                    shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.tv_alipay_bind_title:
                if (alipayBound) {
                    unbindType = 4;
                    showUnbindDialog();
                } else {
                    // Alipay sends no auth payload; openId comes from the text the user enters in
                    // showAlipayBindDialog.
                    rawAuthData = null;
                    bindSource = "ALI_PAY";
                    showAlipayBindDialog();
                }
                break;
        }
    }

    // These views are bound from the fragment layout, and the request observers below write into
    // them on the main thread.
    @BindView(R.id.iv_my_head_portrait)
    RoundedImageView mAvatarView;

    @BindView(R.id.tv_username)
    TextView mUsernameTv;

    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;

    @BindView(R.id.tv_invite_count)
    TextView mInviteCountTv;

    @BindView(R.id.tv_agent_red)
    TextView mAgentRedTv;

    @BindView(R.id.tv_wechat_bind_title)
    TextView mWeChatBindTitle;

    @BindView(R.id.tv_alipay_bind_title)
    TextView mAlipayBindTitle;

    @BindView(R.id.tv_commission_current)
    TextView mCommissionTv;

    @BindView(R.id.tv_sales)
    TextView mSalesTv;

    @BindView(R.id.rv_service_list)
    RecyclerView mServiceListView;

    // Only the visibility of this image's parent view is changed, by loadStoreStatus.
    @BindView(R.id.iv_store_create)
    ImageView mStoreCreateView;

    // Loads the red-packet total using TokenUtils' token rather than a CORS token, so it runs
    // outside dispatchAction. Only a response with code 1 and non-null data changes the label.
    private void loadRedAmount() {
        Observable<RedAmount> request = apiService.getRedPersonal(TokenUtils.getToken(), token);
        Observer<RedAmount> observer = new Observer<RedAmount>() {
            @Override
            public void onNext(RedAmount redAmount) {
                if (redAmount.getCode() == 1) {
                    RedAmount.DataBean data = redAmount.getData();
                    if (data != null) {
                        Float amount = data.getRed_amount();
                        // A null amount shows as zero rather than leaving the previous text in
                        // place.
                        if (amount == null)
                            mAgentRedTv.setText("¥0");
                        else {
                            // Whole amounts drop the decimals: 12.0 gives "¥12", while 12.5 gives
                            // "¥12.50".
                            if (amount % 1f == 0f)
                                mAgentRedTv.setText(String.format(Locale.getDefault(), "¥%.0f", amount));
                            else
                                mAgentRedTv.setText(String.format(Locale.getDefault(), "¥%.2f", amount));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        // The request runs on the IO scheduler and the observer on the main thread, which the view
        // updates in onNext need.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // The store row always opens the create screen regardless of storeStatus; only the grid item
    // checks the status.
    @OnClick({R.id.ll_store})
    public void toStore() {
        IntentBuilder.create(context, StoreCreateActivity.class).start();
    }

    // Fetches the store application status and caches it in the storeStatus field for the store
    // item of the service grid.
    private void loadStoreStatus() {
        Observable<StoreStatus> request = apiService.getStoreApplyStatus(TokenUtils.getToken(), token);
        Observer<StoreStatus> observer = new Observer<StoreStatus>() {
            @Override
            public void onNext(StoreStatus storeStatus) {
                if (storeStatus.getCode() == 1) {
                    MyFragment2.this.storeStatus = storeStatus.getData();
                    // The store-create entry is shown only for status 2 or 3, the same values that
                    // open StoreCreateActivity in onServiceItemClick.
                    if (MyFragment2.this.storeStatus == 3 || MyFragment2.this.storeStatus == 2) {
                        ((View) mStoreCreateView.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        ((View) mStoreCreateView.getParent()).setVisibility(View.GONE);
                    }
                } else {
                    // On a code other than 1, the cached status keeps its previous value, which is
                    // -1 if it was never loaded.
                    ToastUtils.show(context, storeStatus.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Queries the bound account for one source with the CORS token t. A response marks that source
    // bound and stores its id; an error marks it unbound and resets the title, so an error is how
    // "not bound" reaches the UI. Action 1795 calls this once per entry of bindSources.
    private void bindAccount(String t, final String source) {
        Observable<AccountBindInfo> request = apiService.getAccountBindInfo(t, token, source);
        Observer<AccountBindInfo> observer = new Observer<AccountBindInfo>() {
            @Override
            public void onNext(AccountBindInfo accountBindInfo) {
                if (accountBindInfo != null) {
                    // The source decides which flag, id and title change; a source other than the
                    // two known ones changes nothing.
                    if (source.equals("ALI_PAY")) {
                        alipayBound = true;
                        alipayAccountId = accountBindInfo.getId();
                        mAlipayBindTitle.setText("已绑定");
                    }

                    if (source.equals("WE_CHAT")) {
                        weChatBound = true;
                        weChatAccountId = accountBindInfo.getId();
                        mWeChatBindTitle.setText("已绑定");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (source.equals("ALI_PAY")) {
                    alipayBound = false;
                    mAlipayBindTitle.setText("绑定支付宝");
                }

                if (source.equals("WE_CHAT")) {
                    weChatBound = false;
                    mWeChatBindTitle.setText("绑定微信");
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Sets apiService and token, which every request method reads, and prepares the share API with
    // a config that asks for authorization when user info is fetched.
    @Override
    protected void initData() {
        apiService = ApiClient.getInstance().getApiService();
        token = UserUtil.getToken();

        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);

        shareApi = UMShareAPI.get(context);
        shareApi.setShareConfig(shareConfig);
    }

    // Fills the header from the cached user and builds the static service grid once.
    @Override
    protected void initView(View view) {
        refreshUserInfo();
        initServiceList();
    }

    // Refreshes the whole page: the header from the cache, then sales and commission (1026), the
    // invite count (1537) and binding state (1795), plus the red-packet total and the store
    // status.
    @Override
    protected void loadData() {
        refreshUserInfo();
        dispatchAction(1026);
        dispatchAction(1537);
        dispatchAction(1025);
        dispatchAction(1795);
        loadRedAmount();
        loadStoreStatus();
    }

    // Runs the same refresh as loadData each time the fragment resumes, so figures changed while
    // another screen was open are reloaded on return.
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        dispatchAction(1026);
        dispatchAction(1537);
        dispatchAction(1025);
        dispatchAction(1795);
        loadRedAmount();
        loadStoreStatus();
    }

    // Builds one MyServiceBtn per title, with the icon at the same index, and shows them in a
    // four-column grid; twelve titles make three rows. The adapter reports the tapped position,
    // which onServiceItemClick maps back to a screen.
    private void initServiceList() {
        List<MyServiceBtn> serviceBtnList = new ArrayList<>();
        for (int i = 0; i < serviceTitles.length; i++) {
            MyServiceBtn btn = new MyServiceBtn();
            btn.setName(serviceTitles[i]);
            btn.setIcon(serviceIcons[i]);
            serviceBtnList.add(btn);
        }
        mServiceListView.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page.
        mServiceListView.setNestedScrollingEnabled(false);
        mServiceListView.setLayoutManager(new GridLayoutManager(context, 4));
        // 20dp is converted to pixels for the device density and used as the spacing passed to the
        // border decoration.
        int space = DensityUtils.dp2px(context, 20.0F);
        mServiceListView.addItemDecoration(new BorderItemDecoration(0, space, space));
        MyServiceBtnAdapter adapter = new MyServiceBtnAdapter(context, serviceBtnList);
        mServiceListView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> onServiceItemClick(v, position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my2;
    }

    // Decides whether a string is a plain number with at most one dot. "12.5" splits into two
    // parts, becomes "125" once the dot is removed, and matches, so the result is true. "1.2.3"
    // splits into three parts and is false, and "ab" fails the digit pattern.
    private static boolean isPureNumber(String val) {
        String[] numberSplit = val.split("\\.");

        if (numberSplit.length > 2) {
            return false;
        }

        String _val = val.replace(".", "");
        boolean isMatch = digitsPattern.matcher(_val).matches();

        if (!isMatch) {
            return false;
        }

        return true;
    }

    // Maps a grid position to its screen. The cases follow the order of serviceTitles, so position
    // 5 is the help item.
    private void onServiceItemClick(View view, int position) {
        switch (position) {
            // 资金流水
            case 0:
                IntentBuilder.create(context, CapitalActivity.class).start();
                break;
            // 我的社区
            case 1:
                IntentBuilder.create(context, PersonalCommunityActivity.class).start();
                break;
            // 粉丝关注
            case 2:
                IntentBuilder.create(context, FollowAndFansActivity.class).start();
                break;
            // 我的消息
            case 3:
                IntentBuilder.create(context, MessageActivity.class).start();
                break;
            // 我的收藏
            case 4:
                IntentBuilder.create(context, CollectionActivity.class).start();
                break;
            // 帮助客服
            case 5:
                // The customer-service chat opens at once when already logged in. Otherwise it
                // logs in with the credentials saved in SpUtils and opens the chat only on
                // success, showing the error message on failure.
                if (KefuChatManager.getInstance().isKefuLoggedIn()) {
                    IntentBuilder.create(context, CustomerServiceActivity.class).putExtra("kefu_title", "帮助与客服").start();
                } else {
                    String commonUsername = SpUtils.getString(context, "kefu_name");
                    String commonPassword = SpUtils.getString(context, "kefu_pwd");

                    Callback loginCallback = new Callback() {
                        @Override
                        public void onSuccess() {
                            IntentBuilder.create(context, CustomerServiceActivity.class).putExtra("kefu_title", "帮助与客服").start();
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            ToastUtils.show(context, errorMsg);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    };
                    KefuChatManager.getInstance().loginKefu(commonUsername, commonPassword, loginCallback);
                }
                break;
            // 意见反馈
            case 6:
                IntentBuilder.create(context, FeedbackActivity.class).putExtra("feedback_type", 1).start();
                break;
            // 设置
            case 7:
                IntentBuilder.create(context, SettingsActivity.class).start();
                break;
            // 分享
            case 8:
                // With a cached link the QR dialog opens at once. Otherwise the flag is set and
                // action 15 loads the link, and its observer then opens the dialog.
                if (inviteLinkInfo != null) {
                    showShareQrDialog();
                } else {
                    pendingInviteShare = true;
                    dispatchAction(15);
                }
                break;
            // 我的直播
            case 9:
                IntentBuilder.create(context, LivePlaybackListActivity.class).start();
                break;
            // 我的店铺
            case 10:
                // Uses the last status from loadStoreStatus. For example, 0 shows the under-review
                // toast and 1 opens the store home.
                switch (storeStatus) {
                    case 0:
                        ToastUtils.show(context, "店铺审核中，请稍后再试");
                        break;
                    case 1:
                        IntentBuilder.create(context, StoreHomeActivity.class).start();
                        break;
                    case 2:
                    case 3:
                        IntentBuilder.create(context, StoreCreateActivity.class).start();
                        break;
                    default:
                        ToastUtils.show(context, "获取店铺状态失败，请稍后再试");
                        break;
                }
                break;
            // 激励视频
            case 11:
                showRewardVideoAd();
                break;
        }
    }

    // Handles the confirm button of the Alipay dialog. The trimmed text becomes openId even when
    // empty, but action 1793 (then submitAccountBind) is dispatched and the dialog closed only
    // when the text is not empty.
    private void onAlipayAccountConfirm(EditText editText, BottomNormalDialog dialog, View confirmView) {
        String account = editText.getText().toString().trim();
        openId = account;
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(context, "支付宝账号不能为空");
        } else {
            dispatchAction(1793);
            dialog.cancel();
        }
    }

    // Closes the confirmation, then dispatches action 1794; unbindAccount picks the account from
    // the unbindType set in btnClick.
    private void onUnbindConfirm(BottomNormalDialog dialog, View confirmView) {
        dialog.cancel();
        dispatchAction(1794);
    }

    // Reads the cached user and fills the avatar, name and invite code; it does nothing when no
    // user is cached.
    private void refreshUserInfo() {
        UserInfo userInfo = UserUtil.getUserInfo();
        if (userInfo != null) {
            ImageLoader.loadImage(context, userInfo.getAvatar(), ImageLoader.getDefaultOptions(), mAvatarView);
            mUsernameTv.setText(userInfo.getUsername());
            // An agent id of zero or less means no invite code is stored yet. Action 17 fetches
            // the profile, saves it and calls back into this method only when the stored agent id
            // is positive.
            if (userInfo.getAgentId() > 0) {
                String invitationCode = userInfo.getInvitationCode();
                mInviteCodeTv.setText(String.format(Locale.getDefault(), "邀请码：%s", invitationCode));
            } else {
                dispatchAction(17);
            }
        }
    }

    // Writes the bitmap as a PNG into the public DCIM folder, named by the current time to the
    // second. It then broadcasts a media-scan intent with the file URI so the gallery can index
    // the image. Any exception shows the failure toast, and the finally block closes the stream if
    // it was opened.
    private void saveBitmapToGallery(Bitmap bitmap) {
        FileOutputStream outputStream = null;
        try {
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            // Two saves within the same second get the same name, and the second file replaces the
            // first.
            String fileName = format.format(new Date());
            String fullPath = dirPath + File.separator + fileName + ".png";
            File file = new File(fullPath);
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            ToastUtils.show(context, "保存成功");
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context, "保存失败");
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Shows a bottom dialog that reuses the username-edit layout with an Alipay hint. Its confirm
    // button passes the field and the dialog to onAlipayAccountConfirm.
    private void showAlipayBindDialog() {
        BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_edit_username, null, false);
        EditText editText = contentView.findViewById(R.id.et_new_username_input);

        editText.setHint("请输入您的支付宝账号");

        TextView confirmBtn = contentView.findViewById(R.id.tv_username_commit_btn);
        confirmBtn.setOnClickListener((v) -> onAlipayAccountConfirm(editText, dialog, v));

        dialog.setDialogContent(contentView);
        dialog.show();
    }

    // Needs inviteLinkInfo to be set, since its URL is passed to generateMyQrCode. The generator
    // returns its bitmap through the callback registered here on the shared ShareImageUtils
    // instance, and onBitmapReady builds the share dialog around that image.
    private void showShareQrDialog() {
        ShareImageUtils.getInstance().setCallback(new ShareImageUtils.ShareImageCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // The order here fixes the positions handled in responseBtnClick: 0 shares to
                // WeChat friends, 1 shares to Moments, and 2 saves the image.
                List<ShareBtn> btns = new ArrayList<>();
                ShareBtn shareWechatBtn = new ShareBtn(R.mipmap.ic_wechat_white, "分享好友");
                ShareBtn shareMomentBtn = new ShareBtn(R.mipmap.ic_moments_white, "分享朋友圈");
                ShareBtn shareSaveBtn = new ShareBtn(R.mipmap.ic_get_img_white, "保存图片");
                btns.add(shareWechatBtn);
                btns.add(shareMomentBtn);
                btns.add(shareSaveBtn);
                // The column count equals the button count, so the three buttons sit in a single
                // row.
                MyQrCodeDialog dialog = MyQrCodeDialog.getInstance(context)
                        .setColumnCount(btns.size())
                        .setBtnList(btns);
                dialog.setQrCode(bitmap);
                dialog.show();
                responseBtnClick(bitmap, dialog);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(context, "生成用户名片失败");
            }

            private void responseBtnClick(Bitmap bitmap, MyQrCodeDialog dialog) {
                dialog.setOnBtnClickListener((view, position) -> {
                    UMImage image = new UMImage(context, bitmap);
                    image.compressStyle = UMImage.CompressStyle.SCALE;
                    if (position == 0) {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .setCallback(shareListener)
                                .share();
                    }
                    if (position == 1) {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .setCallback(shareListener)
                                .share();
                    }
                    // Only saving closes the dialog; the two share buttons leave it open for
                    // another choice.
                    if (position == 2) {
                        dialog.cancel();
                        saveBitmapToGallery(bitmap);
                    }
                });
            }

        }).generateMyQrCode(context, inviteLinkInfo.getUrl());
    }

    // Shows a rewarded video through the ad SDK manager. The callbacks only log the reward and
    // errors, so this class grants nothing for watching.
    private void showRewardVideoAd(){
        QuadsSDKManager.getInstance().showRewardVideoAd(getActivity(), new OnRewardVideoAdCallback() {
            @Override
            public void onRewardVerify(String adId,boolean rewardVerify, String rewardAmount, String rewardName) {
                LogUtils.e("奖励回调 \n 金额:" + rewardAmount + "\n rewardName:" + rewardName);
            }

            @Override
            public void onAdError(String adId, String code, String msg) {
                LogUtils.e("onAdError : " + msg);
            }

            @Override
            public void onVideoComplete(String adId) {

            }

            @Override
            public void onAdShow(String adId) {

            }

            @Override
            public void onAdClicked(String adId) {

            }

            @Override
            public void onCloseClicked(String adId) {

            }
        });
    }

    // Asks for confirmation before unbinding. Cancel only closes the dialog; confirm goes to
    // onUnbindConfirm.
    private void showUnbindDialog() {
        BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_card_delete, null, false);
        TextView tip = contentView.findViewById(R.id.tv_dialog_tip);
        tip.setText("确定解绑该账号吗");
        TextView cancelBtn = contentView.findViewById(R.id.btn_cancel);
        TextView confirmBtn = contentView.findViewById(R.id.btn_confirm);
        cancelBtn.setOnClickListener((v) -> dialog.cancel());
        confirmBtn.setOnClickListener((v) -> onUnbindConfirm(dialog, v));
        dialog.setDialogContent(contentView);
        dialog.show();
    }

    // Deletes the binding chosen by unbindType, using the CORS token t. A true result re-queries
    // binding state with action 1795, and the query for the removed source then errors, which
    // resets its title. A false result or an error only shows a toast.
    private void unbindAccount(String t) {
        int accountId;
        switch (unbindType) {
            case 1:
                accountId = weChatAccountId;
                break;
            case 4:
                accountId = alipayAccountId;
                break;
            default:
                return;
        }
        Observable<Boolean> request = apiService.deleteAccountBind(t, token, accountId);
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                if (success) {
                    ToastUtils.show(context, "解绑成功");
                    dispatchAction(1795);
                } else {
                    ToastUtils.show(context, "解绑失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                ToastUtils.showError(context, throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Posts openId, bindSource and rawAuthData as a JSON body. A positive returned id counts as
    // success: for example, 57 shows success and reloads binding state via action 1795, while 0 or
    // a negative value shows failure.
    private void submitAccountBind(String t) {
        AccountBindInfo bindInfo = new AccountBindInfo();
        bindInfo.setOpenId(openId);
        bindInfo.setSource(bindSource);
        bindInfo.setRawData(rawAuthData);
        Gson gson = new Gson();
        String json = gson.toJson(bindInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<Integer> request = apiService.addAccountBind(t, token, body);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onNext(Integer id) {
                if (id > 0) {
                    ToastUtils.show(context, "绑定成功");
                    dispatchAction(1795);
                } else {
                    ToastUtils.show(context, "绑定失败");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                ToastUtils.showError(context, throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Fetches a CORS token for the member service, then runs the requests for the given action code
    private void dispatchAction(int action) {
        // Each call requests a new token, so the several dispatches made together in loadData run
        // as independent token requests. A null result or an error stops the action with only a
        // log entry. A code that matches no branch below does nothing once the token arrives.
        CorsRepository.create("https://member.service.example", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String t = corsBean.getToken();
                    // 请求销售额和佣金
                    if (action == 1026) {
                        loadSales(t);
                        loadCommission(t);
                    }
                    // 请求邀请的人数
                    if (action == 1537) {
                        loadInviteCount(t);
                    }
                    // 请求绑定账号信息
                    if (action == 1795) {
                        // One bindAccount call is made per source, each with its own observer, so
                        // the two titles update independently.
                        for (String bindSource : bindSources) {
                            bindAccount(t, bindSource);
                        }
                    }
                    // 处理账号绑定
                    if (action == 1793) {
                        submitAccountBind(t);
                    }
                    // 处理账号解绑
                    if (action == 1794) {
                        unbindAccount(t);
                    }
                    // 处理分享
                    if (action == 15) {
                        loadInviteLink(t);
                    }
                    // Action 17 comes from refreshUserInfo when the cached user has no agent id.
                    if (action == 17) {
                        syncInviteCode(t);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).execute();
    }

    // Reads the agent profile with token t and shows its commission balance, formatted like the
    // other amounts: 30.0 gives "¥30" and 30.25 gives "¥30.25". Errors are ignored, and the label
    // keeps its text.
    private void loadCommission(String t) {
        Observable<AgentProfile> request = apiService.getAgentProfile(t, token);
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onNext(AgentProfile profile) {
                if (profile != null) {
                    float commission = profile.getCommissionBalance();
                    if (commission % 1f == 0f)
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", commission));
                    else
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", commission));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Counts the invited members for the cached user's manage id, using token t.
    private void loadInviteCount(String t) {
        int manageId = UserUtil.getUserInfo().getManageId();
        Observable<AgentMemberList> request = apiService.getAgentMemberList(t, token, 1, false, 1, 999999999, manageId);
        Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {
            @SuppressWarnings({"Convert2MethodRef", "unchecked"})
            @Override
            public void onNext(AgentMemberList data) {
                if (data != null) {
                    Gson gson = GsonUtils.getGson();
                    // Entries whose string form is a plain number are dropped. For example, an
                    // entry printing as 42.0 becomes "420" inside isPureNumber, matches, and is
                    // not counted.
                    List contentList = Stream.of(data.getContent())
                            .filter(content -> !isPureNumber(content.toString()))
                            .toList();
                    List<AgentMemberList.ContentBean> members = new ArrayList<>();
                    for (Object o : contentList) {
                        // Each remaining entry is converted to ContentBean by a JSON round trip,
                        // and the label shows how many were converted.
                        AgentMemberList.ContentBean bean = gson.fromJson(gson.toJson(o), AgentMemberList.ContentBean.class);
                        members.add(bean);
                    }
                    mInviteCountTv.setText(String.valueOf(members.size()));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Fetches the agent profile, copies its id and invitation code into the cached user, and saves
    // it through UserUtil.
    private void syncInviteCode(String t) {
        String token = UserUtil.getToken();
        Observable<AgentProfile> request = ApiClient.getInstance().getApiService()
                .getAgentProfile(t, token);
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onNext(AgentProfile profile) {
                if (profile != null) {
                    UserInfo userInfo = UserUtil.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setAgentId(profile.getId());
                        userInfo.setInvitationCode(profile.getInvitationCode());

                        UserUtil.updateUserInfo(userInfo);

                        // Re-rendering only for a positive id avoids a loop, because
                        // refreshUserInfo dispatches action 17 again whenever the id is zero or
                        // less.
                        if (userInfo.getAgentId() > 0) {
                            refreshUserInfo();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Shows the sales volume from the capital statistics, passing null as the last argument.
    // Unlike the other amounts, it puts a space after the currency sign, so 80.0 gives "¥ 80".
    private void loadSales(String t) {
        Observable<CapitalCommon> request = apiService.getCapitalStatistics(t, token, null);
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onNext(CapitalCommon common) {
                if (common != null) {
                    float sales = common.getValue().getSalesVolume();
                    if (sales % 1f == 0f)
                        mSalesTv.setText(String.format(Locale.getDefault(), "¥ %.0f", sales));
                    else
                        mSalesTv.setText(String.format(Locale.getDefault(), "¥ %.2f", sales));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Requests the share link for the cached user's invitation code and caches it in
    // inviteLinkInfo, so later share taps skip this request.
    private void loadInviteLink(String t) {
        String invitationCode = UserUtil.getUserInfo().getInvitationCode();
        String token = UserUtil.getToken();
        Observable<InviteLinkInfo> request = ApiClient.getInstance().getApiService()
                .getInviteLink(t, token, invitationCode);
        Observer<InviteLinkInfo> observer = new Observer<InviteLinkInfo>() {
            @Override
            public void onNext(InviteLinkInfo url) {
                if (url != null) {
                    inviteLinkInfo = url;

                    // Clearing the flag before opening the dialog means it opens once per share
                    // tap that requested the link.
                    if (pendingInviteShare) {
                        pendingInviteShare = false;
                        showShareQrDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error(throwable);
                // Only a request started by a share tap reports the failure to the user; otherwise
                // the error is just logged.
                if (pendingInviteShare) {
                    pendingInviteShare = false;
                    ToastUtils.showError(context, throwable, "获取分享数据失败");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        };
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected boolean shouldReloadEachTime() {
        return true;
    }
}

/*
 * Shows an agent's dashboard (sales, commission, red-packet amount, member and agent counts,
 * coupon total, avatar, name and invite code) and lets the agent bind or unbind WE_CHAT and
 * ALI_PAY payout accounts. Most network work goes through dispatchAction, which first obtains a
 * token from CorsRepository and then runs the request chosen by an integer action code. Each
 * loader subscribes on the io scheduler and writes its result to a bound view on the main thread.
 * Binding uses shared fields: the click handler, the auth callback or the input dialog fill
 * bindSource, accountNo, rawData or unbindType before action 1793 (bind) or 1794 (unbind) reads
 * them. A successful change re-runs action 1795 to refresh the bind status.
 */
package cn.ixlevex.tea.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CardActivity;
import cn.ixlevex.tea.activity.CommissionActivity;
import cn.ixlevex.tea.activity.CouponsActivity;
import cn.ixlevex.tea.activity.MemberActivity;
import cn.ixlevex.tea.activity.RedPacketActivity;
import cn.ixlevex.tea.activity.SalesActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AccountBindInfo;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.CouponsBean;
import cn.ixlevex.tea.bean.RedAmount;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.network.ApiClient;
import app.network.CorsRepository;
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
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * context and compositeDisposable are used below but not declared here, so they come from
 * LazyLoadFragment; every subscription in this class is added to that compositeDisposable.
 */
public class AgentTrueFragment extends LazyLoadFragment {

    @BindView(R.id.riv_agent_head_portrait)
    RoundedImageView mAgentAvatarView;
    @BindView(R.id.tv_agent_name)
    TextView mAgentNameTv;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_agent_commission)
    TextView mCommissionTv;
    @BindView(R.id.tv_agent_red)
    TextView mAgentRedTv;
    @BindView(R.id.tv_agent_sales)
    TextView mSalesTv;
    /**
     * Despite its id, this view and the next receive the two member counts computed in
     * loadMembers, not commission values.
     */
    @BindView(R.id.tv_agent_all_commission)
    TextView mAllMemberTv;
    @BindView(R.id.tv_agent_agent_commission)
    TextView mAgentMemberTv;
    @BindView(R.id.tv_agent_coupons)
    TextView mCouponsTv;
    @BindView(R.id.tv_alipay_bind_title)
    TextView mAlipayBindTitle;
    @BindView(R.id.tv_wechat_bind_title)
    TextView mWeChatBindTitle;

    /**
     * Set in initData; every loader except loadCoupons calls through it, so initData must have run
     * before any action is dispatched.
     */
    private TeaApiService agentService;
    /**
     * Holds UserUtil.getCurrentToken(), captured once in initData, and is passed as the user
     * argument of every service call here.
     */
    private String userId;
    private UMShareAPI shareApi;
    /**
     * Bind payload: the WeChat openid from authListener or the typed account from
     * submitAlipayAccount; bindAccount sends it as openId.
     */
    private String accountNo;
    /**
     * JSON of the third-party auth map for WeChat, set to null before an Alipay bind so no earlier
     * auth data is sent with it.
     */
    private String rawData;
    /**
     * These two flags decide whether a tap on a bind row opens the unbind dialog or starts
     * binding; only loadBindInfo changes them.
     */
    private boolean wechatBound;
    private boolean alipayBound;
    /**
     * Action 1795 issues one loadBindInfo request per entry, so each refresh makes two requests
     * that share one token.
     */
    private final String[] sourceTypes = {"WE_CHAT", "ALI_PAY"};
    private String bindSource = null;
    /**
     * Matches a whole string of zero or more ASCII digits; isNumeric relies on matches() so
     * partial matches do not count.
     */
    private static Pattern digitPattern = Pattern.compile("[0-9]*"); // 正则表达式
    /**
     * 1 selects wechatBindId and 4 selects alipayBindId in unbindAccount; any other value,
     * including this initial -1, makes unbindAccount return without a request.
     */
    private int unbindType = -1;
    /**
     * Stays -1 until loadBindInfo receives a bind record, after which it holds the record id used
     * for deletion.
     */
    private int wechatBindId = -1;
    private int alipayBindId = -1;

    /**
     * 第三方登录回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Runs after getPlatformInfo succeeds. For WEIXIN it records the source and the openid,
        // serializes the whole auth map into rawData, and then dispatches 1793 so bindAccount
        // sends these fields.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                bindSource = "WE_CHAT";
                accountNo = map.get("openid");
            }
            Gson gson = GsonUtils.getGson();
            rawData = gson.toJson(map);
            dispatchAction(1793);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Auth failures are only logged; the user sees no message and no bind request is made.
            Logger.logThrowable(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.show(context, "cancel");
        }
    };

    @Override
    protected boolean shouldReloadEachTime() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agent_true;
    }

    /**
     * Builds the service and the share API once. isNeedAuthOnGetUserInfo(true) makes
     * getPlatformInfo authorize with the platform before it returns user info.
     */
    @Override
    protected void initData() {
        userId = UserUtil.getCurrentToken();
        // 创建 API 服务
        agentService = ApiClient.getInstance().getApiService();
        // 创建第三方登录 API
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        shareApi = UMShareAPI.get(context);
        shareApi.setShareConfig(config);
    }

    /**
     * Copies the stored user's invite code. If the clipboard service is unavailable, a warning
     * toast is shown instead of the success toast.
     */
    @OnClick(R.id.tv_invite_code_copy)
    public void copyCode() {
        String invitationCode = UserUtil.getCurrentUser().getInviteCode();
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cData = ClipData.newPlainText("Label", invitationCode);
        if (cmb != null) {
            cmb.setPrimaryClip(cData);
            ToastUtils.showCopySuccess(context);
        } else {
            ToastUtils.showWarning(context, "邀请码复制失败");
        }
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * The four actions each obtain their own token. The red amount uses the auth token directly,
     * and the profile header comes from the locally stored user without a request.
     */
    @Override
    protected void loadData() {
        dispatchAction(1026);  // 销售额和佣金
        dispatchAction(1537);  // 全部成员
        // 获取优惠券总数
        dispatchAction(1025);
        dispatchAction(1795);
        // 获取代理用户红包信息
        loadRedAmount();
        showUserInfo();
    }

    /**
     * Repeats the same refresh so the figures and bind titles are updated when the user comes back
     * from one of the screens opened below.
     */
    @Override
    public void onResume() {
        super.onResume();
        dispatchAction(1026);  // 销售额和佣金
        dispatchAction(1537);  // 全部成员
        // 获取优惠券总数
        dispatchAction(1025);
        dispatchAction(1795);
        // 获取代理用户红包信息
        loadRedAmount();
        showUserInfo();
    }

    /**
     * Routes each dashboard row to its screen. MemberActivity receives agent_member_type 2 from
     * the agent-member row and 1 from the ordinary-member row, while the article and video rows
     * only show a coming-soon toast.
     */
    @OnClick({R.id.ll_sales_price, R.id.ll_agent_price, R.id.ll_member_agent, R.id.ll_member_user,
            R.id.ll_agent_article, R.id.ll_agent_video, R.id.ll_red, R.id.ll_coupons, R.id.ll_bind_card,
            R.id.ll_bind_alipay, R.id.ll_bind_wechat})
    public void toInfoPage(View view) {
        switch (view.getId()) {
            case R.id.ll_sales_price:  // 销售额
                IntentBuilder.create(context, SalesActivity.class).start();
                break;
            case R.id.ll_agent_price:  // 佣金
                IntentBuilder.create(context, CommissionActivity.class).start();
                break;
            case R.id.ll_member_agent:  // 代理成员
                IntentBuilder.create(context, MemberActivity.class).putExtra("agent_member_type", 2).start();
                break;
            case R.id.ll_member_user:  // 普通成员
                IntentBuilder.create(context, MemberActivity.class).putExtra("agent_member_type", 1).start();
                break;
            case R.id.ll_agent_article:  // 文章
                ToastUtils.show(context, "正在赶来的路上，敬请期待");
                break;
            case R.id.ll_agent_video:  // 视频
                ToastUtils.show(context, "正在赶来的路上，敬请期待");
                break;
            case R.id.ll_red:  // 红包
                IntentBuilder.create(context, RedPacketActivity.class).start();
                break;
            case R.id.ll_coupons:  // 优惠券
                IntentBuilder.create(context, CouponsActivity.class).start();
                break;
            case R.id.ll_bind_card:  // 绑定卡片
                IntentBuilder.create(context, CardActivity.class).start();
                break;
            // If already bound, it prepares an unbind with type 4. Otherwise it prepares an Alipay
            // bind and asks for the account number, which submitAlipayAccount then submits.
            case R.id.ll_bind_alipay:  // 绑定支付宝
                if (alipayBound) {
                    unbindType = 4;
                    showUnbindDialog();
                } else {
                    rawData = null;
                    bindSource = "ALI_PAY";
                    showAlipayInputDialog();
                }
                break;
            // If already bound, it prepares an unbind with type 1. Otherwise it starts WeChat
            // authorization, and the result arrives in authListener.onComplete.
            case R.id.ll_bind_wechat:  // 绑定微信
                if (wechatBound) {
                    unbindType = 1;
                    showUnbindDialog();
                } else {
                    shareApi.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
        }
    }

    /**
     * 分发动作
     */
    private void dispatchAction(final int action) {
        // A new repository is created for each call and emitEmptyToken starts it. onSuccess passes
        // the CorsBean token to the request matching the action: 1026 loads sales and commission,
        // 1537 members, 1025 coupons, 1795 both bind states, 1793 binds and 1794 unbinds. A null
        // bean or an unknown code does nothing.
        CorsRepository.create("https://member.ixlevex.cn", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean corsBean) {
                if (corsBean != null) {
                    String token = corsBean.getToken();
                    // 加载个人销售量和总收益
                    if (action == 1026) {
                        loadSales(token);
                        loadCommission(token);
                    }
                    // 加载所有成员
                    if (action == 1537) loadMembers(token);
                    // 加载优惠券
                    if (action == 1025) loadCoupons(token);
                    if (action == 1795) {
                        for (String sourceType : sourceTypes) {
                            loadBindInfo(token, sourceType);
                        }
                    }
                    if (action == 1793) {
                        bindAccount(token);
                    }
                    if (action == 1794) {
                        unbindAccount(token);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed token fetch is only logged, so the views keep whatever values they
                // showed before.
                Logger.logThrowable(throwable);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }
        }).emitEmptyToken();
    }

    /**
     * Loads the agent profile and shows its commission balance.
     */
    private void loadCommission(String token) {
        Observable<AgentProfile> observable = agentService.getAgentProfile(token, userId);
        Observer<AgentProfile> observer = new Observer<AgentProfile>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(AgentProfile agentProfile) {
                if (agentProfile != null) {
                    float balance = agentProfile.getCommissionBalance();
                    // Whole amounts drop the decimals: a balance of 25.0 shows "¥25" and 25.5
                    // shows "¥25.50". The default locale decides the decimal separator.
                    if (balance % 1 == 0) {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.0f", balance));
                    } else {
                        mCommissionTv.setText(String.format(Locale.getDefault(), "¥%.2f", balance));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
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

    /**
     * Counts all team members and those that have agent data, and writes both counts.
     */
    private void loadMembers(String token) {
        int userLevel = UserUtil.getCurrentUser().getLevel();
        // The current user's level is read from the stored user and sent as the last argument of
        // the member query.
        Observable<AgentMemberList> observable = agentService.getTeamMembersByLevel(token, userId, 1, false, 1, 999999999, userLevel);
        Observer<AgentMemberList> observer = new Observer<AgentMemberList>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(AgentMemberList memberList) {
                if (memberList != null) {
                    Gson gson = GsonUtils.getGson();
                    // getContent is treated as a raw list. Items whose toString passes isNumeric,
                    // such as "12" or "3.5", are dropped, and the all-member count is the size of
                    // what remains.
                    List members = Stream.of(memberList.getContent())
                            .filter(o -> !isNumeric(o.toString()))  // 过滤掉纯数字项
                            .toList();
                    List<AgentMemberList.ContentBean> memberProxyList = new ArrayList<>();
                    // Each remaining item goes through a Gson round trip (to JSON and back) so
                    // that it becomes a ContentBean, whatever its runtime type in the raw list.
                    for (Object memberItem : members) {
                        String json = gson.toJson(memberItem);
                        memberProxyList.add(gson.fromJson(json, AgentMemberList.ContentBean.class));
                    }
                    // 过滤代理身份
                    List<AgentMemberList.ContentBean> agentMembers = Stream.of(memberProxyList).filter(contentBean -> contentBean.getAgent() != null).toList();

                    mAllMemberTv.setText(String.valueOf(members.size()));
                    mAgentMemberTv.setText(String.valueOf(agentMembers.size()));

                }
            }

            @Override
            public void onError(Throwable e) {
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

    /**
     * Loads capital statistics with null as the third argument and shows the sales volume.
     */
    private void loadSales(String token) {
        Observable<CapitalCommon> observable = agentService.getCapitalStatistics(token, userId, null);
        Observer<CapitalCommon> observer = new Observer<CapitalCommon>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(CapitalCommon capitalCommon) {
                if (capitalCommon != null) {
                    float salesVolume = capitalCommon.getValue().getSalesVolume();
                    // Same whole-number rule as the commission, but with a space after the sign:
                    // 100.0 shows "¥ 100" and 99.9 shows "¥ 99.90".
                    if (salesVolume % 1 == 0) {
                        mSalesTv.setText(String.format(Locale.getDefault(), "¥ %.0f", salesVolume));
                    } else {
                        mSalesTv.setText(String.format(Locale.getDefault(), "¥ %.2f", salesVolume));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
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

    /**
     * memberId comes from the same UserUtil.getCurrentToken() source as userId. Only the
     * response's total element count is shown; the coupon items themselves are not used.
     */
    private void loadCoupons(String token) {
        String memberId = UserUtil.getCurrentToken();
        Observable<CouponsBean> observable = ApiClient.getInstance().getApiService().getCouponsByUseStatus(token, memberId, "POSITIVE", 1, 1);
        Observer<CouponsBean> observer = new Observer<CouponsBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(CouponsBean couponsBean) {
                if (couponsBean != null) {
                    mCouponsTv.setText(String.valueOf(couponsBean.getTotalElements()));
                }
            }

            @Override
            public void onError(Throwable e) {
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

    /**
     * Not routed through dispatchAction: this request uses TokenUtils.getAuthToken() instead of a
     * CORS token.
     */
    private void loadRedAmount() {
        Observable<RedAmount> observable = agentService.getRedPersonal(TokenUtils.getAuthToken(), userId);
        Observer<RedAmount> observer = new Observer<RedAmount>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(RedAmount redAmount) {
                // Responses with any code other than 1, or with null data, leave the red-packet
                // view unchanged.
                if (redAmount.getCode() == 1) {
                    RedAmount.DataBean data = redAmount.getData();
                    if (data != null) {
                        Float red_amount = data.getRed_amount();
                        // A missing amount shows "¥0"; otherwise the Float is unboxed and
                        // formatted like the commission, so 3.0 shows "¥3" and 3.25 shows "¥3.25".
                        if (red_amount == null) {
                            mAgentRedTv.setText("¥0");
                        } else {
                            if (red_amount % 1 == 0) {
                                mAgentRedTv.setText(String.format(Locale.getDefault(), "¥%.0f", red_amount));
                            } else {
                                mAgentRedTv.setText(String.format(Locale.getDefault(), "¥%.2f", red_amount));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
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

    /**
     * 加载绑定信息
     */
    private void loadBindInfo(String token, final String type) {
        // Queries the bind record for one source type, and the type captured here decides which
        // flag, id and title the response updates.
        Observable<AccountBindInfo> observable = agentService.getPaymentBind(token, userId, type);
        Observer<AccountBindInfo> observer = new Observer<AccountBindInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(AccountBindInfo info) {
                // Any non-null record counts as bound, and its id is kept so unbindAccount can
                // delete that record later.
                if (info != null) {
                    if (type.equals("ALI_PAY")) {
                        alipayBound = true;
                        alipayBindId = info.getId();
                        mAlipayBindTitle.setText("已绑定");
                    }

                    if (type.equals("WE_CHAT")) {
                        wechatBound = true;
                        wechatBindId = info.getId();
                        mWeChatBindTitle.setText("已绑定");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error is the only path that marks a source unbound and restores the bind
                // prompt; the stored bind id is left as it was.
                if (type.equals("ALI_PAY")) {
                    alipayBound = false;
                    mAlipayBindTitle.setText("绑定支付宝");
                }

                if (type.equals("WE_CHAT")) {
                    wechatBound = false;
                    mWeChatBindTitle.setText("绑定微信");
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fills the header from the locally stored user. If there is no stored user, the views keep
     * their current content.
     */
    private void showUserInfo() {
        UserInfo userInfo = UserUtil.getCurrentUser();
        if (userInfo != null) {
            String invitationCode = userInfo.getInviteCode();
            String avatarUrl = userInfo.getAvatar();
            String nickName = userInfo.getNickName();
            ImageLoader.loadImage(context, avatarUrl, ImageLoader.defaultOptions(), mAgentAvatarView);
            mAgentNameTv.setText(nickName);
            mInviteCodeTv.setText(String.format(Locale.getDefault(), "%s", invitationCode));
        }
    }

    /**
     * Accepts digit strings with at most one dot. For example, "1.2.3" splits into three parts and
     * fails, while "12.5" splits into two, becomes "125" and matches.
     */
    private static boolean isNumeric(String sourceText) {
        String init = sourceText;
        if (init.split("\\.").length > 2) {
            return false;
        }
        init = init.replace(".", "");
        return digitPattern.matcher(init).matches();
    }

    /*
     * 支付宝绑定
     */
    private void submitAlipayAccount(EditText editText, BottomNormalDialog dialog, View v) {
        // The typed account is trimmed. If it is empty, a toast is shown and the dialog stays
        // open; otherwise the bind is dispatched and the dialog closes.
        accountNo = editText.getText().toString().trim();
        if (TextUtils.isEmpty(accountNo)) {
            ToastUtils.show(context, "支付宝账号不能为空");
        } else {
            dispatchAction(1793);
            dialog.cancel();
        }
    }

    /*
     * 解绑账号确定
     */
    private void confirmUnbind(BottomNormalDialog dialog, View v) {
        // The dialog closes before the request is sent. Which account gets removed depends on
        // unbindType, which toInfoPage set before opening this dialog.
        dialog.cancel();
        dispatchAction(1794);
    }

    /**
     * Reuses the username-edit layout with an Alipay hint; its submit button hands the field and
     * dialog to submitAlipayAccount.
     */
    private void showAlipayInputDialog() {
        BottomNormalDialog normalDialog = BottomNormalDialog.getInstance(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.layout_dialog_edit_username, null, false);
        EditText inputUsernameEt = contentView.findViewById(R.id.et_new_username_input);
        // 设置提示
        inputUsernameEt.setHint("请输入您的支付宝账号");
        TextView submitUsernameBtn = contentView.findViewById(R.id.tv_username_commit_btn);
        submitUsernameBtn.setOnClickListener(v -> {
            submitAlipayAccount(inputUsernameEt, normalDialog, v);
        });
        normalDialog.setDialogContent(contentView);
        normalDialog.show();
    }

    /**
     * The cancel button only closes the dialog, and the confirm button goes through confirmUnbind,
     * which dispatches 1794.
     */
    private void showUnbindDialog() {
        BottomNormalDialog normalDialog = BottomNormalDialog.getInstance(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.layout_dialog_card_delete, null, false);
        TextView dialogTipTv = contentView.findViewById(R.id.tv_dialog_tip);
        dialogTipTv.setText("确定解绑该账号吗");
        TextView cancelBtn = contentView.findViewById(R.id.btn_cancel);
        TextView confirmBtn = contentView.findViewById(R.id.btn_confirm);
        cancelBtn.setOnClickListener(v -> normalDialog.cancel());
        confirmBtn.setOnClickListener(v -> confirmUnbind(normalDialog, v));
        normalDialog.setDialogContent(contentView);
        normalDialog.show();
    }

    private void showBindSuccessDialog() {
        BottomNormalDialog normalDialog = BottomNormalDialog.getInstance(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.view_dialog_success_tip, null, false);
        TextView tipMsg = contentView.findViewById(R.id.tv_dialog_tip_msg);
        tipMsg.setText("绑定成功");
        normalDialog.setDialogContent(contentView).show();
    }

    /**
     * Sends accountNo, bindSource and rawData as a JSON body; for Alipay the typed account is sent
     * in the openId field.
     */
    private void bindAccount(String token) {
        AccountBindInfo accountBindInfo = new AccountBindInfo();
        accountBindInfo.setOpenId(accountNo);
        accountBindInfo.setSource(bindSource);
        accountBindInfo.setRawData(rawData);
        String json = new Gson().toJson(accountBindInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<Integer> observable = agentService.addPaymentBind(token, userId, requestBody);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(Integer code) {
                // A positive result counts as success and re-runs action 1795 so the bind titles
                // and flags are reloaded; zero or negative shows a failure toast.
                if (code > 0) {
                    ToastUtils.show(context, "绑定成功");
                    dispatchAction(1795);
                } else {
                    ToastUtils.show(context, "绑定失败");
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

    /**
     * Deletes the bind record picked by unbindType, using the id that loadBindInfo stored for that
     * source.
     */
    private void unbindAccount(String token) {
        int bindId;
        // 1 为微信，4 为支付宝
        if (unbindType == 1) {
            bindId = wechatBindId;
        } else if (unbindType == 4) {
            bindId = alipayBindId;
        } else {
            // No request is made when unbindType is neither 1 nor 4, so an unprepared unbind does
            // nothing.
            return;
        }

        Observable<Boolean> observable = agentService.deletePaymentBind(token, userId, bindId);
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(Boolean bool) {
                // true means the record was deleted, and bind state is reloaded through 1795;
                // false only shows a failure toast.
                if (bool) {
                    ToastUtils.show(context, "解绑成功");
                    dispatchAction(1795);
                } else {
                    ToastUtils.show(context, "解绑失败");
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
}

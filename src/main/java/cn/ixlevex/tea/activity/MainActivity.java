/*
 * Hosts the five-page main screen and runs the start-up background work. A bottom RadioGroup and a
 * ViewPager are kept in step in both directions. onCreate starts the customer-service account
 * setup, the location-driven red packet flow, message sync, event bus registration and a chat
 * service. Most network steps first call fetchTokenForAction, which gets a fresh token from
 * CorsRepository and then runs the request method matching an integer action code. Each request
 * runs on the io scheduler, delivers on the main thread and adds its Disposable to
 * compositeDisposable. Synced messages replace the local MessageManager data, store a newest-time
 * or id marker in SpUtils and post a MessageEventNormal refresh.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.ixlevex.live.fragment.LiveListFragment;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.IMInfo;
import cn.ixlevex.tea.bean.LocationRequestBean;
import cn.ixlevex.tea.bean.MessageDealInviteBean;
import cn.ixlevex.tea.bean.MessageDealMoneyBean;
import cn.ixlevex.tea.bean.MessageDealOrderBean;
import cn.ixlevex.tea.bean.MessageEventNormal;
import cn.ixlevex.tea.bean.MessageItemNormal;
import cn.ixlevex.tea.bean.MessageLogisticsOrderBean;
import cn.ixlevex.tea.bean.MessageOfficialBean;
import cn.ixlevex.tea.bean.RedStatus;
import cn.ixlevex.tea.bean.ViewPagerChangeEvent;
import cn.ixlevex.tea.dao.entity.MessageDeal;
import cn.ixlevex.tea.dao.entity.MessageLogistics;
import cn.ixlevex.tea.dao.entity.MessageOfficial;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.MessageManager;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.dialog.RedPacketDialog;
import cn.ixlevex.tea.fragment.ClassificationFragment;
import cn.ixlevex.tea.fragment.HomeFragment2;
import cn.ixlevex.tea.fragment.MyFragment2;
import cn.ixlevex.tea.fragment.community.CommunityFragment;
import cn.ixlevex.tea.service.RelationshipChatService;
import cn.ixlevex.tea.utils.DeviceUuidFactory;
import cn.ixlevex.tea.utils.RandomUtils;
import cn.ixlevex.tea.utils.DateUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.LocationHelper;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.Logger;

import com.google.gson.Gson;
import com.hyphenate.helpdesk.callback.Callback;
import com.umeng.socialize.UMShareAPI;

import chat.kefu.KefuChatManager;
import app.network.TeaApiService;
import app.network.CorsRepository;
import app.network.ApiClient;

import com.annimon.stream.Stream;

import com.annimon.stream.ComparatorCompat;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_group)
    RadioGroup mTabContainer;

    @BindView(R.id.vp_content_viewpager)
    ViewPager mPageContainer;
    /**
     * Time of the last back press that only showed the exit toast; onBackPressed compares each new
     * press against it with a 2000 ms window.
     */
    private long lastBackPressedTime;
    /**
     * Written by requestLocation's callback and read by uploadLocation; both stay 0.0 until the
     * first fix arrives.
     */
    private double longitude;
    private double latitude;
    /**
     * Page order here must match the order of the RadioGroup children, because onPageSelected maps
     * a page index straight to getChildAt(position).
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in onCreate before any request can run, and read by every request method below.
     */
    private TeaApiService apiService;
    /**
     * User token read once in onCreate and passed as the second argument of the API calls, next to
     * the per-request token; it is not read again while this activity lives.
     */
    private String token;
    private boolean isRegister;
    /**
     * Failure counters for uploadDeviceUuid and reportRedPacketShown. Because they are fields,
     * each cap covers the whole life of this activity instance, not a single call.
     */
    private int uploadRetryCount;
    private int markRetryCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after this call and nothing in this class binds them, so
        // super.onCreate has to come first.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isRegister = intent.getBooleanExtra("is_register", false);
        // -1 means no article was passed; any other id opens ArticleActivity on top, while this
        // activity still builds itself underneath.
        int articleId = intent.getIntExtra("article_id", -1);
        if (articleId != -1) {
            IntentBuilder.create(context, ArticleActivity.class)
                    .putExtra("article_id", articleId).start();
        }
        initFragments();
        initListeners();
        checkNotificationPermission();
        // apiService and token must be set before any request callback runs; the
        // fetchTokenForAction calls below are asynchronous, so assigning them here is in time.
        apiService = ApiClient.getInstance().getApiService();
        token = UserUtil.getUserToken();
        // 获取客服账号信息
        String kefuName = SpUtils.getStringWithDefault(context, "kefu_name", null);
        // A stored name means an earlier login or registration succeeded, since both write
        // kefu_name. So the account chain that starts at fetchTokenForAction(2050) runs only on
        // launches without one.
        if (kefuName == null) {
            fetchTokenForAction(2050);
        }
        // 获取经纬度
        requestLocation();
        // 设备ID是否已上传
        boolean isRedSend = SpUtils.getBooleanWithDefault(context, "IS_RED_SEND", false);
        // 是否有Android id
        boolean hasDeviceUuid = DeviceUuidFactory.getInstance(context).hasDeviceUuid();
        // 已上传过设备ID时查询红包状态
        if (isRedSend && hasDeviceUuid) {
            // IS_RED_SEND is written only after uploadDeviceUuid succeeds. When it and a device
            // UUID both exist, the status is checked directly instead of waiting for the location
            // upload chain.
            fetchRedPacketStatus();
        }

        // 拉取消息数据
        syncAllMessages();

        // 注册事件总线
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // 启动服务
        startService(new Intent(context, RelationshipChatService.class));
    }

    @Override
    protected void onDestroy() {
        // Pairs the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Lets other screens switch pages by posting a ViewPagerChangeEvent; when the page actually
     * changes, onPageSelected also checks the matching tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewPagerChangeEvent viewPagerChangeEvent) {
        int editPosition = viewPagerChangeEvent.getPosition();
        mPageContainer.setCurrentItem(editPosition);
    }

    /**
     * Only events flagged isGetNewData start a fetch. Type 2 resyncs logistics and 3 resyncs
     * transactions, both through a fresh token, while type 1 resyncs official messages directly.
     * Events from postMessageRefresh are also delivered here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEventNormal event) {
        // 检测消息
        if (event.isGetNewData()) {
            // 物流消息
            if (event.getMsgType() == 2) {
                fetchTokenForAction(3073);
            }
            // 交易消息
            if (event.getMsgType() == 3) {
                fetchTokenForAction(3074);
            }
            // 官方消息
            if (event.getMsgType() == 1) {
                syncOfficialMessages();
            }
        }
    }

    @Override
    protected void onResume() {
        // Each return to the foreground posts a local refresh, so message subscribers redraw from
        // stored data; this call itself makes no request.
        super.onResume();
        // 发送通知刷新消息中心
        postMessageRefresh();
    }

    private void checkNotificationPermission() {
        boolean isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled();
        boolean isCheck = SpUtils.getBooleanWithDefault(context, "NEED_CHECK_PERMISSION", true);
        // The dialog appears only when notifications are off and the user has not declined before.
        // Cancel stores false, so it never shows again. Confirm stores nothing, so the dialog
        // returns on the next launch if notifications are still off.
        if (!isOpen && isCheck) {
            BottomNormalDialog cardDialog = BottomNormalDialog.getInstance(context);
            View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_dialog_card_delete, null, false);
            TextView tip = dialogContent.findViewById(R.id.tv_dialog_tip);
            tip.setText("您未开始通知栏权限，是否开启");
            TextView cancel = dialogContent.findViewById(R.id.btn_cancel);
            TextView confirm = dialogContent.findViewById(R.id.btn_confirm);
            confirm.setText("开启");
            cancel.setOnClickListener(v -> {
                cardDialog.cancel();
                SpUtils.putValue(context, "NEED_CHECK_PERMISSION", false);
            });
            confirm.setOnClickListener(v -> {
                cardDialog.cancel();
                openNotificationSettings();
            });
            cardDialog.setDialogContent(dialogContent);
            // Both flags are off, so the user has to press one of the two buttons; back or an
            // outside touch does not dismiss it.
            cardDialog.setCancelable(false);
            cardDialog.setCanceledOnTouchOutside(false);
            cardDialog.show();
        }
    }

    private void initFragments() {
        fragments.add(new HomeFragment2());// 头条
        fragments.add(new CommunityFragment());// 社区
        fragments.add(new LiveListFragment());// 直播
        fragments.add(new ClassificationFragment());// 分类
        fragments.add(new MyFragment2());// 我的
        // 设置缓存数量
        mPageContainer.setOffscreenPageLimit(5);
        mPageContainer.setAdapter(new NormalPageAdapter(getSupportFragmentManager(), fragments));
        // 默认底部选中头条
        mTabContainer.check(R.id.rd_news);
    }

    // 初始化事件监听
    private void initListeners() {
        // 添加底部点击事件
        mTabContainer.setOnCheckedChangeListener(this::onTabChecked);
        // 监听Viewpager的变化
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps a page back to its tab by child position: swiping to page 2 checks the
                // third RadioGroup child. That check triggers onTabChecked, which asks for page 2,
                // the page already shown.
                mTabContainer.check(mTabContainer.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Converts a checked tab id to its page index in the order the fragments were added; an
     * unknown id leaves the pager as it is.
     */
    private void onTabChecked(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rd_news: {
                mPageContainer.setCurrentItem(0);
            }
            break;
            case R.id.rd_community: {
                mPageContainer.setCurrentItem(1);
            }
            break;
            case R.id.rd_live: {
                mPageContainer.setCurrentItem(2);
            }
            break;
            case R.id.rd_agent: {
                mPageContainer.setCurrentItem(3);
            }
            break;
            case R.id.rd_my: {
                mPageContainer.setCurrentItem(4);
            }
            break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also forwarded to the share SDK so share or login flows started with this
        // activity receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. Example: with the last press at 0, a press at 10000
        // gives 10000 > 2000, so the toast shows and 10000 is stored. A press at 11500 gives 1500
        // and falls through to super.onBackPressed, while one at 12500 gives 2500 and shows the
        // toast again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressedTime) > 2000) {
            lastBackPressedTime = currentTime;
            ToastUtils.show(context, "再按一次返回键退出示例应用");
            return;
        }
        super.onBackPressed();
    }

    // 根据系统版本打开对应的通知设置页面
    private void openNotificationSettings() {
        Intent intent = new Intent();
        // API 21 to 25 open the app's notification page through the app_package and app_uid
        // extras. API 19 and every other level fall back to the app details page addressed by a
        // package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        }
        // setFlags replaces whatever flags a branch added, so every branch starts the settings
        // screen with exactly FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // 登录客服账号
    private void loadKefuAccount(String receivedToken) {
        // Fallback lookup, reached only after loginKefu's request fails. It calls getBackupImInfo
        // with the fresh token plus the user token, and each failure path here ends in
        // registerKefuAccount.
        Observable<IMInfo> observable = apiService.getBackupImInfo(receivedToken, token);
        Observer<IMInfo> observer = new Observer<IMInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Tracking the subscription in compositeDisposable lets it be disposed together
                // with the activity's other requests.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(IMInfo imInfo) {
                // A null response, a failed login and a failed request all lead to
                // registerKefuAccount instead of stopping.
                if (imInfo != null) {
                    final String name = imInfo.getUser().getName();
                    final String pwd = imInfo.getPassword();
                    KefuChatManager.getInstance().loginKefu(name, pwd, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Saving kefu_name is what skips this whole chain on later launches;
                            // see the check in onCreate.
                            SpUtils.putValue(context, "kefu_name", name);
                            SpUtils.putValue(context, "kefu_pwd", pwd);
                        }

                        @Override
                        public void onError(int i, String s) {
                            registerKefuAccount();
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });
                } else {
                    registerKefuAccount();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
                registerKefuAccount();
            }

            @Override
            public void onComplete() {
            }


        };
        // The request runs on the io scheduler and the observer on the main thread, which lets the
        // callbacks touch preferences, toasts and dialogs directly; the other request methods
        // follow the same pattern.
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Builds a new account from a 6-character random password and a name made of the user's
     * account plus 6 random characters, or only the random part when no user is stored. For
     * example, account "abc" gives a 9-character name. On success the credentials are saved as in
     * the login paths.
     */
    public void registerKefuAccount() {
        String randomString = RandomUtils.randomString(6);
        UserInfo userInfo = UserUtil.getUser();
        if (userInfo != null) {
            randomString = userInfo.getAccount() + randomString;
        }
        final String name = randomString;
        final String pwd = RandomUtils.randomString(6);
        KefuChatManager.getInstance().registerKefu(name, pwd, new Callback() {
            @Override
            public void onSuccess() {
                SpUtils.putValue(context, "kefu_name", name);
                SpUtils.putValue(context, "kefu_pwd", pwd);
            }

            @Override
            public void onError(int i, String s) {
                // Codes 203 and 205 start another registration with freshly generated name and
                // password, and this method sets no cap on those repeats. Codes 2 and 202 show a
                // toast through runOnUiThread so it runs on the main thread. Other codes are
                // ignored.
                if (i == 2) {
                    runOnUiThread(() -> showNetworkError());
                }
                if (i == 203) {
                    registerKefuAccount();
                }
                if (i == 205) {
                    registerKefuAccount();
                }
                if (i == 202) {
                    runOnUiThread(() -> showServiceUnavailable());
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void showNetworkError() {
        ToastUtils.show(context, "请检查网络");
    }

    private void showServiceUnavailable() {
        ToastUtils.show(context, "客服暂时不可用");
    }

    // 上传经纬度
    private void uploadLocation(String receivedToken) {
        // The coordinates are whatever the last fix stored in the fields, and the user id comes
        // from UserUtil.getUser(), so a stored user is needed before this runs.
        LocationRequestBean locationRequestBean = new LocationRequestBean();
        locationRequestBean.setClient("ANDROID");
        locationRequestBean.setSource("RED_ENVELOPES");
        locationRequestBean.setUserId(UserUtil.getUser().getUserId());
        locationRequestBean.setLongitude(longitude);
        locationRequestBean.setLatitude(latitude);
        String json = GsonUtils.getGson().toJson(locationRequestBean);
        // The bean is serialized with the shared Gson and sent as a UTF-8 JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<String> observable = apiService.uploadLocation(receivedToken, token, requestBody);
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(String msg) {
                // Only a successful location upload leads to uploadDeviceUuid, so the device UUID
                // always follows the coordinates; a failed upload is only logged and not retried
                // here.
                Logger.debug("上传坐标成功");
                uploadDeviceUuid();
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 设置红包已发送
    private void uploadDeviceUuid() {
        // Unlike the location and message requests, this call and the two red packet calls take
        // their first argument from TokenUtils.getToken() rather than from a token fetched through
        // fetchTokenForAction.
        String deviceUuid = DeviceUuidFactory.getInstance(context).getDeviceUuid().toString();
        Observable<CommonResult> observable = apiService.uploadDeviceUuid(TokenUtils.getToken(), token, deviceUuid);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            // Setting IS_RED_SEND lets later launches check the red packet status straight from
            // onCreate. The status request is posted on a Handler to run 2000 ms later, on the
            // main thread this observer runs on.
            @Override
            public void onNext(CommonResult commonResult) {
                // 写入
                SpUtils.putValue(context, "IS_RED_SEND", true);
                // 请求红包状态
                new Handler().postDelayed(()-> fetchRedPacketStatusDelayed(), 2000L);
            }

            @Override
            public void onError(Throwable e) {
                // 打印错误
                Logger.error(e);
                // 累加重试次数
                uploadRetryCount++;
                // Example: failures 1, 2 and 3 raise the counter to 1, 2 and 3, and each one
                // retries at once. The fourth failure makes it 4 and stops, so at most four
                // requests go out per activity.
                if (uploadRetryCount <= 3) {
                    uploadDeviceUuid();
                }
            }

            @Override
            public void onComplete() {
            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 设置红包已查看
    private void reportRedPacketShown() {
        Observable<CommonResult> observable = apiService.markRedPacketShown(TokenUtils.getToken(), token);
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
                // 打印日志
                Logger.error(e);
                // 累加重试次数
                markRetryCount++;
                // Same cap as the device UUID upload, counted separately in markRetryCount.
                if (markRetryCount <= 3) {
                    reportRedPacketShown();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 请求红包状态
    private void fetchRedPacketStatus() {
        Observable<RedStatus> observable = apiService.getRedPacketStatus(TokenUtils.getToken(), token);
        Observer<RedStatus> observer = new Observer<RedStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RedStatus redStatus) {
                // Only code 1 with status 0 opens the dialog with the returned type and then
                // reports it through reportRedPacketShown. Any other code or status does nothing.
                if (redStatus.getCode() == 1) {
                    RedStatus.DataBean data = redStatus.getData();
                    // 红包类型
                    int type = data.getType();
                    int status = data.getStatus();
                    // 状态为0时弹出红包
                    if (status == 0) {
                        RedPacketDialog.create(context).setType(type).show();
                        // 上报红包已查看
                        reportRedPacketShown();
                    }
                }
            }

            // A failed status check is only logged; this method does not retry.
            @Override
            public void onError(Throwable e) {
                // 打印错误
                Logger.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts a local-refresh event instead of fetching. Subscribers on the default bus receive it,
     * including onMessageEvent in this class.
     */
    private void postMessageRefresh() {
        MessageEventNormal eventNormal = new MessageEventNormal();
        eventNormal.setLocalRefresh(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(eventNormal);
    }

    // 获取官方消息数据
    private void syncOfficialMessages() {
        Observable<MessageOfficialBean> observable = apiService.getOfficialMessages(TokenUtils.getToken(), token);
        Observer<MessageOfficialBean> observer = new Observer<MessageOfficialBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(MessageOfficialBean officialBean) {
                if (officialBean != null) {
                    List<MessageOfficialBean.DataBean> data = officialBean.getData();
                    if (data != null && !data.isEmpty()) {
                        // The id of the first entry in server order is stored as the newest
                        // official id; the entries are not sorted here.
                        int id = data.get(0).getId();
                        List<MessageOfficial> messages = new ArrayList<>();
                        Stream.of(data).forEach(d -> {
                            MessageOfficial temp = new MessageOfficial();
                            temp.setId(d.getId());
                            temp.setTitle(d.getTitle());
                            temp.setDescription(d.getDesc());
                            // createTime is copied as received, while logistics and transaction
                            // entries convert theirs to millis with DateUtils.
                            temp.setCreateTime(d.getCreated_at());
                            temp.setStatus(1);
                            // 类型
                            if (d.getJump_type() == 1) {
                                temp.setViewType(257);
                            } else {
                                temp.setViewType(256);
                            }
                            // 获取目标
                            temp.setTargetId(d.getTarget_id());
                            // 跳转链接
                            temp.setLink(d.getLink());
                            MessageManager.getInstance().saveOfficialMessage(temp);
                            messages.add(temp);
                        });
                        // After the per-entry saves, the data is cleared and the whole list is
                        // saved as one batch. Then the first id is stored and a refresh is posted.
                        MessageManager.getInstance().clearOfficialMessages();
                        MessageManager.getInstance().saveOfficialMessages(messages);

                        SpUtils.putValue(context, "id_message_official_new", id);
                        // 消息刷新
                        postMessageRefresh();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // 打印错误
                Logger.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 拉取消息
    private void syncAllMessages() {
        // The official sync uses TokenUtils directly, while logistics and transactions first need
        // a fresh token, so they go through codes 3073 and 3074. The three requests run
        // independently and can finish in any order.
        syncOfficialMessages();
        fetchTokenForAction(3073);
        fetchTokenForAction(3074);
    }

    /**
     * <p> 查看物流消息 </p>
     */
    private void syncLogisticsMessages(String receivedToken) {
        // Requests LOGISTICS messages for the stored user id, so a stored user is needed; the
        // transaction sync passes 200 where this passes 50.
        Observable<MessageItemNormal> observable = apiService.getMessages(receivedToken, token, "LOGISTICS", UserUtil.getUser().getUserId(), 1, 50);
        Observer<MessageItemNormal> observer = new Observer<MessageItemNormal>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(MessageItemNormal itemNormal) {
                if (itemNormal != null) {
                    List<MessageItemNormal.ContentBean> content = itemNormal.getContent();
                    if (content != null && !content.isEmpty()) {
                        // 按时间排序
                        List<MessageItemNormal.ContentBean> contentBeans = Stream.of(content)
                                .sorted(ComparatorCompat.comparingLong(bean -> DateUtils.parseToMillis(bean.getCreateTime())))
                                .toList();
                        // 最后一条
                        MessageItemNormal.ContentBean contentBean = contentBeans.get(contentBeans.size() - 1);
                        long temp = DateUtils.parseToMillis(contentBean.getCreateTime());
                        List<MessageLogistics> list = new ArrayList<>();
                        Stream.of(content).forEach(d -> {
                            MessageLogistics messageLogistics = new MessageLogistics();
                            messageLogistics.setId(d.getId());
                            messageLogistics.setSummary("您的订单已发货");
                            messageLogistics.setTitle(d.getTitle());
                            messageLogistics.setContent(d.getContent());
                            messageLogistics.setCreateTime(DateUtils.parseToMillis(d.getCreateTime()));
                            messageLogistics.setStatus(2);
                            String associatedData = d.getAssociatedData();
                            String imgUrl = null;
                            // The image is the imgUrl of the first type-1 outer link of the
                            // order's first commodity. A missing level anywhere on that path
                            // leaves imgUrl null, and a missing order also leaves the order id
                            // unset.
                            if (associatedData != null) {
                                Gson c = GsonUtils.getGson();
                                MessageLogisticsOrderBean orderBean = c.fromJson(associatedData, MessageLogisticsOrderBean.class);
                                MessageLogisticsOrderBean.OrderBean order = orderBean.getOrder();
                                if (order != null) {
                                    messageLogistics.setOrderId(order.getId());
                                    // 封面图
                                    List<MessageLogisticsOrderBean.OrderBean.CommodityBean> commodity = order.getCommodity();
                                    if (commodity != null && !commodity.isEmpty()) {
                                        MessageLogisticsOrderBean.OrderBean.CommodityBean commodityBean = commodity.get(0);
                                        MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean vo = commodityBean.getVo();
                                        if (vo != null) {
                                            List<MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
                                            if (outerLinks != null && !outerLinks.isEmpty()) {
                                                List<MessageLogisticsOrderBean.OrderBean.CommodityBean.VoBean.OuterLinksBean> images = Stream.of(outerLinks)
                                                        .filter(v -> v.getType() == 1).toList();
                                                if (images != null && !images.isEmpty()) {
                                                    imgUrl = images.get(0).getImgUrl();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            messageLogistics.setImageUrl(imgUrl);
                            list.add(messageLogistics);
                        });
                        // 先清空数据
                        MessageManager.getInstance().clearLogisticsMessages();
                        MessageManager.getInstance().saveLogisticsMessages(list);
                        SpUtils.putValue(context, "id_message_logistics_new", temp);
                        postMessageRefresh();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // 打印错误
                Logger.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p> 获取交易消息</p>
     */
    private void syncTransactionMessages(String receivedToken) {
        // Same flow as logistics but for TRANSACTION messages. Each entry's view type, summary,
        // image and amount depend on the first value of its second-level classification.
        Observable<MessageItemNormal> observable = apiService.getMessages(receivedToken, token, "TRANSACTION", UserUtil.getUser().getUserId(), 1, 200);
        Observer<MessageItemNormal> observer = new Observer<MessageItemNormal>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(MessageItemNormal itemNormal) {
                if (itemNormal != null) {
                    List<MessageItemNormal.ContentBean> content = itemNormal.getContent();
                    if (content != null && !content.isEmpty()) {
                        // 按时间排序
                        List<MessageItemNormal.ContentBean> contentBeans = Stream.of(content)
                                .sorted(ComparatorCompat.comparingLong(bean -> DateUtils.parseToMillis(bean.getCreateTime())))
                                .toList();
                        // 最后一条
                        MessageItemNormal.ContentBean contentBean = contentBeans.get(contentBeans.size() - 1);
                        long temp = DateUtils.parseToMillis(contentBean.getCreateTime());
                        List<MessageDeal> list = new ArrayList<>();
                        // 遍历消息
                        Stream.of(content).forEach(d -> {
                            MessageDeal messageDeal = new MessageDeal();
                            messageDeal.setId(d.getId());
                            messageDeal.setTitle(d.getTitle());
                            messageDeal.setContent(d.getContent());
                            messageDeal.setCreateTime(DateUtils.parseToMillis(d.getCreateTime()));
                            messageDeal.setStatus(2);
                            List<String> classifications = d.getTwoLevelClassification();
                            // No classification, or a first value that matches no case, gives view
                            // type 512 with no summary, image or amount.
                            if (classifications == null || classifications.isEmpty()) {
                                messageDeal.setViewType(512);
                            } else {
                                String associatedData = d.getAssociatedData();
                                Gson gson = GsonUtils.getGson();
                                switch (classifications.get(0)) {
                                    // 推广注册成功
                                    case "PROMOTION_REGISTRATION": {
                                        messageDeal.setSummary("邀请成功");
                                        messageDeal.setViewType(514);
                                        // The invite avatar comes from associatedData when it is
                                        // present; otherwise the image stays null.
                                        messageDeal.setImageUrl(associatedData != null ? gson.fromJson(associatedData, MessageDealInviteBean.class).getHeadPortrait() : null);
                                    }
                                    break;
                                    // 提现
                                    case "CASH_WITHDRAWAL": {
                                        messageDeal.setSummary("佣金提现成功");
                                        messageDeal.setViewType(515);
                                        messageDeal.setImageUrl(UserUtil.getUser().getAvatar());
                                        // Gson returns null for null JSON text, so a missing
                                        // associatedData leaves the amount unset instead of
                                        // failing; the image is the current user's avatar. The
                                        // bonus and commission cases below work the same way.
                                        MessageDealMoneyBean moneyBean = gson.fromJson(associatedData, MessageDealMoneyBean.class);
                                        if (moneyBean != null) {
                                            messageDeal.setAmount(moneyBean.getMoney());
                                        }
                                    }
                                    break;
                                    // 奖金到账
                                    case "BONUS_TO_ACCOUNT": {
                                        messageDeal.setSummary("奖金到账成功");
                                        messageDeal.setViewType(516);
                                        messageDeal.setImageUrl(UserUtil.getUser().getAvatar());
                                        MessageDealMoneyBean moneyBean = gson.fromJson(associatedData, MessageDealMoneyBean.class);
                                        if (moneyBean != null) {
                                            messageDeal.setAmount(moneyBean.getMoney());
                                        }
                                    }
                                    break;
                                    // 佣金到账
                                    case "COMMISSION_TO_ACCOUNT": {
                                        messageDeal.setSummary("佣金到账成功");
                                        messageDeal.setViewType(517);
                                        messageDeal.setImageUrl(UserUtil.getUser().getAvatar());
                                        MessageDealMoneyBean moneyBean = gson.fromJson(associatedData, MessageDealMoneyBean.class);
                                        if (moneyBean != null) {
                                            messageDeal.setAmount(moneyBean.getMoney());
                                        }
                                    }
                                    break;
                                    // 支付
                                    case "ORDER_PAYMENT": {
                                        messageDeal.setSummary("支付成功");
                                        messageDeal.setViewType(513); // 支付成功
                                        String imgUrl = null;
                                        if (associatedData != null) {
                                            // The amount is the order's total price, and the image
                                            // follows the same first-commodity, first type-1 outer
                                            // link path as the logistics sync. Without
                                            // associatedData both stay unset.
                                            MessageDealOrderBean order = gson.fromJson(associatedData, MessageDealOrderBean.class);
                                            messageDeal.setAmount(order.getTotalPrice());
                                            List<MessageDealOrderBean.CommodityBean> commodity = order.getCommodity();
                                            if (commodity != null && !commodity.isEmpty()) {
                                                MessageDealOrderBean.CommodityBean.VoBean vo = commodity.get(0).getVo();
                                                if (vo != null) {
                                                    List<MessageDealOrderBean.CommodityBean.VoBean.OuterLinksBean> outerLinks = vo.getOuterLinks();
                                                    if (outerLinks != null && !outerLinks.isEmpty()) {
                                                        List<MessageDealOrderBean.CommodityBean.VoBean.OuterLinksBean> images = Stream.of(outerLinks)
                                                                .filter(v -> v.getType() == 1).toList();
                                                        if (images != null && !images.isEmpty()) {
                                                            imgUrl = images.get(0).getImgUrl();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        messageDeal.setImageUrl(imgUrl);
                                    }
                                    break;
                                    default: {
                                        messageDeal.setViewType(512);
                                    }
                                    break;
                                }
                            }
                            list.add(messageDeal);
                        });
                        // 先删除数据
                        MessageManager.getInstance().clearDealMessages();
                        // As with logistics, the newest createTime, not the first entry, becomes
                        // the id_message_deal_new marker.
                        MessageManager.getInstance().saveDealMessages(list);
                        // 最新消息时间
                        SpUtils.putValue(context, "id_message_deal_new", temp);
                        postMessageRefresh();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // 打印错误
                Logger.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Each fix stores the coordinates and starts the upload chain through fetchTokenForAction(14).
     * A denied permission only shows a toast, so the location and device UUID uploads do not start
     * in that case.
     */
    private void requestLocation() {
        LocationHelper.getInstance(context).startLocating(new LocationHelper.OnLocationListener() {
            @Override
            public void onPermissionDenied() {
                ToastUtils.show(context, "发放红包需要定位权限，请允许授权");
            }

            @Override
            public void onLocationChanged(Location location) {
                // 经度，
                longitude = location.getLongitude();
                // 纬度
                latitude = location.getLatitude();
                Logger.debug("long:" + longitude + " lat:" + latitude);
                fetchTokenForAction(14);
            }

        });
    }

    // 获取Token后按请求类型执行对应操作
    private void fetchTokenForAction(final int action) {
        // Codes 2050 and 2051 use the second host and all other codes the first. The callback then
        // runs one request method with the fetched token, while unknown codes or a null bean fetch
        // a token and do nothing more.
        String host = "http://203.0.113.2:8802";
        if (action == 2050 || action == 2051) {
            host = "https://member.example";
        }
        CorsRepository.request(host, new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean bean) {
                if (bean != null) {
                    // This local token is the fresh one passed on as receivedToken. It shadows the
                    // field, which the called methods still read as the user token.
                    String token = bean.getToken();// 重新获取Token
                    if (action == 2050) {
                        loginKefu(token);
                    }
                    if (action == 2051) {
                        loadKefuAccount(token);
                    }
                    if (action == 14) {
                        uploadLocation(token);
                    }
                    // 拉取物流消息
                    if (action == 3073) {
                        syncLogisticsMessages(token);
                    }
                    // 拉取交易消息
                    if (action == 3074) {
                        syncTransactionMessages(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The token request's own subscription is tracked with the others so it is
                // disposed along with them.
                compositeDisposable.add(d);
            }
        }).start();
    }

    /**
     * First step of the account chain: it calls getImInfo with the fresh token. A request failure
     * moves on to the backup lookup through fetchTokenForAction(2051), while a null response or a
     * failed login registers a new account right away.
     */
    private void loginKefu(String receivedToken) {
        Observable<IMInfo> observable = apiService.getImInfo(receivedToken, token);
        Observer<IMInfo> observer = new Observer<IMInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(IMInfo imInfo) {
                if (imInfo != null) {
                    final String name = imInfo.getUser().getName();
                    final String pwd = imInfo.getPassword();
                    KefuChatManager.getInstance().loginKefu(name, pwd, new Callback() {
                        @Override
                        public void onSuccess() {
                            SpUtils.putValue(context, "kefu_name", name);
                            SpUtils.putValue(context, "kefu_pwd", pwd);
                        }

                        @Override
                        public void onError(int i, String s) {
                            registerKefuAccount();
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                } else {
                    registerKefuAccount();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
                // Unlike loadKefuAccount, a failed request here does not register yet; it first
                // tries the backup lookup with a newly fetched token.
                fetchTokenForAction(2051);
            }

            @Override
            public void onComplete() {
            }
        };
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Run by the Handler that uploadDeviceUuid posts with a 2000 ms delay; it only forwards to
     * fetchRedPacketStatus.
     */
    private void fetchRedPacketStatusDelayed() {
        fetchRedPacketStatus();
    }

}

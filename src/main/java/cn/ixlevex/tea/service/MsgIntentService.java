/*
 * Handles callbacks from the push SDK in two ways: it registers the device's client id with the
 * backend, and it turns pass-through payloads into local notifications and EventBus refresh
 * events. When a client id arrives, onReceiveClientId compares it with the stored id and the bind
 * flag. Unless the device is already bound to that same id, it fetches a token through
 * CorsRepository and then calls the bind API for the logged-in user, which sets the "getui_bind"
 * preference on success. onReceiveMessageData decodes the payload and maps its type to a category
 * from 1 to 3. It posts a MessageEventNormal for known categories, then calls showNotification,
 * where the category picks the activity the notification opens.
 */
package cn.ixlevex.tea.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.MessageActivity;
import cn.ixlevex.tea.activity.MessageDealActivity;
import cn.ixlevex.tea.activity.MessageLogisticsActivity;
import cn.ixlevex.tea.activity.MessageOfficialActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.GeTuiMsg;
import cn.ixlevex.tea.bean.MessageEventNormal;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.MessageManager;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.SpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.network.ApiClient;
import app.network.CorsRepository;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MsgIntentService extends GTIntentService {

    /**
     * Fetches a token and passes it to bindClientId. If the bean is null the chain stops, and if
     * the request fails the error is logged.
     */
    private void uploadClientId(Context context, String clientId) {
        CorsRepository.create("http://203.0.113.10:8802", new CorsRepository.CorsCallback() {
            @Override
            public void onSuccess(CorsBean bean) {
                if (bean != null) {
                    String token = bean.getToken();
                    bindClientId(context, token, clientId);
                }
            }
            @Override
            public void onError(Throwable e) {
                Logger.logThrowable(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        }).emitEmptyToken();
    }
    /**
     * Binds the push client id to the current user, using the fetched token. If no user is logged
     * in, nothing is sent. The request runs on the IO scheduler and its result is delivered on the
     * main thread, where a non-null result marks the device as bound in preferences.
     */
    private void bindClientId(Context context, String token, String clientId) {
        final UserInfo userInfo = UserUtil.getCurrentUser();
        if (userInfo != null) {
            int userId = userInfo.getUserId();
            String userToken = UserUtil.getCurrentToken();
            Observable<Integer> observable = ApiClient.getInstance().getApiService().bindPushClientId(token, userToken, userId, "ANDROID", clientId);
            System.out.println("getui--"+userId+"--"+clientId);
            Observer<Integer> observer = new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer integer) {
                    if (integer != null) {
                        SpUtils.putValue(context, "getui_bind", true);
                        Logger.logInfo("getui -- bind");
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
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Returns true only for text that parses as a JSON object. Null or empty text, malformed JSON,
     * and valid arrays or primitives all give false. For example, {"type":"X"} gives true and [1]
     * gives false.
     */
    private boolean isJsonObject(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        JsonElement element = null;
        try {
            element = new JsonParser().parse(jsonString);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (element == null) {
            return false;
        }
        return element.isJsonObject();
    }

    private void postLocalRefresh() {
        // 通知消息主界面刷新
        MessageEventNormal normal = new MessageEventNormal();
        normal.setLocalRefresh(true);
        EventBus.getDefault().post(normal);
    }

    /**
     * Posts a notification whose tap opens the screen for msgType: 1 opens official messages, 2
     * logistics, 3 deals, and any other value the general message screen. The notification id is
     * random in 0–998 and is also stored as the "notification_id" extra, so each call usually adds
     * a new notification rather than replacing the previous one.
     */
    public void showNotification(Context context, String title, String content, int msgType) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        Random random = new Random();
        int i = random.nextInt(999);
        Intent intent = new Intent();
        switch (msgType) {
            case 1:
                intent.setClass(context, MessageOfficialActivity.class);
                break;
            case 2:
                intent.setClass(context, MessageLogisticsActivity.class);
                break;
            case 3:
                intent.setClass(context, MessageDealActivity.class);
                break;
            default:
                intent.setClass(context, MessageActivity.class);
                break;
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_id", i);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 993, intent, 0);

        NotificationCompat.Builder notificationBuilder;
        // From API 26 the "msg" channel supplies sound and vibration. Below that, the builder sets
        // them itself: the default notification sound and a pattern of wait 500 ms, vibrate 500
        // ms, pause 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context, "msg");
        } else {
            // 在低于26SDK中使用，配置震动、音频等
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setVibrate(new long[]{500,500,500});
            notificationBuilder.setSound(sound);
        }
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.push));
        notificationBuilder.setSmallIcon(R.drawable.push_small);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        manager.notify(i, notificationBuilder.build());
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String content = msg.getContent();
        System.out.println("getui_  -- " + content);
    }

    /**
     * Tapping a notification shown by the SDK opens the general message screen in a new task,
     * whatever the message holds.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        msg.getContent();
        IntentBuilder
                .create(context, MessageActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientId = " + cid);
        String spCid = SpUtils.getString(context, "getui_cid");
        boolean bind = SpUtils.getBooleanWithDefault(context, "getui_bind", false);
        System.out.println(spCid+"--"+bind);
        // Upload is skipped only when an earlier bind succeeded and the stored id equals the new
        // one. For example, stored "a", bound true and new "a" skips; new "b", or bound false,
        // stores the id and uploads it.
        boolean clidUpdate = bind && spCid.equals(cid);
        if (!clidUpdate) {
            // 最新的cid
            SpUtils.putValue(context, "getui_cid", cid);
            uploadClientId(context, cid);
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {


    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息
        Log.e("GTIntentService","onReceiveMessageData: "+msg.getMessageId());
        String payload = new String(msg.getPayload(), Charset.forName("utf-8"));
        Log.e("GTIntentService","onReceiveMessageData: "+payload);

        Gson gson = GsonUtils.getGson();
        // These defaults apply when the payload is not JSON or its type is unknown. The value 2457
        // matches no case in showNotification, so the tap opens the general message screen, and
        // the title stays the fixed app label.
        int notificationId = 2457;
        String title = "示例应用";
        String content = "";
        if (isJsonObject(payload)) {
            GeTuiMsg msgObj = gson.fromJson(payload, GeTuiMsg.class);
            String type = msgObj.getType();
            if (type != null) {
                switch (type) {
                    case "OFFICIAL_MESSAGE":
                        notificationId = 1;
                        break;
                    case "LOGISTICS":
                        notificationId = 2;
                        break;
                    case "TRANSACTION":
                        notificationId = 3;
                        break;
                }
            }
            // 系统消息
            if (notificationId == 1) {
                try {
                    // The data field is serialized back to JSON and parsed as DataBean to obtain a
                    // typed object. If this throws JsonSyntaxException, title and content keep
                    // their defaults and the notification is still shown.
                    GeTuiMsg.DataBean dataBean = gson.fromJson(gson.toJson(msgObj.getData()), GeTuiMsg.DataBean.class);
                    title = dataBean.getTitle();
                    content = dataBean.getDesc();
                    // 判断是否在官方信息列表存在
                    boolean have = Stream.of(MessageManager.getInstance().getOfficial()).noneMatch(officialMessage -> officialMessage.getId() == dataBean.getId());
                    if (have) {
                        MessageEventNormal normal = new MessageEventNormal();
                        normal.setGetNewData(true);
                        normal.setMsgType(notificationId);
                        EventBus.getDefault().post(normal);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            } else if (notificationId == 2 || notificationId == 3) {

                // 订单物流记录
                GeTuiMsg.ShowBean show = msgObj.getShow();
                title = show.getTitle();
                content = show.getInformation();
                // 通知消息主界面刷新
                MessageEventNormal normal = new MessageEventNormal();
                normal.setGetNewData(true);
                normal.setMsgType(notificationId);
                EventBus.getDefault().post(normal);
            }
            showNotification(context, title, content, notificationId);
        } else {
            // Payloads that are not JSON are shown as raw text under the default title.
            showNotification(context, title, payload, notificationId);
        }
    }
}

/*
 * Keeps one WebSocket to the relationship-chat server alive, stores each incoming message locally
 * and announces it to the rest of the app. onStartCommand runs connectSocket on a single
 * background thread. That method creates, reconnects or replaces the socket, then starts a
 * one-minute heartbeat once the socket is open. Each message updates the sender's
 * RelationshipChatUser and inserts a ChatMessage2. It then broadcasts the extras
 * RelationshipChatReceiver reads, and shows a notification unless that chat is the current one. A
 * close triggers a reconnect only while the socket field is still set.
 */
package cn.ixlevex.tea.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.relationship.RelationshipChatActivity;
import cn.ixlevex.tea.bean.relationship.RelationchatChatMsg;
import cn.ixlevex.tea.dao.entity.ChatMessage2;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.dao.user.ChatRelationshipUtil;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.provider.GlobalProvider;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.Logger;

import com.bumptech.glide.Glide;

import app.socket.WebSocketClient;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.java_websocket.enums.ReadyState;

public class RelationshipChatService extends Service {

    /**
     * Read and written by the connect thread, the socket callbacks, the heartbeat timer and
     * onDestroy. Clearing it to null before a close is what stops onClose from reconnecting.
     */
    private WebSocketClient socket;
    /**
     * Counts retries after socket construction fails. It is never reset, so the service makes at
     * most four such retries over its lifetime.
     */
    private int reconnectCount;
    /**
     * Kept so that a later successful connect cancels the old heartbeat before starting a new one.
     */
    private Timer heartbeatTimer;
    /**
     * A single thread, so connect attempts from repeated start commands run one at a time and off
     * the main thread.
     */
    private final ExecutorService connectExecutor = Executors.newSingleThreadExecutor();

    /**
     * Set in onCreate; showChatNotification loads the avatar through it.
     */
    private Context context;

    /**
     * Blocks, so it is meant to run on connectExecutor. With no socket it builds one and connects.
     * A closed socket is reconnected. A socket in any other state is closed and rebuilt by
     * recursion, so every start command picks up the current token header.
     */
    public void connectSocket() {
        if (socket == null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("token", UserUtil.getCurrentToken());
            try {
                socket = new WebSocketClient(new URI("ws://203.0.113.10:9501"), headers);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (socket != null) {
                socket.setSocketListener(new WebSocketClient.LiveSocketListener() {
                    @Override
                    public void onMessage(String message) {
                        Logger.logInfo("relationship chat socket receive message");
                        Logger.logError(message);
                        RelationchatChatMsg msg = GsonUtils.getGson().fromJson(message, RelationchatChatMsg.class);

                        String targetId = msg.getTarget_id();
                        if (targetId == null) {
                            return;
                        }
                        Intent intent = new Intent("cn.ixlevex.tea.relationship.event");

                        int type = msg.getType();
                        Logger.logError("relationship msg type " + type);
                        String targetName = msg.getTarget_name();
                        String targetHead = msg.getTarget_head();

                        // target_id is parsed as the other user's numeric id. It serves both as
                        // the chat user key and as the chat id of the stored message.
                        long userId = Long.parseLong(targetId);
                        RelationshipChatUser chatUser = RelationshipChatUserUtil.load(userId);
                        if (chatUser == null) {
                            chatUser = new RelationshipChatUser();
                            chatUser.setUserId(userId);
                            // Only a first contact gets its relation fields here: a null
                            // relation_id gives type 0, otherwise the string is parsed, e.g. "2"
                            // gives 2.
                            @Nullable String relationId = msg.getRelation_id();
                            int relationType = relationId == null ? 0 : Integer.valueOf(relationId);
                            chatUser.setRelationType(relationType);
                            chatUser.setRelationName(msg.getRelation_name());
                        }
                        // Type 3 marks the user blocked and type 4 unblocked, and type 4 takes
                        // name and avatar from the name and headPortrait fields. Both types set
                        // user_block so listeners reload the block state.
                        if (type == 3) {
                            intent.putExtra("user_block", true);
                            chatUser.setBlockStatus(1);
                        }
                        if (type == 4) {
                            targetName = msg.getName();
                            targetHead = msg.getHeadPortrait();
                            chatUser.setBlockStatus(0);
                            intent.putExtra("user_block", true);
                        }
                        // A null name or avatar leaves the stored value unchanged.
                        if (targetName != null) {
                            chatUser.setName(targetName);
                        }
                        if (targetHead != null) {
                            chatUser.setHeadUrl(targetHead);
                        }
                        RelationshipChatUserUtil.save(chatUser);

                        ChatMessage2 chatMessage = new ChatMessage2();
                        chatMessage.setRecvAmount(msg.getRecv_amount());
                        chatMessage.setChatId(userId);
                        chatMessage.setMsgType(2);
                        // Type 2 is stored with direction 2 and every other type with direction 1.
                        // The message type is always 2, and the time is this device's receive
                        // time.
                        chatMessage.setDirection(type == 2 ? 2 : 1);
                        chatMessage.setCreateTime(System.currentTimeMillis());
                        chatMessage.setContent(msg.getContent());
                        // The id returned by the insert becomes the broadcast's chat_id. Both
                        // refresh flags are always set.
                        Long chatId = ChatRelationshipUtil.insertOrReplace(chatMessage);
                        intent.putExtra("chat_refresh", true);
                        intent.putExtra("chat_list_refresh", true);
                        intent.putExtra("chat_id", chatId);
                        sendBroadcast(intent);
                        // Runs on the socket callback thread, which showChatNotification needs
                        // because it blocks while the avatar loads.
                        showChatNotification(context, targetName, msg.getContent(), targetHead, userId);
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        // A null socket means onDestroy or the replace path is closing it on
                        // purpose, so no reconnect follows.
                        if (socket != null) {
                            Logger.logInfo("relationship chat socket closed - code: " + code + " reason: " + reason + socket.getReadyState().name());
                            // The blocking reconnect runs on a new thread instead of the thread
                            // that delivered this close callback.
                            new Thread(() -> {
                                reconnect();
                            }).start();
                        }
                    }
                    private void reconnect() {
                        try {
                            if (socket != null) {
                                socket.reconnectBlocking();
                                Logger.logInfo("relationship chat socket reconnect");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOpen(ServerHandshake handshakeData) {
                        Logger.logInfo("relationship chat socket open");
                    }

                    @Override
                    public void onError(Exception ex) {
                        Logger.logInfo("relationship chat socket error");
                        Logger.logThrowable(ex);
                    }
                });
                // A fresh socket connects and waits. If it ends up closed, one blocking reconnect
                // follows.
                if (ReadyState.NOT_YET_CONNECTED.equals(socket.getReadyState())) {
                    try {
                        socket.connectBlocking();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (ReadyState.CLOSED.equals(socket.getReadyState())) {
                    try {
                        socket.reconnectBlocking();
                        Logger.logInfo("relationship chat socket reconnect");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The socket stays null only when the URI fails to parse. Retries are then bounded
                // by reconnectCount.
                if (reconnectCount <= 3) {
                    reconnectCount++;
                    connectSocket();
                }
            }
        } else {
            if (ReadyState.CLOSED.equals(socket.getReadyState())) {
                try {
                    socket.reconnectBlocking();
                    Logger.logInfo("relationship chat socket reconnect");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // The field is cleared before closing so onClose does not start its own reconnect.
                // The recursive call then builds a new socket.
                WebSocketClient closing = socket;
                socket = null;
                try {
                    closing.closeBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connectSocket();
            }
        }
        // The heartbeat starts only if the connection is open at this point. With delay 0 and
        // period 60000 ms, the first send is immediate and the rest follow once a minute. The task
        // cancels its own timer once the socket is null or no longer open.
        if (socket != null && ReadyState.OPEN.equals(socket.getReadyState())) {
            // 每分钟发送一次心跳，连接断开后停止
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
            }
            Timer timer = new Timer();
            heartbeatTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (socket != null && ReadyState.OPEN.equals(socket.getReadyState())) {
                        socket.send("");
                    } else {
                        timer.cancel();
                    }
                }
            }, 0, 60000);
        }
    }

    /**
     * Shows nothing when userId equals the stored "current_chat_user_id", which defaults to -1, or
     * when no NotificationManager is available.
     */
    public void showChatNotification(Context context, String title, String content, String icon, long userId) {
        long curUserId = GlobalProvider.getLong(context, "current_chat_user_id", -1);
        Logger.logError(String.format(Locale.getDefault(), "user id: %d current user id %d", userId, curUserId));
        if (userId == curUserId) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        Intent intent = new Intent(context, RelationshipChatActivity.class);
        intent.putExtra("user_id", userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Both the request code and the notification id are the user id. Each sender therefore has
        // one notification that newer messages replace, and FLAG_UPDATE_CURRENT refreshes its
        // user_id extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) userId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(context, "msg");
        } else {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setVibrate(new long[]{500,500,500});
            notificationBuilder.setSound(sound);
        }

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        try {
            // submit().get() blocks until Glide loads the avatar, so this must not run on the main
            // thread. A failed load falls back to the default avatar.
            Bitmap bitmap = Glide.with(this.context)
                    .asBitmap()
                    .load(icon)
                    .apply(ImageLoader.avatarOptions())
                    .submit().get();
            notificationBuilder.setLargeIcon(bitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.user_avatar_default));
        }

        notificationBuilder.setSmallIcon(R.drawable.push_small);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        manager.notify((int) userId, notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any message arrives, because notifications load images through
        // this.context.
        context = this;
        Logger.logInfo("relationship chat process create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // connectSocket blocks on network I/O, so it is handed to the executor. Each start command
        // queues another call.
        connectExecutor.execute(this::connectSocket);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only works when started.
        return null;
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a connect in progress, and its blocking calls catch the
        // InterruptedException.
        connectExecutor.shutdownNow();
        if (socket != null) {
            // 先置空，关闭回调才不会重连
            WebSocketClient closing = socket;
            socket = null;
            try {
                // An open socket is closed and waited on. In any other state, close() is called
                // without waiting.
                if (ReadyState.OPEN.equals(closing.getReadyState())) {
                    closing.closeBlocking();
                } else {
                    closing.close();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Logger.logInfo("relationship chat process destroy");
        super.onDestroy();
    }
}

/*
 * Runs the chat service against the test server and checks two jobs: turning a pushed chat message
 * into stored data, a broadcast event and a notification, and reconnecting after the server goes
 * away. Each test starts the service through a ServiceController kept in a field, and the After
 * method destroys it, so every test must assign that field. Messages are sent through the app's
 * API client with a second account's token, so they arrive from another user.
 */
package cn.ixlevex.tea.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.activity.relationship.RelationshipChatActivity;
import cn.ixlevex.tea.bean.relationship.RelationshipEventNormal;
import cn.ixlevex.tea.dao.user.ChatRelationshipUtil;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.reveiver.RelationshipChatReceiver;
import cn.ixlevex.tea.utils.TokenUtils;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class RelationshipChatServiceTest extends AppTestBase {

    private ServiceController<RelationshipChatService> service;

    /** 停止服务（如退出登录时）即关闭连接，不再重连 */
    @After
    public void stopService() {
        service.destroy();
    }

    /** MainActivity 启动的聊天服务：收到对方消息后存下用户与消息，广播成事件，并发出打开聊天页的通知 */
    @Test
    public void incomingMessageIsStoredBroadcastAndNotified() {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        List<RelationshipEventNormal> events = new CopyOnWriteArrayList<>();
        RelationshipChatReceiver receiver = new RelationshipChatReceiver();
        receiver.setOnEventListener(events::add);
        // The listener appends each event the receiver reports, so the list fills only after the
        // service broadcasts with this action.
        app.registerReceiver(receiver, new IntentFilter("cn.ixlevex.tea.relationship.event"));
        service = Robolectric.buildService(RelationshipChatService.class).create().startCommand(0, 1);
        // 服务在后台线程连接，连上后再发消息
        waitFor(() -> server.chatConnections() > 0);

        // blockingFirst waits for the send request to finish; the second argument is the other
        // account's token, so the message comes from user 2.
        ApiClient.getInstance().getApiService().sendChatMessage(TokenUtils.getToken(),
                server.shop.signInForTest("13800000002"), 1L, 1, "一起喝茶", 1).blockingFirst();
        waitFor(() -> !events.isEmpty());
        assertTrue(events.get(0).isChatRefresh());
        assertEquals("一起喝茶", ChatRelationshipUtil.loadById(events.get(0).getChatId()).getContent());
        assertEquals("茶友二号", RelationshipChatUserUtil.load(2).getNickname());
        assertEquals(1, RelationshipChatUserUtil.load(2).getRelationType());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // The notification is looked up by id 2, the same value the open intent carries as
        // user_id, the sender's id here.
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("一起喝茶", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RelationshipChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2L, open.getLongExtra("user_id", -1));
    }

    /** 服务器断开后服务重新连上，之后的消息照常收到 */
    @Test
    public void reconnectsAfterServerRestart() throws Exception {
        signIn();
        service = Robolectric.buildService(RelationshipChatService.class).create().startCommand(0, 1);
        String token2 = server.shop.signInForTest("13800000002");
        int port = server.getPort();
        // Restarting on the port saved above lets the service reach the server at the same address
        // once it reconnects.
        server.stop();
        server.start(port);
        // 重连完成前发出的消息没有连接可推，隔一会儿再发
        for (int i = 0; i < 40 && ChatRelationshipUtil.loadLatestByChatId(2) == null; i++) {
            ApiClient.getInstance().getApiService().sendChatMessage(TokenUtils.getToken(), token2, 1L, 1, "又连上了", 1).blockingFirst();
            Thread.sleep(250);
        }
        assertEquals("又连上了", ChatRelationshipUtil.loadLatestByChatId(2).getContent());
    }
}

/*
 * Exercises the relationship chat screen against the test server. open() signs in, stores user 2
 * locally as a chat partner with block set to 1, and launches the chat with user_id 2, as the
 * notification or the relationship screen would. The tests follow outgoing text through the server
 * to a second raw WebSocket client, incoming text through RelationshipChatService into the open
 * list, quick-reply templates, and the error shown when no partner is given. Local records are
 * checked through ChatRelationshipUtil, keyed by the partner id 2.
 */
package cn.ixlevex.tea.activity.relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.relationship.RelationshipChatList;
import cn.ixlevex.tea.dao.entity.RelationshipChatUser;
import cn.ixlevex.tea.dao.user.ChatRelationshipUtil;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.service.RelationshipChatService;
import cn.ixlevex.tea.utils.TokenUtils;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class RelationshipChatActivityTest extends AppTestBase {

    /** 聊天对象 2（本地已存，可发送）的聊天页，如通知或关系页打开它 */
    private RelationshipChatActivity open() {
        // The chat screen reads its partner from local storage, so the user is saved before the
        // activity is built; with block 1 the test expects the send bar to be visible.
        signIn();
        RelationshipChatUser user = new RelationshipChatUser();
        user.setUserId(2);
        user.setName("茶友二号");
        user.setBlock(1);
        RelationshipChatUserUtil.save(user);
        return Robolectric.buildActivity(RelationshipChatActivity.class,
                new Intent().putExtra("user_id", 2L)).setup().get();
    }

    /** 输入发送：服务器存下消息，并经聊天 socket 推给对方（用户 2 的连接） */
    @Test
    public void sentMessageReachesServerAndOtherUser() throws Exception {
        // A token for user 2 lets a second socket connect as the recipient.
        String token2 = server.shop.signInForTest("13800000002");
        // onMessage runs on the socket's own thread, while the test thread reads this list, hence
        // a copy-on-write list.
        List<String> received = new CopyOnWriteArrayList<>();
        // The token is passed as a handshake header for this connection.
        WebSocketClient other = new WebSocketClient(URI.create(ApiClient.local("ws://203.0.113.10:9501")),
                java.util.Collections.singletonMap("token", token2)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // Connects before the chat opens, so the push that follows the send is not missed.
        other.connectBlocking();
        RelationshipChatActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_send_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("早上好");
        click(activity.findViewById(R.id.tv_chat_send));
        // Waits for exactly one pushed message.
        waitFor(() -> received.size() == 1);
        assertTrue(received.get(0).contains("\"content\":\"早上好\""));
        // The pushed JSON names user 1 in target_id, as a string.
        assertTrue(received.get(0).contains("\"target_id\":\"1\""));
        other.closeBlocking();
        // The server's record list for the pair, fetched with both tokens, must end with the new
        // message.
        List<RelationshipChatList.DataBean> records = ApiClient.getInstance().getApiService()
                .getChatRecords(TokenUtils.getToken(), token2).blockingFirst().getData();
        assertEquals("早上好", records.get(records.size() - 1).getContent());
        // After a send, the input is cleared and exactly one local record is stored for partner 2.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_chat_input)).getText().toString());
        assertEquals(1, ChatRelationshipUtil.loadByChatId(2).size());
    }

    /** 对方发来的消息经 RelationshipChatService 的 socket 存下并广播，打开的聊天页把它加到列表末尾 */
    @Test
    public void receivedMessageIsAppended() {
        RelationshipChatActivity activity = open();
        ServiceController<RelationshipChatService> service =
                Robolectric.buildService(RelationshipChatService.class).create().startCommand(0, 1);
        // 服务在后台线程连接，连上后再发消息
        waitFor(() -> server.chatConnections() > 0);
        RecyclerView list = activity.findViewById(R.id.rv_chat_list);
        // The last argument is null here, where the other tests pass 1, and the message must still
        // reach the open list.
        ApiClient.getInstance().getApiService().sendChatMessage(TokenUtils.getToken(),
                server.shop.signInForTest("13800000002"), 1L, 1, "晚上好", null).blockingFirst();
        // The adapter started empty, so a count of one means the broadcast message was appended.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("晚上好", ChatRelationshipUtil.loadByChatId(2).get(0).getContent());
        service.destroy();
    }

    /** 快捷语：打开列表显示服务器的模板，点一条即发送并收起列表 */
    @Test
    public void quickInputIsSent() {
        RelationshipChatActivity activity = open();
        RecyclerView quick = activity.findViewById(R.id.rv_chat_quick_input);
        // The quick-reply templates load from the server, which provides two of them.
        waitFor(() -> quick.getAdapter().getItemCount() == 2);
        // The load-more checkbox reveals the template list.
        click(activity.findViewById(R.id.cb_load_more));
        assertEquals(View.VISIBLE, quick.getVisibility());
        quick.measure(0, 0);
        quick.layout(0, 0, 1000, 1000);
        // Clicking the second template sends it immediately; the send is asynchronous, so the test
        // polls the server records until the text appears.
        click(quick.getChildAt(1));
        waitFor(() -> ApiClient.getInstance().getApiService().getChatRecords(TokenUtils.getToken(),
                UserUtil.getCurrentToken()).blockingFirst().getData().stream().anyMatch(c -> c.getContent().equals("这款茶怎么样？")));
        assertEquals("这款茶怎么样？", ChatRelationshipUtil.loadByChatId(2).get(0).getContent());
        // After sending, the template list is hidden again.
        assertEquals(View.GONE, quick.getVisibility());
    }

    /** 没有聊天对象时只提示 */
    @Test
    public void missingUserShowsError() {
        signIn();
        // Without a user_id extra, the screen shows only the error toast.
        Robolectric.buildActivity(RelationshipChatActivity.class).setup();
        assertEquals("获取聊天失败", ShadowToast.getTextOfLatestToast());
    }
}

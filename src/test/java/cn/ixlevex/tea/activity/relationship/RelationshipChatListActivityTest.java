/*
 * Checks the path from server chat records to the grouped chat list. A message from user 2 is sent
 * through the API, the relationship home screen fetches records into local storage, and its
 * message button starts RelationshipChatListActivity. That activity is built from the captured
 * intent; its first row must show the latest text and the sender's name, and tapping the row must
 * start a chat with user_id 2.
 */
package cn.ixlevex.tea.activity.relationship;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.ChatRelationshipUtil;
import cn.ixlevex.tea.utils.TokenUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RelationshipChatListActivityTest extends AppTestBase {

    /** 关系页取回服务器上的聊天记录存到本地；“消息”进入按人分组的聊天列表，点一行进入与其聊天 */
    @Test
    public void listsChatsFromServerRecords() {
        signIn();
        ApiClient.getInstance().getApiService().sendChatMessage(TokenUtils.getToken(),
                server.shop.signInForTest("13800000002"), 1L, 1, "你好", 1).blockingFirst();
        RelationshipActivity home = Robolectric.buildActivity(RelationshipActivity.class).setup().get();
        // The records reach local storage asynchronously after the home screen loads.
        waitFor(() -> !ChatRelationshipUtil.loadByChatId(2).isEmpty());
        click(home.findViewById(R.id.tv_msg));
        Intent intent = nextStarted();
        assertEquals(RelationshipChatListActivity.class.getName(), intent.getComponent().getClassName());

        RelationshipChatListActivity activity = Robolectric.buildActivity(RelationshipChatListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_chat_list);
        // The list must be laid out before its rows exist as child views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("你好", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("茶友二号", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        click(list.getChildAt(0));
        assertEquals(2L, nextStarted().getLongExtra("user_id", -1));
    }
}

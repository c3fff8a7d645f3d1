/*
 * Walks the invite flow across four screens. An empty slot on the relationship home starts the
 * invite list, a row there starts the choice screen for user 2, and confirming a relation locks it
 * on the server. The chat service is started first so it is running when the lock event arrives;
 * that event flags user 2 locally, after which the chat screen shows its send bar. A second visit
 * to the home screen replaces local messages with server records, and the chat list must still
 * show the lock message.
 */
package cn.ixlevex.tea.activity.relationship;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.relationship.RelationshipHome;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.service.RelationshipChatService;
import cn.ixlevex.tea.utils.TokenUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class RelationshipInviteTest extends AppTestBase {

    /**
     * Measures and lays out a list so its rows exist as child views, and returns it for chaining.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** 关系页空位“邀请” → 可邀请的茶友 → 选择关系并确定：服务器锁定关系，选择页关闭，聊天服务收到锁定事件后聊天页可输入，锁定消息留在聊天记录里 */
    @Test
    public void invitesUserAndLocksRelation() {
        signIn();
        // Started before any screen, so it is running when the lock is confirmed later.
        ServiceController<RelationshipChatService> service =
                Robolectric.buildService(RelationshipChatService.class).create().startCommand(0, 1);
        RelationshipActivity home = Robolectric.buildActivity(RelationshipActivity.class).setup().get();
        // With no relations yet, the first row of the home user list is an empty slot, and its
        // invite button starts the invite list.
        click(laidOut(home.findViewById(R.id.rv_user_list)).getChildAt(0).findViewById(R.id.tv_relationship_invite_btn));
        Intent list = nextStarted();
        assertEquals(RelationshipInviteListActivity.class.getName(), list.getComponent().getClassName());

        RelationshipInviteListActivity invite = Robolectric.buildActivity(RelationshipInviteListActivity.class, list).setup().get();
        RecyclerView users = invite.findViewById(R.id.rv_user_list);
        waitFor(() -> users.getAdapter().getItemCount() > 0);
        laidOut(users);
        assertEquals("茶友二号", ((TextView) users.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        click(users.getChildAt(0).findViewById(R.id.tv_invite_btn));
        Intent choice = nextStarted();
        // The user id travels as an int here, unlike the long used for the chat screen.
        assertEquals(2, choice.getIntExtra("user_id", -1));

        ActivityController<RelationshipInviteChoiceActivity> controller =
                Robolectric.buildActivity(RelationshipInviteChoiceActivity.class, choice).setup();
        RelationshipInviteChoiceActivity activity = controller.get();
        assertEquals("茶友二号", ((TextView) activity.findViewById(R.id.tv_invite_nickname)).getText().toString());
        RecyclerView relations = activity.findViewById(R.id.rv_relation);
        // Two relation types load from the server; the second is chosen, and the server later
        // reports it as 师徒.
        waitFor(() -> relations.getAdapter().getItemCount() == 2);
        click(laidOut(relations).getChildAt(1));
        click(activity.findViewById(R.id.btn_invite_confirm));
        // The choice screen finishes itself once the confirm succeeds, which the test waits for
        // before asking the server.
        waitFor(activity::isFinishing);
        // The server's locked list for user 1 now starts with target 2 and the chosen relation.
        RelationshipHome.DataBean.LockedBean locked = ApiClient.getInstance().getApiService()
                .getTreasure(TokenUtils.getToken(), UserUtil.getCurrentToken()).blockingFirst().getData().getLocked().get(0);
        assertEquals(2, locked.getTarget_id());
        assertEquals("师徒", locked.getRelation().getName());
        // Waits for the lock event to reach the local store before opening the chat.
        waitFor(() -> RelationshipChatUserUtil.isFlagged(2));
        RelationshipChatActivity chat = Robolectric.buildActivity(RelationshipChatActivity.class,
                new Intent().putExtra("user_id", 2L)).setup().get();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_send_layout).getVisibility());
        // 再进关系页时本地消息换成服务器的聊天记录：锁定消息仍在“消息”里
        waitForAnswers(Robolectric.buildActivity(RelationshipActivity.class).setup().get());
        RecyclerView chats = laidOut(Robolectric.buildActivity(RelationshipChatListActivity.class).setup().get().findViewById(R.id.rv_chat_list));
        assertEquals("我们锁定了“师徒”关系", ((TextView) chats.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        service.destroy();
    }
}

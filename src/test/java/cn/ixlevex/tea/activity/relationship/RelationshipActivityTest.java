/*
 * Drives the relationship home screen under Robolectric against the inherited test server. Each
 * test signs in and builds the activity through open(), then clicks views and checks dialogs,
 * toasts and started intents. The controller field lets lock() pause and resume that same
 * activity, so its onResume reload picks up a relation locked on the server; lock() therefore has
 * to run after open(). The tests cover the balance and chat entry, unbinding, the rule dialog,
 * both scan-result branches and the unread badge fed by the chat service.
 */
package cn.ixlevex.tea.activity.relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.RelationshipChatUserUtil;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.TokenUtils;
import app.network.ApiClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import cn.ixlevex.tea.service.RelationshipChatService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RelationshipActivityTest extends AppTestBase {

    /**
     * Kept in a field so lock() can cycle the activity opened by the current test through pause
     * and resume; it is null until open() runs.
     */
    private ActivityController<RelationshipActivity> controller;

    /**
     * Signs in first so the requests the activity makes during setup carry a session, then runs
     * the full lifecycle through setup() and returns the live activity.
     */
    private RelationshipActivity open() {
        signIn();
        controller = Robolectric.buildActivity(RelationshipActivity.class).setup();
        return controller.get();
    }

    /** 余额、已锁定关系的用户（服务器的 locked）与“发送”弹框里的用户，点用户进入聊天 */
    @Test
    public void showsBalanceAndRelatedUsersAndOpensChat() {
        RelationshipActivity activity = open();
        TextView balance = activity.findViewById(R.id.tv_wt_bei_value);
        // The balance loads asynchronously, so the test waits for the server's value of 20 before
        // going on; the scan test relies on the same figure.
        waitFor(() -> balance.getText().toString().equals("20"));
        // lock() returns the number of active local relationship users, so a result of 1 means
        // user 2 is the only one.
        assertEquals(1, lock());
        click(activity.findViewById(R.id.tv_relationship_send_btn));
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rv_relationship_users);
        // The dialog's RecyclerView creates no row views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        users.measure(0, 0);
        users.layout(0, 0, 1000, 1000);
        assertEquals("茶友二号", ((TextView) users.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        // Clicking the row should start the chat screen with the user's id as a long extra; the -1
        // below is only the default for a missing extra.
        click(users.getChildAt(0));
        Intent chat = nextStarted();
        assertEquals(RelationshipChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2L, chat.getLongExtra("user_id", -1));
    }

    /** 锁定用户 2 后重新进入：列表里有他；解除：确认后服务器解除、本地不再是关系用户 */
    @Test
    public void unbindsUserAfterConfirm() {
        RelationshipActivity activity = open();
        // The returned count is not needed here; the call is only made so that user 2 appears in
        // the unbind dialog.
        lock();
        click(activity.findViewById(R.id.tv_relationship_relieve_btn));
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rv_relationship_users);
        users.measure(0, 0);
        users.layout(0, 0, 1000, 1000);
        // Unlike the send dialog, choosing a user here opens a second, confirming dialog, which
        // becomes the latest dialog.
        click(users.getChildAt(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定解除与茶友二号的关系吗？", ((TextView) confirm.findViewById(R.id.tv_unbind_msg)).getText().toString());
        click(confirm.findViewById(R.id.tv_confirm_btn));
        // The unbind request is asynchronous, and the toast marks that it has completed; only
        // after that must the local active list be empty.
        waitFor(() -> "解除关系成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(RelationshipChatUserUtil.loadActive().isEmpty());
    }

    /** 规则：第一次点击先取规则，取到后弹出 */
    @Test
    public void showsRuleAfterLoading() {
        RelationshipActivity activity = open();
        click(activity.findViewById(R.id.tv_relationship_rule));
        // The first click fetches the rule and the dialog appears only once it arrives, so the
        // test waits for any dialog instead of asserting right away.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("宝藏可转给已绑定关系的茶友。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_content)).getText().toString());
    }

    /** 扫码：含 id_key 的商家码带余额进入转让；其他码只提示 */
    @Test
    public void merchantCodeOpensTransfer() {
        RelationshipActivity activity = open();
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_wt_bei_value)).getText().toString().equals("20"));
        click(activity.findViewById(R.id.tv_scan_btn));
        // The scan button starts an activity for a result, and its intent is kept so receiveResult
        // can answer that same request.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        String code = "{\"id_key\":\"2\",\"name\":\"茶友二号\"}";
        // A JSON result that carries id_key counts as a merchant code and is passed on unchanged
        // as data_business, with the loaded balance of 20 as transfer_amount.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        Intent transfer = nextStarted();
        assertEquals(RelationshipTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(code, transfer.getStringExtra("data_business"));
        assertEquals(20f, transfer.getFloatExtra("transfer_amount", 0), 0);

        // A result without id_key, here a plain URL, starts nothing and only shows the prompt
        // toast.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://x"));
        assertEquals("请扫描商家二维码", ShadowToast.getTextOfLatestToast());
    }

    /** 关系用户发来的消息经聊天服务广播到本页，“消息”上显示未读圆点 */
    @Test
    public void incomingMessageShowsUnreadBadge() {
        RelationshipActivity activity = open();
        lock();
        // 锁定消息在聊天记录里，进过与他的聊天后已读
        Robolectric.buildActivity(RelationshipChatActivity.class, new Intent().putExtra("user_id", 2L)).setup();
        controller.pause().resume();
        // The badge is the second child of the message label's parent, and its private number
        // field is read by reflection.
        View badge = ((ViewGroup) activity.findViewById(R.id.tv_msg).getParent()).getChildAt(1);
        assertEquals(0, (int) ReflectionHelpers.getField(badge, "number"));
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<RelationshipChatService> service =
                Robolectric.buildService(RelationshipChatService.class).create().startCommand(0, 1);
        // 服务在后台线程连接，连上后再发消息
        waitFor(() -> server.chatConnections() > 0);
        // A message from user 2 to user 1 is relayed to this screen by the service; the badge
        // number then changes to -1, the value the test expects for the unread dot.
        ApiClient.getInstance().getApiService().sendChatMessage(TokenUtils.getToken(),
                server.shop.signInForTest("13800000002"), 1L, 1, "在吗", 1).blockingFirst();
        waitFor(() -> (int) ReflectionHelpers.getField(badge, "number") == -1);
        // Ends the service lifecycle that was started above.
        service.destroy();
    }

    /** 在服务器上与用户 2 锁定关系，回到本页（onResume 重新加载）后用户出现在列表里 */
    private int lock() {
        // Locks user 2 directly through the API with both tokens, bypassing the UI; blockingFirst
        // waits for the response.
        ApiClient.getInstance().getApiService().lockRelation(TokenUtils.getToken(), UserUtil.getCurrentToken(), 2L, 1).blockingFirst();
        // The screen reloads relationship users in onResume, so pausing and resuming is what pulls
        // the new lock into local storage; the waits below cover the asynchronous save.
        controller.pause().resume();
        waitForAnswers(controller.get());
        waitFor(() -> !RelationshipChatUserUtil.loadActive().isEmpty());
        return RelationshipChatUserUtil.loadActive().size();
    }
}

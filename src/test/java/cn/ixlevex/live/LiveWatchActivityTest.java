/*
 * Tests LiveWatchActivity, the viewer screen, on room 1 from the server's data. open() builds the
 * screen with the live id and play-address extras, waits until the owner's name is filled in, and
 * keeps the controller for teardown. Helpers send chat through the input dialog and count the rows
 * of the message list, which starts with one row. The tests cover a chat round trip, a burst from
 * a second user's socket, empty input, liking twice, following the owner, the goods sheet and the
 * share dialog.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import live.room.LiveMessageSocket;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveWatchActivityTest extends AppTestBase {

    /**
     * Assigned in open(); every test opens the screen first because close() uses it.
     */
    private ActivityController<LiveWatchActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Opens room 1 as LiveListFragment does and waits for its info (the owner's name). */
    private LiveWatchActivity open() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWatchActivity.class)
                .putExtra("info_live_id", 1).putExtra("info_live_play_address", "rtmp://127.0.0.1/live/2");
        controller = Robolectric.buildActivity(LiveWatchActivity.class, intent).setup();
        LiveWatchActivity a = controller.get();
        TextView name = a.findViewById(R.id.tv_live_username);
        // The name comes with the room info from the server, so each test starts with that info
        // loaded.
        waitFor(() -> name.getText().length() > 0);
        return a;
    }

    private static int messages(LiveWatchActivity a) {
        // The list shows one row before any chat, so one sent message makes two.
        return ((RecyclerView) a.findViewById(R.id.rv_live_msg_list)).getAdapter().getItemCount();
    }

    private static void send(LiveWatchActivity a, String text) {
        // The chat input lives in a dialog opened by the message icon, so the latest dialog is the
        // one typed into and sent from.
        click(a.findViewById(R.id.iv_live_msg));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_live_msg_input)).setText(text);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_send));
    }

    @Test
    public void chatMessageReachesTheRoomAndComesBack() {
        LiveWatchActivity a = open();
        assertEquals("茶友二号", ((TextView) a.findViewById(R.id.tv_live_username)).getText().toString());
        send(a, "好茶");
        // Two rows: the initial one plus the message that came back over the room.
        waitFor(() -> messages(a) == 2);
        // The input dialog closes only after a successful send.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Lays the message list out as a frame does and returns the text of row 12 ("" while it has no row). */
    private static String row12(RecyclerView list) {
        // Fixed frame so view holders exist. The initial row sits at position 0, so position 12
        // holds the twelfth line sent (第12句).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // This is null while the list has fewer than 13 rows; returning "" keeps waitFor polling
        // instead of throwing.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(12);
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_live_msg_system)).getText().toString();
    }

    /** Twelve lines sent back to back over the room's socket all show, and the next frame lays them out again. */
    @Test
    public void burstOfSocketLinesAllShow() {
        LiveWatchActivity a = open();
        RecyclerView list = a.findViewById(R.id.rv_live_msg_list);
        // A second user signs in on the server and joins room 1 over its own socket, so the lines
        // arrive as from another viewer.
        LiveMessageSocket other = new LiveMessageSocket(1, server.shop.signInForTest("13800000002"));
        other.connect();
        // Sent back to back without waiting, so the screen has to take all twelve lines arriving
        // close together.
        for (int i = 1; i <= 12; i++) {
            other.sendMessage("第" + i + "句");
        }
        waitFor(() -> row12(list).contains("第12句"));
        // row12 lays the list out again, checking that the row survives another frame.
        assertTrue(row12(list).contains("第12句"));
        other.close();
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        LiveWatchActivity a = open();
        send(a, "");
        // There is no condition to wait on, so the sleep gives any network answer time to arrive
        // on other threads before the looper is idled.
        Thread.sleep(500);
        waitFor(() -> true);
        // Still only the initial row, and the dialog stays open because nothing was sent.
        assertEquals(1, messages(a));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void praiseOnceThenServerRefuses() {
        LiveWatchActivity a = open();
        TextView praise = a.findViewById(R.id.tv_live_praise);
        click(praise);
        // After the first like, the button is disabled and the count is no longer 0.
        waitFor(() -> !praise.isClickable() && !praise.getText().toString().equals("0"));
        click(praise);
        // The server refuses the second like; the button becomes clickable again and a toast
        // reports the failure.
        waitFor(() -> praise.isClickable());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("点赞失败"));
    }

    @Test
    public void followTheOwner() {
        LiveWatchActivity a = open();
        TextView follow = a.findViewById(R.id.tv_live_follow);
        // Follow becomes clickable only after the owner's follow state has loaded.
        waitFor(() -> follow.isClickable());
        click(follow);
        waitFor(() -> follow.getText().toString().equals("已关注"));
    }

    @Test
    public void goodsSheetOpensTheGoodsAndShareShows() {
        LiveWatchActivity a = open();
        click(a.findViewById(R.id.iv_live_bag));
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_goods_list);
        // Room 1 holds two goods: row 0 shows a weight attribute and row 1 is goods 102.
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        assertEquals("克重:250g", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_live_goods_attr)).getText().toString());
        click(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_live_goods_buy));
        Intent info = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(102, info.getIntExtra("goods_id", 0));
        // The sheet is cancelled first; share is then clicked on each looper turn until its dialog
        // shows.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> {
            click(a.findViewById(R.id.iv_live_share));
            return ShadowDialog.getLatestDialog().isShowing();
        });
    }
}

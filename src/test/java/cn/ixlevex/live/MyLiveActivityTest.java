/*
 * Tests MyLiveActivity, the user's own live page. schedule() creates a live an hour ahead through
 * releaseLiveRoom, and other test classes also use it to put a coming live on the server. One test
 * starts, shares and cancels the scheduled live; the other opens the playback of the user's one
 * past live and checks its figures. open() keeps the controller so close() can tear the screen
 * down after each test.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LiveStreamingActivity;
import cn.ixlevex.live.activity.MyLiveActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的直播：预告的开播、分享（ShareHelper）、取消，往期直播的回放与数据。 */
public class MyLiveActivityTest extends AppTestBase {

    private ActivityController<MyLiveActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Schedules a live an hour ahead for the signed-in user, as LiveCreateActivity does. */
    static void schedule(String name) {
        String token = UserUtil.getCurrentToken();
        // 3600000 ms puts the start one hour after now; the +0800 offset is a literal in the
        // pattern, not taken from the time zone.
        String start = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS+0800", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 3600000));
        // The JSON is built by concatenation, so name must not contain quotes or backslashes; the
        // cover URL points at the test server.
        String body = "{\"name\":\"" + name + "\",\"cover\":\"" + server.url() + "/img/cover.png\",\"startDateEstimate\":\"" + start + "\"}";
        // blockingFirst returns only after the server has answered, so the live exists before any
        // screen asks for it.
        ApiClient.getInstance().getApiService()
                .releaseLiveRoom(token, token, RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst();
    }

    private MyLiveActivity open() {
        controller = Robolectric.buildActivity(MyLiveActivity.class).setup();
        return controller.get();
    }

    @Test
    public void scheduledLiveStartsSharesAndCancels() {
        signIn();
        schedule("春茶直播");
        MyLiveActivity a = open();
        TextView title = a.findViewById(R.id.tv_live_title);
        // The title appears once the notice for the scheduled live has loaded.
        waitFor(() -> title.getText().toString().equals("春茶直播"));
        click(a.findViewById(R.id.tv_live_start));
        Intent live = nextStarted();
        assertEquals(LiveStreamingActivity.class.getName(), live.getComponent().getClassName());
        // Ids 1 and 2 belong to the seeded lives, so a newly scheduled live has a larger id.
        assertTrue(live.getIntExtra("info_live_id", 0) > 2);
        assertEquals("rtmp://127.0.0.1/live/1", live.getStringExtra("url_live_push"));
        // Share is clicked until a dialog shows, since the button may do nothing before the live's
        // data has loaded.
        waitFor(() -> {
            click(a.findViewById(R.id.tv_live_share));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog share = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            // Clicking the share target closes the dialog; the toast checked below is its only
            // other visible effect.
            click(share.findViewById(R.id.iv_live_share_wechat));
            return !share.isShowing();
        });
        assertNotNull(ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_live_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        // After the cancellation is confirmed, the notice section is hidden.
        waitFor(() -> a.findViewById(R.id.cl_live_notice_layout).getVisibility() == View.GONE);
    }

    @Test
    public void pastLiveOpensPlaybackWithItsFigures() {
        signIn();
        MyLiveActivity a = open();
        RecyclerView list = a.findViewById(R.id.rv_playback_list);
        // User 1 has exactly one past live in the server's data.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent playback = nextStarted();
        assertEquals(LivePlaybackActivity.class.getName(), playback.getComponent().getClassName());
        LivePlaybackActivity p = Robolectric.buildActivity(LivePlaybackActivity.class, playback).setup().get();
        click(p.findViewById(R.id.iv_live_data));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 35 and 120 are the message and viewer counts the server holds for that past live.
        assertEquals("35", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_msg_count)).getText().toString());
        assertEquals("120", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_live_user_count)).getText().toString());
    }
}

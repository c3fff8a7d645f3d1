/*
 * Drives LiveStreamingActivity, the broadcaster screen, against the server. open() makes sure the
 * signed-in user has a live, records its goods through addLiveBroadcastRecord, and builds the
 * activity with the live id and push URL extras. myLive() reads the user's coming or running live
 * over plain HTTP, so tests can watch the server's state change: CONDUCT while streaming, gone
 * after finish. Viewers are played by LiveMessageSocket instances that collect room lines into
 * thread-safe lists. The controller is set by open() and torn down after each test, so every test
 * must call open().
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import cn.ixlevex.live.activity.LiveGoodsSelectActivity;
import cn.ixlevex.live.activity.LiveFinishActivity;
import cn.ixlevex.live.activity.LiveStreamingActivity;
import cn.ixlevex.live.bean.SparseGoodsIdArray;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import live.room.LiveMessageSocket;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 主播端（网易推流的替身）：开播、结束确认、直播结束页；观众消息、选品；混音音量广告。 */
public class LiveStreamingActivityTest extends AppTestBase {

    /**
     * Set only by open(); close() dereferences it, so a test that never calls open() would fail in
     * teardown with a NullPointerException.
     */
    private ActivityController<LiveStreamingActivity> controller;
    /**
     * Id of the live that open() used, read back from the server so sockets and API calls target
     * the same room.
     */
    private int liveId;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private LiveStreamingActivity open() {
        return open("[]");
    }

    /** Opens the broadcaster as MyLiveActivity does on the user's open live (scheduled if none), which holds these goods. */
    private LiveStreamingActivity open(String goods) {
        signIn();
        // When the user has no coming or running live, the server's answer contains 不存在; only then
        // is one scheduled, otherwise the existing live is reused.
        if (myLive().contains("不存在")) {
            MyLiveActivityTest.schedule("春茶直播");
        }
        // myLive() must now return a JSON object with an id; if scheduling failed, this line
        // throws.
        liveId = new JsonParser().parse(myLive()).getAsJsonObject().get("id").getAsInt();
        String token = UserUtil.getCurrentToken();
        // goods is spliced in as a JSON array literal, so "[102]" gives {"id":N,"goodsList":[102]}
        // and "[]" records no goods.
        ApiClient.getInstance().getApiService().addLiveBroadcastRecord(token, token, RequestBody.create(MediaType.parse("application/json"),
                "{\"id\":" + liveId + ",\"goodsList\":" + goods + "}")).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class)
                .putExtra("info_live_id", liveId).putExtra("url_live_push", "rtmp://127.0.0.1/live/1");
        controller = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup();
        return controller.get();
    }

    /** The signed-in user's coming or running live, as the server holds it. */
    static String myLive() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/live/api/live_broadcast_room/about_start_live/self").openConnection();
            c.setRequestProperty("REMEMBER-ME", UserUtil.getCurrentToken());
            // Non-200 answers are read from the error stream, so a missing live yields its error
            // text instead of an exception; callers rely on this to test for 不存在.
            try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any I/O failure becomes an unchecked test failure, which lets myLive() be called
            // inside waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void startThenConfirmedFinishShowsTheSummary() {
        LiveStreamingActivity a = open();
        // The server marks the live CONDUCT once the broadcaster has started it, so the socket
        // below joins a running room.
        waitFor(() -> myLive().contains("\"CONDUCT\""));
        // The socket listener adds lines on its own thread while waitFor reads them on the test
        // thread, hence a copy-on-write list.
        List<String> room = new CopyOnWriteArrayList<>();
        LiveMessageSocket viewer = new LiveMessageSocket(liveId, UserUtil.getCurrentToken());
        viewer.setMessageListener(room::add);
        viewer.connect();
        // Any first line shows that the socket is connected before the message is sent.
        waitFor(() -> !room.isEmpty());
        viewer.sendMessage("好茶");
        waitFor(() -> room.stream().anyMatch(m -> m.contains("好茶")));
        viewer.close();
        // Back shows a confirmation dialog instead of leaving; only confirming finishes the live
        // and starts the summary.
        a.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        Intent summary = nextStarted();
        assertEquals(LiveFinishActivity.class.getName(), summary.getComponent().getClassName());
        // After confirmation the server holds no coming or running live for this user.
        assertTrue(myLive().contains("不存在"));
        LiveFinishActivity f = Robolectric.buildActivity(LiveFinishActivity.class, summary).setup().get();
        assertEquals("茶友一号", ((TextView) f.findViewById(R.id.tv_live_username)).getText().toString());
        // The summary counts the one chat message sent above.
        assertEquals("1", ((TextView) f.findViewById(R.id.tv_live_msg_count)).getText().toString());
        click(f.findViewById(R.id.tv_live_finish));
        assertTrue(f.isFinishing());
    }

    /** Taps the add button once the live info is in and returns the goods picker it starts. */
    private static Intent pickerIntent(LiveStreamingActivity a) {
        // The add button may do nothing until the live info has loaded, so it is clicked again on
        // each looper turn until an activity start is recorded.
        waitFor(() -> {
            click(a.findViewById(R.id.iv_live_add));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        // nextStarted consumes the recorded intent, so later calls see only newer starts.
        Intent pick = nextStarted();
        assertEquals(LiveGoodsSelectActivity.class.getName(), pick.getComponent().getClassName());
        return pick;
    }

    private static RecyclerView goodsOf(LiveGoodsSelectActivity p) {
        RecyclerView list = p.findViewById(R.id.rv_goods_list);
        // Three goods are expected from the server's data; the fixed layout then lets rows be
        // clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void viewersMessageReachesTheBroadcaster() {
        LiveStreamingActivity a = open();
        String token = UserUtil.getCurrentToken();
        // Sent through the API with the signed-in token. The message list should then hold two
        // rows: the one already there plus this message.
        ApiClient.getInstance().getApiService().sendLiveMessage(token, token, liveId, "好茶").blockingFirst();
        RecyclerView msgs = a.findViewById(R.id.rv_live_msg_list);
        waitFor(() -> msgs.getAdapter().getItemCount() == 2);
    }

    @Test
    public void goodsPickerStartsWithTheLiveGoods() {
        // open("[102]") records goods 102 on the live, so the picker opens with it already
        // selected and commits it unchanged.
        LiveGoodsSelectActivity p = Robolectric.buildActivity(LiveGoodsSelectActivity.class, pickerIntent(open("[102]"))).setup().get();
        goodsOf(p);
        click(p.findViewById(R.id.tv_commit_btn));
        waitFor(p::isFinishing);
        SparseGoodsIdArray picked = (SparseGoodsIdArray) shadowOf(p).getResultIntent().getSerializableExtra("array_goods_id");
        // Key 1 of the returned array must hold goods 102, the one the live was opened with.
        assertEquals(102, picked.get(1));
    }

    @Test
    public void pickedGoodsReachTheBagAndTheRoom() {
        LiveStreamingActivity a = open();
        List<String> room = new CopyOnWriteArrayList<>();
        LiveMessageSocket viewer = new LiveMessageSocket(liveId, UserUtil.getCurrentToken());
        viewer.setMessageListener(room::add);
        viewer.connect();
        Intent pick = pickerIntent(a);
        LiveGoodsSelectActivity p = Robolectric.buildActivity(LiveGoodsSelectActivity.class, pick).setup().get();
        // Row 1 is picked from an empty starting selection, so exactly one goods item should reach
        // the bag.
        click(goodsOf(p).findViewHolderForAdapterPosition(1).itemView);
        click(p.findViewById(R.id.tv_commit_btn));
        waitFor(p::isFinishing);
        // Robolectric does not deliver the picker's result on its own, so it is handed back to the
        // broadcaster together with the original request intent.
        shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        click(a.findViewById(R.id.iv_live_bag));
        RecyclerView bag = ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_goods_list);
        // Waits for two things: the bag dialog showing the one picked item, and the viewer socket
        // receiving a line that carries socketType.
        waitFor(() -> bag.getAdapter().getItemCount() == 1 && room.stream().anyMatch(m -> m.contains("socketType")));
        viewer.close();
    }

    @Test
    public void audioMixVolumeBroadcastSetsTheMusicVolume() {
        LiveStreamingActivity a = open();
        // The test expects a volume of 10 on the AudioMixVolume action to set the music stream to
        // its maximum.
        a.sendBroadcast(new Intent("AudioMixVolume").putExtra("AudioMixVolumeMSG", 10));
        // An always-true condition just idles the main looper, so the registered receiver runs
        // before the volume is read.
        waitFor(() -> true);
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}

package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;
import cn.ixlevex.live.activity.LiveFinishActivity;
import cn.ixlevex.live.activity.LiveStreamingActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 主播端（网易推流的替身）：开播、结束确认、直播结束页；混音音量广告。 */
public class LiveStreamingActivityTest extends AppTestBase {

    private ActivityController<LiveStreamingActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private LiveStreamingActivity open() {
        signIn();
        MyLiveActivityTest.schedule("春茶直播");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class)
                .putExtra("info_live_id", 3).putExtra("url_live_push", "rtmp://127.0.0.1/live/1");
        controller = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup();
        return controller.get();
    }

    /** The signed-in user's coming or running live, as the server holds it. */
    static String myLive() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/live/api/live_broadcast_room/about_start_live/self").openConnection();
            c.setRequestProperty("REMEMBER-ME", UserUtil.getCurrentToken());
            try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startThenConfirmedFinishShowsTheSummary() {
        LiveStreamingActivity a = open();
        waitFor(() -> myLive().contains("\"CONDUCT\""));
        a.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        Intent summary = nextStarted();
        assertEquals(LiveFinishActivity.class.getName(), summary.getComponent().getClassName());
        assertTrue(myLive().contains("不存在"));
        LiveFinishActivity f = Robolectric.buildActivity(LiveFinishActivity.class, summary).setup().get();
        assertEquals("茶友一号", ((TextView) f.findViewById(R.id.tv_live_username)).getText().toString());
        assertEquals("0", ((TextView) f.findViewById(R.id.tv_live_msg_count)).getText().toString());
        click(f.findViewById(R.id.tv_live_finish));
        assertTrue(f.isFinishing());
    }

    @Test
    public void audioMixVolumeBroadcastSetsTheMusicVolume() {
        LiveStreamingActivity a = open();
        a.sendBroadcast(new Intent("AudioMixVolume").putExtra("AudioMixVolumeMSG", 10));
        waitFor(() -> true);
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}

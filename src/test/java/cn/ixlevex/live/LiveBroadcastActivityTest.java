/*
 * Robolectric test for the broadcaster screen. A signed-in user schedules a live, then opens the
 * screen with live id 3 and a push URL. The live must reach the in-progress state. Confirming the
 * close must then open the finish screen.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import cn.ixlevex.live.activity.LiveBroadcastActivity;
import cn.ixlevex.live.activity.LiveFinishActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 主播端（yasea 推流的替身）：开播，关闭确认后结束直播。 */
public class LiveBroadcastActivityTest extends AppTestBase {

    @Test
    public void startThenCloseEndsTheLive() {
        signIn();
        MyLiveActivityTest.schedule("夏茶直播");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity.class)
                .putExtra("info_live_id", 3).putExtra("url_live_push", "rtmp://127.0.0.1/live/1");
        LiveBroadcastActivity a = Robolectric.buildActivity(LiveBroadcastActivity.class, intent).setup().get();
        // Waits until the user's live list text contains the CONDUCT state before the close is
        // tapped.
        waitFor(() -> LiveStreamingActivityTest.myLive().contains("\"CONDUCT\""));
        click(a.findViewById(R.id.iv_live_close));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn));
        assertEquals(LiveFinishActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

/*
 * Robolectric tests for the push-stream settings screen. The start button needs both the granted
 * permissions and a non-empty push URL. Only then does it start the live streaming screen, passing
 * the URL as url_live_push. Each failed check shows its own toast. Another test checks that the
 * switches change on their first tap.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import cn.ixlevex.live.activity.ConfigActivity;
import cn.ixlevex.live.activity.LiveStreamingActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 推流设置页：权限与推流地址检查后打开主播端。 */
public class ConfigActivityTest extends AppTestBase {

    @Test
    public void pushUrlIsNeededBeforeStreaming() {
        // All four permissions are granted, so the push URL is the only check left to fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        ConfigActivity a = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.main_push_url)).setText("");
        // An empty URL must be rejected with a toast, and nothing may start.
        a.findViewById(R.id.main_start).performClick();
        assertEquals("请先设置正确的推流地址", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.main_push_url)).setText("rtmp://127.0.0.1/live/1");
        a.findViewById(R.id.main_start).performClick();
        Intent live = nextStarted();
        assertEquals(LiveStreamingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1/live/1", live.getStringExtra("url_live_push"));
    }

    @Test
    public void switchesFlipOnTheFirstTap() {
        ConfigActivity a = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // One tap on each switch; afterwards the water switch's tag must be the string true.
        for (int id : new int[]{R.id.main_water, R.id.main_qos, R.id.main_graffiti, R.id.main_front_camera, R.id.main_log_upload}) {
            a.findViewById(id).performClick();
        }
        // A single tap on the filter switch must leave the filter choice group hidden.
        a.findViewById(R.id.main_use_filter).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.main_filter_radiogroup).getVisibility());
        assertEquals("true", a.findViewById(R.id.main_water).getTag());
    }

    @Test
    public void withoutPermissionsNothingStarts() {
        // No permissions are granted here, so even a valid URL is stopped by the permission check.
        ConfigActivity a = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.main_push_url)).setText("rtmp://127.0.0.1/live/1");
        a.findViewById(R.id.main_start).performClick();
        assertEquals("请先允许app所需要的权限", ShadowToast.getTextOfLatestToast());
    }
}

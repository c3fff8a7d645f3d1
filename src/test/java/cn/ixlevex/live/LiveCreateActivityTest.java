/*
 * Robolectric tests for the create-live screen. One test walks title, camera cover, time and
 * submit through to the success toast and finish. The other checks that missing fields are named
 * one at a time, title before cover. Both tests open the screen through open, and the After method
 * tears down the controller that open stored.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import cn.ixlevex.live.activity.LiveCreateActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CameraActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 开直播：标题、封面（拍照后上传）、时间，然后提交给服务器。 */
public class LiveCreateActivityTest extends AppTestBase {

    /**
     * Kept so close can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<LiveCreateActivity> controller;

    private LiveCreateActivity open() {
        signIn();
        controller = Robolectric.buildActivity(LiveCreateActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        // Runs after every test; each test calls open, so controller is always set by then.
        controller.pause().stop().destroy();
    }

    @Test
    public void titleCoverAndTimeCreateTheRoom() throws Exception {
        LiveCreateActivity a = open();
        ((EditText) a.findViewById(R.id.et_live_title)).setText("白茶品鉴");
        click(a.findViewById(R.id.iv_live_pic));
        // The camera option in the picture dialog must start the camera screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_camera));
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A three-byte temporary file is handed back as the camera result path.
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The result comes back with request code 889 and the photo path under camera_result.
        shadowOf(a).receiveResult(camera, 889, new Intent().putExtra("camera_result", photo.getPath()));
        // coverUrl is private, so it is read by reflection; it becomes non-null once the cover
        // upload finishes.
        Field cover = LiveCreateActivity.class.getDeclaredField("coverUrl");
        cover.setAccessible(true);
        waitFor(() -> get(cover, a) != null);
        click(a.findViewById(R.id.tv_live_time));
        // Confirming the time dialog with its OK button supplies the live time.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        click(a.findViewById(R.id.tv_live_create));
        waitFor(() -> "创建成功，等待审核，稍后请到我的直播中查看".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, a successful creation also finishes the screen.
        assertTrue(a.isFinishing());
    }

    /**
     * Turns the checked exception into an AssertionError so the read can be used inside the
     * waitFor lambda.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void missingFieldsAreNamedInOrder() {
        LiveCreateActivity a = open();
        click(a.findViewById(R.id.tv_live_create));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_live_title)).setText("  ");
        // A title made only of spaces is rejected just like an empty one.
        click(a.findViewById(R.id.tv_live_create));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_live_title)).setText("白茶品鉴");
        // With a valid title, the next missing field, the cover, is named.
        click(a.findViewById(R.id.tv_live_create));
        assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());
    }
}

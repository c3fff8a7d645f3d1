/*
 * Tests the video publishing screen. The create button first asks for a description, then for a
 * video, and the activity stays open while either is missing. Once a video is chosen from the
 * album and uploaded, publishing finishes the activity. The server's community data then holds the
 * title and a file URL under the test server's "/tea-video/" path. The album picker is answered
 * through Robolectric's shadow with a small temporary .mp4 file.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.widget.EditText;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dialog.ProgressDialog;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityVideoUpdateActivityTest extends AppTestBase {

    @Test
    public void needsADescriptionAndAnUploadedVideo() {
        signIn();
        CommunityVideoUpdateActivity activity = Robolectric.buildActivity(CommunityVideoUpdateActivity.class).setup().get();
        activity.findViewById(R.id.tv_video_create).performClick();
        // With no description typed, the first check fires before any video check.
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        // The condition holds at once, so this runs only for its side effect between the two
        // clicks.
        waitFor(() -> true);
        ((EditText) activity.findViewById(R.id.et_video_title)).setText("桐木关采茶");
        activity.findViewById(R.id.tv_video_create).performClick();
        // With a description but no video, the second toast appears and the screen stays open.
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void uploadsTheVideoThroughOssAndPublishesIt() throws Exception {
        signIn();
        CommunityVideoUpdateActivity activity = Robolectric.buildActivity(CommunityVideoUpdateActivity.class).setup().get();
        // The image opens a chooser dialog, and its album entry starts the picker for a result.
        click(activity.findViewById(R.id.iv_video_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_album));
        // The picker intent has to be taken before receiveResult, which answers that exact intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File video = File.createTempFile("tea", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The upload is taken as done when the latest dialog is a ProgressDialog that is no longer
        // showing; the type check keeps the closed chooser dialog from passing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) activity.findViewById(R.id.et_video_title)).setText("桐木关采茶");
        activity.findViewById(R.id.tv_video_create).performClick();
        waitFor(activity::isFinishing);
        assertTrue(server.shop.community().contains("桐木关采茶"));
        // The stored file URL must begin with the test server's address plus "/tea-video/", tying
        // the published video to the upload made above.
        assertTrue(server.shop.community().contains("\"file\":\"" + server.url() + "/tea-video/"));
    }
}

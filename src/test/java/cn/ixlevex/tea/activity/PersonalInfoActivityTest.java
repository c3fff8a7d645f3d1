/*
 * Covers the personal info screen for the signed-in user: changing the nickname in a dialog, and
 * replacing the avatar with an image picked from the gallery. Both changes go to the test server.
 * Each test waits until the stored current user shows the new value, not only the screen.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalInfoActivityTest extends AppTestBase {

    /**
     * Signing in first makes the screen load the first test user, whose nickname is checked below.
     */
    private static Activity open() {
        signIn();
        return Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    @Test
    public void editNickname() {
        Activity a = open();
        TextView name = a.findViewById(R.id.tv_user_name);
        assertEquals("茶友一号", name.getText().toString());
        click(a, R.id.tv_user_name_edit_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_username_commit_btn).performClick();
        // Committing with an empty field must be refused with a toast.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_new_username_input)).setText("新茶友");
        dialog.findViewById(R.id.tv_username_commit_btn).performClick();
        // The label updates asynchronously after the server call, so the wait comes before the
        // check of the stored user.
        waitFor(() -> "新茶友".equals(name.getText().toString()));
        assertEquals("新茶友", UserUtil.getCurrentUser().getName());
    }

    @Test
    public void avatarFromGallery() throws Exception {
        Activity a = open();
        String before = UserUtil.getCurrentUser().getHeadPortrait();
        click(a, R.id.tv_user_avatar_change_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8 by 8 PNG written to the app cache gives the picker result a real, readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answer is RESULT_OK with the file's Uri as data, matching the
        // ACTION_GET_CONTENT request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The wait needs a portrait that is both non-null and different from before, so the old
        // value cannot pass while the upload is still running.
        waitFor(() -> UserUtil.getCurrentUser().getHeadPortrait() != null
                && !UserUtil.getCurrentUser().getHeadPortrait().equals(before));
        // The new avatar address must start with the test server's URL.
        assertTrue(UserUtil.getCurrentUser().getHeadPortrait().startsWith(server.url()));
        assertNotEquals(before, UserUtil.getCurrentUser().getHeadPortrait());
    }
}

/*
 * Tests the settings screen of a signed-in user: logging out, checking for updates against the
 * server's app version, and opening account binding and feedback. Logout is checked by its
 * effects: the login intent's flags, the cleared token, a stored preference and the stopped chat
 * service.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.service.RelationshipChatService;
import cn.ixlevex.tea.utils.SpUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivityTest extends AppTestBase {

    /**
     * Signs in first, since the settings act on the current user.
     */
    private static Activity open() {
        signIn();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void logoutClearsLoginAndStopsChat() {
        Activity a = open();
        click(a, R.id.tv_log_out);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK removes the screens behind login, so pressing back can't return to a
        // signed-in screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserUtil.getCurrentToken());
        // The stored flag reads false rather than its default of true, so logout must have written
        // it.
        assertFalse(SpUtils.getBooleanWithDefault(a, "isFirstLaunch", true));
        // Logout stops the chat service, which shows up as the next stopped service.
        assertEquals(RelationshipChatService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void updateCheck() {
        Activity a = open();
        assertEquals("V1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        click(a, R.id.ll_update);
        // Waits for any toast before comparing, since the check goes through the server.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // A newer version on the server makes the check offer an update; the finally block
        // restores version 1 for other tests.
        server.shop.setAppVersion(2);
        try {
            click(a, R.id.ll_update);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本(1.1)", ((TextView) update.findViewById(R.id.tv_confirm_title)).getText().toString());
            // The cancel button closes the dialog.
            update.findViewById(R.id.tv_cancel_btn).performClick();
            assertFalse(update.isShowing());
        } finally {
            server.shop.setAppVersion(1);
        }
    }

    @Test
    public void accountBindingAndFeedback() {
        Activity a = open();
        click(a, R.id.ll_safe_account);
        assertEquals(SettingsAccountBindActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a, R.id.ll_feedback);
        Intent feedback = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback opened from settings uses type 2; the default of -1 would show a missing extra.
        assertEquals(2, feedback.getIntExtra("feedback_type", -1));

        Activity f = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        click(f, R.id.btn_feedback_submit);
        // An empty submit is refused with a toast.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_feedback_content, "希望多上些白茶");
        click(f, R.id.btn_feedback_submit);
        // Sent feedback closes the screen.
        waitFor(f::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}

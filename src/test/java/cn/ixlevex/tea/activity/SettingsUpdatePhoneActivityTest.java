/*
 * Drives the phone-change screen through its two steps against the test server. First the
 * signed-in user's current number is confirmed with an SMS code, and then a new number is entered
 * and confirmed with its own code. The test checks three things: a wrong first code keeps the
 * first step on screen, the second step hides the current number, and the final change reaches the
 * screen, the stored user and the server's password login.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsUpdatePhoneActivityTest extends AppTestBase {

    @Test
    public void changePhoneInTwoSteps() throws Exception {
        signIn();
        Activity a = Robolectric.buildActivity(SettingsUpdatePhoneActivity.class).setup().get();
        TextView current = a.findViewById(R.id.tv_setting_phone);
        View newPhone = a.findViewById(R.id.et_setting_phone);
        assertEquals("13800000001", current.getText().toString());
        click(a, R.id.tv_setting_code_btn);
        waitFor(() -> server.shop.smsCode("13800000001") != null);
        // The typed code has the real code's length but its first character is replaced by 'x', so
        // a code such as 123456 is typed as x23456 and must be refused.
        type(a, R.id.et_setting_code, "x" + server.shop.smsCode("13800000001").substring(1));
        click(a, R.id.tv_setting_commit_btn);
        // The pause gives the refused commit time to come back before the check that the first
        // step is still showing.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, current.getVisibility());
        type(a, R.id.et_setting_code, server.shop.smsCode("13800000001"));
        click(a, R.id.tv_setting_commit_btn);
        // A correct code moves the screen to its second step, which shows the new-phone field and
        // hides the current number.
        waitFor(() -> newPhone.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, current.getVisibility());

        type(a, R.id.et_setting_phone, "13900000022");
        click(a, R.id.tv_setting_code_btn);
        waitFor(() -> server.shop.smsCode("13900000022") != null);
        type(a, R.id.et_setting_code, server.shop.smsCode("13900000022"));
        click(a, R.id.tv_setting_commit_btn);
        waitFor(() -> current.getVisibility() == View.VISIBLE);
        assertEquals("13900000022", current.getText().toString());
        // The new number must land in the locally stored user as well as on the screen.
        assertEquals("13900000022", UserUtil.getCurrentUser().getPhone());
        // The account keeps its old password after the number changes, so the new number logs in
        // with it.
        assertTrue(AccountScreens.passwordWorks(server, "13900000022", "tea123456"));
    }
}

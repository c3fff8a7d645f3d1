/*
 * Exercises the code-login screen. The send-code button starts a 60-second countdown, empty fields
 * give a toast, and filled fields start the login screen. The forget-password link opens password
 * recovery.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VerificationCodeLoginActivityTest extends AppTestBase {

    @Test
    public void countdownAndLogin() {
        Activity a = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        click(a, R.id.login_forget_passward_tv);
        // The button text turns into the countdown right after the click, starting at "60s".
        assertEquals("60s", ((TextView) a.findViewById(R.id.login_forget_passward_tv)).getText().toString());
        click(a, R.id.tv_login);
        // With both fields empty, the login click stops at the "账号密码不能为空" toast and starts
        // nothing.
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_username, "13800000001");
        type(a, R.id.et_password, "tea123456");
        click(a, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Clearing the already-started login intent lets the next check see only what the
        // forget-password click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(a, R.id.tv_forget_password);
        assertEquals(GetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

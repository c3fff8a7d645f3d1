/*
 * Covers both login modes against the test server: password login starting the main screen and
 * storing the user, a wrong password leaving no token and no started screen, and SMS-code login
 * with its countdown label and a rejected wrong code. Each test opens a fresh login activity
 * through open.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    private static Activity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginGoesToMain() {
        Activity a = open();
        type(a, R.id.et_username, "13800000001");
        type(a, R.id.et_password, "tea123456");
        click(a, R.id.tv_login);
        // nextStarted gives the screen login started; the stored current user must then carry the
        // typed phone.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13800000001", UserUtil.getCurrentUser().getPhone());
    }

    @Test
    public void wrongPasswordStaysWithError() {
        Activity a = open();
        type(a, R.id.et_username, "13800000001");
        type(a, R.id.et_password, "wrong");
        click(a, R.id.tv_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refused login shows this generic failure toast.
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(UserUtil.getCurrentToken());
        // No activity was queued, so a failed login starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsCodeLoginWithCountdown() {
        Activity a = open();
        // Switches the form to code mode before typing the phone, so the code button and code
        // field are the ones in use.
        click(a, R.id.tv_code_login_btn);
        type(a, R.id.et_username, "13800000002");
        TextView codeBtn = a.findViewById(R.id.tv_code_btn);
        click(a, R.id.tv_code_btn);
        // The label changes at once on tap, starting at 59 seconds.
        assertEquals("59S(重新获取)", codeBtn.getText().toString());
        waitFor(() -> server.shop.smsCode("13800000002") != null);
        // Prefixing "x" makes the code wrong, so the server refuses it and no token is stored.
        type(a, R.id.et_verification_code, "x" + server.shop.smsCode("13800000002"));
        click(a, R.id.tv_login);
        waitFor(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserUtil.getCurrentToken());
        type(a, R.id.et_verification_code, server.shop.smsCode("13800000002"));
        click(a, R.id.tv_login);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13800000002", UserUtil.getCurrentUser().getPhone());
        // Running the main looper for 60 seconds lets the countdown go from 59 to its end, which
        // restores the button's original label.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertEquals("获取验证码", codeBtn.getText().toString());
    }
}

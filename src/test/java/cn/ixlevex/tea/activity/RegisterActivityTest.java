/*
 * Walks through registration with a phone number and SMS code, then the password step, against the
 * test server; the server's shop keeps the code it sent to each phone. The second test registers
 * with an invitation code. It then queries the team endpoint directly with OkHttp, signed in as
 * the inviter, to find the new member.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestBase {

    @Test
    public void registerThenSetPassword() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_username, "13900000009");
        // Without a code, registering stops at a toast and starts nothing.
        click(a, R.id.tv_register_btn);
        assertEquals("请输验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_code_btn);
        // The code can be read back from the server once the send request has reached it.
        waitFor(() -> server.shop.smsCode("13900000009") != null);
        type(a, R.id.et_verification_code, server.shop.smsCode("13900000009"));
        click(a, R.id.tv_register_btn);
        Intent next = nextStarted();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        type(set, R.id.et_password_new, "newtea1");
        // Mismatched passwords only give a toast; the second attempt types a matching
        // confirmation.
        type(set, R.id.et_password_confirm, "newtea2");
        click(set, R.id.tv_confirm_btn);
        assertEquals("输入的密码不同", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_password_confirm, "newtea1");
        click(set, R.id.tv_confirm_btn);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_register", false));
        // The new password signs in on the server, which proves it was saved.
        assertTrue(AccountScreens.passwordWorks(server, "13900000009", "newtea1"));
    }

    @Test
    public void invitationCodeMakesTheInviterTheSuperior() throws Exception {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_username, "13900000008");
        type(a, R.id.et_invite, "TEA1001");
        click(a, R.id.tv_code_btn);
        waitFor(() -> server.shop.smsCode("13900000008") != null);
        type(a, R.id.et_verification_code, server.shop.smsCode("13900000008"));
        click(a, R.id.tv_register_btn);
        assertEquals(SetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the new user is in the team of user 1, whose code it is
        Request team = new Request.Builder().url(server.url() + "/member/api/agent/team/list/level?level=1")
                .header("REMEMBER-ME", server.shop.signInForTest("13800000001")).build();
        // The inviter's level-1 team list must name the new member; the expected name ends in the
        // same four digits as the phone number.
        assertTrue(new OkHttpClient().newCall(team).execute().body().string().contains("茶友0008"));
    }
}

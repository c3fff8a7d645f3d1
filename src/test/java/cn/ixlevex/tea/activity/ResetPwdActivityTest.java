/*
 * Resets a signed-in user's password using the phone number and an SMS code, then sets a new
 * password. It checks that the app sends the user back to login and that the server accepts the
 * new password.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ResetPwdActivityTest extends AppTestBase {

    @Test
    public void resetPasswordThenLoginAgain() throws Exception {
        signIn();
        Activity a = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_code_btn);
        waitFor(() -> server.shop.smsCode("13800000001") != null);
        // The code is the one the test server recorded for this phone.
        type(a, R.id.et_verification_code, server.shop.smsCode("13800000001"));
        click(a, R.id.tv_confirm_btn);
        Intent next = nextStarted();
        assertEquals(SetNewPwdActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the previous step started, so the new-password screen gets its
        // extras.
        Activity set = Robolectric.buildActivity(SetNewPwdActivity.class, next).setup().get();
        type(set, R.id.et_password_new, "reset456");
        type(set, R.id.et_password_confirm, "reset456");
        click(set, R.id.tv_confirm_btn);
        // After a reset the user must sign in again, so the login screen opens with a toast.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountScreens.passwordWorks(server, "13800000001", "reset456"));
    }
}

/*
 * Binds a new phone for a signed-in user: requests an SMS code, reads that code back from the
 * server's shop, and confirms with an invite code. The first confirm without an invite code must
 * be refused; the second must open MainActivity, after which the server must accept a password
 * login for that phone.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneActivityTest extends AppTestBase {

    @Test
    public void bindNewPhone() throws Exception {
        signIn();
        Activity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(a, R.id.et_phone, "13900000011");
        click(a, R.id.tv_code_btn);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the code from the server keeps it equal to whatever code was issued for this
        // number.
        type(a, R.id.et_verification_code, server.shop.smsCode("13900000011"));
        click(a, R.id.tv_confirm_btn);
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_invite_code, "TEA001");
        click(a, R.id.tv_confirm_btn);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AccountScreens.passwordWorks(server, "13900000011", "tea123456"));
    }
}

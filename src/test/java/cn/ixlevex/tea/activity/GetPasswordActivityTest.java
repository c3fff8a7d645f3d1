/*
 * Walks the forgot-password flow: request an SMS code for a phone, type the code the test server
 * issued, confirm, set a new password on the next screen, then check that the user is signed in
 * under that phone and that the server accepts the new password.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GetPasswordActivityTest extends AppTestBase {

    @Test
    public void forgotPasswordSetsNewOne() throws Exception {
        Activity a = Robolectric.buildActivity(GetPasswordActivity.class).setup().get();
        type(a, R.id.et_phone, "13800000002");
        click(a, R.id.tv_code_btn);
        // The code request is answered asynchronously; waiting for the server to hold a code keeps
        // the next line from typing null.
        waitFor(() -> server.shop.smsCode("13800000002") != null);
        type(a, R.id.et_verification_code, server.shop.smsCode("13800000002"));
        click(a, R.id.tv_confirm_btn);
        Intent next = nextStarted();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // The new screen is built from the intent the first screen started, so it gets whatever
        // extras identify the phone and code.
        Activity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        type(set, R.id.et_password_new, "fresh789");
        type(set, R.id.et_password_confirm, "fresh789");
        click(set, R.id.tv_confirm_btn);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13800000002", UserUtil.getCurrentUser().getPhone());
        // AccountScreens.passwordWorks checks the new password against the same server, showing
        // the change was stored there and not only locally.
        assertTrue(AccountScreens.passwordWorks(server, "13800000002", "fresh789"));
    }
}

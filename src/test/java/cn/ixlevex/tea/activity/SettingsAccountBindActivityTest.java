/*
 * Binds WeChat from the account settings through the share SDK's sign-in; the test sets the
 * sign-in outcome with UMShareAPI.setTestResult. It also checks that the signed-in phone number is
 * shown and that the phone row opens the phone update screen.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import com.umeng.socialize.UMShareAPI;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsAccountBindActivityTest extends AppTestBase {

    @Test
    public void bindWechatThroughShareSignIn() {
        signIn();
        Activity a = Robolectric.buildActivity(SettingsAccountBindActivity.class).setup().get();
        TextView wechat = a.findViewById(R.id.tv_bind_account_wechat);
        waitFor(() -> "未绑定".equals(wechat.getText().toString()));
        assertEquals("13800000001", ((TextView) a.findViewById(R.id.tv_setting_phone)).getText().toString());
        click(a, R.id.cl_setting_bind_wechat);
        // With no test result set, the first tap neither binds nor shows a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        Map<String, String> data = new HashMap<>();
        data.put("openid", "wx-open-1");
        data.put("screen_name", "微信茶友");
        // These are the openid and screen_name that sign-in returns; after binding, the row shows
        // the screen name.
        UMShareAPI.setTestResult(data);
        try {
            click(a, R.id.cl_setting_bind_wechat);
            waitFor(() -> "微信茶友".equals(wechat.getText().toString()));
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally, so a failed test leaves no sign-in result behind for other
            // tests.
            UMShareAPI.setTestResult(null);
        }
        click(a, R.id.cl_setting_phone);
        assertEquals(SettingsUpdatePhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

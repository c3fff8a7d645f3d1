package cn.ixlevex.tea.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import java.net.HttpURLConnection;
import java.net.URL;
import stubs.server.TeaServer;

/** Clicks and typing on the account screens, and a password check against the stand-in server. */
final class AccountScreens {

    private AccountScreens() {
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Whether the server takes this phone and password for a login. */
    static boolean passwordWorks(TeaServer server, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/member/api/user/login/" + phone
                + "/password/" + password).openConnection();
        c.setRequestMethod("POST");
        return c.getResponseCode() == 200;
    }
}

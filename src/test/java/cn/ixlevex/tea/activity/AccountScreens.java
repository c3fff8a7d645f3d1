package cn.ixlevex.tea.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.net.HttpURLConnection;
import java.net.URL;
import stubs.server.TeaServer;

/** A text check on the account screens, and a password check against the stand-in server. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Whether a shown TextView under view holds this text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the server takes this phone and password for a login. */
    static boolean passwordWorks(TeaServer server, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/member/api/user/login/" + phone
                + "/password/" + password).openConnection();
        c.setRequestMethod("POST");
        return c.getResponseCode() == 200;
    }
}

/*
 * Follows the privacy link on the login screen to the terms screen. It checks the terms type
 * passed in the intent and the title shown. It also checks that the web view loaded a page from
 * the test server, whose HTML carries the same policy heading.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TermActivityTest extends AppTestBase {

    @Test
    public void privacyLinkFromLogin() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_term_privacy);
        Intent term = nextStarted();
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        // The privacy link asks the terms screen for type 2.
        assertEquals(2, term.getIntExtra("type_term", -1));
        Activity a = Robolectric.buildActivity(TermActivity.class, term).setup().get();
        assertTrue(AccountScreens.shows(a.findViewById(R.id.tb_title_bar), "示例商城用户隐私权政策"));
        // the page comes from the host tea.server names
        String url = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.web_view_term)).getView()).getLastLoadedUrl();
        assertTrue(url.startsWith(server.url() + "/"));
        // The URL is fetched directly over HTTP, and try-with-resources closes the response once
        // its body has been read.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("<h1>示例商城用户隐私权政策</h1>"));
        }
    }
}

package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.utils.SpUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cn.ixlevex.tea");
    }

    @Test
    public void firstLaunchGoesToGuide() {
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        server.shop.setAppVersion(2);
        try {
            Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本(1.1)"));
        } finally {
            server.shop.setAppVersion(1);
        }
    }

    @Test
    public void withoutTokenGoesToLogin() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void storedTokenGoesToMain() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        signIn();
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(-1, main.getIntExtra("article_id", -1));
    }

    @Test
    public void deepLinkOpensArticle() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/article?id=7"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(7, main.getIntExtra("article_id", -1));
    }
}

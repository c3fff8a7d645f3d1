/*
 * Checks where the splash screen sends the user. A first launch goes to the guide, a launch
 * without a token goes to login, and a stored token goes to the main screen. A share link goes to
 * the main screen carrying its article id, but only when the id is numeric. A newer app version on
 * the server shows the update dialog, and confirming it downloads the package and asks to install
 * it. Each test that raises the server's version or changes the default locale sets it back in a
 * finally block.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.utils.SpUtils;
import java.io.File;
import java.util.Locale;
import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    /**
     * Builds the same launch intent the package manager would give the home screen for this app.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cn.ixlevex.tea");
    }

    @Test
    public void firstLaunchGoesToGuide() {
        // The first-launch flag is not set here, which is what sends the splash to the guide.
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // With version 2 on the server, the splash offers an update. The dialog title shows "1.1",
        // as the assertion expects.
        server.shop.setAppVersion(2);
        try {
            Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本(1.1)"));
        } finally {
            // Version 1 is restored even when an assertion fails, so the server is not left
            // offering an update.
            server.shop.setAppVersion(1);
        }
    }

    @Test
    public void withoutTokenGoesToLogin() {
        // Marking the first launch as done skips the guide, and with no sign-in the splash falls
        // through to login.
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
        // A plain launch carries no article, so the -1 default is what comes back.
        assertEquals(-1, main.getIntExtra("article_id", -1));
    }

    @Test
    public void deepLinkOpensArticle() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        signIn();
        // the link an article's share builds (ArticleActivity: PLATFORM_PREFIX + "?id=" ...) reaches the splash
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wechat.example?id=7&share_user_id=3"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the app's own intent filter routes
        // this browsable link to the splash, rather than naming the splash by hand.
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The link's id of 7 is passed on to the main screen as the article id.
        assertEquals(7, main.getIntExtra("article_id", -1));
    }

    @Test
    public void deepLinkWithANonNumericIdOpensMainWithoutArticle() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wechat.example?id=abc&share_user_id=3"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // An id such as "abc" cannot be read as a number, so the extra is left out entirely rather
        // than set to a default.
        assertFalse(main.hasExtra("article_id"));
    }

    /** On a phone whose language writes decimal commas too. */
    @Test
    public void updateDownloadsAndInstalls() {
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "isFirstLaunch", false);
        server.shop.setAppVersion(2);
        Locale locale = Locale.getDefault();
        // The JVM-wide default locale is switched to one that writes decimal commas and is
        // restored in the finally block.
        Locale.setDefault(Locale.GERMANY);
        try {
            Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            // Clearing the started list drops the earlier starts, so the loop below only has to
            // skip what the splash starts after the confirm click.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            click(ShadowDialog.getLatestDialog().findViewById(cn.ixlevex.tea.R.id.tv_confirm_btn));
            Intent install = nextStarted();
            // the splash moves on to the login screen meanwhile
            while (!Intent.ACTION_VIEW.equals(install.getAction())) {
                install = nextStarted();
            }
            assertEquals("content://cn.ixlevex.tea.FileProvider/download/update.apk", install.getDataString());
            // The downloaded package on external storage must be exactly 5000 bytes long.
            assertEquals(5000, new File(android.os.Environment.getExternalStorageDirectory(), "WanTe/update.apk").length());
        } finally {
            server.shop.setAppVersion(1);
            Locale.setDefault(locale);
        }
    }
}

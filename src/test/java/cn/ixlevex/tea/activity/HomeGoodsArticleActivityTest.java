/*
 * Opens the article screen for article 7, checks the URL loaded into its web view, then calls the
 * page's "file" JavaScript interface directly to check that it starts the topic screen and the
 * goods page with the right extras.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import app.config.bridge.JsBridge;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As a home goods list opens an article: the page's "file" bridge opens a theme topic or a goods. */
public class HomeGoodsArticleActivityTest extends AppTestBase {

    @Test
    public void bridgeOpensThemeTopicAndGoods() {
        signIn();
        HomeGoodsArticleActivity activity = Robolectric.buildActivity(HomeGoodsArticleActivity.class, new Intent()
                .putExtra("article_id", 7).putExtra("type_home_goods_list", 1)).setup().get();
        // The layout's web view wrapper hands out the platform WebView through getView(), which
        // Robolectric can shadow to read loaded URLs and registered interfaces.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_view)).getView();
        // The loaded URL starts with the server URL and a token parameter and ends with the
        // article id.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "?token="));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("article_id=7"));
        // The interface object was registered under "file"; calling its methods from Java reaches
        // the same code the page's script would.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("file");
        bridge.openThemeTopic(3);
        Intent started = nextStarted();
        assertEquals(HomeGoodsActionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("id_theme_topic", 0));
        bridge.openGoods(101);
        started = nextStarted();
        assertEquals(101, started.getIntExtra("goods_id", 0));
        // A goods opened from this bridge carries is_new_goods as true, which makes the goods page
        // ask for confirmation before buying.
        assertTrue(started.getBooleanExtra("is_new_goods", false));
    }
}

/*
 * Builds the list screen in its type-1 mode, checks the web view loaded a tokenised server URL,
 * and calls the "file" bridge to open goods 102, which must start with the goods id and
 * is_new_goods set to true.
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

/** Nothing in the tree starts it: from its intent, the 新品预售 page and its "file" bridge opening a goods. */
public class HomeGoodsBrowserActivityTest extends AppTestBase {

    @Test
    public void newGoodsPageOpensGoodsAsNew() {
        signIn();
        HomeGoodsBrowserActivity activity = Robolectric.buildActivity(HomeGoodsBrowserActivity.class,
                new Intent().putExtra("type_home_goods_list", 1)).setup().get();
        // getView() exposes the platform WebView behind the layout's wrapper so it can be
        // shadowed.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_view)).getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.url() + "?token="));
        ((JsBridge) shadowOf(web).getJavascriptInterface("file")).openGoods(102);
        Intent started = nextStarted();
        assertEquals(102, started.getIntExtra("goods_id", 0));
        // Goods opened from this page always carry is_new_goods as true in this case, routing
        // buying through confirmation.
        assertTrue(started.getBooleanExtra("is_new_goods", false));
    }
}

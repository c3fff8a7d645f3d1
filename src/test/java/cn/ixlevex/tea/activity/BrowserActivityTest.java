/*
 * Opens the browser screen on a page from the server and checks the JavaScript bridge registered
 * under the name file. Calling openGoods directly must start the goods detail for that id; calling
 * simpleShare from another thread must open a share sheet whose first button reports a failed
 * share.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import app.config.bridge.JsBridge;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** As a home web banner opens it: the page loads with the "file" bridge the page calls. */
public class BrowserActivityTest extends AppTestBase {

    @Test
    public void bridgeOpensGoodsAndShareFailsWithoutWechat() throws InterruptedException {
        signIn();
        String url = server.url() + "/h5/spring.html";
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("url_web", url)).setup();
        // The layout's view is the SDK's WebView wrapper; getView yields the platform WebView that
        // Robolectric shadows, which records the loaded URL and added interfaces.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) controller.get().findViewById(R.id.web_view)).getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page reaches the bridge by this interface name, so a different name would leave the
        // page's calls unanswered.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("file");

        bridge.openGoods(102);
        Intent started = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.getIntExtra("goods_id", 0));

        // the page calls the bridge on the WebView's JavaBridge thread; the share sheet opens on the main thread
        Thread page = new Thread(() -> bridge.simpleShare("春茶", "", null, server.url() + "/img/t1.png"));
        page.start();
        // join ensures the bridge call has returned before waiting, so any dialog it posts to the
        // main thread is already queued.
        page.join();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView buttons = sheet.findViewById(R.id.rv_share_btns);
        // Tapping the first share button must show the failure toast, since the share target is
        // not available here.
        row(buttons, 0).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        controller.pause().stop();
    }
}

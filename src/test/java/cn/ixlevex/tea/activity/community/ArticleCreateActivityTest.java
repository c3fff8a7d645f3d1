/*
 * Writes an article the way the app reaches the editor: from an order's goods through the template
 * list. The test removes the carried-over goods with a long press, and the first publish attempt
 * fails because there is no cover. A cover is then picked through the gallery, and the article is
 * published. The body comes from the editor page through its JavaScript bridge, and the server is
 * checked for the stored title and an empty goods list.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.config.bridge.JsBridge;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.PayGoods;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ArticleCreateActivityTest extends AppTestBase {

    /** The editor as the template list opens it for the goods of an order. */
    private static ArticleCreateActivity openEditor() {
        // One order line for goods 101 is passed in, so the editor starts with one goods row.
        ArrayList<PayGoods> order = new ArrayList<>();
        order.add(new PayGoods(101, "", 128f, 100f, "西湖", "明前龙井"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleTemplateActivity.class).putParcelableArrayListExtra("order_info", order);
        ArticleTemplateActivity templates = Robolectric.buildActivity(ArticleTemplateActivity.class, intent).setup().get();
        RecyclerView list = templates.findViewById(R.id.rv_template_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Rows.row(list, 0).performClick();
        // The template list starts the editor, and that started intent is reused to build the
        // editor with the same extras.
        return Robolectric.buildActivity(ArticleCreateActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void uploadsTheCoverAndPublishesThePageContent() throws Exception {
        signIn();
        ArticleCreateActivity activity = openEditor();
        RecyclerView goods = activity.findViewById(R.id.rv_goods_add_list);
        assertEquals(1, goods.getAdapter().getItemCount());
        // A long press on a goods row removes it from the editor.
        Rows.row(goods, 0).performLongClick();
        assertEquals(0, goods.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_discuss_send_btn).performClick();
        // Publishing is refused with the "封面图片不能为空" toast while no cover image is set.
        assertEquals("封面图片不能为空", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);

        activity.findViewById(R.id.ll_cover_add).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.tv_select_pic_gallery).performClick();
        // The gallery choice asks the platform for content with ACTION_GET_CONTENT and waits for a
        // result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A four-byte temporary .png file is handed back as the picked image.
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Returning RESULT_OK with the file's URI stands for the user picking it, after which the
        // cover image view becomes visible.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        View coverImg = activity.findViewById(R.id.iv_cover_img);
        waitFor(() -> coverImg.getVisibility() == View.VISIBLE);

        WebView editor = activity.findViewById(R.id.web_view);
        // The editor page is loaded from the test server with id 1.
        assertTrue(shadowOf((android.webkit.WebView) editor.getView()).getLastLoadedUrl().startsWith(server.url() + "/api/v1/article/editor?id=1"));
        ((EditText) activity.findViewById(R.id.et_discuss_title)).setText("冬日煮白茶");
        click(activity.findViewById(R.id.tv_discuss_send_btn));
        // The page's "file" JavaScript interface is fetched from the shadow and called directly
        // with the body HTML, as the page would do once asked for its content.
        JsBridge page = (JsBridge) shadowOf((android.webkit.WebView) editor.getView()).getJavascriptInterface("file");
        page.content("<p>老白茶煮着喝</p>");
        // The editor finishes once the article has been published.
        waitFor(activity::isFinishing);
        assertTrue(server.shop.community().contains("冬日煮白茶"));
        // the goods removed by the long press are not published with the article
        Request stored = new Request.Builder().url(server.url() + "/php/api/v1/article/search?keyword=冬日煮白茶")
                .post(RequestBody.create(null, new byte[0])).build();
        // The search reply wraps the matches in a "data" array, and the first match is the article
        // just published.
        JsonObject article = JsonParser.parseString(new OkHttpClient().newCall(stored).execute().body().string())
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("[]", article.get("goodsIds").toString());
    }
}

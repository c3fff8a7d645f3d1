/*
 * Opens an article screen signed in and waits for its title to come from the server. It checks
 * that praise, collect and follow clicks change the server's records, and that a blank comment is
 * refused while a real one is posted. It also checks the body HTML, the goods and all-comments
 * links, and that a share which fails leaves the share count at zero.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.DiscussActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import com.tencent.smtt.sdk.WebView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ArticleActivityTest extends AppTestBase {

    /**
     * Builds the screen for the given article id and returns only after the title has loaded, so
     * callers can click controls backed by server data.
     */
    private ArticleActivity open(int articleId) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article_id", articleId);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_community_title);
        waitFor(() -> title.getText().length() > 0);
        return activity;
    }

    @Test
    public void praiseCollectAndFollowReachTheServer() {
        ArticleActivity activity = open(1);
        assertEquals("明前龙井的冲泡", ((TextView) activity.findViewById(R.id.tv_community_title)).getText().toString());
        CheckBox praise = activity.findViewById(R.id.cb_praise);
        CheckBox follow = activity.findViewById(R.id.cb_community_follow_btn);
        // The signed-in user already follows this article's author, so follow starts checked.
        assertTrue(follow.isChecked());
        praise.performClick();
        // Praise counts as done only once the server holds the thumb flag and the label reads 1.
        waitFor(() -> server.shop.hasFlag("thumb:1:1:1") && "1".equals(praise.getText().toString()));
        activity.findViewById(R.id.cb_collection).performClick();
        waitFor(() -> server.shop.hasFlag("collect:1:2:1"));
        follow.performClick();
        // Clicking a checked follow removes the server's follow flag and puts the label back to
        // "关注".
        waitFor(() -> !server.shop.hasFlag("follow:1:0:2") && "关注".equals(follow.getText().toString()));
    }

    @Test
    public void blankCommentIsNotSentAndACommentIs() {
        ArticleActivity activity = open(1);
        activity.findViewById(R.id.tv_discuss).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_discuss_input);
        // A comment of only spaces counts as empty and gets the "评论内容不能为空" toast.
        input.setText("   ");
        dialog.findViewById(R.id.tv_discuss_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("汤色清亮");
        dialog.findViewById(R.id.tv_discuss_send).performClick();
        TextView discuss = activity.findViewById(R.id.tv_discuss);
        // Posting the comment raises the comment count on the screen to 2.
        waitFor(() -> "2".equals(discuss.getText().toString()));
        assertTrue(server.shop.community().contains("汤色清亮"));
        // A successful send closes the input dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsTheBodyAndOpensGoodsAndAllComments() {
        ArticleActivity activity = open(1);
        // The article body is shown in a web view added as the first child of the content layout,
        // and its HTML is read back from loadDataWithBaseURL.
        WebView body = (WebView) ((ViewGroup) activity.findViewById(R.id.wv_community_content_layout)).getChildAt(0);
        String html = shadowOf((android.webkit.WebView) body.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("八十度水，玻璃杯下投"));
        // The first goods row opens goods 101, and "load more" opens the comment list for article
        // 1.
        Rows.row(activity.findViewById(R.id.rv_goods_inner_list), 0).performClick();
        Intent goods = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("goods_id", -1));
        activity.findViewById(R.id.tv_load_more_discuss).performClick();
        Intent discuss = nextStarted();
        assertEquals(DiscussActivity.class.getName(), discuss.getComponent().getClassName());
        assertEquals(1, discuss.getIntExtra("article_id", -1));
    }

    @Test
    public void aShareThatFailsCountsNothing() {
        ArticleActivity activity = open(3);
        activity.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        Rows.row(share.findViewById(R.id.rv_share_btns), 0).performClick();
        // After the share attempt, the share count of article 3 must still read "0".
        waitFor(() -> true);
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_share)).getText().toString());
    }
}

/*
 * Opens the business article screen for article 1 signed in. It waits for the title and for the
 * author's one other article, then checks that this row opens article 3 on the same kind of
 * screen. It also checks that the title bar's message button is visible and opens the business QR
 * code dialog.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dialog.BusinessQrCodeDialog;
import cn.ixlevex.tea.view.TitleBarNormal;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ArticleBusinessActivityTest extends AppTestBase {

    @Test
    public void showsTheAuthorsOtherArticlesAndTheBusinessCard() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleBusinessActivity.class).putExtra("article_id", 1);
        ArticleBusinessActivity activity = Robolectric.buildActivity(ArticleBusinessActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_community_title);
        // The title comes from the server, so it is awaited before the list is read.
        waitFor(() -> "明前龙井的冲泡".equals(title.getText().toString()));
        RecyclerView others = activity.findViewById(R.id.rv_article_list);
        // The list holds one item, article 3, which is shown as the author's other article.
        waitFor(() -> others.getAdapter().getItemCount() == 1);
        Rows.row(others, 0).performClick();
        Intent other = nextStarted();
        assertEquals(ArticleBusinessActivity.class.getName(), other.getComponent().getClassName());
        // The other article opens on the same screen class, not on the ordinary article screen.
        assertEquals(3, other.getIntExtra("article_id", -1));

        // The title bar's message button is the one that shows the QR code.
        View qr = ((TitleBarNormal) activity.findViewById(R.id.tb_title_bar)).getMsgBtn();
        assertEquals(View.VISIBLE, qr.getVisibility());
        qr.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BusinessQrCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

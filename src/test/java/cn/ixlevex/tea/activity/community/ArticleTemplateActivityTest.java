/*
 * Checks both ways out of the article template picker. Tapping the single template row starts
 * ArticleCreateActivity with a parcelable "template_data" extra. Tapping the short-video entry on
 * a second, fresh instance starts CommunityVideoUpdateActivity.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ArticleTemplateActivityTest extends AppTestBase {

    @Test
    public void aTemplateOpensTheEditorAndShortVideoTheUpload() {
        signIn();
        ArticleTemplateActivity activity = Robolectric.buildActivity(ArticleTemplateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_template_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Rows.row(list, 0).performClick();
        Intent editor = nextStarted();
        assertEquals(ArticleCreateActivity.class.getName(), editor.getComponent().getClassName());
        // Only the extra's presence is checked, not the template's contents.
        assertNotNull(editor.getParcelableExtra("template_data"));

        // A new instance is built for the short-video tap, and nextStarted() is read once for each
        // tap.
        ArticleTemplateActivity again = Robolectric.buildActivity(ArticleTemplateActivity.class).setup().get();
        again.findViewById(R.id.tv_short_video).performClick();
        assertEquals(CommunityVideoUpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

/*
 * Opens the article preview from intent extras. With a signed-in user it shows the given title,
 * the user's name and a "发表于" publish time. Without a title extra and without a sign-in, it shows
 * the placeholder title.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArticlePreviewActivityTest extends AppTestBase {

    @Test
    public void showsTitleAuthorAndTime() {
        // The author name shown comes from the signed-in user, not from the intent.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePreviewActivity.class)
                .putExtra("article_content", "<p>一芽一叶</p>").putExtra("article_title", "春茶手记").putExtra("article_img", "");
        ArticlePreviewActivity activity = Robolectric.buildActivity(ArticlePreviewActivity.class, intent).setup().get();
        assertEquals("春茶手记", ((TextView) activity.findViewById(R.id.tv_community_title)).getText().toString());
        assertEquals("茶友一号", ((TextView) activity.findViewById(R.id.tv_community_user_name)).getText().toString());
        // Only the start of the time text is checked, so the test does not depend on the current
        // clock.
        assertTrue(((TextView) activity.findViewById(R.id.tv_community_time)).getText().toString().startsWith("发表于"));
    }

    @Test
    public void aMissingTitleShowsThePlaceholder() {
        // Only the content extra is given, so the title falls back to "这里是文章标题".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticlePreviewActivity.class).putExtra("article_content", "<p></p>");
        ArticlePreviewActivity activity = Robolectric.buildActivity(ArticlePreviewActivity.class, intent).setup().get();
        assertEquals("这里是文章标题", ((TextView) activity.findViewById(R.id.tv_community_title)).getText().toString());
    }
}

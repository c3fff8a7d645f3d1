/*
 * Drives the article search screen: one test searches a keyword that matches a single article,
 * checks that row's title, and expects a tap to start ArticleActivity with article id 1. The other
 * test searches a keyword with no match and waits for the empty view to become visible. In both
 * tests the keyword travels in the "search_keyword" extra, which has to be on the intent before
 * setup() creates the activity.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ArticleSearchResultActivityTest extends AppTestBase {

    @Test
    public void findsArticlesByKeywordAndOpensOne() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleSearchResultActivity.class).putExtra("search_keyword", "龙井");
        ArticleSearchResultActivity activity = Robolectric.buildActivity(ArticleSearchResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_community_list);
        // The list fills only after the search answer arrives, so the count is waited on rather
        // than read straight after setup().
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        android.view.View row = Rows.row(list, 0);
        assertEquals("明前龙井的冲泡", ((TextView) row.findViewById(R.id.tv_community_name)).getText().toString());
        row.performClick();
        Intent article = nextStarted();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // The fallback -1 is what getIntExtra returns when the extra is absent, so a missing id
        // can never pass as 1.
        assertEquals(1, article.getIntExtra("article_id", -1));
    }

    @Test
    public void nothingFoundShowsTheEmptyView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleSearchResultActivity.class).putExtra("search_keyword", "普洱");
        ArticleSearchResultActivity activity = Robolectric.buildActivity(ArticleSearchResultActivity.class, intent).setup().get();
        android.view.View empty = activity.findViewById(R.id.ll_community_empty);
        // Only the empty view's visibility is checked here; the list itself is not read.
        waitFor(() -> empty.getVisibility() == android.view.View.VISIBLE);
    }
}

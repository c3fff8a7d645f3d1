/*
 * Opens the search screen for a search type (2 for articles from the community tab, 1 for goods)
 * and checks where a search leads and what the local history keeps. The history is kept per type
 * in SearchKeysUtil, so the tests seed it directly and read it back after searching.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleSearchResultActivity;
import cn.ixlevex.tea.dao.entity.SearchHistory;
import cn.ixlevex.tea.dao.user.SearchKeysUtil;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestBase {

    /**
     * Signs in before each open; the history test opens the screen twice and signs in each time.
     */
    private SearchActivity open(int type) {
        signIn();
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("search_type", type)).setup().get();
    }

    /** As the community tab opens it: article hot words, a tap searches and is kept in the history. */
    @Test
    public void hotWordOpensArticleResults() {
        SearchActivity activity = open(2);
        ViewGroup hot = activity.findViewById(R.id.hot_search_ftl);
        // Three hot words come from the server; the second one is tapped.
        waitFor(() -> hot.getChildCount() == 3);
        hot.getChildAt(1).performClick();
        Intent started = nextStarted();
        assertEquals(ArticleSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("冲泡", started.getStringExtra("search_keyword"));
        // The tapped word is also saved in the article history.
        assertEquals("冲泡", SearchKeysUtil.loadByType(2).get(0).getKeyword());
    }

    /** Goods search: a typed key opens the goods results; repeated keys move up, the history keeps 10. */
    @Test
    public void historyKeepsTenWithoutDuplicates() {
        // Seeds ten goods keys, key0 to key9, which fills the history.
        for (int i = 0; i < 10; i++) {
            SearchKeysUtil.save(new SearchHistory(null, "key" + i, 1));
        }
        SearchActivity activity = open(1);
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("龙井");
        activity.findViewById(R.id.tv_search).performClick();
        Intent started = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("龙井", started.getStringExtra("search_keyword"));
        // Searches again with a key that is already stored.
        input.setText("key5");
        activity.findViewById(R.id.tv_search).performClick();

        // Trace: 龙井 makes eleven entries, so the oldest, key0, is dropped. Then key5 moves to the
        // end, giving key1 to key4, key6 to key9, 龙井, key5: still ten entries, with key1 first and
        // key5 only once.
        List<SearchHistory> history = SearchKeysUtil.loadByType(1);
        assertEquals(10, history.size());
        assertEquals("key1", history.get(0).getKeyword());
        assertEquals(1, SearchKeysUtil.loadByTypeAndKey(1, "key5").size());
        // A new screen shows the history newest first, so key5 leads the labels.
        ViewGroup labels = open(1).findViewById(R.id.hot_search_ft2);
        assertEquals("key5", ((TextView) labels.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyKeyIsRefused() {
        SearchActivity activity = open(1);
        // Nothing has been typed in the search box.
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // No screen starts for an empty key.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

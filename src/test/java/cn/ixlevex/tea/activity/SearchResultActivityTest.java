/*
 * Lists goods for the search_keyword extra and titles the bar with that keyword. When the keyword
 * is null, it lists all goods under a fixed title.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchResultActivityTest extends AppTestBase {

    private SearchResultActivity open(String keyword) {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("search_keyword", keyword)).setup().get();
    }

    /**
     * The title is the first child of the title bar, read as a TextView.
     */
    private static String title(SearchResultActivity activity) {
        ViewGroup bar = activity.findViewById(R.id.tb_title_bar);
        return ((TextView) bar.getChildAt(0)).getText().toString();
    }

    @Test
    public void keywordListsMatchingGoodsAndOpensOne() {
        SearchResultActivity activity = open("龙井");
        RecyclerView list = activity.findViewById(R.id.rv_goods_list);
        // Waits for any rows, then checks that the count is exactly one, so a slow load doesn't
        // fail the equality too early.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("龙井", title(activity));
        row(list, 0).performClick();
        Intent started = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), started.getComponent().getClassName());
        // The single match for this keyword is goods 101.
        assertEquals(101, started.getIntExtra("goods_id", 0));
    }

    @Test
    public void noKeywordListsAllGoods() {
        SearchResultActivity activity = open(null);
        RecyclerView list = activity.findViewById(R.id.rv_goods_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The server holds four goods in total.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("所有商品", title(activity));
    }
}

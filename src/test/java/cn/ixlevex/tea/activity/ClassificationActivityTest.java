/*
 * Checks the category screen: the left menu loads two categories, the right list shows the
 * selected category's children, and tapping a child opens its goods. It also checks that a search
 * with an empty key still starts the search results screen but leaves the saved history empty.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.SearchKeysUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassificationActivityTest extends AppTestBase {

    /** Categories on the left, a child opens its goods. */
    @Test
    public void homeButtonOpensCategoriesAndAChildOpensItsGoods() {
        ClassificationActivity activity = Robolectric.buildActivity(ClassificationActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        RecyclerView sub = activity.findViewById(R.id.rv_sub_menu);
        waitFor(() -> menu.getAdapter().getItemCount() == 2);
        // Before any tap the first category is shown, and its two children are already on the
        // right.
        assertEquals(2, sub.getAdapter().getItemCount());

        // Tapping the second category's label switches the right list to its single child, whose
        // id 21 and name are forwarded to the results screen.
        row(menu, 1).findViewById(R.id.tv_category).performClick();
        assertEquals(1, sub.getAdapter().getItemCount());
        row(sub, 0).performClick();
        Intent started = nextStarted();
        assertEquals(ClassificationResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(21, started.getIntExtra("category_id", 0));
        assertEquals("正山小种", started.getStringExtra("category_name"));
    }

    /** An empty key still opens all goods but is not kept in the history. */
    @Test
    public void emptySearchOpensAllGoodsWithoutHistory() {
        ClassificationActivity activity = Robolectric.buildActivity(ClassificationActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        // Sending the search action with the field untouched gives an empty key, which must still
        // reach SearchResultActivity as an empty string.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra("search_keyword"));
        // SearchKeysUtil returns the saved keys; an empty list shows the empty key was not stored.
        assertTrue(SearchKeysUtil.loadAll().isEmpty());
    }
}

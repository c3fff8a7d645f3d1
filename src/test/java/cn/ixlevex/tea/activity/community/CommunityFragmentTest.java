/*
 * Opens MainActivity, switches to the community tab and moves its ViewPager with page() before
 * checking each page's list against the server's data. page() clicks the community radio button,
 * picks the CommunityFragment out of the activity's fragments, sets the pager's current item and
 * returns that page's fragment from the NormalPageAdapter. Tests that open a screen loop over
 * nextStarted(), because a row click can start other activities before the one under test.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.MainActivity;
import cn.ixlevex.tea.fragment.community.CommunityFragment;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The community tab of MainActivity with its three pages: followed, recommended (with pinned) and stores. */
public class CommunityFragmentTest extends AppTestBase {

    private static Fragment page(MainActivity main, int index) {
        main.findViewById(R.id.rd_community).performClick();
        CommunityFragment community = null;
        // The fragment can only be found after the tab click above has shown it. If several
        // CommunityFragment instances are present, the last one in the list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                community = (CommunityFragment) f;
            }
        }
        ViewPager pages = community.getView().findViewById(R.id.vp_community_page);
        pages.setCurrentItem(index);
        // The condition holds at once, so the call is made only for its side effect between moving
        // the pager and reading the page.
        waitFor(() -> true);
        // The cast requires the pager's adapter to be a NormalPageAdapter, and getItem(index)
        // returns the fragment whose view holds the list.
        return ((cn.ixlevex.tea.adapter.NormalPageAdapter) pages.getAdapter()).getItem(index);
    }

    @Test
    public void followedPageListsFollowedAuthorsAndOpensAnArticle() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = page(main, 0).getView().findViewById(R.id.rv_community_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        Rows.row(list, 0).performClick();
        Intent article = nextStarted();
        // Intents are discarded one by one until one targets ArticleActivity, since the click may
        // start other screens first.
        while (!article.getComponent().getClassName().equals(ArticleActivity.class.getName())) {
            article = nextStarted();
        }
        assertEquals(1, article.getIntExtra("article_id", -1));
    }

    @Test
    public void recommendedPageShowsThePinnedArticleFirst() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = page(main, 1).getView().findViewById(R.id.rv_community_list);
        // The recommended page is expected to show four rows, with the pinned article as row 0 and
        // carrying the title asserted below.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("明前龙井的冲泡", ((android.widget.TextView) Rows.row(list, 0).findViewById(R.id.tv_community_name)).getText().toString());
    }

    @Test
    public void storePageOpensAStore() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = page(main, 2).getView().findViewById(R.id.rv_business_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        Rows.row(list, 1).performClick();
        Intent store = nextStarted();
        // The same skipping loop is used here, stopping at the first intent for
        // CommunityStoreActivity.
        while (!store.getComponent().getClassName().equals(CommunityStoreActivity.class.getName())) {
            store = nextStarted();
        }
        // Row 1, the second store in the list, must carry store id 2.
        assertEquals(2, store.getIntExtra("store_id", -1));
    }
}

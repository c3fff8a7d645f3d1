/*
 * Tests batch editing on the personal community page. Its pager holds collected articles on page 0
 * and own articles on page 1, and list() moves the pager before digging the list out of that
 * page's fragment. The edit button toggles edit mode, tapping rows checks them, and pressing the
 * button with rows checked opens a confirmation before deleting. The own-articles test also
 * changes the article's owner in the shop data by reflection, to see the server refuse, and checks
 * that back leaves edit mode before it finishes the activity.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.PersonalCommunityActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PersonalCommunityActivityTest extends AppTestBase {

    private static RecyclerView list(PersonalCommunityActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.vp_community_page);
        pager.setCurrentItem(page);
        // The condition holds at once, so the call runs only for its side effect before the page
        // fragment's view is read.
        waitFor(() -> true);
        // The cast requires a NormalPageAdapter, and the page fragment must already have a view.
        return ((cn.ixlevex.tea.adapter.NormalPageAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv_community_list);
    }

    @Test
    public void ownArticlesAreDeletedInABatch() throws Exception {
        signIn();
        PersonalCommunityActivity activity = Robolectric.buildActivity(PersonalCommunityActivity.class).setup().get();
        RecyclerView own = list(activity, 1);
        waitFor(() -> own.getAdapter().getItemCount() == 1);
        TextView edit = activity.findViewById(R.id.tv_edit_btn);
        click(edit);
        Rows.row(own, 0).performClick();
        // In edit mode the button label counts the checked rows, here one.
        assertEquals("删除(1)", edit.getText().toString());
        // back in edit mode only leaves it: the checked row is neither deleted nor still checkable
        activity.onBackPressed();
        // A real 500 ms pause comes before the check, followed by one more pass of waitFor.
        Thread.sleep(500);
        waitFor(() -> true);
        assertFalse(activity.isFinishing());
        assertEquals("编辑", edit.getText().toString());
        assertTrue(server.shop.community().contains("正山小种的松烟香"));
        assertEquals(View.GONE, Rows.row(own, 0).findViewById(R.id.cb_community_edit).getVisibility());
        click(edit);
        Rows.row(own, 0).performClick();
        // while the article is another user's, the server refuses: the row stays and its answer shows
        JsonObject article = ((JsonArray) ReflectionHelpers.getField(server.shop, "articles")).get(1).getAsJsonObject();
        article.addProperty("user_id", 2);
        click(edit);
        // In this dialog tv_cancel_btn goes ahead with the delete, as the later successful delete
        // through the same view shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_btn).performClick();
        waitFor(() -> "只能删除自己的文章".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the row stays and the list still holds one item.
        assertEquals(1, own.getAdapter().getItemCount());
        // With the owner set back to 1, edit mode is entered afresh and the row is checked again
        // before the same delete.
        article.addProperty("user_id", 1);
        click(edit);
        Rows.row(own, 0).performClick();
        click(edit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_cancel_btn).performClick();
        waitFor(() -> own.getAdapter().getItemCount() == 0);
        assertFalse(server.shop.community().contains("正山小种的松烟香"));
        // A successful delete also ends edit mode, so the label reads edit again.
        assertEquals("编辑", edit.getText().toString());
        activity.onBackPressed();
        // Outside edit mode, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectedArticlesAreRemovedOneByOne() {
        signIn();
        PersonalCommunityActivity activity = Robolectric.buildActivity(PersonalCommunityActivity.class).setup().get();
        RecyclerView collected = list(activity, 0);
        waitFor(() -> collected.getAdapter().getItemCount() == 1);
        TextView edit = activity.findViewById(R.id.tv_edit_btn);
        click(edit);
        // With nothing checked, the edit label turns into the cancel text, and the next tap only
        // leaves edit mode.
        assertEquals("取消", edit.getText().toString());
        click(edit);
        assertEquals("编辑", edit.getText().toString());
        // The flag "collect:1:2:3" is still present, showing that leaving edit mode deleted
        // nothing.
        assertTrue(server.shop.hasFlag("collect:1:2:3"));
        click(edit);
        Rows.row(collected, 0).performClick();
        click(edit);
        // The confirmation removes the collection, so the row disappears and the flag clears.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_btn).performClick();
        waitFor(() -> collected.getAdapter().getItemCount() == 0);
        assertFalse(server.shop.hasFlag("collect:1:2:3"));
    }
}

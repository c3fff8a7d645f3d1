/*
 * Runs the collection screen for the signed-in user through a full cycle: the one collected goods
 * opens its detail, edit mode lets that row be selected, and tapping edit again with a selection
 * asks to confirm removal. After confirming, a fresh screen must finish loading and show the empty
 * state, so the removal reached the server and was not only local.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** As the "my" tab opens it: user 1's collected goods; edit, select and remove one. */
public class CollectionActivityTest extends AppTestBase {

    @Test
    public void listsCollectedGoodsAndRemovesTheSelected() {
        signIn();
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_collection_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertEquals(101, nextStarted().getIntExtra("goods_id", 0));

        View edit = activity.findViewById(R.id.tv_collection_edit);
        edit.performClick();
        // In edit mode a row tap selects rather than opening the goods; the second tap on edit
        // then asks for confirmation.
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        CollectionActivity again = Robolectric.buildActivity(CollectionActivity.class, new Intent()).setup().get();
        View spinner = again.findViewById(R.id.spin_kit);
        // The spinner hides once the load ends; only then is the empty layout checked.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_collection_empty).getVisibility());
    }
}

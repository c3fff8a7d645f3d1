/*
 * Opens the business list with type_home_goods_list set to 3, waits for the two businesses the
 * server returns, and taps the second row. The started intent must target CommunityStoreActivity
 * with store_id 2, so row position 1 maps to the business whose id is 2.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.CommunityStoreActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As the home tab's 主题 button opens it: the businesses, one opens its store. */
public class BusinessListActivityTest extends AppTestBase {

    @Test
    public void listsBusinessesAndOpensAStore() {
        signIn();
        BusinessListActivity activity = Robolectric.buildActivity(BusinessListActivity.class,
                new Intent().putExtra("type_home_goods_list", 3)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_business_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        Intent started = nextStarted();
        assertEquals(CommunityStoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("store_id", 0));
    }
}

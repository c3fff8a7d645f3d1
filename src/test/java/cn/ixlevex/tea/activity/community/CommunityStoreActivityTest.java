/*
 * Opens the page for store 2 and checks it end to end. The store name loads, the follow box starts
 * checked and two articles appear. The goods entry then starts BusinessGoodsListActivity with
 * "business_store_id" 2. The intent carries both "store_id" and "STORE_QUERY_ID" before setup().
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.BusinessGoodsListActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CommunityStoreActivityTest extends AppTestBase {

    @Test
    public void showsTheStoreItsArticlesAndOpensItsGoods() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityStoreActivity.class)
                .putExtra("store_id", 2).putExtra("STORE_QUERY_ID", 0);
        CommunityStoreActivity activity = Robolectric.buildActivity(CommunityStoreActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_community_user_name);
        // The name is waited on rather than read at once, and the follow box is checked only after
        // it appears, so both assertions read the loaded store.
        waitFor(() -> "武夷山茶铺".equals(name.getText().toString()));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_community_follow_btn)).isChecked());
        RecyclerView articles = activity.findViewById(R.id.rv_article_list);
        // The article list fills on its own, so its count of two is waited for separately.
        waitFor(() -> articles.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.tv_business_goods).performClick();
        Intent goods = nextStarted();
        assertEquals(BusinessGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The store id from the intent must reach the goods list unchanged; -1 would mean the
        // extra was missing.
        assertEquals(2, goods.getIntExtra("business_store_id", -1));
    }
}

/*
 * Signs in, hosts the "me" tab fragment and clicks four of its entries, checking that each click
 * starts the matching wallet activity; it also checks that the store row is hidden.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CommissionActivity;
import cn.ixlevex.tea.activity.MemberActivity;
import cn.ixlevex.tea.activity.RedPacketActivity;
import cn.ixlevex.tea.activity.SalesActivity;
import cn.ixlevex.tea.fragment.MyFragment2;
import org.junit.Test;

/** The "me" tab opens the commission, invited members, red packets and sales. */
public class MyTabEntriesTest extends AppTestBase {

    @Test
    public void meTabOpensWalletPages() {
        signIn();
        // MyFragment2 is attached to a bare FragmentActivity with commitNow, so its view exists as
        // soon as host returns.
        View me = WalletSupport.host(new MyFragment2()).getView();
        int[] ids = {R.id.ll_commission, R.id.ll_invitation, R.id.ll_red, R.id.ll_sales};
        Class<?>[] pages = {CommissionActivity.class, MemberActivity.class, RedPacketActivity.class, SalesActivity.class};
        // ids and pages are parallel arrays: the row at index i must start the activity at index
        // i.
        for (int i = 0; i < ids.length; i++) {
            me.findViewById(ids[i]).performClick();
            // Each started intent is taken before the next click, so intents cannot pair with the
            // wrong row.
            Intent intent = nextStarted();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
        }
        // a store owner has no 申请开店 row, word included
        waitFor(() -> me.findViewById(R.id.ll_store).getVisibility() == View.GONE);
    }
}

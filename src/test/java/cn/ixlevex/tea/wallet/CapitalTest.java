/*
 * Checks the funds-flow screen, whose ViewPager holds one list fragment per capital type, each
 * identified by its capital_type argument. The first test reads the first tab's balance and opens
 * a record's detail; the second walks the pager through types 2 to 4, waiting for each tab's
 * fragment and its single row. capitalTab finds a tab by that argument among the activity's
 * fragments.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CapitalActivity;
import cn.ixlevex.tea.activity.CapitalInfoActivity;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Funds flow: the commission tab's balance and records, and one record's detail. */
public class CapitalTest extends AppTestBase {

    @Test
    public void commissionTabShowsBalanceAndOpensARecord() throws Exception {
        signIn();
        // user 2 (under user 1) buys: user 1 earns a commission
        WalletSupport.paidOrder(server, "13800000002", 102, 1);
        // Overwrites whatever balance the order produced, so the tab must show exactly ¥120.
        WalletSupport.state(server, 1).getAsJsonObject("agent").addProperty("commissionBalance", 120);
        CapitalActivity activity = Robolectric.buildActivity(CapitalActivity.class).setup().get();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        TextView money = first.getView().findViewById(R.id.tv_capital_money);
        waitFor(() -> money.getText().toString().equals("¥120"));
        RecyclerView list = first.getView().findViewById(R.id.rv_capital_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Clicking the first row starts CapitalInfoActivity; the test then builds that activity
        // from the same intent to check the goods name of the order record.
        WalletSupport.clickRow(list, 0);
        Intent detail = nextStarted();
        assertEquals(CapitalInfoActivity.class.getName(), detail.getComponent().getClassName());
        CapitalInfoActivity info = Robolectric.buildActivity(CapitalInfoActivity.class, detail).setup().get();
        assertEquals("洞庭碧螺春", ((TextView) info.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void otherTabsListWithdrawalsSalesAndPurchases() throws Exception {
        signIn();
        WalletSupport.state(server, 1).add("capital", JsonParser.parseString("[{\"createTime\":\"2026-03-05 10:00:00\",\"money\":20,"
                + "\"type\":\"CASH_WITHDRAWAL\",\"capitalStreamStatus\":\"COMPLETE\",\"paymentPass\":\"ALI_PAY\"}]"));
        // a sale (user 2, under user 1, buys) and a purchase of user 1's own
        WalletSupport.paidOrder(server, "13800000002", 102, 1);
        WalletSupport.paidOrder(server, "13800000001", 102, 2);
        CapitalActivity activity = Robolectric.buildActivity(CapitalActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.vp_capital_page);
        for (int type = 2; type <= 4; type++) {
            // Page index is type minus 1, so types 2, 3 and 4 open pages 1, 2 and 3.
            pages.setCurrentItem(type - 1);
            // A copy of the loop variable, because the lambda can capture only an effectively
            // final local.
            int wanted = type;
            waitFor(() -> capitalTab(activity, wanted) != null);
            RecyclerView list = capitalTab(activity, type).getView().findViewById(R.id.rv_capital_list);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            if (type == 3) {
                // Measuring and laying out the list creates its view holders; without it
                // findViewHolderForAdapterPosition returns null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                assertEquals("购买成功", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_capital_type)).getText().toString());
            }
        }
        TextView bought = capitalTab(activity, 4).getView().findViewById(R.id.tv_capital_money);
        waitFor(() -> bought.getText().toString().equals("¥536"));
    }

    /**
     * Returns the first fragment whose capital_type argument equals type and whose view exists, or
     * null while that tab is not yet created, which waitFor treats as not ready.
     */
    private static Fragment capitalTab(CapitalActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("capital_type") == type && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}

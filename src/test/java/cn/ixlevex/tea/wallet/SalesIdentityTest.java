/*
 * Tests of the team's sales and of the identity pages. The class-level setup makes the second test
 * user pay for 2 of goods 102, and both tests read that order. The sales test checks the total and
 * the commission shown in the order detail. The identity test opens the identity page from the
 * specialty page, then follows a buying sub user to the page with that user's orders.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.IdentityActivity;
import cn.ixlevex.tea.activity.IdentityLowerActivity;
import cn.ixlevex.tea.activity.OrderInfoActivity;
import cn.ixlevex.tea.activity.SalesActivity;
import cn.ixlevex.tea.activity.SpecialtyGoodsActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** What the team bought: the sales page, and the identity page with its sub users who bought and did not. */
public class SalesIdentityTest extends AppTestBase {

    @BeforeClass
    public static void order() throws Exception {
        // Quantity 2 is what gives the sales total and the "2件" count checked below.
        WalletSupport.paidOrder(server, "13800000002", 102, 2);
    }

    @Before
    public void setUp() {
        signIn();
    }

    @Test
    public void salesShowTotalAndTeamOrders() {
        SalesActivity activity = Robolectric.buildActivity(SalesActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tv_sales_price);
        // Two items at ¥268 make a total of ¥536.
        waitFor(() -> total.getText().toString().equals("¥536"));
        RecyclerView list = activity.findViewById(R.id.rv_sales_goods_order);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        WalletSupport.clickRow(list, 0);
        Intent detail = nextStarted();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        // the seller's first-level commission, as the capital record has it: 2 × ¥268 × 0.2 × 0.5
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, detail).setup().get();
        // Only the end of the order info text is checked, where the commission line sits.
        assertTrue(((TextView) info.findViewById(R.id.tv_order_info)).getText().toString().endsWith("佣金：¥53.60"));
    }

    @Test
    public void identityListsBuyersAndOpensOne() {
        Activity specialty = Robolectric.buildActivity(SpecialtyGoodsActivity.class).setup().get();
        // The identity page is reached through the specialty page's id-card button, so the intent
        // is the one that page really builds.
        click(specialty, R.id.tv_id_card);
        Intent intent = nextStarted();
        IdentityActivity activity = Robolectric.buildActivity(IdentityActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_identity_user_count);
        // One sub user is expected: user 2, who placed the order.
        waitFor(() -> count.getText().toString().equals("当前下级：1人"));
        waitForAnswers(activity);
        assertEquals("普通会员", ((TextView) activity.findViewById(R.id.tv_identity_nameplate)).getText().toString());
        // Fragment 0 is the list of sub users who bought.
        Fragment buyers = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = buyers.getView().findViewById(R.id.rv_sub_user_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        WalletSupport.clickRow(list, 0);
        Intent lower = nextStarted();
        IdentityLowerActivity info = Robolectric.buildActivity(IdentityLowerActivity.class, lower).setup().get();
        // The sub user's page counts the 2 items bought in the class setup.
        assertEquals("已购买2件定制商品", ((TextView) info.findViewById(R.id.tv_identity_user_count)).getText().toString());
        RecyclerView orders = info.findViewById(R.id.rv_order_list);
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
    }
}

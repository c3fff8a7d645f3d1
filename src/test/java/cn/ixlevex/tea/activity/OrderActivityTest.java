/*
 * Checks that picking a goods row on the order screen returns the chosen goods as the activity
 * result, with result code 887 and an agent price worked out from the selling price.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.PayGoods;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class OrderActivityTest extends AppTestBase {

    @Test
    public void pickedGoodsGoBackWithBrokerage() {
        // goods 101 and 102 are shown with articles
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_order_list);
        // The list fills asynchronously, so the test waits for both goods before measuring and
        // laying it out to create the row views.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Position 0 holds goods 101, whose id and derived price the result must carry.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(887, Shadows.shadowOf(a).getResultCode());
        PayGoods goods = Shadows.shadowOf(a).getResultIntent().getParcelableExtra("order_info");
        assertEquals(101, goods.getId());
        // no fixed brokerage: selling price 368 x first level 0.5 x distribution ratio 0.2
        assertEquals(36.8f, goods.getAgentPrice(), 0.001);
    }
}

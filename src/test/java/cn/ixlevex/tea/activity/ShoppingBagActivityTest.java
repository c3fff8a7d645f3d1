/*
 * Tests the shopping bag screen with items written straight into local bag storage. The three
 * tests cover select-all totals and the hand-off to payment, count limits checked against server
 * stock, and deletion down to the empty tip. The row helper forces a layout on the list so that
 * item views exist and can be clicked.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.SparseIntArray;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;
import cn.ixlevex.tea.dao.user.ShoppingBagUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class ShoppingBagActivityTest extends AppTestBase {

    /**
     * Stores one bag item whose name is "茶" plus the id, with the price in both price slots and
     * the time value kept for ordering.
     */
    private static void add(int goodsId, float price, int count, long time) {
        ShoppingBagUtil.addItem(new ShoppingBagItem(null, goodsId, null, "茶" + goodsId, "250g", price, price, count,
                time, 1, new ArrayList<>(), 0));
    }

    /**
     * Returns the view holder at position i. The list is measured and laid out at 1000 by 3000
     * first, because without a layout pass it has bound no holders and the lookup gives null.
     */
    private static RecyclerView.ViewHolder row(ShoppingBagActivity a, int i) {
        RecyclerView list = a.findViewById(R.id.rv_goods_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void selectAllTotalsAndSettles() {
        signIn();
        add(101, 9.5f, 2, 1);
        add(102, 3f, 1, 2);
        ShoppingBagActivity a = Robolectric.buildActivity(ShoppingBagActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.fl_guess).findViewById(R.id.rv_goods_guess) != null);
        click(a.findViewById(R.id.cb_check_all));
        // Both stored items are counted once all are checked, giving a settle count of 2.
        assertEquals("结算(2)", ((TextView) a.findViewById(R.id.tv_settlement_button)).getText().toString());
        // The total is 9.5 × 2 + 3 × 1 = 19 + 3 = 22.
        assertEquals("¥22", ((TextView) a.findViewById(R.id.tv_goods_price)).getText().toString());
        click(a.findViewById(R.id.tv_settlement_button));
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        List<PayGoods> goods = pay.getParcelableArrayListExtra("goods_list");
        // The item added with time 2 (goods 102) comes first and the one with time 1 (goods 101,
        // count 2) second, as the two checks show.
        assertEquals(102, goods.get(0).getId());
        assertEquals(2, goods.get(1).getCount());
    }

    @Test
    public void countStopsAtStockAndOne() {
        add(102, 268f, 30, 1);
        ShoppingBagActivity a = Robolectric.buildActivity(ShoppingBagActivity.class).setup().get();
        // goods 102 has 30 in stock on the server
        SparseIntArray stock = ReflectionHelpers.getField(a, "stockMap");
        // The stock map is filled from the server, so the plus click is only meaningful once goods
        // 102 shows 30.
        waitFor(() -> stock.get(102) == 30);
        click(a.findViewById(R.id.btn_shopping_bag_edit));
        // The count already equals the stock of 30, so plus must leave it at 30, while minus then
        // lowers it to 29.
        click(row(a, 0).itemView.findViewById(R.id.tv_bag_count_plus));
        assertEquals(30, ShoppingBagUtil.loadAll().get(0).getCount());
        click(row(a, 0).itemView.findViewById(R.id.tv_bag_count_minus));
        assertEquals(29, ShoppingBagUtil.loadAll().get(0).getCount());
    }

    @Test
    public void deleteEmptiesTheBag() {
        add(101, 368f, 1, 1);
        ShoppingBagActivity a = Robolectric.buildActivity(ShoppingBagActivity.class).setup().get();
        click(a.findViewById(R.id.btn_shopping_bag_edit));
        // Edit mode shows the delete control on each row, and deleting the only item must empty
        // storage and show the empty tip.
        click(row(a, 0).itemView.findViewById(R.id.tv_bag_delete));
        assertEquals(0, ShoppingBagUtil.loadAll().size());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.empty_tip).getVisibility());
    }
}

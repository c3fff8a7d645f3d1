/*
 * Opens the goods list screen in its two modes, type 1 and type 2, and checks the goods shown in
 * the top card and the count in the list below. The test reads the top card's name through the
 * activity's mFirstGoodsNameTv field, so that field must stay visible to this package.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As the home tab's 新品 and 爆款 buttons open it: the first goods on top, the rest in the list. */
public class HomeGoodsListActivityTest extends AppTestBase {

    @Test
    public void newGoodsShowFirstOnTopAndOpenAsNewGoods() {
        signIn();
        HomeGoodsListActivity activity = Robolectric.buildActivity(HomeGoodsListActivity.class,
                new Intent().putExtra("type_home_goods_list", 1)).setup().get();
        View first = activity.findViewById(R.id.cl_goods_first);
        // the newest goods (the last listed) first
        waitFor(() -> "代理入门礼包".contentEquals(activity.mFirstGoodsNameTv.getText()));
        // The top card is shown only once a first goods is known.
        assertEquals(View.VISIBLE, first.getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_goods_list);
        // Type 1 puts three goods in the list below the top card.
        assertEquals(3, list.getAdapter().getItemCount());
        first.performClick();
        Intent started = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), started.getComponent().getClassName());
        // Goods 104 is the one shown on top, and its page opens as new goods.
        assertEquals(104, started.getIntExtra("goods_id", 0));
        assertTrue(started.getBooleanExtra("is_new_goods", false));
    }

    @Test
    public void hotGoodsAreTheBestSellers() {
        signIn();
        HomeGoodsListActivity activity = Robolectric.buildActivity(HomeGoodsListActivity.class,
                new Intent().putExtra("type_home_goods_list", 2)).setup().get();
        waitFor(() -> "西湖龙井 明前特级".contentEquals(activity.mFirstGoodsNameTv.getText()));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_goods_list)).getAdapter().getItemCount());
    }
}

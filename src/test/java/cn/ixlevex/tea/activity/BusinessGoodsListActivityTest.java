package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As a community store opens its goods: the store's figures and its featured goods. */
public class BusinessGoodsListActivityTest extends AppTestBase {

    @Test
    public void showsStoreFiguresAndOpensTheFeaturedGoods() {
        signIn();
        BusinessGoodsListActivity activity = Robolectric.buildActivity(BusinessGoodsListActivity.class, new Intent()
                .putExtra("business_store_id", 1).putExtra("business_store_name", "西子茶庄")).setup().get();
        waitFor(() -> "西湖龙井 明前特级".contentEquals(activity.mFirstGoodsNameTv.getText())
                && "5.00".contentEquals(activity.mStoreScoreTv.getText()));
        assertEquals(View.VISIBLE, activity.mFirstGoodsLayout.getVisibility());
        activity.findViewById(R.id.cl_goods_first).performClick();
        assertEquals(101, nextStarted().getIntExtra("goods_id", 0));
    }
}

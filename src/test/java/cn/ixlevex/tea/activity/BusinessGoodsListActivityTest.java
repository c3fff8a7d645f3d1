package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As a community store opens its goods: the store's figures, its featured goods and a search. */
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

        // A search replaces the grid: 洞庭碧螺春 alone, not added to the listing's two.
        EditText input = (EditText) activity.mSearchBar.getChildAt(0);
        input.setText("碧螺春");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.mFirstGoodsLayout.getVisibility() == View.GONE);
        assertEquals(1, activity.mGoodsListView.getAdapter().getItemCount());
    }
}

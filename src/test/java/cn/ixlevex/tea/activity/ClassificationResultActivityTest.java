/*
 * Opens the goods list for category 11 and checks its content and its sort controls. open builds
 * the activity with the category id and name extras both tests need. The sort test records whether
 * the price arrow starts shown and compares against that, so it holds for whichever arrow state
 * the layout starts in.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ClassificationResultActivityTest extends AppTestBase {

    private ClassificationResultActivity open() {
        return Robolectric.buildActivity(ClassificationResultActivity.class, new Intent()
                .putExtra("category_id", 11).putExtra("category_name", "龙井")).setup().get();
    }

    /** The category's goods, no ad (the ad stand-in serves none), a goods opens its detail. */
    @Test
    public void listsCategoryGoodsAndOpensOne() {
        ClassificationResultActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_goods_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // The ad container must have no children, so an empty ad response adds nothing to the
        // screen.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildCount());
        row(list, 0).performClick();
        // Tapping the first row must start the detail for goods 101.
        assertEquals(101, nextStarted().getIntExtra("goods_id", 0));
    }

    /** One sort tab is selected at a time; a second tap on the price tab flips its arrow back. */
    @Test
    public void sortTabsSelectOneAndFlipArrows() {
        ClassificationResultActivity activity = open();
        View update = activity.findViewById(R.id.tv_up_date);
        View price = activity.findViewById(R.id.ll_price);
        View down = activity.findViewById(R.id.iv_price_d);
        boolean downShown = down.isShown();
        update.performClick();
        // Idling the main looper runs the work each click posted, so the selection state has
        // settled before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        price.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(price.isSelected());
        assertFalse(update.isSelected());
        // After update then price, only price is selected and the arrow has flipped from its
        // starting state.
        assertEquals(!downShown, down.isShown());
        // No idle follows this second tap, so the arrow must flip back within the click handler
        // itself.
        price.performClick();
        assertEquals(downShown, down.isShown());
    }
}

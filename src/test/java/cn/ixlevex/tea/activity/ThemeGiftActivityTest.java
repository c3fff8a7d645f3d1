package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Nothing in the tree starts it: opened from its intent, it lists the gift goods and opens one as a gift. */
public class ThemeGiftActivityTest extends AppTestBase {

    @Test
    public void listsGiftGoodsAndOpensOneAsGift() {
        ThemeGiftActivity activity = Robolectric.buildActivity(ThemeGiftActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_goods_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        Intent started = nextStarted();
        assertEquals(103, started.getIntExtra("goods_id", 0));
        assertTrue(started.getBooleanExtra("is_gift_goods", false));
    }
}

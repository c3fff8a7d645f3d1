package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.R;
import org.junit.Test;

/** The store chart screen, started from its intent as nothing in the app starts it: tabs and pages follow each other. */
public class StoreChartTest extends StoreTestBase {

    @Test
    public void tabsAndPagesFollowEachOther() {
        StoreChartActivity chart = open(StoreChartActivity.class, intent(StoreChartActivity.class));
        RadioGroup tabs = chart.findViewById(R.id.rg_tab);
        ViewPager pages = chart.findViewById(R.id.vp_store_cart_page);
        assertEquals(2, pages.getAdapter().getCount());

        tabs.check(R.id.rb_tab_right);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());

        pages.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.rb_tab_left, tabs.getCheckedRadioButtonId());
    }
}

/*
 * Tests the coupons screen's two tabs and the coupon picker used at checkout. list takes a
 * fragment by index from the support fragment manager, waits for its coupons list to reach the
 * expected count and lays it out so rows have holders. The tab test checks the link between radio
 * group and pager in both directions; the picker test checks the price limit on both sides of 200.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.CouponsBean;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class CouponsActivityTest extends AppTestBase {

    private static RecyclerView list(FragmentActivity a, int page, int count) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(page);
        RecyclerView list = f.getView().findViewById(R.id.rv_coupons_list);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void validAndInvalidTabs() {
        signIn();
        CouponsActivity a = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        list(a, 0, 1);
        click(a.findViewById(R.id.rb_tab2));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_coupons_page)).getCurrentItem());
        list(a, 1, 1);
        ((ViewPager) a.findViewById(R.id.vp_coupons_page)).setCurrentItem(0);
        // Moving the pager back must check the first radio button, so the link runs from pager to
        // tabs as well as from tabs to pager.
        assertEquals(R.id.rb_tab1, ((android.widget.RadioGroup) a.findViewById(R.id.rg_coupons_tab)).getCheckedRadioButtonId());
    }

    @Test
    public void selectorOffersOnlyCouponsWithinThePrice() {
        signIn();
        // coupon 1 takes 20 off orders from 200
        list(Robolectric.buildActivity(CouponsSelectorActivity.class, new Intent().putExtra("order_price", 199.5f))
                .setup().get(), 0, 0);
        // The price 199.5 above gives an empty list; at exactly 200 the one coupon appears, so the
        // limit is inclusive, and tapping it returns result code 885 with its money of 20.
        CouponsSelectorActivity a = Robolectric.buildActivity(CouponsSelectorActivity.class,
                new Intent().putExtra("order_price", 200f)).setup().get();
        click(list(a, 0, 1).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(885, Shadows.shadowOf(a).getResultCode());
        CouponsBean.ContentBean coupon = Shadows.shadowOf(a).getResultIntent().getParcelableExtra("coupons_data");
        assertEquals(20f, coupon.getMoney(), 0);
    }
}

/*
 * Opens the topic screen for topic 3 and checks its title, description and the goods lists of its
 * two pages, plus the link between swiping and the tab bar. Pages are read from the fragment
 * manager by index, 0 for the first page and 1 for the second. A page's view is null until
 * created, so each list lookup yields null and keeps the wait going until the view exists.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As an article's theme link opens it: the topic's title and its recommended goods. */
public class HomeGoodsActionActivityTest extends AppTestBase {

    @Test
    public void showsTopicAndItsGoods() {
        signIn();
        HomeGoodsActionActivity activity = Robolectric.buildActivity(HomeGoodsActionActivity.class,
                new Intent().putExtra("id_theme_topic", 3)).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // The title arrives with the topic answer, so it is polled rather than read once.
        waitFor(() -> "春茶".contentEquals(title.getText()));
        waitFor(() -> {
            Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = first.getView() == null ? null : first.getView().findViewById(R.id.rv_goods_list);
            // The first page lists two goods for topic 3.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        // The description is read only after both waits, when the topic answer has been applied.
        assertEquals("明前新茶，一年一季", ((TextView) activity.findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void swipingToTheSecondPageChecksItsTab() {
        signIn();
        HomeGoodsActionActivity activity = Robolectric.buildActivity(HomeGoodsActionActivity.class,
                new Intent().putExtra("id_theme_topic", 3)).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_page_layout)).setCurrentItem(1);
        // An always-true condition, called only for whatever processing waitFor performs before it
        // checks.
        waitFor(() -> true);
        // Moving the pager to page 1 must check the right-hand tab, so pager and tab bar stay in
        // step.
        assertEquals(R.id.rb_tab_right, ((RadioGroup) activity.findViewById(R.id.rg_tab)).getCheckedRadioButtonId());
        // 鉴定页列它自己的商品（活动页是两件）
        waitFor(() -> {
            Fragment second = activity.getSupportFragmentManager().getFragments().get(1);
            RecyclerView list = second.getView() == null ? null : second.getView().findViewById(R.id.rv_goods_list);
            // The second page expects one goods, unlike the first page's two.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }
}

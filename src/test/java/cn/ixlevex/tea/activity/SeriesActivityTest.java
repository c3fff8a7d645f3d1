/*
 * Opens a series by id and name, as a home module does, and waits for one tab per title from the
 * server. It then finds the first tab's fragment and reads its goods row.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As a home series module opens it: one tab per title of the series, each with its goods. */
public class SeriesActivityTest extends AppTestBase {

    @Test
    public void tabsPerTitleAndGoodsOfTheFirst() {
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, new Intent()
                .putExtra("series_name", "江南春").putExtra("series_id", 1)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_series_tab);
        // Series 1 has two titles; the first one is tab 0.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("龙井", tabs.getTabAt(0).getText().toString());
        waitFor(() -> {
            // The fragment and its view are created after the tabs, so the check allows for no
            // fragment and no view yet instead of throwing.
            Fragment first = activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                    : activity.getSupportFragmentManager().getFragments().get(0);
            if (first == null || first.getView() == null) {
                return false;
            }
            RecyclerView list = first.getView().findViewById(R.id.rv_series_list);
            // The adapter is checked for null too, before its rows are counted.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_series_list);
        // Exact measure specs of 1080 by 1920 give the list a real size, so the first row's holder
        // is created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The attribute line shows the goods' weight with its label.
        assertEquals("克重:250g", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_goods_attr)).getText().toString());
    }
}

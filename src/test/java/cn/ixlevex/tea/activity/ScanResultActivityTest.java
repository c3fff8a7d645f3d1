/*
 * Opens the scan result screen with a category code in scan_result, as the home tab does after a
 * scan, and checks either the goods listed or the empty view.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As the home tab's QR scan opens it for a scanned category code. */
public class ScanResultActivityTest extends AppTestBase {

    private static ScanResultActivity open(int id) {
        return Robolectric.buildActivity(ScanResultActivity.class, new Intent().putExtra("scan_result", id)).setup().get();
    }

    @Test
    public void listsTheCodesGoodsAndOpensOne() {
        // Code 11 has two goods on the server; the second row opens goods 104.
        ScanResultActivity activity = open(11);
        RecyclerView list = activity.findViewById(R.id.rv_goods_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        assertEquals(104, nextStarted().getIntExtra("goods_id", 0));
    }

    @Test
    public void codeWithoutGoodsShowsTheEmptyView() {
        // Code 99 has no goods. Once the spinner is hidden, loading is over and the empty layout
        // must show.
        ScanResultActivity activity = open(99);
        View spinner = activity.findViewById(R.id.spin_kit);
        waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_layout).getVisibility());
    }
}

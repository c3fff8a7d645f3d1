/*
 * Opens the specialty goods screen signed in and waits until the server's two series are listed.
 * The second series must open its own screen with series id 2, and the wallet button must open the
 * wallet.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

/** As the home tab's 设计 button opens it: the specialty series and the wallet entry. */
public class SpecialtyGoodsActivityTest extends AppTestBase {

    @Test
    public void seriesOpenTheirGoodsAndWalletOpens() {
        signIn();
        SpecialtyGoodsActivity activity = Robolectric.buildActivity(SpecialtyGoodsActivity.class, new Intent()).setup().get();
        RecyclerView series = activity.findViewById(R.id.rv_specialty_goods_list);
        // The list starts empty and fills when the server replies, so rows can only be clicked
        // after the count reaches 2.
        waitFor(() -> series.getAdapter().getItemCount() == 2);
        row(series, 1).performClick();
        Intent started = nextStarted();
        assertEquals(SpecialtyGoodsSeriesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("series_id", 0));
        // Running the main looper's queued work before the wallet click keeps leftovers of the
        // first click from getting in the way.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_wallet).performClick();
        assertEquals(WalletActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

/*
 * Tests the live list in two places, the live tab of MainActivity and LiveListActivity, against
 * the server's seeded rooms. Row 0 is a running live that opens the watch screen with its id, and
 * row 1 is an ended live that opens playback. A scheduled third live only shows a toast. Each test
 * signs in first and then goes through list(), which waits for at least two rows and lays the
 * RecyclerView out on a fixed 1080x4000 frame so row() can find view holders.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.live.activity.LiveCreateActivity;
import cn.ixlevex.live.activity.LiveListActivity;
import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 直播列表：MainActivity 的第 3 个页签与 LiveListActivity。 */
public class LiveListFragmentTest extends AppTestBase {

    /**
     * The list gets no window size from Robolectric, so without measure and layout no view holder
     * exists and row() would wait out its ten-second timeout.
     */
    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.rv_live_list);
        // Waits for the adapter's rows first, because laying out before the server's rooms arrive
        // would lay out an empty list.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void liveTabOpensTheRoomAndThePlayback() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rd_live));
        RecyclerView list = list(main.findViewById(R.id.rd_live).getRootView());
        assertEquals("直播中", ((TextView) row(list, 0).findViewById(R.id.tv_live_status)).getText().toString());
        click(row(list, 0));
        Intent watch = nextStarted();
        assertEquals(LiveWatchActivity.class.getName(), watch.getComponent().getClassName());
        // Room 1 is the running live in the server's data, and its id travels to the watch screen
        // as this extra.
        assertEquals(1, watch.getIntExtra("info_live_id", 0));
        click(row(list, 1));
        Intent playback = nextStarted();
        assertEquals(LivePlaybackActivity.class.getName(), playback.getComponent().getClassName());
    }

    @Test
    public void comingLiveIsNotOpenedYet() {
        signIn();
        MyLiveActivityTest.schedule("秋茶直播");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rd_live));
        RecyclerView list = list(main.findViewById(R.id.rd_live).getRootView());
        // The scheduled live may arrive as a third row after the first two, so the list is laid
        // out again once it is there.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The RecyclerView itself is passed as root; findViewById matches a view's own id, so this
        // measures and lays out the same list again.
        list(list);
        click(row(list, 2));
        // A coming live starts no activity, so the toast is the only visible result of the click.
        assertEquals("暂未开播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listActivityStartsANewLive() {
        signIn();
        LiveListActivity a = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView list = list(a.getWindow().getDecorView());
        assertEquals("直播结束", ((TextView) row(list, 1).findViewById(R.id.tv_live_status)).getText().toString());
        // Starting a live from the list goes to the create screen, not straight to streaming.
        click(a.findViewById(R.id.iv_live_start));
        assertEquals(LiveCreateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

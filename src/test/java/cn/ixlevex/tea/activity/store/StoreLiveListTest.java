/*
 * Opens the live list screen for two store owners while signed in as user 1. A current live row
 * must start the watch screen with its room id. A playback row must start the playback screen.
 * Each store has only one kind of entry, so the other list is asserted empty.
 */
package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LiveWatchActivity;
import cn.ixlevex.tea.R;
import org.junit.Test;

/** A store owner's lives as another user sees them: user 2 is live in room 1, user 1 has ended room 2. */
public class StoreLiveListTest extends StoreTestBase {

    @Test
    public void currentLiveOpensWatchAndPlaybackOpensRecording() {
        signIn();
        StoreLiveListActivity store2 = open(StoreLiveListActivity.class, intent(StoreLiveListActivity.class)
                .putExtra("user_id", 2).putExtra("business_store_name", "武夷山茶铺"));
        RecyclerView lives = store2.findViewById(R.id.rv_live_list);
        // Row 0 of store 2's live list is room 1.
        clickItem(lives, 0);
        Intent watch = nextStarted();
        assertEquals(LiveWatchActivity.class.getName(), started(watch));
        assertEquals(1, watch.getIntExtra("info_live_id", 0));
        assertEquals(0, ((RecyclerView) store2.findViewById(R.id.rv_playback_list)).getAdapter().getItemCount());

        StoreLiveListActivity store1 = open(StoreLiveListActivity.class, intent(StoreLiveListActivity.class)
                .putExtra("user_id", 1).putExtra("business_store_name", "西子茶庄"));
        // Store 1's ended room 2 appears only as a playback entry.
        clickItem(store1.findViewById(R.id.rv_playback_list), 0);
        assertEquals(LivePlaybackActivity.class.getName(), started(nextStarted()));
        assertEquals(0, ((RecyclerView) store1.findViewById(R.id.rv_live_list)).getAdapter().getItemCount());
    }
}

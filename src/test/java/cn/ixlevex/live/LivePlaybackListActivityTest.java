/*
 * Checks the collected-lives tab of LivePlaybackListActivity. The test first calls the collection
 * API for live 2, so the tab has exactly one row. It then opens that row's playback and the create
 * screen behind the start button. The API call must finish before the activity is built, so the
 * server already holds the collection when the tab asks for its list.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import cn.ixlevex.live.activity.LiveCreateActivity;
import cn.ixlevex.live.activity.LivePlaybackActivity;
import cn.ixlevex.live.activity.LivePlaybackListActivity;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 我的直播与直播收藏两页；收藏的直播打开回放。 */
public class LivePlaybackListActivityTest extends AppTestBase {

    @Test
    public void collectedLiveOpensItsPlayback() {
        signIn();
        String token = UserUtil.getCurrentToken();
        // blockingFirst runs the request on the test thread and returns only after the server has
        // answered.
        ApiClient.getInstance().getApiService().getLiveCollectionSum(token, token, 2).blockingFirst();
        LivePlaybackListActivity a = Robolectric.buildActivity(LivePlaybackListActivity.class).setup().get();
        click(a.findViewById(R.id.rb_tab2));
        RecyclerView list = a.findViewById(R.id.rv_video_list);
        // The adapter may still be unset when the tab is selected, so it is checked for null
        // before its rows are counted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Fixed 1080x4000 layout so view holder 0 exists and can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(LivePlaybackActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.iv_live_start));
        assertEquals(LiveCreateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

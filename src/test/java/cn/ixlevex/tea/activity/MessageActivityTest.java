/*
 * Drives the message screen under Robolectric in two scenarios: a logistics message saved locally
 * and flagged as new by a preference entry, and a comment posted through the API by a second
 * account. The first scenario follows control from the category list into the logistics list and
 * on to an order. It then checks that the original list has dropped the new marker and that the
 * pager holds three pages. The second scenario switches the pager to the comments page and waits
 * for the server-backed list to fill.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.entity.MessageLogistics;
import cn.ixlevex.tea.dao.user.MessageManager;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageActivityTest extends AppTestBase {

    /**
     * Each item in the category list adapter is a map, and the shown title is read from its
     * "title" key, so an item that is not a map fails here with a cast error.
     */
    private static String rowTitle(ListView list, int row) {
        return ((java.util.Map<?, ?>) list.getAdapter().getItem(row)).get("title").toString();
    }

    /** 首页消息入口：物流消息（MainActivity 同步来的）标“新”，点进物流列表后变为已读；下方分页是消息、评论、点赞 */
    @Test
    public void showsCategoriesAndMarksLogisticsRead() {
        signIn();
        MessageLogistics logistics = new MessageLogistics();
        logistics.setId(5);
        logistics.setTitle("已发货");
        logistics.setContent("订单 1 已发货");
        logistics.setOrderId(1);
        logistics.setCreateTime(System.currentTimeMillis());
        MessageManager.getInstance().saveLogisticsMessages(Collections.singletonList(logistics));
        // The new-logistics preference is set to 5, the id of the message saved just above, and
        // this is what makes row 1 read "物流消息（新）"; the activity is built only after both writes.
        SpUtils.putValue(RuntimeEnvironment.getApplication(), "id_message_logistics_new", 5L);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        assertEquals("物流消息（新）", rowTitle(list, 1));
        assertEquals("官方消息", rowTitle(list, 0));
        // Position 1 is the logistics category, while row 0 stays the official messages.
        list.performItemClick(null, 1, 1);
        Intent open = nextStarted();
        assertEquals(MessageLogisticsActivity.class.getName(), open.getComponent().getClassName());

        MessageLogisticsActivity page = Robolectric.buildActivity(MessageLogisticsActivity.class, open).setup().get();
        ListView rows = page.findViewById(R.id.lv_message);
        rows.performItemClick(null, 0, 0);
        // The logistics row carries orderId 1 from the saved message into the extra of the order
        // screen it opens.
        assertEquals(1, nextStarted().getIntExtra("order_id", -1));
        // The first activity's list is read again without rebuilding it, which checks that opening
        // the logistics page cleared the marker.
        assertEquals("物流消息", rowTitle(list, 1));

        ViewPager pager = activity.findViewById(R.id.vp_message);
        assertEquals(3, pager.getAdapter().getCount());
    }

    /** 评论分页：别人对我的文章的评论 */
    @Test
    public void discussPageShowsCommentsOnMyArticles() {
        signIn();
        ApiClient.getInstance().getApiService().publishComment(TokenUtils.getToken(),
                server.shop.signInForTest("13800000002"), 2, "好文").blockingFirst();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_message);
        pager.setCurrentItem(1);
        RecyclerView discuss = activity.findViewById(R.id.rv_discuss_list);
        waitFor(() -> discuss.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list gives it child views; without this step, getChildAt(0)
        // would find no row to read.
        discuss.measure(0, 0);
        discuss.layout(0, 0, 1000, 2000);
        assertEquals("好文", ((TextView) discuss.getChildAt(0).findViewById(R.id.tv_msg_content)).getText().toString());
    }
}

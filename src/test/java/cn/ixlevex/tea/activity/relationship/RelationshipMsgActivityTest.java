/*
 * Follows the blessing preview on the first page of the relationship home screen into the full
 * message list. A message from user 2 is sent first so the preview has one entry. The more link
 * must be visible and must start RelationshipMsgActivity with type_relation_msg 1. The full list
 * must load that same single entry and hide its loading spinner.
 */
package cn.ixlevex.tea.activity.relationship;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.TokenUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RelationshipMsgActivityTest extends AppTestBase {

    /** 关系页第一页的祝福预览取到收到的祝福，“更多”带同一类型进入完整列表 */
    @Test
    public void previewLeadsToFullList() {
        signIn();
        ApiClient.getInstance().getApiService().sendChatMessage(TokenUtils.getToken(),
                server.shop.signInForTest("13800000002"), 1L, 1, "新年好", 1).blockingFirst();
        RelationshipActivity home = Robolectric.buildActivity(RelationshipActivity.class).setup().get();
        View page = home.findViewById(R.id.vp_sub_layout);
        RecyclerView preview = page.findViewById(R.id.rv_msg_list);
        // The null check covers the time before an adapter has been attached to the preview.
        waitFor(() -> preview.getAdapter() != null && preview.getAdapter().getItemCount() == 1);
        View more = page.findViewById(R.id.tv_msg_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        Intent intent = nextStarted();
        assertEquals(RelationshipMsgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type_relation_msg", -1));

        RelationshipMsgActivity activity = Robolectric.buildActivity(RelationshipMsgActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_msg_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.spin_kit).getVisibility());
    }
}

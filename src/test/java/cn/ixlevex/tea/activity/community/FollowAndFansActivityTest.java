package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.FollowAndFansActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FollowAndFansActivityTest extends AppTestBase {

    @Test
    public void myFollowsUnfollowRemovesTheRow() {
        signIn();
        FollowAndFansActivity activity = Robolectric.buildActivity(FollowAndFansActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_follow_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        android.view.View row = Rows.row(list, 0);
        assertEquals("茶友二号", ((TextView) row.findViewById(R.id.tv_follow_name)).getText().toString());
        row.findViewById(R.id.cb_follow_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(server.shop.hasFlag("follow:1:0:2"));
    }
}

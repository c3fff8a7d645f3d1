/*
 * Tests the signed-in user's follow and fans page. The first test unfollows the only followed user
 * from its row and expects the row to disappear and the server flag to clear. The second test
 * makes user 1 follow user 2 over HTTP and saves user 2 as the local user. It then opens the fans
 * tab and follows user 1 back, expecting the button text to change to the mutual label.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.FollowAndFansActivity;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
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
        // The row is removed from the list, not just unchecked, so the count drops to zero.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The flag "follow:1:0:2" must be gone on the server too.
        assertFalse(server.shop.hasFlag("follow:1:0:2"));
    }

    @Test
    public void aFanNotFollowedBackIsFollowedBack() throws Exception {
        // user 1 follows user 2 (again, whatever ran before); user 2 opens the fans page
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/php/api/v1/user/follow?user_id=2&status=1")
                .header("token", server.shop.signInForTest("13800000001")).build()).execute().close();
        // Saving this UserInfo, with a token from signing in user 2's number, makes user 2 the
        // local user for the page built next.
        UserUtil.save(new UserInfo(null, server.shop.signInForTest("13800000002"), null, null, 2, "茶友二号",
                null, "13800000002", null, null, -1, null, -1L));
        FollowAndFansActivity activity = Robolectric.buildActivity(FollowAndFansActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_follow)).setCurrentItem(1);
        waitFor(() -> true);
        // The fans fragment is taken as the second entry in the fragment manager's list.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_follow_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        CheckBox follow = Rows.row(list, 0).findViewById(R.id.cb_follow_btn);
        // User 2 does not follow user 1 yet, so the button starts with the plain follow label.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The row is looked up again inside the condition, so the check reads the row currently
        // bound at position 0.
        waitFor(() -> server.shop.hasFlag("follow:2:0:1") && "互相关注".equals(((CheckBox) Rows.row(list, 0).findViewById(R.id.cb_follow_btn)).getText().toString()));
    }
}

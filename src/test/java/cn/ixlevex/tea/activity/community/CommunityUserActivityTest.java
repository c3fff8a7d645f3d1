/*
 * Covers the user profile page. For another user, it checks the name, the fan count and the
 * checked follow box, and that the fans entry opens FollowActivity with "data_type" 2 and the same
 * "user_id". It also checks that unfollowing goes through a confirmation dialog. For the user's
 * own id, it checks that following is refused. Both tests read the shop's flags after the UI
 * action to confirm what reached the server.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.FollowActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityUserActivityTest extends AppTestBase {

    @Test
    public void showsTheUserOpensFansAndUnfollowsAfterConfirming() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityUserActivity.class).putExtra("user_id", 2);
        CommunityUserActivity activity = Robolectric.buildActivity(CommunityUserActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_community_user_name);
        waitFor(() -> "茶友二号".equals(name.getText().toString()));
        // The fan count is read right after the name appears and must already show one.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_fans_count)).getText().toString());
        CheckBox follow = activity.findViewById(R.id.cb_community_follow_btn);
        assertTrue(follow.isChecked());

        activity.findViewById(R.id.ll_community_fans).performClick();
        Intent fans = nextStarted();
        assertEquals(FollowActivity.class.getName(), fans.getComponent().getClassName());
        // Both ids must be 2: the data type and the viewed user's id are passed on together.
        assertEquals(2, fans.getIntExtra("data_type", -1));
        assertEquals(2, fans.getIntExtra("user_id", -1));

        // Because the box is checked, the click opens a confirmation dialog instead of unfollowing
        // at once. The tv_cancel_btn view is the one that goes ahead here, as the flag is gone
        // afterwards.
        follow.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_cancel_btn).performClick();
        // Both the server flag and the button text must change, so a change on one side only would
        // not satisfy the wait.
        waitFor(() -> !server.shop.hasFlag("follow:1:0:2") && "关注".equals(follow.getText().toString()));
    }

    @Test
    public void followingYourselfIsRefusedAndTheButtonGoesBack() {
        signIn();
        // The page is for user 1, the same id the follow flags use for the signed-in user in this
        // class, so the click below targets oneself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityUserActivity.class).putExtra("user_id", 1);
        CommunityUserActivity activity = Robolectric.buildActivity(CommunityUserActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_community_user_name);
        waitFor(() -> "茶友一号".equals(name.getText().toString()));
        CheckBox follow = activity.findViewById(R.id.cb_community_follow_btn);
        follow.performClick();
        waitFor(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the box must be unchecked again, and no follow flag may be stored.
        assertFalse(follow.isChecked());
        assertFalse(server.shop.hasFlag("follow:1:0:1"));
    }
}

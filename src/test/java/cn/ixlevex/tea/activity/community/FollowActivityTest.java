/*
 * Opens FollowActivity as the fans list of user 2, using "data_type" 2 and the same extras the
 * profile page sends. It checks that the single fan is user 1 by name, and that tapping the row
 * starts CommunityUserActivity with "user_id" 1.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.FollowActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FollowActivityTest extends AppTestBase {

    @Test
    public void listsTheFansOfAUserAndOpensOne() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("page_title", "他的粉丝").putExtra("data_type", 2).putExtra("user_id", 2);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_follow_list);
        // The adapter is null-checked before its count, since the list may have no adapter yet
        // when waiting starts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        android.view.View row = Rows.row(list, 0);
        assertEquals("茶友一号", ((TextView) row.findViewById(R.id.tv_follow_name)).getText().toString());
        row.performClick();
        Intent user = nextStarted();
        assertEquals(CommunityUserActivity.class.getName(), user.getComponent().getClassName());
        // The id passed on is the fan's, not the page owner's 2.
        assertEquals(1, user.getIntExtra("user_id", -1));
    }
}

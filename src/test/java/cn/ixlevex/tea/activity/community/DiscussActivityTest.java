/*
 * Covers the comment screen of article 1. The first test waits for the count text to show one
 * comment, then sends a typed comment and finds it in the server's community data. The second test
 * taps the author name in the first comment, which fills the input with a reply prefix. Sending
 * the prefix alone is refused with a toast, and only the text appended after it is stored.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.DiscussActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DiscussActivityTest extends AppTestBase {

    @Test
    public void listsCommentsAndSendsOne() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class).putExtra("article_id", 1);
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_discuss_count);
        // The count text is awaited before typing, so the send below acts on the loaded screen.
        waitFor(() -> "共1条评论".equals(count.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_discuss_input)).setText("明天再泡一壶");
        activity.findViewById(R.id.tv_discuss_send_btn).performClick();
        waitFor(() -> server.shop.community().contains("明天再泡一壶"));
    }

    @Test
    public void repliesToACommentButNotWithThePrefixAlone() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class).putExtra("article_id", 1);
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_discuss_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 1);
        // The name view sits inside the row's div_comment_first block, so it is looked up through
        // that block.
        click(Rows.row(list, 0).findViewById(R.id.div_comment_first).findViewById(R.id.tv_discuss_user_name));
        EditText input = activity.findViewById(R.id.et_discuss_input);
        // The prefix ends in two spaces, and append() below keeps the prefix in the field.
        assertEquals("回复:茶友一号  ", input.getText().toString());
        click(activity.findViewById(R.id.tv_discuss_send_btn));
        // Sending only the prefix counts as empty, so the toast appears and nothing is stored.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        input.append("谢谢");
        activity.findViewById(R.id.tv_discuss_send_btn).performClick();
        // Matching the exact JSON pair shows the stored content is the appended text without the
        // prefix.
        waitFor(() -> server.shop.community().contains("\"content\":\"谢谢\""));
    }
}

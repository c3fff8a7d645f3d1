package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.DiscussActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DiscussActivityTest extends AppTestBase {

    @Test
    public void listsCommentsAndSendsOne() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class).putExtra("article_id", 1);
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_discuss_count);
        waitFor(() -> "共1条评论".equals(count.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_discuss_input)).setText("明天再泡一壶");
        activity.findViewById(R.id.tv_discuss_send_btn).performClick();
        waitFor(() -> server.shop.community().contains("明天再泡一壶"));
    }
}

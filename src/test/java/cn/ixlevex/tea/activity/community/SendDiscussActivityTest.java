/*
 * Tests publishing a discussion tied to an ordered item, bound through the PayGoods in
 * "order_info". The title and content are typed, and the first send fails with a toast because no
 * picture or video has been added. Row 0 of the image list opens a chooser whose gallery entry
 * starts a picker, which is answered with a small temporary PNG. Once the image list holds two
 * rows, sending finishes the activity and the title is stored on the server.
 */
package cn.ixlevex.tea.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.SendDiscussActivity;
import cn.ixlevex.tea.bean.PayGoods;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SendDiscussActivityTest extends AppTestBase {

    @Test
    public void needsAPictureThenPublishesWithTheBoundGoods() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendDiscussActivity.class)
                .putExtra("order_info", new PayGoods(101, "", 128f, 100f, "西湖", "明前龙井"));
        SendDiscussActivity activity = Robolectric.buildActivity(SendDiscussActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_discuss_title)).setText("新茶到了");
        ((EditText) activity.findViewById(R.id.et_discuss_content)).setText("今年的龙井香气足");
        activity.findViewById(R.id.tv_discuss_send_btn).performClick();
        // Title and content alone are not enough, so the activity stays open after this toast.
        assertEquals("请至少添加一个视频或图片", ShadowToast.getTextOfLatestToast());

        RecyclerView images = activity.findViewById(R.id.rv_discuss_imgs);
        // Row 0 of the image list opens the picture chooser dialog.
        Rows.row(images, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_gallery).performClick();
        // The picker intent has to be taken before receiveResult, which answers that exact intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("tea", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The count reaching two after the result shows the picture was added to the list.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.tv_discuss_send_btn).performClick();
        // The activity finishes once the post is sent, and only then is the server's data checked
        // for the title.
        waitFor(activity::isFinishing);
        assertTrue(server.shop.community().contains("新茶到了"));
    }
}

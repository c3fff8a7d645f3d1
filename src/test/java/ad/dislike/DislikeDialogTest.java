/*
 * Robolectric test that drives the dislike dialog through its adapter and list. A report row keeps
 * the dialog open until one of its second-level options is tapped. A plain reason closes the
 * dialog at once. Each choice reaches the callback by its name.
 */
package ad.dislike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.callback.DislikeActionHandler;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 广告“不感兴趣”弹窗：一级原因直接选中；“举报广告”要选它的二级原因。 */
public class DislikeDialogTest extends AppTestBase {

    @Test
    public void reasonsAndReportOptionsReachTheCallback() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        DislikeDialog dialog = new DislikeDialog(a, null);
        dialog.callback = (DislikeActionHandler) option -> picked.add(option.getName());
        dialog.show();
        // Row 3 is the report reason. Its view is built from the adapter so the options flow
        // inside it can be reached directly.
        View report = dialog.adapter.getView(3, null, dialog.reasonList);
        dialog.reasonList.performItemClick(report, 3, 3);
        assertTrue(dialog.isShowing());
        ViewGroup options = report.findViewById(R.id.qdd_dislike_options_flow);
        // Child 1 of the options flow is the option whose name the callback must receive.
        options.getChildAt(1).performClick();
        assertEquals(List.of("诱导点击"), picked);
        assertFalse(dialog.isShowing());
        dialog.show();
        // Row 0 is a plain reason; one click picks it and closes the dialog.
        dialog.reasonList.performItemClick(dialog.adapter.getView(0, null, dialog.reasonList), 0, 0);
        assertEquals(List.of("诱导点击", "不感兴趣"), picked);
        assertFalse(dialog.isShowing());
    }
}

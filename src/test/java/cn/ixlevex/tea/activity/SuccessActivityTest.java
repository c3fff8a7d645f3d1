/*
 * Opens the success page with a title and a tip passed as intent extras, and checks that the tip
 * is shown.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SuccessActivityTest extends AppTestBase {

    @Test
    public void showsTitleAndTip() {
        SuccessActivity a = Robolectric.buildActivity(SuccessActivity.class, new Intent()
                .putExtra("page_title", "提交成功").putExtra("page_tip", "请等待审核")).setup().get();
        // Only the tip text is asserted. The "page_title" extra is supplied but not checked.
        assertEquals("请等待审核", ((TextView) a.findViewById(R.id.tv_pay_code_tip)).getText().toString());
    }
}

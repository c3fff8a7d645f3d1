/*
 * Checks the sales detail text built from a MemberOrder2 passed in the intent: the buyer, order
 * number and mapped status at the top, and the summed commission at the bottom.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.MemberOrder2;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderInfoActivityTest extends AppTestBase {

    @Test
    public void salesDetailSumsCommission() {
        MemberOrder2 order = new MemberOrder2("2026-12-01 10:00:00", "PAYMENT", null, "茶友二号", 7, Arrays.asList(
                new MemberOrder2.GoodsBean(101, null, "西湖龙井", "250g", 1, 368f, 7.36f),
                new MemberOrder2.GoodsBean(102, null, "洞庭碧螺春", "250g", 2, 268f, 2.5f)));
        OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class, new Intent()
                .putExtra("page_title", "销售详情").putExtra("order_info", order)).setup().get();
        String info = ((TextView) a.findViewById(R.id.tv_order_info)).getText().toString();
        // The expected ¥9.86 is 7.36 + 2.5, the last value of each goods row taken once, even
        // though the second row's count is 2.
        assertTrue(info, info.startsWith("茶友二号\n订单号：7\n状态：买家已付款\n") && info.endsWith("佣金：¥9.86"));
    }
}

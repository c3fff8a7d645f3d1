/*
 * Opens an order's detail screen the way a user does: it taps the first row of a status page in
 * the order list and builds the detail activity from the intent that tap starts. It then checks
 * the actions shown for each status. Orders come from PersonalOrderActivityTest.order(), so they
 * are also recorded in that class's shared list. Because open() always takes the first row, each
 * test here removes its own order before it ends, either through the screen or by setting it
 * cancelled on the server.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.LogisticsDialog;
import lib.common.core.pay.PayManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalOrderInfoActivityTest extends AppTestBase {

    /** Opens the order on the given page of my orders and returns its detail screen, loaded. */
    private static PersonalOrderInfoActivity open(int page) {
        // Full lifecycle, as in the list test.
        PersonalOrderActivity orders = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        ViewPager pager = orders.findViewById(R.id.vp_order_page);
        pager.setCurrentItem(page);
        waitFor(() -> true);
        RecyclerView list = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, page))
                .getView().findViewById(R.id.rv_order_list);
        // Any row is enough, since only the first one is opened.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // Lays out the list so the first row's holder exists for the click.
        list.layout(0, 0, 1000, 3000);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = nextStarted();
        // The detail activity is built from the started intent, so it gets the same extras the
        // list passed.
        PersonalOrderInfoActivity a = Robolectric.buildActivity(PersonalOrderInfoActivity.class, detail).setup().get();
        TextView serial = a.findViewById(R.id.tv_order_serial);
        // The serial text fills once the detail has loaded, which marks the screen as ready.
        waitFor(() -> serial.getText().length() > 0);
        return a;
    }

    /**
     * Reads the text of the view with this id; that view must exist and be a TextView.
     */
    private static String text(PersonalOrderInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidCopySerialAndCancel() {
        PersonalOrderActivityTest.order(true, "WAIT_PAYMENT");
        PersonalOrderInfoActivity a = open(0);
        assertEquals("买家未付款", text(a, R.id.tv_order_status));
        // An unpaid order also shows the guess strip on its detail.
        assertTrue(a.findViewById(R.id.fl_guess).findViewById(R.id.rv_goods_guess) != null);
        click(a.findViewById(R.id.tv_order_serial_copy));
        assertEquals("订单号复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds exactly the serial shown on screen.
        assertEquals(text(a, R.id.tv_order_serial), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(a.findViewById(R.id.tv_order_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_btn));
        // Cancelling finishes the detail screen, and this also removes this test's order.
        waitFor(a::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shippedShowsLogisticsAndConfirms() {
        int id = PersonalOrderActivityTest.order(false, "PAYMENT");
        ApiClient.getInstance().getApiService().updateLogistics(null, UserUtil.getCurrentToken(), 1, id, "SF1001").blockingFirst();
        ApiClient.getInstance().getApiService().confirmPickUpByOrder(null, UserUtil.getCurrentToken(), id).blockingFirst();
        PersonalOrderInfoActivity a = open(2);
        assertEquals("卖家已发货", text(a, R.id.tv_order_status));
        // The logistics line shows the same status text.
        assertEquals("卖家已发货", text(a, R.id.tv_order_logistics_info));
        click(a.findViewById(R.id.tv_order_check_logistics));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LogisticsDialog);
        click(a.findViewById(R.id.tv_order_confirm_goods));
        waitFor(a::isFinishing);
        assertEquals("确认收货", ShadowToast.getTextOfLatestToast());
        // The confirmed order is cancelled on the server, so later tests' first rows are their
        // own.
        server.shop.setOrderStatus(id, "CANCEL");
    }

    @Test
    public void evaluatedOpensComment() {
        int id = PersonalOrderActivityTest.order(false, "TO_BE_EVALUATED");
        PersonalOrderInfoActivity a = open(3);
        click(a.findViewById(R.id.tv_order_comment));
        Intent comment = nextStarted();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(id, comment.getIntExtra("order_id", 0));
        // Goods 102 is the only goods order() places.
        assertTrue(comment.getIntExtra("goods_id", 0) == 102);
        server.shop.setOrderStatus(id, "CANCEL");
    }

    @Test
    public void paidFromTheDetail() {
        int id = PersonalOrderActivityTest.order(true, "WAIT_PAYMENT");
        PersonalOrderInfoActivity a = open(0);
        // Set before the pay click, so the first payment succeeds.
        PayManager.setTestPaid(true);
        try {
            click(a.findViewById(R.id.tv_order_pay));
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rv_pay_type_list);
            types.measure(0, 0);
            types.layout(0, 0, 1000, 1000);
            click(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.piv_pay_mode));
            assertEquals(PaySuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            PayManager.setTestPaid(false);
            server.shop.setOrderStatus(id, "CANCEL");
        }
    }
}

/*
 * Drives the order list screen against the test server. Each test places orders through the same
 * API call checkout uses and forces their status on the server, then opens the screen, switches
 * the pager to a status page and acts on its first row. The static placed list is the state shared
 * between setup and tests: every order placed through order() is recorded there, and this class
 * cancels them all before each test, so a page holds only the current test's orders. A page must
 * be measured and laid out before its rows are read or clicked. Payment outcome is switched with
 * the PayManager test flag, which is reset after each test.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.network.ApiClient;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleTemplateActivity;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.LogisticsDialog;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import lib.common.core.pay.PayManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PersonalOrderActivityTest extends AppTestBase {

    private static final List<Integer> placed = new ArrayList<>();

    /** Signs in user 1 and places an order for goods 102 as checkout does, then gives it the status. */
    static int order(boolean pickUp, String status) {
        signIn();
        // Pick-up orders send sinceCarry true and no address, while delivery orders add address 1,
        // so order(false, ...) sends
        // {"goods":[...],"paymentPass":"WE_CHAT","sinceCarry":false,"receivingAddressId":1}.
        String body = "{\"goods\":[{\"productId\":102,\"number\":1}],\"paymentPass\":\"WE_CHAT\",\"sinceCarry\":" + pickUp
                + (pickUp ? "" : ",\"receivingAddressId\":1") + "}";
        // blockingFirst waits for the server's reply, so the order exists before its status is
        // changed.
        String answer = ApiClient.getInstance().getApiService().placeOrder(null, UserUtil.getCurrentToken(), false,
                RequestBody.create(MediaType.parse("application/json"), body)).blockingFirst();
        // The reply must be JSON with an orderId field; a reply without it fails here with an
        // exception.
        int id = JsonParser.parseString(answer).getAsJsonObject().get("orderId").getAsInt();
        // The status is set on the server directly, skipping the payment and shipping flows, so an
        // order can land on any page at once.
        server.shop.setOrderStatus(id, status);
        // The id is recorded only after the status is set, so a failed placement adds nothing.
        placed.add(id);
        return id;
    }

    /** Orders of an earlier class's server are gone. */
    @BeforeClass
    public static void newServer() {
        placed.clear();
    }

    /** Each test sees only its own orders: the earlier ones are set aside. */
    @Before
    public void setAside() {
        // The tests expect cancelled orders to appear on none of the pages they count, which is
        // why the row counts match only the current test's orders.
        placed.forEach(id -> server.shop.setOrderStatus(id, "CANCEL"));
    }

    /**
     * Clears the paid flag that payCancelledThenPaid sets, so a later test's payment starts out
     * unpaid again.
     */
    @After
    public void unpaid() {
        PayManager.setTestPaid(false);
    }

    /** Opens my orders as the app does and returns the list of the page (0 待付款 .. 4 已完成) with n rows. */
    private static RecyclerView page(PersonalOrderActivity a, int page, int rows) {
        ViewPager pager = a.findViewById(R.id.vp_order_page);
        pager.setCurrentItem(page);
        waitFor(() -> true);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        RecyclerView list = f.getView().findViewById(R.id.rv_order_list);
        // Waits for the exact row count, so page(a, 2, 0) waits until the list is empty, and the
        // count also checks what the page shows.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        // Measuring and laying out the list at 1000 by 3000 pixels creates its view holders;
        // without this, findViewHolderForAdapterPosition returns null and every row lookup fails.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Builds the activity through its full create, start and resume lifecycle.
     */
    private static PersonalOrderActivity open() {
        return Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
    }

    /**
     * Returns the guess list inside the page's fl_guess container, or null when that container
     * holds no such list; fl_guess itself must exist.
     */
    private static View guess(PersonalOrderActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.vp_order_page);
        View root = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
        return root.findViewById(R.id.fl_guess).findViewById(R.id.rv_goods_guess);
    }

    /**
     * Clicks the view with the given id in the first row; the list must already have been laid out
     * by page().
     */
    private static void rowClick(RecyclerView list, int id) {
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(id));
    }

    /**
     * One unpaid pick-up order and one paid delivery order each go to their own tab with their own
     * status text, and reminding delivery on the paid row gives a success toast.
     */
    @Test
    public void tabsByStatusAndRemindDelivery() {
        order(true, "WAIT_PAYMENT");
        order(false, "PAYMENT");
        PersonalOrderActivity a = open();
        RecyclerView unpaid = page(a, 0, 1);
        assertEquals("买家未付款", ((TextView) unpaid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_order_status)).getText().toString());
        RecyclerView paid = page(a, 1, 1);
        assertEquals("买家已付款", ((TextView) paid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_order_status)).getText().toString());
        page(a, 2, 0);
        // an empty page shows the guess-you-like strip, a page with orders doesn't
        waitFor(() -> guess(a, 2) != null);
        assertTrue(guess(a, 1) == null);
        rowClick(paid, R.id.tv_order_remind_delivery);
        waitFor(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Eleven unpaid orders: pulling up at the list's end loads the eleventh, pulling down at its top the first ten again. */
    @Test
    public void pullUpLoadsMoreAndPullDownRefreshes() {
        for (int i = 0; i < 11; i++) {
            order(true, "WAIT_PAYMENT");
        }
        // The first load holds ten of the eleven orders.
        RecyclerView list = page(open(), 0, 10);
        // The gestures go to the list's parent, the view that handles the pulls.
        View refresh = (View) list.getParent();
        // Scrolling to the last loaded row puts the list at its end, so the upward drag counts as
        // pulling up rather than as scrolling.
        list.scrollToPosition(9);
        drag(refresh, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        drag(refresh, 400);
        // Refreshing replaces the list with the first ten again instead of adding to it.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    /** Drags a finger across the view by dy pixels (up when negative) and lets go, as the animations run. */
    private static void drag(View view, int dy) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Idling a second first lets earlier scrolls and animations finish before the finger goes
        // down.
        looper.idleFor(Duration.ofSeconds(1));
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        // Every event shares this down time, which makes them one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each a tenth further: for dy = -400 the finger is at y-40, y-80,
        // and so on up to y-400.
        for (int i = 1; i <= 10; i++) {
            looper.idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // The second after release lets the release animation and anything it posts run.
        looper.idleFor(Duration.ofSeconds(1));
    }

    /**
     * Cancel opens a confirm dialog; its tv_cancel_btn confirms, after which the row leaves the
     * unpaid page.
     */
    @Test
    public void cancelAfterConfirm() {
        order(true, "WAIT_PAYMENT");
        RecyclerView list = page(open(), 0, 1);
        rowClick(list, R.id.tv_order_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_btn));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With the test flag unset, choosing the pay type ends in a cancelled payment and the row
     * stays. With the flag set, the same steps open the success screen and the row is gone.
     */
    @Test
    public void payCancelledThenPaid() {
        order(true, "WAIT_PAYMENT");
        RecyclerView list = page(open(), 0, 1);
        rowClick(list, R.id.tv_order_pay);
        payWithFirstType();
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        PayManager.setTestPaid(true);
        rowClick(list, R.id.tv_order_pay);
        payWithFirstType();
        assertEquals(PaySuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static void payWithFirstType() {
        // Waits until a dialog is actually showing, not just created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.rv_pay_type_list);
        // Laid out like the order list, so the first pay type's holder exists.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        click(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.piv_pay_mode));
    }

    /**
     * A delivery order is given a logistics number and confirmed for pick-up through the API,
     * which puts it on page 2, where it can show logistics and be confirmed as received.
     */
    @Test
    public void logisticsThenConfirmReceipt() {
        int id = order(false, "PAYMENT");
        ApiClient.getInstance().getApiService().updateLogistics(null, UserUtil.getCurrentToken(), 1, id, "SF1001").blockingFirst();
        ApiClient.getInstance().getApiService().confirmPickUpByOrder(null, UserUtil.getCurrentToken(), id).blockingFirst();
        RecyclerView list = page(open(), 2, 1);
        rowClick(list, R.id.tv_order_check_logistics);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LogisticsDialog);
        rowClick(list, R.id.tv_order_confirm_goods);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("确认收货", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A delivery order awaiting review sits on page 3. Each button starts its screen with the
     * order's data: goods 102, the order id and address 1 as placed by order(), and one order
     * entry for the post.
     */
    @Test
    public void commentInvoiceAndPostOpenTheirScreens() {
        int id = order(false, "TO_BE_EVALUATED");
        RecyclerView list = page(open(), 3, 1);
        rowClick(list, R.id.tv_order_comment);
        Intent comment = nextStarted();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(102, comment.getIntExtra("goods_id", 0));
        assertEquals(id, comment.getIntExtra("order_id", 0));
        rowClick(list, R.id.tv_order_invoice);
        Intent invoice = nextStarted();
        assertEquals(InvoiceHeaderActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals(1, invoice.getIntExtra("address_id", 0));
        rowClick(list, R.id.tv_order_comment_goods);
        Intent post = nextStarted();
        assertEquals(ArticleTemplateActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getParcelableArrayListExtra("order_info").size());
    }
}

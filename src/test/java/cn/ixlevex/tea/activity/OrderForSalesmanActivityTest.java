/*
 * Exercises the store-side pick-up screen, which takes an order id and a pick-up code through its
 * intent, loads the order and, on confirm, opens the pick-up success screen. Orders are created on
 * the test server, either by the helper in PersonalOrderActivityTest or by a second account
 * placing one through the API. The real carry code is read back from the server before the screen
 * opens. Other cases cover an unreachable server, where the loading spinner must go away and a
 * network toast must show, and a wrong code, where nothing starts and the screen stays open.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.network.ApiClient;
import app.network.TeaApiService;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dao.user.UserUtil;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class OrderForSalesmanActivityTest extends AppTestBase {

    /**
     * Builds the screen for the given order and waits until the actual price shows ¥268, the sign
     * that the order has loaded; callers click confirm only after that.
     */
    private static OrderForSalesmanActivity open(int id, String code) {
        OrderForSalesmanActivity a = Robolectric.buildActivity(OrderForSalesmanActivity.class,
                new Intent().putExtra("order_id", id).putExtra("order_code", code)).setup().get();
        TextView price = a.findViewById(R.id.tv_order_price_actual);
        waitFor(() -> price.getText().toString().equals("¥268"));
        return a;
    }

    @Test
    public void confirmPickUpOpensSuccess() {
        // user 1 bought goods of store 1, which user 1 also runs
        int id = PersonalOrderActivityTest.order(true, "PAYMENT");
        String code = ApiClient.getInstance().getApiService().getOrderInfo(null, UserUtil.getCurrentToken(), id)
                .blockingFirst().getCarryCode();
        // The carry code read from the server is passed in, so the confirm should succeed.
        OrderForSalesmanActivity a = open(id, code);
        click(a.findViewById(R.id.tv_order_confirm_btn));
        Intent next = nextStarted();
        assertEquals(PickUpSuccessActivity.class.getName(), next.getComponent().getClassName());
        PickUpSuccessActivity done = Robolectric.buildActivity(PickUpSuccessActivity.class, next).setup().get();
        // The success screen's done button must finish that screen.
        click(done.findViewById(R.id.btn_pick_up_done));
        assertTrue(done.isFinishing());
    }

    @Test
    public void storeOwnerPicksUpAnotherBuyersOrder() {
        // user 2 buys goods 102 of store 1 for pick-up and shows the code; user 1 runs store 1
        String buyer = server.shop.signInForTest("13800000002");
        TeaApiService api = ApiClient.getInstance().getApiService();
        // With sinceCarry true the order is placed for pick-up, and the server answers with JSON
        // holding the new order's id.
        String answer = api.placeOrder(null, buyer, false, RequestBody.create(MediaType.parse("application/json"),
                "{\"goods\":[{\"productId\":102,\"number\":1}],\"paymentPass\":\"WE_CHAT\",\"sinceCarry\":true}")).blockingFirst();
        int id = JsonParser.parseString(answer).getAsJsonObject().get("orderId").getAsInt();
        // The order is put into PAYMENT state directly on the test server, the same state the
        // other cases use, without going through a payment.
        server.shop.setOrderStatus(id, "PAYMENT");
        String code = api.getOrderInfo(null, buyer, id).blockingFirst().getCarryCode();
        // Signing in after the buyer's calls switches the app session to user 1, the store owner,
        // so the confirm runs as the store and not as the buyer.
        signIn();
        OrderForSalesmanActivity a = open(id, code);
        click(a.findViewById(R.id.tv_order_confirm_btn));
        assertEquals(PickUpSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedTokenStopsTheSpinnerAndSaysSo() {
        // The current server address is kept so the finally block can restore it and later tests
        // reach the test server again.
        String running = System.getProperty("tea.server");
        // nothing listens on port 1, so the token request fails
        System.setProperty("tea.server", "http://127.0.0.1:1");
        try {
            OrderForSalesmanActivity a = Robolectric.buildActivity(OrderForSalesmanActivity.class,
                    new Intent().putExtra("order_id", 1).putExtra("order_code", "000000x")).setup().get();
            // Waiting for the spinner to be gone checks that the failed request path hides it, not
            // only that a toast appears.
            waitFor(() -> a.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
            assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("tea.server", running);
        }
    }

    @Test
    public void wrongCodeStays() {
        int id = PersonalOrderActivityTest.order(true, "PAYMENT");
        // "000000x" is not the order's carry code, so the confirm must be refused.
        OrderForSalesmanActivity a = open(id, "000000x");
        click(a.findViewById(R.id.tv_order_confirm_btn));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // No screen may be started after a refused code.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!a.isFinishing());
    }
}

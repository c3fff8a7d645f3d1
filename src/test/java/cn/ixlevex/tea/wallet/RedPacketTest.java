/*
 * Tests of the red-packet wallet for server user 1. Before each test the balance is set to 25. The
 * redPacket helper opens the page and waits until both the balance and the rule text have come
 * from the server. The tests then drive withdrawal, the records pages and the exchange, and read
 * the server state to see what changed.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.RedExchangeActivity;
import cn.ixlevex.tea.activity.RedPacketActivity;
import cn.ixlevex.tea.activity.RedWithdrawActivity;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The red-packet wallet: balance and rule from the server, withdrawal in multiples of the minimum, records, exchange. */
public class RedPacketTest extends AppTestBase {

    private JsonObject state;

    @Before
    public void setUp() throws Exception {
        signIn();
        state = WalletSupport.state(server, 1);
        state.addProperty("red", 25);
    }

    /**
     * shown is the exact balance text to wait for; in these tests 25 shows as "¥25" and 9.5 as
     * "¥9.50".
     */
    private RedPacketActivity redPacket(String shown) {
        RedPacketActivity activity = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tv_red_money);
        // Both the balance and the rule arrive asynchronously, so the page counts as ready only
        // when both are filled.
        waitFor(() -> money.getText().toString().equals(shown) && ((TextView) activity.findViewById(R.id.tv_wallet_rule)).length() > 0);
        return activity;
    }

    @Test
    public void withdrawOpensWithBalanceAndReachesServerInMultiplesOfMinimum() {
        RedPacketActivity activity = redPacket("¥25");
        click(activity, R.id.tv_red_withdraw);
        Intent intent = nextStarted();
        // The balance of 25 is handed to the withdrawal page as a float extra.
        assertEquals(25f, intent.getFloatExtra("red_withdraw_count", 0), 0);
        RedWithdrawActivity withdraw = Robolectric.buildActivity(RedWithdrawActivity.class, intent).setup().get();
        EditText count = withdraw.findViewById(R.id.et_withdraw_count);
        count.setText("15");
        click(withdraw, R.id.tv_withdraw_btn);
        // 15 is refused because it is not a multiple of 10, and nothing reaches the server.
        assertEquals("当前金额不是10元的倍数，不可提现哦", ShadowToast.getTextOfLatestToast());
        count.setText("90");
        // Typing 90, above the balance of 25, has the field replaced with the balance itself,
        // "25.0".
        assertEquals("25.0", count.getText().toString());
        count.setText("20");
        click(withdraw, R.id.tv_withdraw_btn);
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // 20 is a multiple of 10 and no more than 25, so the server takes it: 25 − 20 = 5.
        assertEquals(5f, state.get("red").getAsFloat(), 0);

        // Reopening the page shows the new balance of ¥5. Page 1 of the pager holds the withdrawal
        // records.
        RedPacketActivity again = redPacket("¥5");
        ((ViewPager) again.findViewById(R.id.vp_red_container)).setCurrentItem(1);
        // The pager creates the second fragment only after it is switched to, so the test waits
        // for two fragments.
        waitFor(() -> again.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView records = again.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_red_list);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
    }

    @Test
    public void balanceBelowMinimumStaysOnPage() {
        // 9.5 is below the minimum of 10, so the click gives a toast and opens no withdrawal page.
        state.addProperty("red", 9.5);
        RedPacketActivity activity = redPacket("¥9.50");
        click(activity, R.id.tv_red_withdraw);
        assertEquals("您的余额不足10元，无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsListTheRedPacketsReceived() throws Exception {
        // Seeds one received red packet for user 1; the first pager page lists these.
        WalletSupport.state(server, 1).add("redRecords", com.google.gson.JsonParser.parseString(
                "[{\"name\":\"新人红包\",\"head_img\":\"\",\"amount\":\"5\",\"created_at\":\"2026-03-02 10:00:00\"}]"));
        RedPacketActivity activity = redPacket("¥25");
        RecyclerView records = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_red_list);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
    }

    @Test
    public void exchangeTakesTheSpareAmount() {
        // redFrozen is the amount that can be exchanged, here 8, and the page passes it on as
        // RED_EXCHANGE_COUNT.
        state.addProperty("redFrozen", 8);
        RedPacketActivity activity = redPacket("¥25");
        click(activity, R.id.tv_red_exchange_btn);
        Intent intent = nextStarted();
        assertEquals(8f, intent.getFloatExtra("RED_EXCHANGE_COUNT", 0), 0);
        RedExchangeActivity exchange = Robolectric.buildActivity(RedExchangeActivity.class, intent).setup().get();
        EditText amount = exchange.findViewById(R.id.et_red_exchange_amount);
        // 9 exceeds the 8 available and is refused.
        amount.setText("9");
        click(exchange, R.id.btn_red_exchange);
        assertEquals("请输入不超过可兑换金额的数额", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        click(exchange, R.id.btn_red_exchange);
        waitFor(exchange::isFinishing);
        // Exchanging 5 leaves 8 − 5 = 3 on the server, and the exchange page finishes on success.
        assertEquals(3f, state.get("redFrozen").getAsFloat(), 0);
    }
}

/*
 * Tests the commission pages against server state seeded in setUp with a balance of 128.5 and an
 * empty capital list, so each test starts from the same numbers. Amounts are checked both on
 * screen and in the server's agent object, kept in a field, which withdrawal requests update in
 * place. Withdrawal tests reach the screen either through the commission page's button or through
 * openWithdraw, which builds it directly and waits for the seeded balance.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CapitalInfoActivity;
import cn.ixlevex.tea.activity.CommissionActivity;
import cn.ixlevex.tea.activity.WithdrawActivity;
import cn.ixlevex.tea.activity.WithdrawHistoryActivity;
import cn.ixlevex.tea.activity.WithdrawInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The agent's commission: balance, the team's purchases, withdrawal (capped at the balance) and its history. */
public class CommissionTest extends AppTestBase {

    /**
     * The signed-in user's agent object in server state; reading commissionBalance from it after a
     * request shows what the server deducted.
     */
    private JsonObject agent;

    @Before
    public void setUp() throws Exception {
        signIn();
        agent = WalletSupport.state(server, 1).getAsJsonObject("agent");
        agent.addProperty("commissionBalance", 128.5);
        // An empty capital array so counts of withdrawal records start from zero.
        WalletSupport.state(server, 1).add("capital", new JsonArray());
    }

    private static Intent clicked(Activity activity, int id) {
        click(activity, id);
        return nextStarted();
    }

    @Test
    public void commissionShowsBalanceAndTeamPurchases() throws Exception {
        // user 2 (under user 1) pays for 2 × ¥368 at ratio 0.2, first level 0.5: the balance grows by 73.60
        WalletSupport.paidOrder(server, "13800000002", 101, 2);
        CommissionActivity activity = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        TextView price = activity.findViewById(R.id.tv_commission_price);
        // The 128.50 seeded in setUp plus the 73.60 commission gives 202.10.
        waitFor(() -> price.getText().toString().equals("¥202.10"));
        RecyclerView orders = activity.findViewById(R.id.rv_sales_goods_order);
        // The team member's single order shows as one row in the sales list.
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withdrawRefusesNothingCapsAtBalanceAndReachesServer() throws Exception {
        CommissionActivity commission = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        Intent intent = clicked(commission, R.id.tv_withdraw_btn);
        assertEquals(WithdrawActivity.class.getName(), intent.getComponent().getClassName());
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        TextView balance = activity.findViewById(R.id.tv_withdraw_amount);
        waitFor(() -> balance.getText().toString().equals("¥128.50"));
        click(activity, R.id.tv_withdraw_get_btn);
        // With nothing entered, the amount counts as not above zero and is refused.
        assertEquals("提现金额需大于0", ShadowToast.getTextOfLatestToast());
        EditText count = activity.findViewById(R.id.et_withdraw_count);
        // Typing more than the balance is capped: 500 becomes 128.5, the balance as entered text.
        count.setText("500");
        assertEquals("128.5", count.getText().toString());
        count.setText("100");
        // 128.50 − 100 = 28.50 is shown as the remaining balance before submitting.
        assertEquals("提现后余额仅剩¥28.50", ((TextView) activity.findViewById(R.id.tv_withdraw_remaining)).getText().toString());
        click(activity, R.id.tv_withdraw_get_btn);
        Intent result = nextStarted();
        // The server deducted 100, leaving 28.5; the detail page then shows the amount and the
        // default payment account, and the capital list gains one record.
        assertEquals(28.5f, agent.get("commissionBalance").getAsFloat(), 0);
        WithdrawInfoActivity info = Robolectric.buildActivity(WithdrawInfoActivity.class, result).setup().get();
        assertEquals("¥100", ((TextView) info.findViewById(R.id.tv_withdrawal_amount)).getText().toString());
        assertEquals("微信", ((TextView) info.findViewById(R.id.tv_payment_account)).getText().toString());
        assertEquals(1, WalletSupport.state(server, 1).getAsJsonArray("capital").size());
    }

    @Test
    public void withdrawToABoundCardShowsTheCard() throws Exception {
        WalletSupport.state(server, 1).add("cards", JsonParser.parseString("[{\"id\":1,\"name\":\"招商银行\",\"cardNumber\":\"6222020200112233445\","
                + "\"cardType\":\"SAVINGS_DEPOSIT_CARD\"}]"));
        WithdrawActivity activity = openWithdraw();
        // Choosing card withdrawal opens a dialog listing the bound cards; clicking its only row
        // selects that card.
        click(activity, R.id.rb_withdraw_card);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cards_list);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        WalletSupport.clickRow(cards, 0);
        ((EditText) activity.findViewById(R.id.et_withdraw_count)).setText("50");
        click(activity, R.id.tv_withdraw_get_btn);
        WithdrawInfoActivity info = Robolectric.buildActivity(WithdrawInfoActivity.class, nextStarted()).setup().get();
        assertEquals("提现申请提交成功", ((TextView) info.findViewById(R.id.tv_withdraw_status)).getText().toString());
        // The account shows the card's name with the last four digits of its number, 3445 here.
        assertEquals("招商银行(3445)", ((TextView) info.findViewById(R.id.tv_payment_account)).getText().toString());
        // 128.5 − 50 = 78.5 remains on the server; this partial withdrawal shows a submitted
        // status, while the full one below shows success.
        assertEquals(78.5f, agent.get("commissionBalance").getAsFloat(), 0);
    }

    /** Opens the withdrawal screen as the commission page does and waits for the balance. */
    private static WithdrawActivity openWithdraw() {
        // Carries no extras; the screen loads the balance itself.
        Intent intent = new Intent().setClassName("cn.ixlevex.tea", WithdrawActivity.class.getName());
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        TextView balance = activity.findViewById(R.id.tv_withdraw_amount);
        waitFor(() -> balance.getText().toString().equals("¥128.50"));
        return activity;
    }

    @Test
    public void withdrawingTheWholeBalanceSucceeds() {
        WithdrawActivity activity = openWithdraw();
        ((EditText) activity.findViewById(R.id.et_withdraw_count)).setText("128.5");
        click(activity, R.id.tv_withdraw_get_btn);
        WithdrawInfoActivity info = Robolectric.buildActivity(WithdrawInfoActivity.class, nextStarted()).setup().get();
        // Withdrawing exactly the balance is allowed, leaves 0 and reports the completed status.
        assertEquals("提现成功", ((TextView) info.findViewById(R.id.tv_withdraw_status)).getText().toString());
        assertEquals(0f, agent.get("commissionBalance").getAsFloat(), 0);
    }

    @Test
    public void aLoneDotCountsAsZeroAndIsRefused() throws Exception {
        WithdrawActivity activity = openWithdraw();
        ((EditText) activity.findViewById(R.id.et_withdraw_count)).setText(".");
        click(activity, R.id.tv_withdraw_get_btn);
        // A lone dot parses as zero, so it gets the same refusal as an empty field, and the checks
        // below show neither the balance nor the records changed.
        assertEquals("提现金额需大于0", ShadowToast.getTextOfLatestToast());
        assertEquals(128.5f, agent.get("commissionBalance").getAsFloat(), 0);
        assertEquals(0, WalletSupport.state(server, 1).getAsJsonArray("capital").size());
    }

    @Test
    public void cardWithdrawalWithoutACardIsRefused() throws Exception {
        WithdrawActivity activity = openWithdraw();
        click(activity, R.id.rb_withdraw_card);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the card dialog leaves no card chosen, so the card withdrawal that follows
        // must fail.
        ShadowDialog.getLatestDialog().cancel();
        ((EditText) activity.findViewById(R.id.et_withdraw_count)).setText("50");
        click(activity, R.id.tv_withdraw_get_btn);
        // Only the appearance of some toast is awaited; the refusal itself is proven by the
        // unchanged balance and empty capital list.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(128.5f, agent.get("commissionBalance").getAsFloat(), 0);
        assertEquals(0, WalletSupport.state(server, 1).getAsJsonArray("capital").size());
    }

    @Test
    public void historyOpensAWithdrawalsDetail() throws Exception {
        // Replaces setUp's empty capital list with one completed withdrawal of 20.
        WalletSupport.state(server, 1).add("capital", JsonParser.parseString("[{\"createTime\":\"2026-03-05 10:00:00\",\"money\":20,"
                + "\"type\":\"CASH_WITHDRAWAL\",\"capitalStreamStatus\":\"COMPLETE\",\"paymentPass\":\"ALI_PAY\"}]"));
        CommissionActivity commission = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        Intent intent = clicked(commission, R.id.tv_withdraw_history);
        WithdrawHistoryActivity history = Robolectric.buildActivity(WithdrawHistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_withdraw_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        WalletSupport.clickRow(list, 0);
        Intent detail = nextStarted();
        assertEquals(CapitalInfoActivity.class.getName(), detail.getComponent().getClassName());
        CapitalInfoActivity info = Robolectric.buildActivity(CapitalInfoActivity.class, detail).setup().get();
        // Strips everything but digits and dots from the amount text, so the check holds whatever
        // currency sign or formatting the page adds.
        assertEquals("20", ((TextView) info.findViewById(R.id.tv_money)).getText().toString().replaceAll("[^0-9.]", ""));
    }
}

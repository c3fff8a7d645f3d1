/*
 * Tests of the specialty wallet for server user 1. Before each test the balance is set to 150 and
 * one award record is seeded. The tests follow the path from the specialty page to the wallet and
 * on to withdrawal, and they check the withdrawal rules: empty input is refused, the minimum is
 * 100 and input is capped at the balance. A successful withdrawal must lower the server balance
 * and appear in the history.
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
import cn.ixlevex.tea.activity.SpecialtyGoodsActivity;
import cn.ixlevex.tea.activity.SpecialtyWithdrawHistoryActivity;
import cn.ixlevex.tea.activity.WalletActivity;
import cn.ixlevex.tea.activity.WalletWithdrawActivity;
import cn.ixlevex.tea.dialog.WalletRuleDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The specialty wallet: balance and awards, the withdrawal with its minimum of 100, its history and rules. */
public class SpecialtyWalletTest extends AppTestBase {

    private JsonObject state;

    @Before
    public void setUp() throws Exception {
        signIn();
        state = WalletSupport.state(server, 1);
        state.addProperty("specialty", 150);
        // One award flow of 18.4, so the wallet's award list is expected to show exactly one row.
        state.add("bonusFlows", JsonParser.parseString("[{\"createTime\":\"2026-03-02 10:00:00\",\"money\":18.4,\"awardType\":\"COMMENDED\","
                + "\"commodityInfo\":{\"vo\":{\"productName\":\"西湖龙井 明前特级\"}}}]"));
    }

    /**
     * Clicks a view and returns the intent that click started, for the caller to build the next
     * activity from.
     */
    private static Intent clicked(Activity activity, int id) {
        click(activity, id);
        return nextStarted();
    }

    @Test
    public void walletShowsBalanceAndAwardsAndPassesBalanceToWithdraw() {
        Activity specialty = Robolectric.buildActivity(SpecialtyGoodsActivity.class).setup().get();
        Intent intent = clicked(specialty, R.id.tv_wallet);
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        TextView money = wallet.findViewById(R.id.tv_wallet_money);
        // The wallet shows 150 as "¥ 150.00", with a space after the sign.
        waitFor(() -> money.getText().toString().equals("¥ 150.00"));
        RecyclerView list = wallet.findViewById(R.id.rv_order_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Intent withdraw = clicked(wallet, R.id.tv_withdraw_btn);
        assertEquals(WalletWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The balance is passed on as a float extra, the same value the withdrawal page caps input
        // at.
        assertEquals(150f, withdraw.getFloatExtra("specialty_withdraw_amount", 0), 0);
    }

    /**
     * Opens the withdrawal page directly with the balance of 150 as its extra, skipping the wallet
     * page.
     */
    private WalletWithdrawActivity withdrawScreen() {
        Intent intent = new Intent().putExtra("specialty_withdraw_amount", 150f);
        return Robolectric.buildActivity(WalletWithdrawActivity.class, intent.setClassName("cn.ixlevex.tea", WalletWithdrawActivity.class.getName())).setup().get();
    }

    @Test
    public void withdrawRefusesEmptyBelowMinimumAndCapsAtBalance() {
        WalletWithdrawActivity activity = withdrawScreen();
        EditText count = activity.findViewById(R.id.et_withdraw_count);
        // With the field still empty the click is refused with a toast.
        click(activity, R.id.tv_withdraw_btn);
        assertEquals("请输入提现金额!", ShadowToast.getTextOfLatestToast());
        // 99.5 is below the minimum of 100.
        count.setText("99.5");
        click(activity, R.id.tv_withdraw_btn);
        assertEquals("当前不够100元，不可提现哦!", ShadowToast.getTextOfLatestToast());
        count.setText("500");
        // 500 exceeds the balance, so the field is rewritten to "150.0".
        assertEquals("150.0", count.getText().toString());
        // Refused and capped inputs never reach the server, so the balance is still 150.
        assertEquals(150f, state.get("specialty").getAsFloat(), 0);
    }

    @Test
    public void withdrawReachesServerAndShowsInHistory() {
        WalletWithdrawActivity activity = withdrawScreen();
        EditText count = activity.findViewById(R.id.et_withdraw_count);
        // 120 lies between the minimum of 100 and the balance of 150, so it is accepted.
        count.setText("120");
        click(activity, R.id.tv_withdraw_btn);
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // The field is cleared after a successful withdrawal.
        assertEquals("", count.getText().toString());
        // 150 − 120 = 30; the float comparison allows a small delta.
        assertEquals(30f, state.get("specialty").getAsFloat(), 0.001);

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView awards = wallet.findViewById(R.id.rv_order_list);
        waitFor(() -> awards.getAdapter().getItemCount() == 1);
        Intent intent = clicked(wallet, R.id.tv_wallet_withdraw_history);
        RecyclerView list = Robolectric.buildActivity(SpecialtyWithdrawHistoryActivity.class, intent).setup().get().findViewById(R.id.rv_withdraw_list);
        // The history holds the single withdrawal made above.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rulesOpenFromSpecialtyPage() {
        Activity specialty = Robolectric.buildActivity(SpecialtyGoodsActivity.class).setup().get();
        click(specialty, R.id.tv_wallet_rule);
        // The rules dialog may show only after an answer arrives, so the test polls for a showing
        // WalletRuleDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WalletRuleDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}

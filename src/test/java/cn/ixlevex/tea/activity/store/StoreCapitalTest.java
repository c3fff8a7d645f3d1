/*
 * Covers store 1's money screens, each opened through the inherited open and intent helpers after
 * signing in. withdraw fills the amount and presses withdraw, then returns the latest toast.
 * addCard drives the add-card form through the bank dialog and returns whatever toast appeared, or
 * null if the screen finished without one. The withdrawal tests first mark store 1's buyer orders
 * as paid on the server so there is a sale to withdraw from. They then check the result in the
 * bill, on the tip page and in the card list.
 */
package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dialog.store.StoreBankAddDialog;
import cn.ixlevex.tea.dialog.store.StoreCardSelectorDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store 1's money: balance, bill, bank cards and withdrawals. */
public class StoreCapitalTest extends StoreTestBase {

    /**
     * The toast is read straight after the click, so it only reflects checks made at once;
     * refusals from the server need a wait, as in the 50000 case.
     */
    private static String withdraw(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_withdraw_money)).setText(amount);
        click(screen.findViewById(R.id.tv_store_withdraw));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds a card on the add-card screen; returns what the screen said. */
    private String addCard(String number) {
        StoreCardAddActivity screen = open(StoreCardAddActivity.class, intent(StoreCardAddActivity.class));
        ((EditText) screen.findViewById(R.id.et_card_name)).setText("茶友一号");
        ((EditText) screen.findViewById(R.id.et_card_num)).setText(number);
        click(screen.findViewById(R.id.tv_card_bank_name));
        // The test waits until the bank dialog is the latest dialog and is showing before picking
        // from it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StoreBankAddDialog && ShadowDialog.getLatestDialog().isShowing());
        // The first bank in the list is expected to be 工商银行.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_bank_list), 0);
        assertEquals("工商银行", ((TextView) screen.findViewById(R.id.tv_card_bank_name)).getText().toString());
        // Clearing earlier toasts lets the null check below tell a finished screen with no toast
        // apart from a refusal.
        ShadowToast.reset();
        click(screen.findViewById(R.id.tv_card_add_btn));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void capitalShowsSalesAndLeadsOn() {
        signIn();
        StoreCapitalActivity screen = open(StoreCapitalActivity.class, intent(StoreCapitalActivity.class));
        TextView all = screen.findViewById(R.id.tv_money_all);
        // The total is filled in once loaded, which the ¥ prefix marks.
        waitFor(() -> all.getText().toString().startsWith("¥"));
        // Each of the three buttons must start its own screen.
        click(screen.findViewById(R.id.tv_tore_card));
        assertEquals(StoreCardActivity.class.getName(), started(nextStarted()));
        click(screen.findViewById(R.id.tv_tore_detail));
        assertEquals(StoreCapitalSubsidiaryActivity.class.getName(), started(nextStarted()));
        click(screen.findViewById(R.id.tv_withdraw_btn));
        assertEquals(StoreCapitalWithdrawActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void withdrawAmountRulesThenWeChatWithdrawalIsBilled() throws Exception {
        signIn();
        server.shop.setOrderStatus(buyerOrdersFromStore1(), "PAYMENT"); // 一笔已付的销售可提
        StoreCapitalWithdrawActivity screen = open(StoreCapitalWithdrawActivity.class, intent(StoreCapitalWithdrawActivity.class));
        // Empty and zero amounts are refused with immediate toasts.
        assertEquals("提现金额不能为空", withdraw(screen, ""));
        assertEquals("提现金额不能为0", withdraw(screen, "0"));
        // 50000 passes those checks, but the server refuses it for insufficient balance, so the
        // toast arrives later.
        withdraw(screen, "50000");
        waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        withdraw(screen, "50");
        // A withdrawal of 50 then starts a screen with type_store_result 7.
        assertEquals(7, nextStarted().getIntExtra("type_store_result", 0));

        StoreCapitalSubsidiaryActivity bill = open(StoreCapitalSubsidiaryActivity.class, intent(StoreCapitalSubsidiaryActivity.class));
        RecyclerView entries = bill.findViewById(R.id.rv_capital_list);
        View entry = itemView(entries, 0);
        // The bill's newest entry shows the 50 as a negative amount with two decimals, the WeChat
        // type and a date-time stamp.
        assertEquals("- ¥50.00", ((TextView) entry.findViewById(R.id.tv_capital_money)).getText().toString());
        assertEquals("提现到微信零钱", ((TextView) entry.findViewById(R.id.tv_capital_type)).getText().toString());
        assertTrue(((TextView) entry.findViewById(R.id.tv_capital_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} .*"));
    }

    @Test
    public void cardNumberIsCheckedThenCardIsAddedUsedAndDeleted() throws Exception {
        signIn();
        server.shop.setOrderStatus(buyerOrdersFromStore1(), "PAYMENT"); // 一笔已付的销售可提
        // A short number is refused with 卡号有误, while the full 19-digit number is accepted.
        assertEquals("卡号有误", addCard("6222 0202"));
        addCard("6222020200112233445");
        // After a successful add, a screen starts with type_store_result 2.
        assertEquals(2, nextStarted().getIntExtra("type_store_result", 0));

        StoreCapitalWithdrawActivity withdrawal = open(StoreCapitalWithdrawActivity.class, intent(StoreCapitalWithdrawActivity.class));
        // The click is repeated inside the wait because the selector dialog may not open until the
        // card data is there.
        waitFor(() -> {
            click(withdrawal.findViewById(R.id.stv_pay_card));
            return ShadowDialog.getLatestDialog() instanceof StoreCardSelectorDialog;
        });
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_bank_list), 0);
        // Withdrawing 20 to the chosen card ends on the tip page.
        withdraw(withdrawal, "20");
        assertEquals(StoreTipActivity.class.getName(), started(nextStarted()));

        StoreCardActivity cards = open(StoreCardActivity.class, intent(StoreCardActivity.class));
        RecyclerView list = cards.findViewById(R.id.srv_card_list);
        // waitForAnswers covers the card list load before the count is taken.
        waitForAnswers(cards);
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting through the row's button and the confirm dialog must empty the list once 删除成功
        // is shown.
        click(withText(itemView(list, 0), "删除"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        click(cards.findViewById(R.id.tv_card_add_btn));
        assertEquals(StoreCardAddActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void tipPageShowsFailureAndGoesBack() {
        signIn();
        // With type_store_result 4, the page shows the failure text.
        StoreTipActivity screen = open(StoreTipActivity.class, intent(StoreTipActivity.class).putExtra("type_store_result", 4));
        assertEquals("提现失败", ((TextView) screen.findViewById(R.id.tv_result_type)).getText().toString());
        click(screen.findViewById(R.id.tv_result_btn));
        assertTrue(screen.isFinishing());
    }
}

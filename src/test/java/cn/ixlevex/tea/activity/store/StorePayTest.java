/*
 * Checks the store payment flow. The certification screen forwards to payment as type 1. Type 2 is
 * the deposit, with a minimum amount. The success screen words its tip by type. A cancelled
 * payment leaves the user on the pay screen. A paid one is simulated by turning PayManager's test
 * flag on around the click and off again in finally, so later tests start with it off.
 */
package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreDialogInfo;
import lib.common.core.pay.PayManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StorePayTest extends StoreTestBase {

    /**
     * Builds store 2's info as the screens expect it in STORE_INFO and info_store_pay.
     */
    private static StoreDialogInfo store2() {
        StoreDialogInfo info = new StoreDialogInfo();
        info.setName("武夷山茶铺");
        info.setPhone("13800000002");
        info.setCompany("武夷山茶业");
        return info;
    }

    @Test
    public void authScreenLeadsToAuthFeePayment() {
        signInAs("13800000002", 2);
        StoreAuthActivity screen = open(StoreAuthActivity.class, intent(StoreAuthActivity.class).putExtra("STORE_INFO", store2()));
        // The company shown comes from the parcel passed in.
        assertEquals("武夷山茶业", ((TextView) screen.findViewById(R.id.tv_store_company)).getText().toString());
        click(screen.findViewById(R.id.tv_store_auth));
        Intent pay = nextStarted();
        assertEquals(StorePayActivity.class.getName(), started(pay));
        // Certification is paid as pay type 1.
        assertEquals(1, pay.getIntExtra("type_store_pay", 0));
    }

    @Test
    public void unpaidAuthFeeStaysOnPayScreen() {
        signInAs("13800000002", 2);
        StorePayActivity screen = open(StorePayActivity.class, intent(StorePayActivity.class)
                .putExtra("info_store_pay", store2()).putExtra("type_store_pay", 1));
        // Without the test-paid flag, the payment ends with the cancel toast and starts no screen.
        click(screen.findViewById(R.id.tv_store_pay));
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void depositBelowMinimumIsRefused() {
        signInAs("13800000002", 2);
        StorePayActivity screen = open(StorePayActivity.class, intent(StorePayActivity.class)
                .putExtra("type_store_pay", 2).putExtra("TYPE_STORE_PAY_MONEY", 1000));
        // The hint shows the minimum passed in TYPE_STORE_PAY_MONEY.
        assertEquals("输入金额(最低 ¥1000)", ((TextView) screen.findViewById(R.id.tv_pay_money_hint)).getText().toString());
        click(screen.findViewById(R.id.tv_store_pay));
        // An empty amount is refused before the minimum check.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_pay_money)).setText("999");
        click(screen.findViewById(R.id.tv_store_pay));
        // 999 is just below the 1000 minimum passed in.
        assertEquals("金额最少不能低于1000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidDepositOpensSuccess() {
        signInAs("13800000002", 2);
        StorePayActivity screen = open(StorePayActivity.class, intent(StorePayActivity.class)
                .putExtra("type_store_pay", 2).putExtra("TYPE_STORE_PAY_MONEY", 1000));
        click(screen.findViewById(R.id.stv_pay_wechat));
        ((EditText) screen.findViewById(R.id.et_pay_money)).setText("1500");
        // The flag makes the payment succeed; finally resets it even if an assertion fails.
        PayManager.setTestPaid(true);
        try {
            click(screen.findViewById(R.id.tv_store_pay));
            Intent success = nextStarted();
            assertEquals(StorePaySuccessActivity.class.getName(), started(success));
            // The success screen receives the same pay type, 2, as the deposit.
            assertEquals(2, success.getIntExtra("type_store_pay", 0));
        } finally {
            PayManager.setTestPaid(false);
        }
    }

    @Test
    public void successPageNamesWhatWasPaid() {
        signIn();
        StorePaySuccessActivity auth = open(StorePaySuccessActivity.class, intent(StorePaySuccessActivity.class).putExtra("type_store_pay", 1));
        // Type 1 shows the certification-complete tip, and type 2 the deposit-paid tip.
        assertEquals("恭喜您，已完成实名认证！", ((TextView) auth.findViewById(R.id.tv_success_tip)).getText().toString());
        StorePaySuccessActivity bond = open(StorePaySuccessActivity.class, intent(StorePaySuccessActivity.class).putExtra("type_store_pay", 2));
        assertEquals("恭喜您，已成功缴纳保证金", ((TextView) bond.findViewById(R.id.tv_success_tip)).getText().toString());
    }
}

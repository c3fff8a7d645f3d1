/*
 * Checks the store owner's home and settings screens. The home shows the owner's store and routes
 * its tiles and buttons. An uncertified store is sent to settings when adding goods. Settings open
 * the certification and deposit dialogs, or save a return address. Each test first waits for
 * loaded text, because store data arrives after the screen opens, and then inspects the intents
 * its clicks start.
 */
package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.store.StoreDialogInfo;
import cn.ixlevex.tea.dialog.store.StoreAuthDialog;
import cn.ixlevex.tea.dialog.store.StoreBondDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StoreHomeTest extends StoreTestBase {

    @Test
    public void homeShowsStoreAndOpensItsScreens() {
        signIn();
        StoreHomeActivity screen = open(StoreHomeActivity.class, intent(StoreHomeActivity.class));
        TextView name = screen.findViewById(R.id.tv_store_name);
        waitFor(() -> name.getText().toString().equals("西子茶庄"));
        // Utility tile 1 opens the shipping orders screen and passes store 1's id.
        clickItem(screen.findViewById(R.id.rv_store_util), 1);
        Intent orders = nextStarted();
        assertEquals(StoreOrderSendActivity.class.getName(), started(orders));
        assertEquals(1, orders.getIntExtra("store_id", -1));
        click(screen.findViewById(R.id.tv_store_add_goods_btn));
        Intent publish = nextStarted();
        assertEquals(StoreGoodsPublishActivity.class.getName(), started(publish));
        // User 1's store counts as deposit paid, so the publish screen receives true.
        assertTrue(publish.getBooleanExtra("is_store_deposit_paid", false));
        click(screen.findViewById(R.id.iv_store_setting));
        assertEquals(StoreSettingActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void uncertifiedStoreIsSentToSettingsToPublish() {
        // User 2's store 2 is not certified, so adding goods is refused.
        signInAs("13800000002", 2);
        StoreHomeActivity screen = open(StoreHomeActivity.class, intent(StoreHomeActivity.class));
        TextView name = screen.findViewById(R.id.tv_store_name);
        waitFor(() -> name.getText().toString().equals("武夷山茶铺"));
        click(screen.findViewById(R.id.tv_store_add_goods_btn));
        // The refusal shows a toast asking for real-name certification first, and also starts the
        // settings screen.
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(StoreSettingActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void settingsOfferAuthAndDepositToUnpaidStore() {
        signInAs("13800000002", 2);
        StoreSettingActivity screen = open(StoreSettingActivity.class, intent(StoreSettingActivity.class));
        TextView auth = screen.findViewById(R.id.tv_store_auth);
        TextView bond = screen.findViewById(R.id.tv_store_bond);
        // Both labels must show their not-certified and not-paid states before clicking, or the
        // dialogs could reflect data that has not arrived yet.
        waitFor(() -> auth.getText().toString().contains("未认证") && bond.getText().toString().contains("未缴纳"));
        click(auth);
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoreAuthDialog);
        // Both dialogs use tv_store_auth for their confirm action, the same id as the settings
        // label.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_store_auth));
        Intent authScreen = nextStarted();
        assertEquals(StoreAuthActivity.class.getName(), started(authScreen));
        // The certification screen gets the store info as a parcel carrying the loaded store name.
        assertEquals("武夷山茶铺", ((StoreDialogInfo) authScreen.getParcelableExtra("STORE_INFO")).getName());
        click(bond);
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoreBondDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_store_auth));
        Intent pay = nextStarted();
        assertEquals(StorePayActivity.class.getName(), started(pay));
        // Pay type 2 is the deposit, with a minimum amount of 1000 passed along.
        assertEquals(2, pay.getIntExtra("type_store_pay", 0));
        assertEquals(1000, pay.getIntExtra("TYPE_STORE_PAY_MONEY", 0));
    }

    @Test
    public void settingsSaveReturnAddress() throws Exception {
        signIn();
        StoreSettingActivity screen = open(StoreSettingActivity.class, intent(StoreSettingActivity.class));
        EditText address = screen.findViewById(R.id.et_store_return_address);
        // Waits for the loaded address first, so the text set next is not replaced when the store
        // data arrives.
        waitFor(() -> address.getText().length() > 0);
        address.setText("杭州市西湖区龙井路 20 号");
        click(screen.findViewById(R.id.btn_store_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved address is read back from the user store endpoint for user 1.
        assertEquals("杭州市西湖区龙井路 20 号", call("GET", "/php/api/v1/user/store?user_id=1", null, null)
                .getAsJsonObject().getAsJsonObject("data").get("return_address").getAsString());
    }
}

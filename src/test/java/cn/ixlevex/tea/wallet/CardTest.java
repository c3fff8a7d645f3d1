/*
 * Exercises the card-binding form step by step: each check is triggered by a click and observed
 * through the latest toast or the finished activity's result. The server's card list is a
 * JsonArray the test puts into user 1's state, so the test reads what the server added or removed
 * straight from that same array. The delete test lays out the list so a row exists to click, then
 * confirms through the dialog's confirm button.
 */
package cn.ixlevex.tea.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CardActivity;
import cn.ixlevex.tea.activity.CardBindActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding a bank card: the phone and empty-field checks, the server's card-number check and its SMS code. */
public class CardTest extends AppTestBase {

    @Test
    public void bindCardChecksPhoneAndCardAndReachesServer() throws Exception {
        signIn();
        JsonArray cards = new JsonArray();
        WalletSupport.state(server, 1).add("cards", cards);
        ActivityController<CardActivity> list = Robolectric.buildActivity(CardActivity.class).setup();
        click(list.get(), R.id.tv_card_add_btn);
        Intent intent = nextStarted();
        assertEquals(CardBindActivity.class.getName(), intent.getComponent().getClassName());
        CardBindActivity bind = Robolectric.buildActivity(CardBindActivity.class, intent).setup().get();
        EditText number = bind.findViewById(R.id.et_card_num);
        EditText phone = bind.findViewById(R.id.et_card_phone);
        ((EditText) bind.findViewById(R.id.et_card_user)).setText("茶友一号");

        // Only the holder name is filled, so adding fails the empty-field check.
        click(bind, R.id.tv_card_add_btn);
        assertEquals("银行卡信息不能为空", ShadowToast.getTextOfLatestToast());
        // A number the phone check rejects; the code button answers with a toast.
        phone.setText("12800000000");
        click(bind, R.id.tv_et_verification_code_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        // A valid phone with a too-short card number passes the form's checks, and the request
        // then fails, giving the generic failure toast.
        number.setText("6222 0000");
        click(bind, R.id.tv_et_verification_code_btn);
        waitFor(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Clears recorded toasts so the next wait sees only toasts shown after this point.
        ShadowToast.reset();

        number.setText("6222020200112233445");
        click(bind, R.id.tv_et_verification_code_btn);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText(server.shop.smsCode("13800000001"));
        click(bind, R.id.tv_card_add_btn);
        waitFor(bind::isFinishing);
        // A successful bind finishes the activity with result code 882, and the server's array
        // then holds the full card number.
        assertEquals(882, shadowOf(bind).getResultCode());
        assertEquals("6222020200112233445", cards.get(0).getAsJsonObject().get("cardNumber").getAsString());

        // Pausing and resuming the list activity makes it show the new card; the wait covers the
        // reload.
        list.pause().resume();
        RecyclerView rows = list.get().findViewById(R.id.srv_card_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void creditCardAlsoNeedsExpiryAndSafeCode() {
        signIn();
        CardBindActivity bind = Robolectric.buildActivity(CardBindActivity.class).setup().get();
        ((RadioGroup) bind.findViewById(R.id.rg_card_types)).check(R.id.rb_card_type_2);
        // Choosing the second card type reveals the safe-code field.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.et_card_safe_code).getVisibility());
        // Fills the four common fields and leaves the safe code empty, so the empty-field check
        // must still refuse the form.
        for (int id : new int[]{R.id.et_card_user, R.id.et_card_num, R.id.et_card_phone, R.id.et_verification_code}) {
            ((EditText) bind.findViewById(id)).setText("13800000001");
        }
        click(bind, R.id.tv_card_add_btn);
        assertEquals("银行卡信息不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteCardAfterConfirming() throws Exception {
        signIn();
        JsonArray cards = (JsonArray) JsonParser.parseString("[{\"id\":1,\"name\":\"招商银行\",\"cardNumber\":\"6222020200112233445\","
                + "\"cardType\":\"SAVINGS_DEPOSIT_CARD\"}]");
        WalletSupport.state(server, 1).add("cards", cards);
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.srv_card_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The delete control is the second child of the row's first child group; finding it needs
        // the layout done just above.
        ViewGroup row = (ViewGroup) ((ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        row.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // The confirmed delete removed the card from the very array the server holds.
        assertEquals(0, cards.size());
    }
}

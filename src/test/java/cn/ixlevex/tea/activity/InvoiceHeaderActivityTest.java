/*
 * Checks the invoice header form: a company header is refused without a tax number, accepted with
 * one, returned to the caller with result code 884 and an "invoice_data" parcel, and saved to
 * prefill the next form. The second test sends a personal header for one order twice and expects
 * only the first to be accepted by the server.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.InvoiceHeader;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class InvoiceHeaderActivityTest extends AppTestBase {

    @Test
    public void headerGoesBackToCheckout() {
        signIn();
        InvoiceHeaderActivity a = Robolectric.buildActivity(InvoiceHeaderActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_header_name)).setText("西子茶庄有限公司");
        click(a.findViewById(R.id.tv_btn_commit));
        // A company header without a tax number shows this toast and keeps the form open.
        assertEquals("输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_company_code)).setText("91330106MA2XXXXX");
        click(a.findViewById(R.id.tv_btn_commit));
        waitFor(a::isFinishing);
        // The result code 884 and the parcel are what the checkout screen reads back.
        assertEquals(884, Shadows.shadowOf(a).getResultCode());
        InvoiceHeader header = Shadows.shadowOf(a).getResultIntent().getParcelableExtra("invoice_data");
        assertEquals("西子茶庄有限公司", header.getHeaderName());
        // the next form starts with the saved company header
        InvoiceHeaderActivity next = Robolectric.buildActivity(InvoiceHeaderActivity.class).setup().get();
        assertEquals("西子茶庄有限公司", ((EditText) next.findViewById(R.id.et_header_name)).getText().toString());
    }

    @Test
    public void orderTakesOneInvoice() {
        // Builds an order through PersonalOrderActivityTest's helper; its id goes into the intent
        // so the form sends the header for that order.
        int id = PersonalOrderActivityTest.order(false, "TO_BE_EVALUATED");
        Intent intent = new Intent().putExtra("order_id", id).putExtra("address_id", 1);
        // The same intent is used twice, so both requests target the same order.
        for (int i = 0; i < 2; i++) {
            InvoiceHeaderActivity a = Robolectric.buildActivity(InvoiceHeaderActivity.class, intent).setup().get();
            click(a.findViewById(R.id.rb_header_type_personal));
            ((EditText) a.findViewById(R.id.et_header_name)).setText("茶友一号");
            click(a.findViewById(R.id.tv_btn_commit));
            // The toast marks the server's answer, so finishing state is read only after it
            // arrives.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // the first request is granted, the second refused by the server
            assertEquals(i == 0, a.isFinishing());
            // Without a reset, the next pass's wait would see this pass's toast and check
            // finishing before the second answer.
            ShadowToast.reset();
        }
    }
}

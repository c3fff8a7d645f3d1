/*
 * Walks the checkout screen through the bag flow for goods 101 at 368. The cases cover prices with
 * red packet, insurance and coupon, delivery against pick-up, express and store picked on wheel
 * dialogs, address and invoice results, and UnionPay card binding with an SMS code. Each test
 * opens the screen through one helper that adds the item to the bag and waits for the asynchronous
 * loads. The test then drives the screen by clicks and by feeding activity results with the
 * request codes the screen uses. The payment outcome is set through PayManager's test flag, which
 * is reset after each test.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import app.network.TeaApiService;
import cn.ixlevex.tea.dao.user.UserUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import android.widget.TextView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.AddressBean;
import cn.ixlevex.tea.bean.CouponsBean;
import cn.ixlevex.tea.bean.InvoiceHeader;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;
import cn.ixlevex.tea.dao.user.ShoppingBagUtil;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import lib.common.core.pay.PayManager;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Named in run order: the first order uses up the red packet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PayActivityTest extends AppTestBase {

    @After
    public void unpaid() {
        PayManager.setTestPaid(false);
    }

    /** Opens checkout for goods 101 (368) as the bag does and waits for address, express and red packet. */
    private static ActivityController<PayActivity> open(int count) {
        signIn();
        ShoppingBagItem item = new ShoppingBagItem(null, 101, null, "西湖龙井", "250g", 368f, 368f, count, 1, 1,
                new ArrayList<>(), 0);
        // The item is put in the bag as well as passed in the intent, so a placed order can be
        // checked against the bag afterwards; the cancelled case does this by expecting the bag to
        // be empty.
        ShoppingBagUtil.addItem(item);
        ArrayList<PayGoods> goods = new ArrayList<>();
        goods.add(new PayGoods(item.getId(), 101, "西湖龙井", 368f, "250g", "", count, 1, null, new ArrayList<>()));
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class,
                new Intent().putParcelableArrayListExtra("goods_list", goods)).setup();
        TextView express = c.get().findViewById(R.id.tv_pay_express);
        // Three loads must finish before a test may act: the red packet amount set on the activity
        // field, the express choice becoming clickable, and the insurance price filled in with a ¥
        // amount.
        waitFor(() -> ReflectionHelpers.getField(c.get(), "redPacketMoney") != null && express.isClickable()
                && ((TextView) c.get().findViewById(R.id.tv_pay_express_insurance)).getText().toString().startsWith("¥"));
        return c;
    }

    @Test
    public void cancelledPaymentGoesToOrderList() {
        // In name order this case runs first, so the red packet is still unspent and comes off the
        // total.
        PayActivity a = open(1).get();
        // the red packet (12.5) comes off the goods total
        assertEquals("¥355.50", ((TextView) a.findViewById(R.id.tv_pay_price)).getText().toString());
        assertEquals("收货人：茶友一号 13800000001", ((TextView) a.findViewById(R.id.tv_pay_user_info)).getText().toString());
        assertEquals("¥368", ((TextView) a.findViewById(R.id.tv_pay_goods_price_all)).getText().toString());
        // insurance is 0.5% of the goods total and is only added to the shown total
        assertEquals("¥1.84", ((TextView) a.findViewById(R.id.tv_pay_express_insurance)).getText().toString());
        click(a.findViewById(R.id.cb_pay_express_insurance));
        // With the box ticked the total becomes 355.50 + 1.84 = 357.34.
        assertEquals("¥357.34", ((TextView) a.findViewById(R.id.tv_pay_price)).getText().toString());
        click(a.findViewById(R.id.tv_pay_btn));
        Intent next = nextStarted();
        assertEquals(PersonalOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // Placing the order empties the bag even though the payment was cancelled.
        assertTrue(ShoppingBagUtil.loadAll().isEmpty());
    }

    @Test
    public void paidWithCouponGoesToSuccess() {
        PayManager.setTestPaid(true);
        ActivityController<PayActivity> c = open(1);
        PayActivity a = c.get();
        click(a.findViewById(R.id.piv_pay_coupons));
        Intent picker = nextStarted();
        assertEquals(CouponsSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The order price the screen sends to the coupon picker is the base for the expected total
        // after the coupon of 20.
        float price = picker.getFloatExtra("order_price", 0);
        CouponsBean.ContentBean coupon = new Gson().fromJson("{id:1,money:20}", CouponsBean.ContentBean.class);
        // 885 is the request code for coupon results, and the coupon is built from JSON with money
        // 20.
        org.robolectric.Shadows.shadowOf(a).receiveResult(picker, 885, new Intent().putExtra("coupons_data", coupon));
        // Whole amounts show without decimals, as in "¥368", and others show two, so the
        // expectation picks its format the same way.
        assertEquals(String.format(price % 1 == 0 ? "¥%.0f" : "¥%.2f", price - 20),
                ((TextView) a.findViewById(R.id.tv_pay_price)).getText().toString());
        click(a.findViewById(R.id.tv_pay_btn));
        assertEquals(PaySuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickUpLeavesInsuranceOut() {
        PayActivity a = open(2).get();
        TextView pay = a.findViewById(R.id.tv_pay_price);
        // The base is read from the screen and not fixed, so this case holds whether or not the
        // red packet was spent earlier.
        String base = pay.getText().toString();
        click(a.findViewById(R.id.cb_pay_express_insurance));
        // With a count of 2 the goods total is 736, and 0.5% of that is 3.68.
        assertEquals("¥3.68", ((TextView) a.findViewById(R.id.tv_pay_express_insurance)).getText().toString());
        click(a.findViewById(R.id.rb_type_pickup));
        // Switching to pick-up drops the ticked insurance from the total, and switching back to
        // mail adds it again.
        assertEquals(base, pay.getText().toString());
        click(a.findViewById(R.id.rb_type_mail));
        // The mail total is base + 3.68, printed with two decimals.
        assertEquals(String.format("¥%.2f", Float.parseFloat(base.substring(1)) + 3.68f), pay.getText().toString());
    }

    @Test
    public void invoiceAndAddressComeBack() throws Exception {
        PayActivity a = open(1).get();
        click(a.findViewById(R.id.cl_pay_user_info));
        Intent picker = nextStarted();
        // The address picker is told by a boolean extra that a result is wanted.
        assertTrue(picker.getBooleanExtra("address_request", false));
        AddressBean address = new Gson().fromJson("{id:1,name:'茶友',phone:'13912345678',countyId:350782,"
                + "fullAddressIntro:'福建省南平市武夷山市',detailedAddress:'星村 1 号'}", AddressBean.class);
        // 886 is the address request code.
        org.robolectric.Shadows.shadowOf(a).receiveResult(picker, 886, new Intent().putExtra("address_data", address));
        TextView express = a.findViewById(R.id.tv_pay_express);
        // Right after a new address the express label returns to its prompt, then fills with the
        // carrier loaded for that address.
        assertEquals("点击选择快递", express.getText().toString());
        waitFor(() -> express.getText().toString().equals("顺丰速运"));
        assertEquals("福建省南平市武夷山市星村 1 号", ((TextView) a.findViewById(R.id.tv_pay_user_address)).getText().toString());
        click(a.findViewById(R.id.rl_pay_invoice));
        Intent invoice = nextStarted();
        assertEquals(InvoiceHeaderActivity.class.getName(), invoice.getComponent().getClassName());
        // 884 carries the invoice header back; its title "茶友" must show on the screen and reach
        // the server.
        org.robolectric.Shadows.shadowOf(a).receiveResult(invoice, 884,
                new Intent().putExtra("invoice_data", new InvoiceHeader(2, "茶友", "")));
        assertEquals("茶友", ((TextView) a.findViewById(R.id.tv_pay_invoice)).getText().toString());
        click(a.findViewById(R.id.tv_pay_btn));
        assertEquals(PersonalOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The placed order is read straight from the test server, with the current token in the
        // REMEMBER-ME header; the last entry of the unpaid list is taken as the order just placed.
        Request orders = new Request.Builder().header("REMEMBER-ME", UserUtil.getCurrentToken())
                .url(server.url() + "/order/api/product_order/order_buys?statuses=WAIT_PAYMENT&pageSize=100").build();
        JsonArray placed = JsonParser.parseString(new OkHttpClient().newCall(orders).execute().body().string())
                .getAsJsonObject().getAsJsonArray("content");
        assertEquals("茶友", placed.get(placed.size() - 1).getAsJsonObject().getAsJsonObject("invoiceInformation").get("rise").getAsString());
    }

    /** Each goods row shows the goods' title as its name and the trademark in its own view. */
    @Test
    public void goodsRowShowsTitleAndTrademark() {
        PayActivity a = open(1).get();
        android.view.View goods = row(a.findViewById(R.id.rv_pay_goods_list), 0);
        assertEquals("西湖龙井", ((TextView) goods.findViewById(R.id.tv_pay_goods_name)).getText().toString());
        assertEquals("250g", ((TextView) goods.findViewById(R.id.tv_pay_goods_trademark)).getText().toString());
    }

    /** Turns the wheel of the latest bottom dialog to the row and confirms. */
    private static void pickOnWheel(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheel_view);
        wheel.setValue(row);
        // Setting the value alone does not run the listener, so it is called with old value 0 and
        // the new row, as a turn of the wheel would do.
        org.robolectric.Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, row);
        click(dialog.findViewById(R.id.tv_confirm_btn));
    }

    @Test
    public void expressPickedOnTheWheel() {
        PayActivity a = open(1).get();
        click(a.findViewById(R.id.tv_pay_express));
        // Row 1 of the express wheel is expected to be "中通快递".
        pickOnWheel(1);
        assertEquals("中通快递", ((TextView) a.findViewById(R.id.tv_pay_express)).getText().toString());
    }

    @Test
    public void storePickedOnTheWheel() {
        PayActivity a = open(1).get();
        click(a.findViewById(R.id.rb_type_pickup));
        click(a.findViewById(R.id.ll_pay_store));
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view);
        // The store wheel lists the stores loaded for pick-up, and row 1 must be the named store
        // before it is picked.
        assertEquals("武夷山茶铺", wheel.getDisplayedValues()[1]);
        pickOnWheel(1);
        assertEquals("武夷山茶铺", ((TextView) a.findViewById(R.id.tv_pay_store)).getText().toString());
    }

    @Test
    public void unionPayBindsACardFirst() {
        PayActivity a = open(1).get();
        // With no card bound, choosing the card mode sends the user to the bind screen and says so
        // in a toast.
        click(a.findViewById(R.id.piv_pay_mode_card));
        Intent bind = nextStarted();
        assertEquals(CardBindActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("您还未绑卡，请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        // the bind screen's work, done through the app's client
        TeaApiService api = ApiClient.getInstance().getApiService();
        // The SMS is requested before the card is added, because the add request carries the code
        // the test server recorded for that phone.
        api.requestBankSmsOpen(null, UserUtil.getCurrentToken(), "13800000001", "6225880112345678").blockingFirst();
        api.addBankCard(null, UserUtil.getCurrentToken(), RequestBody.create(MediaType.parse("application/json"),
                "{\"name\":\"招商银行\",\"phone\":\"13800000001\",\"cardNumber\":\"6225880112345678\",\"smsCode\":\""
                        + server.shop.smsCode("13800000001") + "\"}")).blockingFirst();
        // 882 returns from binding with no data; the screen then loads the cards and shows them in
        // a dialog.
        org.robolectric.Shadows.shadowOf(a).receiveResult(bind, 882, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.rv_cards_list);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        // Position 0 is the card just added; selecting it lets the pay click go through the card
        // path.
        click(cards.findViewHolderForAdapterPosition(0).itemView);
        click(a.findViewById(R.id.tv_pay_btn));
        Dialog code = ShadowDialog.getLatestDialog();
        // The first commit is sent with an empty code field to check the empty-code toast.
        click(code.findViewById(R.id.tv_commit_btn));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The code is typed only once the test server holds one for the phone.
        waitFor(() -> server.shop.smsCode("13800000001") != null);
        ((android.widget.EditText) code.findViewById(R.id.et_code_input)).setText(server.shop.smsCode("13800000001"));
        click(code.findViewById(R.id.tv_commit_btn));
        // The final toast is the app's message after the UnionPay order call.
        waitFor(() -> "银联下单接口测试成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}

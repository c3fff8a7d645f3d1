/*
 * Covers the store's order screens with an order that user 2 places through the server for goods
 * 101 of store 1. The unpaid list shows it. Once the server marks it paid, the shipping list ships
 * it through the logistics and confirm dialogs, and it moves to the received list. The dialog's
 * checks are hit in order: carrier first, then tracking number.
 */
package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dialog.store.StoreOrderLogisticsSettingDialog;
import cn.ixlevex.tea.dialog.store.StoreOrderSendDialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store 1's orders, placed by user 2 and seen by store 1's owner. */
public class StoreOrderTest extends StoreTestBase {

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void unpaidOrderIsListed() throws Exception {
        buyerOrdersFromStore1();
        signIn();
        StoreOrderUnpaidActivity screen = open(StoreOrderUnpaidActivity.class, intent(StoreOrderUnpaidActivity.class).putExtra("store_id", 1));
        RecyclerView list = screen.findViewById(R.id.rv_order_list);
        // itemView waits until the list holds row 0, so reaching this line is the check that the
        // order is listed.
        itemView(list, 0);
    }

    @Test
    public void shipPaidOrderWithCarrierAndNumber() throws Exception {
        int order = buyerOrdersFromStore1();
        // Marking the order PAYMENT on the server puts it in the shipping list instead of the
        // unpaid one.
        server.shop.setOrderStatus(order, "PAYMENT");
        signIn();
        StoreOrderSendActivity screen = open(StoreOrderSendActivity.class, intent(StoreOrderSendActivity.class).putExtra("store_id", 1));
        RecyclerView list = screen.findViewById(R.id.rv_order_list);
        waitFor(() -> count(list) == 1);
        TextView paidAt = itemView(list, 0).findViewById(R.id.tv_goods_time);
        // The order was placed during this test, so its row date starts with today's month and day
        // in the default locale.
        assertTrue(paidAt.getText().toString().startsWith("订单日期：" + new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date())));
        click(itemView(list, 0).findViewById(R.id.tv_order_send));
        Dialog logistics = ShadowDialog.getLatestDialog();
        assertTrue(logistics instanceof StoreOrderLogisticsSettingDialog);
        // Submitting with nothing chosen must ask for a carrier first.
        click(logistics.findViewById(R.id.tv_goods_send_btn));
        assertEquals("请选择快递", ShadowToast.getTextOfLatestToast());
        // Each failed submit is followed by reopening through tv_order_send. The dialog is one
        // instance per activity, so the logistics reference stays valid.
        click(itemView(list, 0).findViewById(R.id.tv_order_send));
        // The carrier name opens the carrier list, and row 0 is chosen.
        click(logistics.findViewById(R.id.tv_logistics_name));
        clickItem(logistics.findViewById(R.id.rv_logistics), 0);
        click(logistics.findViewById(R.id.tv_goods_send_btn));
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        click(itemView(list, 0).findViewById(R.id.tv_order_send));
        // Carrier row 0 is picked again before the tracking number is filled in.
        clickItem(logistics.findViewById(R.id.rv_logistics), 0);
        ((EditText) logistics.findViewById(R.id.et_logistic_num)).setText("SF1234567890");
        click(logistics.findViewById(R.id.tv_goods_send_btn));
        // A valid submit opens the confirm dialog, and its button performs the shipment.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StoreOrderSendDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_send_btn));
        waitFor(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        // A shipped order leaves the shipping list at once.
        assertEquals(0, count(list));

        StoreOrderReceiveActivity receive = open(StoreOrderReceiveActivity.class, intent(StoreOrderReceiveActivity.class).putExtra("store_id", 1));
        RecyclerView shipped = receive.findViewById(R.id.rv_order_list);
        itemView(shipped, 0);
        // The same order is now the only row in the received list.
        assertEquals(1, count(shipped));
    }

    @Test
    public void shipmentDonePageCloses() {
        signIn();
        StoreGoodsSendActivity screen = open(StoreGoodsSendActivity.class, intent(StoreGoodsSendActivity.class));
        click(screen.findViewById(R.id.tv_send_success));
        assertTrue(screen.isFinishing());
    }
}

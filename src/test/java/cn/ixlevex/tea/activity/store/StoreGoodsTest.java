/*
 * Drives the store's goods screens through their UI. The list screen opens a row for editing and
 * deletes it. The publish form refuses fields one at a time before a paid store publishes. An
 * unpaid store's edit goes through a rights sheet to the deposit payment. Private helpers submit
 * and read the toast, fill fields, pick a sheet's first entry, and upload a photo by polling a
 * private URL list through reflection. Each result is checked on screen and again by calling the
 * server's product endpoints directly.
 */
package cn.ixlevex.tea.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.dialog.store.StoreGoodsAuthDialog;
import cn.ixlevex.tea.dialog.store.StorePublishSuccessDialog;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StoreGoodsTest extends StoreTestBase {

    /**
     * Reads the latest toast right after the click without waiting, so callers use it only for
     * validation messages the screen shows before any request.
     */
    private static String toastAfterSubmit(Activity screen) {
        click(screen.findViewById(R.id.tv_submit_btn));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks the first entry of the classify or series sheet that the button opens. */
    private static void pick(Activity screen, int button) {
        // The sheet may come up after the click returns, so the next line waits until a dialog
        // exists and is showing before tapping row 0 of its rv_classify_list.
        click(screen.findViewById(button));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.rv_classify_list), 0);
    }

    /** Uploads a photo into the first slot of an image list and waits until the screen holds its URL. */
    private static void addImage(Activity screen, int list, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there and named exactly as given, or NoSuchFieldException is thrown.
        Field urls = screen.getClass().getDeclaredField(field);
        urls.setAccessible(true);
        // Tapping slot 0 shows the picker dialog that takePhoto then answers through its camera
        // item with request code 889.
        clickItem(screen.findViewById(list), 0);
        takePhoto(screen);
        // Polls until the private URL list is non-empty; an access failure is rethrown as
        // AssertionError because the lambda cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return !((List<?>) urls.get(screen)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static Intent editIntentFromList(StoreGoodsListActivity list) {
        RecyclerView goods = list.findViewById(R.id.rv_goods_list);
        // The edit action is the first child of the row's swipe_content container, so the click
        // goes to that child rather than to the row.
        click(((ViewGroup) itemView(goods, 0).findViewById(R.id.swipe_content)).getChildAt(0));
        Intent edit = nextStarted();
        // Only the target class is checked here; the intent is returned so a caller can open the
        // update screen with it.
        assertEquals(StoreGoodsUpdateActivity.class.getName(), started(edit));
        return edit;
    }

    @Test
    public void listOpensGoodsForEditingAndDeletes() throws Exception {
        signIn();
        StoreGoodsListActivity screen = open(StoreGoodsListActivity.class, intent(StoreGoodsListActivity.class).putExtra("store_id", 1));
        RecyclerView goods = screen.findViewById(R.id.rv_goods_list);
        // Waits for at least three seeded rows before counting, so before is taken after the list
        // has loaded.
        waitFor(() -> goods.getAdapter().getItemCount() >= 3);
        int before = goods.getAdapter().getItemCount();
        // The edit intent is checked but not used; the row is deleted next.
        editIntentFromList(screen);
        // The delete action is found by its visible label, and the click is sent to the label's
        // parent view.
        click((View) withText(itemView(goods, 0), "删除").getParent());
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, goods.getAdapter().getItemCount());
        // The deleted first row is product 101; the server must still return it, now with status
        // 1.
        assertEquals(1, call("GET", "/mall/jewellery/api/product/index?id=101", null, null)
                .getAsJsonObject().getAsJsonObject("data").get("status").getAsInt());
        // taken off sale, it stays out of the list on reload
        StoreGoodsListActivity again = open(StoreGoodsListActivity.class, intent(StoreGoodsListActivity.class).putExtra("store_id", 1));
        // Waits for the new screen's answers before counting, so the count reflects the reloaded
        // list.
        waitForAnswers(again);
        assertEquals(before - 1, ((RecyclerView) again.findViewById(R.id.rv_goods_list)).getAdapter().getItemCount());
    }

    @Test
    public void publishNeedsNameThenPublishesForPaidStore() throws Exception {
        signIn();
        StoreGoodsPublishActivity screen = open(StoreGoodsPublishActivity.class, intent(StoreGoodsPublishActivity.class)
                .putExtra("is_store_deposit_paid", true).putExtra("store_id", 1));
        // An empty form must stop at the name check, which fixes the order of the checks that
        // follow.
        assertEquals("商品名称不能为空", toastAfterSubmit(screen));
        set(screen, R.id.et_goods_name, "西湖龙井 雨前");
        set(screen, R.id.et_goods_price, "128");
        set(screen, R.id.et_goods_count, "99999999999");
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647); the form must answer with the
        // stock format toast.
        assertEquals("商品库存格式不正确", toastAfterSubmit(screen));
        set(screen, R.id.et_goods_count, "30");
        // Both image lists are filled here, so the next submit gets past the images and stops at
        // the category check.
        addImage(screen, R.id.rv_goods_img, "imageUrls");
        addImage(screen, R.id.rv_goods_info_img, "detailImageUrls");
        assertEquals("请选择分类", toastAfterSubmit(screen));
        pick(screen, R.id.tv_goods_classify);
        // The first classify entry's label is written back into the button.
        assertEquals("龙井", ((TextView) screen.findViewById(R.id.tv_goods_classify)).getText().toString());
        pick(screen, R.id.tv_goods_series);
        // With every field set, the submit goes to the server, so the test waits for the success
        // dialog instead of a toast.
        click(screen.findViewById(R.id.tv_submit_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StorePublishSuccessDialog);
        assertEquals("您已成功实名认证，用户可查看您的所有商品",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_tip)).getText().toString());
        // The percent-encoded productName query must find the new goods as its first hit, owned by
        // store 1.
        assertEquals(1, call("GET", "/mall/jewellery/api/product/productNameUp?productName=%E9%9B%A8%E5%89%8D", null, null)
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("storeId").getAsInt());

        // the published goods is on sale in the store's list and opens in the edit form with its ratios, category and series
        ShadowDialog.getLatestDialog().dismiss();
        StoreGoodsListActivity list = open(StoreGoodsListActivity.class, intent(StoreGoodsListActivity.class).putExtra("store_id", 1));
        RecyclerView goods = list.findViewById(R.id.rv_goods_list);
        waitForAnswers(list);
        // The new goods is expected as the last row, so the click targets position count - 1 after
        // the answers arrive.
        click(((ViewGroup) itemView(goods, goods.getAdapter().getItemCount() - 1).findViewById(R.id.swipe_content)).getChildAt(0));
        StoreGoodsUpdateActivity edit = open(StoreGoodsUpdateActivity.class, nextStarted());
        assertEquals("西湖龙井 雨前", ((EditText) edit.findViewById(R.id.et_goods_name)).getText().toString());
        assertEquals("龙井", ((TextView) edit.findViewById(R.id.tv_goods_classify)).getText().toString());
        // The series shown is the first series entry picked on the publish screen.
        assertEquals("绿茶", ((TextView) edit.findViewById(R.id.tv_goods_series)).getText().toString());
    }

    @Test
    public void unpaidStoreEditsGoodsThroughRightsSheet() throws Exception {
        // User 2 owns store 2, which has no deposit paid, so saving goes through the rights sheet.
        signInAs("13800000002", 2);
        Intent edit = editIntentFromList(open(StoreGoodsListActivity.class, intent(StoreGoodsListActivity.class).putExtra("store_id", 2)));
        StoreGoodsUpdateActivity screen = open(StoreGoodsUpdateActivity.class, edit);
        assertEquals("武夷正山小种", ((EditText) screen.findViewById(R.id.et_goods_name)).getText().toString());
        set(screen, R.id.et_goods_ratio_first, "0.6");
        assertEquals("三级比例之和需要为1", toastAfterSubmit(screen));
        set(screen, R.id.et_goods_ratio_first, ".");
        assertEquals("分销比例格式不正确", toastAfterSubmit(screen));
        set(screen, R.id.et_goods_ratio_first, "0.5");
        set(screen, R.id.et_goods_name, "武夷正山小种 新茶");
        // The rights sheet appears synchronously, so it is read without waiting.
        click(screen.findViewById(R.id.tv_submit_btn));
        Dialog rights = ShadowDialog.getLatestDialog();
        assertTrue(rights instanceof StoreGoodsAuthDialog);
        click(rights.findViewById(R.id.tv_store_publish));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StorePublishSuccessDialog);
        // The saved name is read back from the server for product 103.
        assertEquals("武夷正山小种 新茶", call("GET", "/mall/jewellery/api/product/index?id=103", null, null)
                .getAsJsonObject().getAsJsonObject("data").get("productName").getAsString());
        View payDeposit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_publish_auth_btn);
        // For an unpaid store, the success dialog shows a pay-deposit button.
        assertEquals(View.VISIBLE, payDeposit.getVisibility());
        click(payDeposit);
        Intent pay = nextStarted();
        assertEquals(StorePayActivity.class.getName(), started(pay));
        // The deposit payment screen receives 1000 as its amount.
        assertEquals(1000, pay.getIntExtra("TYPE_STORE_PAY_MONEY", 0));
    }
}

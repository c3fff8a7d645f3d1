/*
 * Exercises the goods detail page against the test server: title, price and attribute rows of
 * goods 101, toggling the collection, the buy dialog adding to the bag and buying now, the
 * new-goods confirmation, comments, the guess strip, detail images, sold-out goods and sharing.
 * Most tests go through open, which signs in, builds the activity with setup() and waits until the
 * attribute list has rows, meaning the goods answer has been applied. Every test assigns the
 * controller field, which the @After method uses to pause and stop the activity. Dialogs are read
 * through ShadowDialog.getLatestDialog, so each check concerns the most recently created dialog.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.bean.PayGoods;
import cn.ixlevex.tea.dao.entity.ShoppingBagItem;
import cn.ixlevex.tea.dao.user.ShoppingBagUtil;
import cn.ixlevex.tea.dialog.BigImgDialog;
import cn.ixlevex.tea.dialog.BuyDialog;
import cn.ixlevex.tea.dialog.NewGoodsConfirmDialog;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class GoodsInfoActivityTest extends AppTestBase {

    /**
     * Holds the current test's activity controller; stop() dereferences it, so a new test must
     * assign it, as open and the two tests that build the activity themselves do.
     */
    private ActivityController<GoodsInfoActivity> controller;

    private GoodsInfoActivity open(int goodsId) {
        signIn();
        controller = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup();
        GoodsInfoActivity activity = controller.get();
        RecyclerView attrs = activity.findViewById(R.id.rv_goods_attrs);
        // Attribute rows appear only after the goods answer is handled, so this wait marks the
        // page as loaded for the tests that follow.
        waitFor(() -> attrs.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String latestDialogText(int id) {
        // Reads a text view by id from the latest dialog; used for toast-like dialogs and the buy
        // dialog's goods name.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void loadsGoodsAndCollects() {
        GoodsInfoActivity activity = open(101);
        assertEquals("西湖龙井 明前特级", ((TextView) activity.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("¥368", ((TextView) activity.findViewById(R.id.tv_goods_price)).getText().toString());
        // 克重 250g kept, 尺寸 礼盒装 (no number) dropped, then stock, number and certificate rows
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_goods_attrs)).getAdapter().getItemCount());

        // user 1 has collected goods 101 in the server's data: the first tap cancels, the second collects
        ImageView collect = activity.findViewById(R.id.iv_collection);
        // Waits for the collected icon, set from the server's data, so the first tap takes the
        // cancel path.
        waitFor(() -> collect.getDrawable() != null && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collection);
        collect.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("已取消收藏", latestDialogText(R.id.tv_custom_msg));
        // Keeps the first dialog so the next wait can tell a new dialog apart from the one already
        // shown.
        Dialog first = ShadowDialog.getLatestDialog();
        collect.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals("收藏成功", latestDialogText(R.id.tv_custom_msg));
    }

    @Test
    public void buyDialogAddsToBagAndBuysNow() {
        GoodsInfoActivity activity = open(101);
        activity.findViewById(R.id.ll_add_shopping_car).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // Runs tasks pending on the main looper before the taps, so the dialog's views act on
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        // One plus tap from the starting count gives the stored count of 2 asserted below, so the
        // dialog starts at 1.
        buy.findViewById(R.id.tv_buy_count_plus).performClick();
        buy.findViewById(R.id.tv_buy_add_bag).performClick();
        List<ShoppingBagItem> bag = ShoppingBagUtil.loadAll();
        assertEquals(1, bag.size());
        assertEquals(2, bag.get(0).getGoodsCount());
        // The selected attribute is the 250g weight, the attribute value the page kept.
        assertEquals("250g", bag.get(0).getSelectedAttrs().get(0).getValue());

        activity.findViewById(R.id.tv_buy_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy button brings back the buy dialog; its buy-now button starts checkout with a
        // goods_list of parcels whose first id is this goods.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_now).performClick();
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        List<PayGoods> goods = pay.getParcelableArrayListExtra("goods_list");
        assertEquals(101, goods.get(0).getId());
    }

    /** Buy tapped as the page opens, before the goods' answer made the buy dialog, opens the buy dialog (not the big image). */
    @Test
    public void buyTappedBeforeTheGoodsLoadOpensTheBuyDialog() {
        signIn();
        // created only: the goods' answer comes from another thread and waits for the main looper
        controller = Robolectric.buildActivity(GoodsInfoActivity.class, new Intent().putExtra("goods_id", 101)).create();
        controller.get().findViewById(R.id.tv_buy_btn).performClick();
        // The class is compared exactly, so a subclass or the big-image dialog would fail this
        // check.
        assertEquals(BuyDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The buy dialog names the goods by its name; the bag shows the selling price it was added at. */
    @Test
    public void bagShowsTheGoodsNameAndPrice() {
        GoodsInfoActivity activity = open(101);
        activity.findViewById(R.id.ll_add_shopping_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("西湖龙井 明前特级", latestDialogText(R.id.tv_buy_goods_name));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_add_bag).performClick();
        ShoppingBagActivity bag = Robolectric.buildActivity(ShoppingBagActivity.class).setup().get();
        // An always-true condition, called only for whatever processing waitFor performs before it
        // checks.
        waitFor(() -> true);
        RecyclerView rows = bag.findViewById(R.id.rv_goods_list);
        // A RecyclerView binds no view holders until measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("西湖龙井 明前特级", ((TextView) first.findViewById(R.id.tv_bag_goods_name)).getText().toString());
        // The bag formats the price with two decimals: 368 becomes "¥368.00", while the goods page
        // shows "¥368".
        assertEquals("¥368.00", ((TextView) first.findViewById(R.id.tv_bag_goods_price)).getText().toString());
    }

    /** The page shows the goods' comments. */
    @Test
    public void showsComments() {
        GoodsInfoActivity activity = open(101);
        RecyclerView comments = activity.findViewById(R.id.rv_evaluation);
        // Goods 101 has one comment in the server data.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
    }

    /** New goods (pre-sale) first ask for confirmation; only the confirm button opens the buy dialog. */
    @Test
    public void newGoodsAskBeforeTheBuyDialog() {
        signIn();
        controller = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent().putExtra("goods_id", 102).putExtra("is_new_goods", true)).setup();
        GoodsInfoActivity activity = controller.get();
        RecyclerView attrs = activity.findViewById(R.id.rv_goods_attrs);
        waitFor(() -> attrs.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.tv_buy_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof NewGoodsConfirmDialog);
        confirm.findViewById(R.id.tv_confirm_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyDialog);
    }

    /** The "you may like" strip (GuessFragment) lists the other goods. */
    @Test
    public void guessStripListsOtherGoods() {
        GoodsInfoActivity activity = open(101);
        RecyclerView guess = activity.findViewById(R.id.rv_goods_guess);
        // Three entries are expected for goods 101, the other goods in the server data.
        waitFor(() -> guess.getAdapter().getItemCount() == 3);
    }

    /** A detail image opens in the big-image dialog. */
    @Test
    public void detailImageOpensBigImage() {
        GoodsInfoActivity activity = open(101);
        ViewGroup images = activity.findViewById(R.id.ll_goods_imgs);
        // Detail images are added as children once the goods answer arrives, so the container is
        // empty until then.
        waitFor(() -> images.getChildCount() > 0);
        images.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigImgDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Runs after every test, so a test that leaves controller null would fail here.
     */
    @After
    public void stop() {
        // BottomDialog and BigImgDialog keep one instance until the activity stops
        controller.pause().stop();
    }

    @Test
    public void soldOutGoodsHideBuyButtons() {
        // Goods 103 is sold out in the server data: the sold-out label shows and both buy entries
        // are hidden.
        GoodsInfoActivity activity = open(103);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_buy_sell_out).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_buy_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_shopping_car).getVisibility());
    }

    @Test
    public void shareWithoutWechatIsNotReported() {
        GoodsInfoActivity activity = open(101);
        ViewGroup titleBar = activity.findViewById(R.id.tb_title_bar);
        ((ViewGroup) titleBar.getChildAt(2)).getChildAt(0).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView buttons = share.findViewById(R.id.rv_share_btns);
        buttons.measure(0, 0);
        // Layout creates the share buttons' child views; getChildAt(0) is the first button in the
        // list.
        buttons.layout(0, 0, 600, 200);
        buttons.getChildAt(0).performClick();
        waitFor(() -> true);
        // A default of 0 means an unset counter also passes; the check is that no share of goods
        // 101 was recorded, and the dialog stays open.
        assertEquals(0, (int) server.shop.counter("share:goods:101", 0));
        assertTrue(share.isShowing());
    }
}

/*
 * Tests the main screen after sign-in: starting the chat service, storing the customer-service
 * account and the official-message id in preferences, its five tabs, uploading the device
 * location, the article_id deep link, the service grid on the personal tab, the red-packet dialog
 * and the dialog asking to turn on notifications. Helpers sign in and build the activity, switch
 * tabs by tapping their radio buttons and waiting for the page fragment to show, and lay out the
 * tall service grid before tapping an entry. Some tests change server state or singletons through
 * reflection before opening the screen, because the screen acts on them during setup.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.ixlevex.live.fragment.LiveListFragment;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.fragment.ClassificationFragment;
import cn.ixlevex.tea.fragment.HomeFragment2;
import cn.ixlevex.tea.fragment.MyFragment2;
import cn.ixlevex.tea.fragment.community.CommunityFragment;
import cn.ixlevex.tea.service.RelationshipChatService;
import cn.ixlevex.tea.utils.LocationHelper;
import cn.ixlevex.tea.utils.SpUtils;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.MyQrCodeDialog;
import cn.ixlevex.tea.dialog.RedPacketDialog;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import android.app.NotificationManager;
import cn.ixlevex.tea.utils.DeviceUuidFactory;
import android.provider.Settings;
import java.lang.reflect.Method;
import com.google.gson.JsonObject;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.Shop;
import org.robolectric.shadows.ShadowDialog;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {

    private static MainActivity open(Intent intent) {
        // Every test signs in before the activity is built, so startup requests carry a token.
        signIn();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment tab(MainActivity a, int radioId) {
        a.findViewById(radioId).performClick();
        ViewPager pager = a.findViewById(R.id.vp_content_viewpager);
        // The fragment comes from the adapter's getItem for the current page; the wait below reads
        // its view, so this must be the instance the pager attached, otherwise getView() is null.
        Fragment shown = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> shown.getUserVisibleHint() && shown.getView().isShown());
        return shown;
    }

    /** Lays the whole grid out (the page is taller than the test screen) and taps one entry. */
    private static void clickItem(RecyclerView grid, int position) {
        // Exact 480 by 2000 specs make the grid lay out every cell, so view holders exist for
        // positions beyond the test screen height, such as 6 to 8.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void fiveTabsSwitchAndLoad() {
        MainActivity a = open(null);
        // The first service started by the main screen is the chat service.
        assertEquals(RelationshipChatService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // the kefu account the shop server hands out signs in
        waitFor(() -> SpUtils.getStringWithDefault(a, "kefu_name", null) != null);
        // User 1's customer-service account name is expected to be "tea_1".
        assertEquals("tea_1", SpUtils.getStringWithDefault(a, "kefu_name", null));
        // Waits until the stored official-message value reaches 2, set from the server's data.
        waitFor(() -> SpUtils.getInt(a, "id_message_official_new") == 2);
        assertTrue(tab(a, R.id.rd_community) instanceof CommunityFragment);
        assertTrue(tab(a, R.id.rd_live) instanceof LiveListFragment);
        assertTrue(tab(a, R.id.rd_agent) instanceof ClassificationFragment);
        assertTrue(tab(a, R.id.rd_news) instanceof HomeFragment2);
        Fragment my = tab(a, R.id.rd_my);
        assertTrue(my instanceof MyFragment2);
        TextView invite = my.getView().findViewById(R.id.tv_invite_code);
        // The invite code arrives with the user's data, so its label is polled until it has the
        // prefix.
        waitFor(() -> invite.getText().toString().startsWith("邀请码："));
        assertEquals("茶友一号", ((TextView) my.getView().findViewById(R.id.tv_username)).getText().toString());
    }

    /** 官方消息（MainActivity 同步来的）里跳文章的那条打开一篇在的文章 */
    @Test
    public void officialNoticeOpensItsArticle() {
        MainActivity a = open(null);
        waitFor(() -> SpUtils.getInt(a, "id_message_official_new") == 2);
        MessageOfficialActivity notices = Robolectric.buildActivity(MessageOfficialActivity.class).setup().get();
        android.widget.ListView rows = notices.findViewById(R.id.lv_message);
        // Rows are matched by their "title" map entry and tapped by position; the item view passed
        // is null.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((java.util.Map<?, ?>) rows.getAdapter().getItem(i)).get("title").equals("春茶上新")) {
                rows.performItemClick(null, i, i);
            }
        }
        // The started intent builds the article screen, whose title must be the linked article's.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, nextStarted()).setup().get();
        TextView title = article.findViewById(R.id.tv_community_title);
        waitFor(() -> "明前龙井的冲泡".contentEquals(title.getText()));
    }

    @Test
    public void uploadsDeviceLocation() throws Exception {
        // The LocationHelper singleton is cleared by reflection so the screen creates a new
        // instance, after the permissions and last-known location below are in place.
        Field helper = LocationHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setAccuracy(10);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last-known GPS location set here is what the screen reads; its longitude 120.16 must
        // show up in the position the server stores for user 1.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        open(null);
        waitFor(() -> server.shop.position(1) != null);
        assertTrue(server.shop.position(1).contains("120.16"));
    }

    @Test
    public void articleIdOpensArticle() {
        // An article_id extra makes the main screen start ArticleActivity with that id, here 7.
        MainActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("article_id", 7));
        Intent article = nextStarted();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, article.getIntExtra("article_id", -1));
    }

    @Test
    public void myServiceGrid() {
        MainActivity a = open(null);
        RecyclerView grid = tab(a, R.id.rd_my).getView().findViewById(R.id.rv_service_list);
        // Clears intents started while opening, so nextStarted returns what the grid tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickItem(grid, 6);
        Intent feedback = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Position 6 opens feedback with type 1; position 7 opens settings.
        assertEquals(1, feedback.getIntExtra("feedback_type", -1));
        clickItem(grid, 7);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserInfo me = UserUtil.getCurrentUser();
        // A head-portrait URL on the server is set before the QR-code entry, so the dialog has an
        // image address to load.
        me.setHeadPortrait(server.url() + "/img/u1.png");
        UserUtil.update(me);
        clickItem(grid, 8);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyQrCodeDialog);
    }

    @Test
    public void newRedPacketShowsAndOpens() throws Exception {
        // Shop.state(int) is private; reflection gives user 1's state object so a bill can be
        // added before the screen opens.
        Method state = Shop.class.getDeclaredMethod("state", int.class);
        state.setAccessible(true);
        JsonObject bill = new JsonObject();
        bill.addProperty("type", 2);
        bill.addProperty("status", 0);
        ((JsonObject) state.invoke(server.shop, 1)).add("bill", bill);
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID and a cleared DeviceUuidFactory singleton make the device id be
        // derived again from that value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ReflectionHelpers.setStaticField(DeviceUuidFactory.class, "instance", null);
        // The IS_RED_SEND preference set to true is part of the state the red-packet check reads
        // on startup.
        SpUtils.putValue(app, "IS_RED_SEND", true);
        open(null);
        // The test holds the same JsonObject the server uses, so the bill's status changing from 0
        // to 1 shows the app's request updated it on the server.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog && bill.get("status").getAsInt() == 1);
        RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(app).clearNextStartedActivities();
        click(dialog.findViewById(R.id.iv_red_packet));
        assertEquals(RedPacketActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping the packet starts the red-packet screen and dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void notificationsOffAsksToOpenSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are turned off before opening, so startup shows the bottom dialog asking
        // to enable them.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        open(null);
        BottomNormalDialog dialog = (BottomNormalDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您未开始通知栏权限，是否开启", ((TextView) dialog.findViewById(R.id.tv_dialog_tip)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        click(dialog.findViewById(R.id.btn_confirm));
        Intent settings = nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's details page through a "package:" URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(!dialog.isShowing());
    }
}

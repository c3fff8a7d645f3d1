/*
 * Exercises the home tab inside MainActivity. The first load fills the goods and series lists.
 * Search opens results with the trimmed keyword and saves it. Menu buttons and banners start their
 * screens with the expected extras. Scan results are routed by their JSON type, or ignored when
 * the id is not numeric. openMain clears intents started during setup, so nextStarted sees only
 * what a test triggered. Scan results are handed straight to the fragment's onActivityResult.
 */
package cn.ixlevex.tea.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.BrowserActivity;
import cn.ixlevex.tea.activity.BusinessListActivity;
import cn.ixlevex.tea.activity.ClassificationActivity;
import cn.ixlevex.tea.activity.HomeGoodsListActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.MainActivity;
import cn.ixlevex.tea.activity.ScanResultActivity;
import cn.ixlevex.tea.activity.SpecialtyGoodsActivity;
import cn.ixlevex.tea.activity.SearchResultActivity;
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.dao.user.SearchKeysUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The home tab as MainActivity hosts it (tab 0). */
public class HomeFragment2Test extends AppTestBase {

    /**
     * Set by openMain. close dereferences it, so every test must call openMain.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity openMain() {
        signIn();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        // Clears intents that setup started, so nextStarted returns only what the test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Disposes the tabs' requests so that no answer reaches a later test. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void firstLoadShowsSeriesAndGoodsAndSearchOpensResults() {
        MainActivity main = openMain();
        // the home's own goods list (the series modules' rows hold lists with this id too)
        RecyclerView goods = home(main).mGoodsListView;
        RecyclerView series = main.findViewById(R.id.rv_series_list);
        // Both lists load asynchronously, so the test waits until each has rows before checking
        // the count of four.
        waitFor(() -> goods.getAdapter().getItemCount() > 0 && series.getAdapter().getItemCount() > 0);
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());

        EditText search = main.findViewById(R.id.et_search);
        // The surrounding spaces must be trimmed from both the extra and the saved key.
        search.setText(" 龙井 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("龙井", started.getStringExtra("search_keyword"));
        // The trimmed keyword must be the first entry stored under search type 1.
        assertEquals("龙井", SearchKeysUtil.loadByType(1).get(0).getKeyword());
    }

    /** The category, new goods, hot goods, businesses and specialty buttons open their screens. */
    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = openMain();
        // The button and screen arrays are parallel: index i of one matches index i of the other.
        int[] buttons = {R.id.iv_classification, R.id.tv_new_booking, R.id.tv_hot_goods, R.id.tv_theme, R.id.tv_design};
        Class<?>[] screens = {ClassificationActivity.class, HomeGoodsListActivity.class, HomeGoodsListActivity.class,
                BusinessListActivity.class, SpecialtyGoodsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Runs pending main-thread work before each click, so the previous click's effects
            // have settled.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(buttons[i]).performClick();
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // New goods and hot goods both open HomeGoodsListActivity; their type extra equals
            // their index, 1 and 2.
            if (i == 1 || i == 2) {
                assertEquals(i, started.getIntExtra("type_home_goods_list", 0));
            }
        }
    }

    /** The zxing scan result: a goods code opens the goods, another code its scan result list. */
    @Test
    public void scannedCodesOpenGoodsOrScanResults() {
        MainActivity main = openMain();
        Fragment home = home(main);
        // Delivers the result the scanner would return: a product code with target_id 102 opens
        // goods 102.
        home.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT, "{\"type\":\"product\",\"target_id\":\"102\"}"));
        Intent started = nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.getIntExtra("goods_id", 0));
        // A category code opens the scan result list with its id, 11.
        home.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT, "{\"type\":\"category\",\"target_id\":\"11\"}"));
        started = nextStarted();
        assertEquals(ScanResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("scan_result", 0));
    }

    /** A goods code or a shop link whose id is not a number opens nothing. */
    @Test
    public void scannedCodeWithANonNumericIdOpensNothing() {
        MainActivity main = openMain();
        Fragment home = home(main);
        home.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT, "{\"type\":\"product\",\"target_id\":\"abc\"}"));
        // Idling lets any start posted to the main looper happen before asserting that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A link whose id query is not numeric must also start nothing.
        home.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT, "http://shop.example/?id=abc#/commodity_details"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** By type: the first MainActivity of a run also holds a Play services fragment at index 0. */
    private static HomeFragment2 home(MainActivity main) {
        // Chooses the fragment by type, because index 0 may hold another fragment; get() throws if
        // no HomeFragment2 is present.
        return (HomeFragment2) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment2).findFirst().get();
    }

    /** Taps page position of a banner as a user taps the shown page. */
    private static Intent tapBanner(MainActivity main, int banner, int position) {
        // The banner's first child is its ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > position);
        ((View) pages.getAdapter().instantiateItem(pages, position)).performClick();
        return nextStarted();
    }

    @Test
    public void bannersOpenAGoodsAWebPageAndAnArticle() throws Exception {
        MainActivity main = openMain();
        // Page 0 of the main banner opens goods 101.
        assertEquals(101, tapBanner(main, R.id.banner, 0).getIntExtra("goods_id", 0));
        Intent web = tapBanner(main, R.id.banner, 1);
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // Fetches the URL that the browser screen received and checks the page text it serves.
        try (Response page = new OkHttpClient().newCall(new Request.Builder()
                .url(web.getStringExtra("url_web")).build()).execute()) {
            assertTrue(page.body().string().contains("春茶上新"));
        }
        Intent article = tapBanner(main, R.id.banner_action, 0);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // Page 0 of the action banner opens article 1.
        assertEquals(1, article.getIntExtra("article_id", 0));
    }

    @Test
    public void emptySearchOnlyAsksForAKeyword() {
        MainActivity main = openMain();
        EditText search = main.findViewById(R.id.et_search);
        search.setText("  ");
        // A blank query only shows the keyword prompt and starts no screen.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

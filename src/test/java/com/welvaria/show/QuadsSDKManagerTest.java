/*
 * Tests the app's ad facade and ad reporting against a test server that serves no ads. callback
 * builds dynamic proxies that record the name of every method called, and the second argument of
 * calls with two or more arguments. Each test asserts on those recordings or on the reports the
 * server received: shows must end in an error callback, a failed slot load must pass its code on,
 * and reports must reach the expected paths.
 */
package com.welvaria.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import advert.model.AdvertContent;
import app.ad.report.AdApiClient;
import app.ad.report.AdReporter;
import cn.ixlevex.tea.AppTestBase;
import com.welvaria.show.callback.OnHudongAdCallBack;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.ui.RewardShowActivity;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's ad facade against ad servers that serve no ad: every show ends in the callback's error. */
public class QuadsSDKManagerTest extends AppTestBase {

    /**
     * CopyOnWriteArrayList lets callbacks add entries while the test is polling or comparing the
     * same lists.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>(), codes = new CopyOnWriteArrayList<>();

    /** A callback of the given type that records the names of the methods called. */
    @SuppressWarnings("unchecked")
    private <T> T callback(Class<T> type) {
        // The proxy implements just the one callback interface and routes every call into the
        // handler below.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            calls.add(m.getName());
            // Only calls with two or more arguments record a code, and they record the second
            // argument as a string, as slotLoadingErrorIsPassedToTheNextShow expects.
            if (args != null && args.length > 1) {
                codes.add(String.valueOf(args[1]));
            }
            // Returning null suits the void callback methods these tests trigger.
            return null;
        });
    }

    @Test
    public void splashWithNoAdEndsInTheError() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QuadsSDKManager.getInstance().showSplashScreenAd(a, new FrameLayout(a), callback(OnScreenAdCallback.class));
        // The splash error arrives asynchronously, so it is polled for.
        waitFor(() -> calls.contains("onAdError"));
    }

    @Test
    public void bannerInfoStreamInteractionAndRewardReportNoAd() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QuadsSDKManager ads = QuadsSDKManager.getInstance();
        ads.showBannerAd(a, new FrameLayout(a), 300, 0, "BANNER", callback(OnSimpleAdCallback.class));
        ads.showInfoStream(a, 300, 0, 1, "XXL", callback(OnInfoStreamAdCallback.class));
        ads.showInteractionExpressAd(a, new FrameLayout(a), 300, 0, "CP", callback(OnInteractionAdCallback.class));
        ads.showRewardVideoAd(a, callback(OnRewardVideoAdCallback.class));
        // These four shows report their errors before returning, so the list is checked at once,
        // in call order.
        assertEquals(List.of("onAdError", "onAdError", "onAdError", "onAdError"), calls);
        ads.showInteractionAd(callback(OnHudongAdCallBack.class));
        // The interaction ad reports through onError, and does so asynchronously.
        waitFor(() -> calls.contains("onError"));
        // The destroy calls make no assertion; they only have to run without throwing.
        ads.destroyBannerView();
        ads.destroyRewardVideoView();
        ads.destroy();
    }

    @Test
    public void slotLoadingErrorIsPassedToTheNextShow() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        QuadsSDKManager ads = QuadsSDKManager.getInstance();
        ads.loadAdData();
        // loadAdData fails in the background; getLastError becoming non-null marks that the
        // failure has been stored.
        waitFor(() -> ads.getLastError() != null);
        ads.showBannerAd(a, new FrameLayout(a), 300, 0, "BANNER", callback(OnSimpleAdCallback.class));
        // The stored failure reaches the next show's callback, and its second argument is the code
        // "404".
        assertEquals(List.of("404"), codes);
    }

    @Test
    public void rewardScreenReportsItsClose() {
        AdvertContent content = new AdvertContent();
        content.resourceUrl = server.url() + "/video/ad.mp4";
        // RewardShowActivity reads its callback from a static field, so the field is set before
        // the activity is built.
        RewardShowActivity.rewardCallback = callback(OnRewardVideoAdCallback.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardShowActivity.class).putExtra("reward", content);
        Robolectric.buildActivity(RewardShowActivity.class, intent).setup().destroy();
        // Setting the screen up and destroying it gives exactly one callback, onCloseClicked.
        assertEquals(List.of("onCloseClicked"), calls);
    }

    @Test
    public void reportsReachTheAdServer() {
        new AdApiClient().reportAdInform("cn.ixlevex.tea", "0");
        waitFor(() -> server.shop.adReports.size() == 1);
        // The server records each report's path and body; the first report here is the inform
        // call, and its body carries an imei field.
        assertEquals("/api/advertInform", server.shop.adReports.get(0).get("path").getAsString());
        assertTrue(server.shop.adReports.get(0).getAsJsonObject("body").has("imei"));
        List<Object> answers = new CopyOnWriteArrayList<>();
        // The parameters are a mutable HashMap copy, since Map.of alone cannot be changed.
        new AdReporter(RuntimeEnvironment.getApplication()).report(new HashMap<>(Map.of("type", 1)), new AdReporter.DataCallback() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onError(int code, String msg) {
                answers.add(msg);
            }
        });
        waitFor(() -> answers.size() == 1);
        // The reporter hands the server's success data, 1, to onSuccess.
        assertEquals(List.of(1), answers);
        // The second recorded report is the one just made.
        assertEquals("/api/advertReport", server.shop.adReports.get(1).get("path").getAsString());
    }
}

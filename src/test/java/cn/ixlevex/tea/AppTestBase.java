package cn.ixlevex.tea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import butterknife.internal.DebouncingOnClickListener;
import cn.ixlevex.live.dialog.ImagePickerDialog;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.SpUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.OpenHashSet;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.TeaServer;

/** Starts the stand-in server, points the app at it (tea.server) and lets the main looper run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static TeaServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TeaServer();
        server.start(0);
        System.setProperty("tea.server", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request of the screen (its compositeDisposable) is answered: many screens load in onCreate and again in onResume. */
    protected static void waitForAnswers(Activity screen) {
        CompositeDisposable requests = ReflectionHelpers.getField(screen, "compositeDisposable");
        waitFor(() -> {
            OpenHashSet<Disposable> set = ReflectionHelpers.getField(requests, "resources");
            return set == null || Arrays.stream(set.keys()).allMatch(d -> d == null || ((Disposable) d).isDisposed());
        });
    }

    /** SpUtils keeps the first test's SharedPreferences in a static field: each test starts with its own. */
    @Before
    public void resetPrefs() throws Exception {
        Field prefs = SpUtils.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // ButterKnife's click debounce is static and re-enabled through the main looper, which a test may end before
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** ButterKnife's clicks wait for a main-looper post to be enabled again; a test's end drops that post. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The image picker is one dialog per process, dropped when its screen stops; tests leave their screens running. */
    @Before
    public void dropImagePicker() {
        ReflectionHelpers.setStaticField(ImagePickerDialog.class, "instance", null);
    }

    /** Signs in user 1 of the server's data (13800000001) as LoginActivity stores a login. */
    protected static void signIn() {
        UserUtil.save(new UserInfo(null, server.shop.signInForTest("13800000001"), null, null, 1, "茶友一号",
                null, "13800000001", null, null, -1, null, -1L));
    }

    /** Clicks as a user does: ButterKnife takes one click per main-looper turn (its flag is static, reset here). */
    protected static void click(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the activity's view with this id. */
    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Types text into the activity's EditText with this id. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until an activity was started and returns its intent. */
    protected static Intent nextStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the list has laid out the row at this position and returns its view. */
    protected static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

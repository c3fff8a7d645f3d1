/*
 * Launches the app as the launcher would, starting from the package's launch intent. It builds
 * each activity that the previous one starts, following the chain until a screen starts nothing
 * for three seconds. It then prints the visible texts of that screen, draws its decor view into a
 * PNG under target, and asserts that the resting screen is GuideActivity. Native graphics mode
 * makes the drawing produce real pixels.
 */
package cn.ixlevex.tea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.ixlevex.tea.activity.GuideActivity;
import cn.ixlevex.tea.activity.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: the stand-in server, SplashActivity from the launcher intent, then each activity the app
 * starts, as the system would, until it rests on its first screen; prints that screen and saves it as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

    @Test
    public void startsOnFirstScreen() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.ixlevex.tea");
        Activity screen = null;
        // Each pass builds the started activity; intent is then reset, so the loop ends when
        // nothing new starts within the window.
        while (intent != null) {
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            screen = Robolectric.buildActivity(next, intent).setup().get();
            intent = null;
            long end = System.currentTimeMillis() + 3000;
            // A screen may start the next one some time after setup, so the looper is idled and
            // polled every 50 ms for up to three seconds.
            while (intent == null && System.currentTimeMillis() < end) {
                waitFor(() -> true);
                Thread.sleep(50);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(decor);
        // Sized from the decor's layout; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved: " + png.getAbsolutePath());
        assertEquals(GuideActivity.class, screen.getClass());
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so hidden views and everything below them are skipped.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

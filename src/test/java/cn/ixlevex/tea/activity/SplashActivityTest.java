package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstLaunchGoesToGuide() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.ixlevex.tea");
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

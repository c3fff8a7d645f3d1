package cn.ixlevex.tea.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The first-launch flag and the other local settings that SplashActivity and the screens keep. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void firstLaunchFlagIsKeptAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SpUtils.getBooleanWithDefault(context, "isFirstLaunch", true));
        SpUtils.putValue(context, "isFirstLaunch", false);
        assertFalse(SpUtils.getBooleanWithDefault(context, "isFirstLaunch", true));
        SpUtils.putValue(context, "token", "abc");
        assertEquals("abc", SpUtils.getString(context, "token"));
        SpUtils.remove(context, "token");
        assertEquals("", SpUtils.getStringWithDefault(context, "token", ""));
    }
}

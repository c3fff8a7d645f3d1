/*
 * Static logging wrapper over android.util.Log in which every method writes only while enabled is
 * true.
 */
package app.ad.log;

import android.util.Log;

/**
 * 广告模块日志，enabled 关闭时不输出（QuadsSDKManager.setDebug）；debug 打开时另有调试提示
 */
public final class Logger {
    public static final String TAG = "Quads";
    public static String tag = TAG;
    public static boolean enabled = true;
    public static boolean debug;

    public static void log(String tag, String msg) {
        // Each method logs under the tag argument it is given, not under the static tag field.
        if (enabled) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        // error and logError both write at error level, just as log and debug both write at debug
        // level.
        if (enabled) Log.e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }
}

/*
 * Static wrappers over android.util.Log that share one tag, all silenced together by the public
 * debugEnabled flag. logLong splits long messages into 3000-character pieces, and the methods
 * after the group comment only forward to the others.
 */
package cn.ixlevex.tea.utils;

import android.util.Log;

/**
 * 功能描述 log日志工具类
 */
public class Logger {

    /**
     * Checked at the start of every logging method; setting it to false silences all of them.
     */
    public static Boolean debugEnabled = Boolean.TRUE;

    private static final String logTag = "LOG_TAG";

    public static void logLong(String message) {

        if (!debugEnabled) return;

        if (message.length() > 3000) {

            // For a 7000-character message the loop runs for i = 0, 1 and 2, logging characters
            // 0-3000, 3000-6000 and 6000-7000.
            for (int i = 0; i <= message.length() / 3000; i++) {
                int start = i * 3000;
                if ((start + 3000) >= message.length()) {
                    Log.e(logTag, message.substring(start));
                } else {
                    Log.e(logTag, message.substring(start, start + 3000));
                }
            }

        } else {
            Log.e(logTag, message);
        }
    }

    public static void logError(String message) {

        if (!debugEnabled) return;

        if (message != null) {
            Log.e(logTag, message);
        }
    }

    public static void logThrowable(Throwable throwable) {

        if (!debugEnabled) return;

        if (throwable != null) {
            // Logs at error level with the stack trace; a null throwable is skipped.
            Log.e(logTag, throwable.getMessage(), throwable);
        }
    }

    public static void logInfo(String message) {

        if (!debugEnabled) return;

        Log.i(logTag, message);
    }

    // 以下是页面中使用的其它名称

    public static void error(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void debug(String message) {
        logInfo(message);
    }

    public static void d(String message) {
        logInfo(message);
    }
}

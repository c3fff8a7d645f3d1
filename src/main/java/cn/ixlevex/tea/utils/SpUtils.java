/*
 * Reads and writes one SharedPreferences file, local_data, opened in private mode on first use and
 * cached in a static field, so only the first Context passed is used to open it. Getters without a
 * default return false, 0 or the empty string for a missing key. Writes go through putValue,
 * remove and clear, each committed with apply, which updates memory at once and writes to disk in
 * the background.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装类
 */
public class SpUtils {

    /**
     * Set once by getPrefs and held for the life of the process.
     */
    private static SharedPreferences prefs;

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.clear();
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sharedPreferences = getPrefs(context);
        // A key stored under another type makes the typed getter throw ClassCastException.
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key) {
        SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getFloat(key, 0);
    }

    public static float getFloatWithDefault(Context context, String key, float defaultValue) {
        return getPrefs(context).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getInt(key, 0);
    }

    public static int getIntWithDefault(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getLong(key, 0);
    }

    public static long getLongWithDefault(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        if (null == prefs) {
            // getSharedPreferences returns one cached object per file name, so two threads that
            // both reach this line still end up with the same preferences.
            prefs = context.getSharedPreferences("local_data",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = getPrefs(context);
        // A missing key gives "" rather than null.
        return sharedPreferences.getString(key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = getPrefs(context);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * 根据存入的内容确定写入的类型
     *
     * @param context 上下文对象
     * @param key     关键字
     * @param object  值
     */
    public static void putValue(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // Only String, Integer, Boolean, Long and Float are written; a Double such as 1.5, or
        // null, adds nothing, yet apply still runs with an empty edit.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        }
        editor.apply();
    }
}

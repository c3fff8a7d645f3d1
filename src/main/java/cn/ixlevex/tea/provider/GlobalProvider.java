/*
 * Reads and writes long values in the app-private SharedPreferences file global_data.
 */
package cn.ixlevex.tea.provider;

import android.content.Context;

/**
 * 页面与服务之间共用的少量数值，保存在 "global_data" 中
 */
public class GlobalProvider {

    private static final String NAME = "global_data";

    public static long getLong(Context context, String key, long defValue) {
        // Returns defValue when the key has never been written.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}

/*
 * Keeps one Gson, built when the class loads and shared by every caller.
 */
package cn.ixlevex.tea.utils;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 实例
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}

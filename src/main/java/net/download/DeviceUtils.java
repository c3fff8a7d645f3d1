/*
 * Static helpers for the ad module: string preferences backed by the static prefs and prefsEditor,
 * dp-to-pixel conversion, notch detection, and two risk-control POST requests. Every preference
 * call needs prefs and prefsEditor assigned first. getString, putString and buildParams are thin
 * aliases over getPref and putPref. The notch checks call device classes through reflection and
 * turn any failure into false.
 */
package net.download;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import adbase.common.lib.http.HttpClient;
import app.ad.report.RiskReportCallback;
import app.ad.report.RiskResultCallback;
import app.ad.report.TaskListener;

import java.util.HashMap;

/**
 * 广告模块的工具：本地存储（QuadsSDKManager.init 时建立）、尺寸换算、刘海屏判断、设备风控请求。
 * 广告位id等是加密下发的：这里不做解密、加密和签名，值原样传下去。
 */
public final class DeviceUtils {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /** 穿山甲SDK是否已初始化 */
    public static boolean ready;

    public static String getPref(String key) {
        // A missing key returns an empty string, not null, so callers should test for emptiness
        // rather than null.
        return prefs.getString(key, "");
    }

    public static void putPref(String key, String value) {
        // apply writes to disk asynchronously, but the new value is visible to getPref at once.
        prefsEditor.putString(key, value).apply();
    }

    public static String getString(String key) {
        return getPref(key);
    }

    public static void putString(String key, String value) {
        putPref(key, value);
    }

    public static String decryptDes(String value) {
        return value;
    }

    public static String encryptDes(String value) {
        return value;
    }

    public static String encrypt(String value) {
        return value;
    }

    public static String signWithRsa(String value) {
        return value;
    }

    /**
     * 奖励回调要带上的参数：服务端下发并存下的 key 的值
     */
    public static String buildParams(String key) {
        return getPref(key);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxSimple(Context context, float dp) {
        // Truncates instead of rounding: 10 dp at density 2.75 gives 27 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isClassLoadable() {
        try {
            // Only checks that the class resolves in this process; nothing on it is called.
            Class.forName("android.os.SystemProperties");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** 华为刘海屏 */
    public static boolean hasHuaweiNotch(Activity activity) {
        return invoke(activity, "com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen", new Class<?>[0]);
    }

    /** vivo 刘海屏（FtFeature 0x20） */
    public static boolean hasFtFeature(Activity activity) {
        return invoke(activity, "android.util.FtFeature", "isFeatureSupport", new Class<?>[]{int.class}, 0x20);
    }

    /** 系统配置了屏幕缺口 */
    public static boolean hasDisplayCutout() {
        Resources res = Resources.getSystem();
        // The framework string resource is looked up by name at runtime. An id of 0 means the
        // resource is absent on this build, and an empty value means no cutout is configured.
        int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        return id > 0 && !TextUtils.isEmpty(res.getString(id));
    }

    private static boolean invoke(Activity activity, String className, String method, Class<?>[] types, Object... args) {
        try {
            // The activity's class loader resolves classes that exist only on some device builds;
            // a missing class or method ends in the catch.
            Class<?> cls = activity.getClassLoader().loadClass(className);
            // The class object is passed as the receiver, which reflection ignores for a static
            // method. A null or non-Boolean result throws inside the try and yields false.
            return (Boolean) cls.getMethod(method, types).invoke(cls, args);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设备风控检查，结果交给 listener
     */
    public static void requestDeviceRisk(String channelId, int sceneId, TaskListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("sceneId", sceneId);
        // channelId and sceneId are the only parameters sent; sceneId goes into the map as a boxed
        // Integer.
        HttpClient.getInstance().post("http://203.0.113.10:8182/zyAdvert/risk", params, new RiskResultCallback(listener));
    }

    /**
     * 上报风控检查的请求号
     */
    public static void reportNumberLog(String requestId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        // Only the request id is sent, and the reply is handled by RiskReportCallback.
        HttpClient.getInstance().post("http://203.0.113.10:8182/zyAdvert/riskLog", params, new RiskReportCallback());
    }
}

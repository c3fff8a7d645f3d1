/*
 * Process-wide singleton that reads ANDROID_ID once and turns it into a stable UUID. When that ID
 * is empty, it uses a random UUID persisted through SpUtils and read back on later calls.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备标识：由 ANDROID_ID 生成；设备没有 ANDROID_ID 时使用一个随机 UUID，保存在 SpUtils 中，之后不变。
 */
public class DeviceUuidFactory {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    private static DeviceUuidFactory instance;

    private final Context context;
    private final String androidId;

    private DeviceUuidFactory(Context context) {
        this.context = context;
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the first caller's activity is not held. Context
            // arguments from later calls are ignored.
            instance = new DeviceUuidFactory(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return 设备是否有 ANDROID_ID
     */
    public boolean hasDeviceUuid() {
        return !TextUtils.isEmpty(androidId);
    }

    public UUID getDeviceUuid() {
        if (hasDeviceUuid()) {
            // A name-based UUID, so the same ANDROID_ID yields the same UUID on every call.
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        }
        String stored = SpUtils.getString(context, KEY_DEVICE_UUID);
        // An empty stored value means none has been saved yet.
        if (stored.isEmpty()) {
            stored = UUID.randomUUID().toString();
            SpUtils.putValue(context, KEY_DEVICE_UUID, stored);
        }
        return UUID.fromString(stored);
    }
}

// Stand-in for Tencent GDT's GDTADManager (not served).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private boolean initialized;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Ignores the context and appId and always returns true; the real SDK initializes with them.
     */
    public boolean initWith(Context context, String appId) {
        initialized = true;
        return true;
    }
}

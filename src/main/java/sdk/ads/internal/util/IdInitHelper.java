/*
 * Identifier listener that stores the OAID under the preference key "oiad" when the supplier
 * reports support; otherwise it stores nothing.
 */
package sdk.ads.internal.util;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import net.download.DeviceUtils;

/**
 * 取设备OAID（Android 10起代替IMEI上报），取到时存为 "oiad"
 */
public class IdInitHelper implements IIdentifierListener {
    public final IdInitListener listener;

    public IdInitHelper(IdInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // DeviceUtils prefs must already be set up, because putPref writes through the static
        // editor.
        if (isSupport && supplier != null) {
            DeviceUtils.putPref("oiad", supplier.getOAID());
        }
    }

    public interface IdInitListener {
    }
}

// Stand-in for the MSA OAID SDK's MdidSdkHelper (not served): this device is "not supported"
// (the SDK's code 1008612), and the listener hears so.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return 1008612;
    }
}

// Stand-in for the MSA OAID SDK's id supplier (not served; never handed out, the device is unsupported).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}

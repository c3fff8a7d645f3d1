// Stand-in for Tencent GDT's AdError (not served).
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The stand-in's only answer: GDT's "no ad" (5004). */
    public static AdError noAd() {
        return new AdError(5004, "没有广告");
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}

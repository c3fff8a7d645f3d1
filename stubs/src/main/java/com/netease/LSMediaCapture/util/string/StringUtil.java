// Stand-in for Netease's StringUtil (not served).
package com.netease.LSMediaCapture.util.string;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

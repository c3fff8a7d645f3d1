// Stand-in for Netease's live capture log settings (not served).
package com.netease.LSMediaCapture;

public class lsLogUtil {
    public enum LogLevel {
        INFO
    }
}

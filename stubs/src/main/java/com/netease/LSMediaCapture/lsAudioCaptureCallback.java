// Stand-in for Netease's raw audio callback (not served; no microphone here, so it is never called).
package com.netease.LSMediaCapture;

public interface lsAudioCaptureCallback {
    void onAudioCapture(byte[] data, int len);
}

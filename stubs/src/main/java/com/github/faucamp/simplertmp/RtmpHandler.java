// Stand-in for yasea's RtmpHandler (simplertmp, not served): passes the publisher's events on.
package com.github.faucamp.simplertmp;

import java.io.IOException;
import java.net.SocketException;

/**
 * Events reach the listener at once, on the calling thread, while yasea's RtmpHandler is a Handler
 * that posts them to its looper.
 */
public class RtmpHandler {
    private final RtmpListener listener;

    public RtmpHandler(RtmpListener listener) {
        this.listener = listener;
    }

    public void notifyRtmpConnecting(String msg) {
        listener.onRtmpConnecting(msg);
    }

    public void notifyRtmpConnected(String msg) {
        listener.onRtmpConnected(msg);
    }

    public void notifyRtmpStopped() {
        listener.onRtmpStopped();
    }

    public interface RtmpListener {
        void onRtmpConnecting(String msg);

        void onRtmpConnected(String msg);

        void onRtmpVideoStreaming();

        void onRtmpAudioStreaming();

        void onRtmpStopped();

        void onRtmpDisconnected();

        void onRtmpVideoFpsChanged(double fps);

        void onRtmpVideoBitrateChanged(double bitrate);

        void onRtmpAudioBitrateChanged(double bitrate);

        void onRtmpSocketException(SocketException e);

        void onRtmpIOException(IOException e);

        void onRtmpIllegalArgumentException(IllegalArgumentException e);

        void onRtmpIllegalStateException(IllegalStateException e);
    }
}

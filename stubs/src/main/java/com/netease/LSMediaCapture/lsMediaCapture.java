// Stand-in for Netease's live capture lsMediaCapture (not served). No camera, microphone or network:
// it takes the calls and reports to the message handler what the app waits for (codes as the SDK's:
// 23 preview started, 24 streaming started, 25 streaming stopped, 30 camera switched).
package com.netease.LSMediaCapture;

import android.content.Context;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

public class lsMediaCapture {
    private final lsMessageHandler handler;
    private boolean streaming;

    public lsMediaCapture(LsMediaCapturePara para) {
        handler = para.handler;
    }

    public void startVideoPreview(NeteaseView view, boolean frontCamera, boolean useFilter, VideoQuality quality, boolean scale16x9) {
        handler.handleMessage(23, null);
    }

    public void stopVideoPreview() {
    }

    public void destroyVideoPreview() {
    }

    public void setBeautyLevel(int level) {
    }

    public void setFilterStrength(float strength) {
    }

    public void setFilterType(VideoEffect.FilterType type) {
    }

    public void setAudioRawDataCB(lsAudioCaptureCallback callback) {
    }

    /**
     * Accepts any non-empty URL and ignores the settings, unlike the SDK's initLiveStream, which
     * prepares a stream from them and the URL. Nothing is opened here.
     */
    public boolean initLiveStream(LiveStreamingPara para, String url) {
        return url != null && !url.isEmpty();
    }

    public void startLiveStreaming() {
        streaming = true;
        handler.handleMessage(24, null);
    }

    public void stopLiveStreaming() {
        if (streaming) {
            streaming = false;
            handler.handleMessage(25, null);
        }
    }

    public void onConfigurationChanged() {
    }

    public void resumeVideoEncode() {
    }

    public void resumeAudioEncode() {
    }

    public void backgroundVideoEncode() {
    }

    public void backgroundAudioEncode() {
    }

    public void startPlayMusic(String path, boolean loop) {
    }

    public void resumePlayMusic() {
    }

    public void pausePlayMusic() {
    }

    public void stopPlayMusic() {
    }

    public void switchCamera() {
        handler.handleMessage(30, null);
    }

    public void uninitLsMediaCapture(boolean uninitVideo) {
    }

    public static class LsMediaCapturePara {
        public lsLogUtil.LogLevel logLevel;
        public boolean uploadLog;
        private lsMessageHandler handler;

        public void setContext(Context context) {
        }

        public void setMessageHandler(lsMessageHandler handler) {
            this.handler = handler;
        }
    }

    public static class LiveStreamingPara {
        public StreamType streamType = StreamType.AV;

        public void setStreamType(StreamType type) {
            streamType = type;
        }

        public void setFormatType(FormatType type) {
        }

        public void setRecordPath(String path) {
        }

        public void setQosOn(boolean on) {
        }
    }

    public enum StreamType {
        AUDIO, VIDEO, AV
    }

    public enum FormatType {
        MP4, RTMP, RTMP_AND_MP4
    }

    public enum VideoQuality {
        HIGH, SUPER, SUPER_HIGH, HD1080P
    }
}

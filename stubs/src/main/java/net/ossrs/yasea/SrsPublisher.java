// Stand-in for yasea's RTMP publisher (not served). No camera and no network: it takes the calls and
// reports the connection events (connecting, connected, stopped) to the RTMP handler.
package net.ossrs.yasea;

import com.github.faucamp.simplertmp.RtmpHandler;
import com.seu.magicfilter.utils.MagicFilterType;

public class SrsPublisher {
    private RtmpHandler rtmpHandler;
    private boolean publishing;
    private int cameraId;

    public SrsPublisher(SrsCameraView view) {
    }

    public void setEncodeHandler(SrsEncodeHandler handler) {
    }

    public void setRtmpHandler(RtmpHandler handler) {
        rtmpHandler = handler;
    }

    public void setRecordHandler(SrsRecordHandler handler) {
    }

    public void setPreviewResolution(int width, int height) {
    }

    public void setOutputResolution(int width, int height) {
    }

    public void setVideoHDMode() {
    }

    public void startCamera() {
    }

    public void startPublish(String rtmpUrl) {
        publishing = true;
        rtmpHandler.notifyRtmpConnecting("Connecting");
        rtmpHandler.notifyRtmpConnected(rtmpUrl);
    }

    public void stopPublish() {
        if (publishing) {
            publishing = false;
            rtmpHandler.notifyRtmpStopped();
        }
    }

    public void switchCameraFilter(MagicFilterType type) {
    }

    public void switchCameraFace(int id) {
        cameraId = id;
    }

    public int getCameraId() {
        return cameraId;
    }
}

/*
 * Full-screen camera screen that takes a photo or records a video into the public DCIM folder and
 * returns the file path to its caller. The "camera_type" extra read in onCreate decides how taps
 * and long presses on the record button turn into capture calls. The start, stop, toggle and photo
 * methods share the recording flag, so only one capture runs at a time. CameraListener callbacks
 * collect the saved file, ask the media scanner to index it, set result code 889 for a photo or
 * 888 for a video, and finish. The camera is opened in onResume and closed in onPause.
 */
package cn.ixlevex.tea.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.RecordButton;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.camera_view)
    CameraView mCameraView;
    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.rb_capture_btn)
    RecordButton mCaptureBtn;
    /**
     * Set when takeVideo is requested and cleared when stopVideo is called, not when onVideoTaken
     * later arrives.
     */
    private boolean recording = false; //录像状态
    /**
     * Holds the "camera_type" extra, or -1 when it is absent; with -1 every button gesture except
     * the forced stop does nothing.
     */
    private int cameraType; //摄像机的工作状态

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCameraListener();
        initCameraGestures();
        initCaptureButton();
        // cameraType is read after the button listener is installed; this works because the
        // listener reads the field only when a gesture fires.
        Intent intent = getIntent();
        cameraType = intent.getIntExtra("camera_type", -1);
    }

    @Override
    protected void onDestroy() {
        // Releases the camera view before the activity's own teardown runs.
        mCameraView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.open();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    private void initCameraListener() {
        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onAutoFocusEnd(boolean calledImmediately, @NonNull PointF point) {
                super.onAutoFocusEnd(calledImmediately, point);
            }

            @Override
            public void onAutoFocusStart(@NonNull PointF point) {
                super.onAutoFocusStart(point);
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
                Logger.logError("camera close");
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
                Logger.logThrowable(exception);
            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
                Logger.logError("camera start");
                // When the camera reopens after a pause while a video is still flagged as
                // recording, the button's arc drawing is restarted. The button is made visible
                // only once a camera is open.
                if (recording && mCameraView.getMode() == Mode.VIDEO) {
                    mCaptureBtn.startDrawArc();
                }
                mCaptureBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers);
            }

            @Override
            public void onOrientationChanged(int value) {
                super.onOrientationChanged(value);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult picture) {
                super.onPictureTaken(picture);
                // The file is named after the capture time to the second, a 14-digit
                // yyyyMMddHHmmss stamp followed by ".png".
                String folder  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String fileName = folder + File.separator + simpleDateFormat.format(new Date()) + ".png";
                File imageFile = new File(fileName);
                // The result arrives in the callback, and a null file there is treated as a failed
                // save.
                picture.toFile(
                    imageFile,
                    savedFile -> onPhotoSaved(imageFile, savedFile)
                );
            }

            // On success this broadcasts a media scan for the new file, returns its absolute path
            // under "camera_result" with result code 889, and finishes. On failure it only shows a
            // toast, and the screen stays open.
            private void onPhotoSaved(File imageFile, File savedFile) {
                if (savedFile != null) {
                    Uri data = Uri.fromFile(imageFile);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(data);
                    sendBroadcast(intent);

                    Intent result = new Intent();
                    result.putExtra("camera_result", savedFile.getAbsolutePath());
                    setResult(889, result);
                    back();
                } else {
                    ToastUtils.showToast(context, "图片保存失败");
                }
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult video) {
                super.onVideoTaken(video);
                // This is the file passed to takeVideo by startVideoRecording or
                // toggleVideoRecording. Result code 888 tells the caller it got a video rather
                // than a photo (889).
                File savedFile = video.getFile();
                Uri data = Uri.fromFile(savedFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(data);
                sendBroadcast(intent);

                Intent result = new Intent();
                result.putExtra("camera_result", savedFile.getAbsolutePath());
                setResult(888, result);
                back();
            }

            @Override
            public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
                super.onZoomChanged(newValue, bounds, fingers);
            }
        });
    }

    private void initCameraGestures() {
        // Pinch zooms the preview and a tap runs autofocus at the touched point.
        mCameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        mCameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        mCameraView.setVideoCodec(VideoCodec.H_264); //设置视频编码为H.264
    }

    private void initFlashMode() {
        mCameraView.setFlash(Flash.AUTO);
    }

    private void initCaptureButton() {
        // The button's limit of 15_000 matches the 15_000 ms maximum video duration set when
        // recording starts.
        mCaptureBtn.setMax(15_000);
        mCaptureBtn.setDrawMode(1);
        mCaptureBtn.setGestureListener(new RecordButton.GestureListener() {
            @Override
            public void onClick() {
                // With type 2, a tap starts or stops a video and starts the button arc. Any other
                // type except -1 takes a photo.
                if (cameraType != -1) {
                    if (cameraType == 2) {
                        toggleVideoRecording();
                        mCaptureBtn.startDrawArc();
                    } else {
                        imgCapture();
                    }
                }
            }

            @Override
            public void onLongPressStart() {
                if (cameraType != -1) {
                    // Only types 0 and 2 start a video on press; other types do nothing until
                    // release.
                    if (cameraType == 0 || cameraType == 2) {
                        startVideoRecording();
                    }
                }
            }

            @Override
            public void onLongPressForceOver() {
                // Runs whatever the cameraType; stopVideoRecording does nothing when no video is
                // recording.
                stopVideoRecording();
            }

            @Override
            public void onLongPressEnd() {
                if (cameraType != -1) {
                    // Types 0 and 2 stop the video begun on press. Other types take a photo on
                    // release, so for type 1 a long press acts like a tap.
                    if (cameraType == 0 || cameraType == 2) {
                        stopVideoRecording();
                    } else {
                        imgCapture();
                    }
                }
            }
        });
    }

    private void startVideoRecording() {
        // Ignored while a video is already recording. The mode is switched to VIDEO before
        // takeVideo, and the output goes to DCIM under a timestamp name ending in ".mp4".
        if (!recording) {
            Logger.logError("start video");
            recording = true;
            String folder  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            String fileName = folder + File.separator + simpleDateFormat.format(new Date()) + ".mp4";
            File videoFile = new File(fileName);
            mCameraView.setMode(Mode.VIDEO);
            mCameraView.setVideoMaxDuration(15_000); //设置视频的最长录制时间
            mCameraView.takeVideo(videoFile);
        }
    }

    private void stopVideoRecording() {
        // Clearing the flag means a second stop request, for example onLongPressForceOver followed
        // by onLongPressEnd, reaches stopVideo only once.
        if (recording) {
            Logger.logError("stop video");
            recording = false;
            mCameraView.stopVideo();
        }
    }

    private void imgCapture() {
        // Photos are refused while a video is recording. The mode switches to PICTURE, and the
        // image arrives in onPictureTaken.
        if (!recording) {
            Logger.logError("start img");
            mCameraView.setMode(Mode.PICTURE);
            mCameraView.takePicture();
        }
    }

    /**
     * Uses the same start and stop steps as startVideoRecording and stopVideoRecording, chosen by
     * the recording flag, so successive taps alternate between starting and stopping a video.
     */
    private void toggleVideoRecording() {
        if (!recording) {
            Logger.logError("start video");
            recording = true;
            String folder  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            String fileName = folder + File.separator + simpleDateFormat.format(new Date()) + ".mp4";
            File videoFile = new File(fileName);
            mCameraView.setMode(Mode.VIDEO);
            mCameraView.setVideoMaxDuration(15_000); //设置视频的最长录制时间
            mCameraView.takeVideo(videoFile);
        } else {
            Logger.logError("stop video");
            recording = false;
            mCameraView.stopVideo();
        }
    }
}

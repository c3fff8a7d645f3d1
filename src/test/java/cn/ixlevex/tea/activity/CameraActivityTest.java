/*
 * Tests the camera screen opened with camera_type 1: backing out cancels, and a picture delivered
 * through the camera view's callbacks is written to a file whose path comes back as the result.
 * The second test builds the library's PictureResult.Stub by reflection, fills its data, format
 * and size, and invokes dispatchOnPictureTaken on the view's mCameraCallbacks.
 */
package cn.ixlevex.tea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import java.io.File;
import java.lang.reflect.Method;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * As the profile page opens it for a photo (camera_type 1). Robolectric's camera gives the camera view no
 * preview, so the test plays the device's part and hands the camera view a taken picture.
 */
public class CameraActivityTest extends AppTestBase {

    @Test
    public void backClosesWithoutAPicture() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("camera_type", 1)).setup().get();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // The back button must finish without setting a result, so the caller sees
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void takenPhotoIsSavedAndReturned() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("camera_type", 1)).setup().get();
        // The nested Stub class is loaded by its binary name and built with ReflectionHelpers,
        // then given the three fields a taken picture carries.
        Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
        Object stub = ReflectionHelpers.callConstructor(stubClass);
        ReflectionHelpers.setField(stub, "data", new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ReflectionHelpers.setField(stub, "format", PictureFormat.JPEG);
        ReflectionHelpers.setField(stub, "size", new Size(1, 1));
        // The picture goes in through the same callbacks object the camera view dispatches to, so
        // the activity's listener runs as if the device had taken it.
        Object callbacks = ReflectionHelpers.getField(activity.findViewById(R.id.camera_view), "mCameraCallbacks");
        Method taken = callbacks.getClass().getMethod("dispatchOnPictureTaken", stubClass);
        taken.setAccessible(true);
        taken.invoke(callbacks, stub);
        waitFor(activity::isFinishing);
        // The screen must finish with result code 889, and the path under camera_result must name
        // a file of exactly 5 bytes, the length of the data array handed in, so the bytes are
        // written unchanged.
        assertEquals(889, shadowOf(activity).getResultCode());
        File photo = new File(shadowOf(activity).getResultIntent().getStringExtra("camera_result"));
        assertEquals(5, photo.length());
    }
}

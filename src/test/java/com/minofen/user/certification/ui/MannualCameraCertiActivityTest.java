package com.minofen.user.certification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.camera.CameraController;
import com.minofen.camera.open.OpenedCamera;
import com.minofen.testing.Screens;
import com.minofen.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MannualCameraCertiActivityTest {

    private static Camera openedCamera(MannualCameraCertiActivity activity) throws Exception {
        Field field = CameraController.class.getDeclaredField("camera");
        field.setAccessible(true);
        OpenedCamera opened = (OpenedCamera) field.get(activity.camera);
        return opened == null ? null : opened.getCamera();
    }

    @Test
    public void theShutterTakesTheNextPreviewFrame() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);

        MannualCameraCertiActivity activity = Robolectric.buildActivity(MannualCameraCertiActivity.class).setup().get();
        Camera camera = openedCamera(activity);
        assertNotNull("the camera opens on resume", camera);
        assertTrue(shadowOf(camera).isPreviewing());

        shadowOf(Looper.getMainLooper()).idle();
        // the preview fills the screen; 返回 and 拍照 lie over it (返回 lay below the preview, off the screen)
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        TextView exit = activity.findViewById(R.id.exit_id_collect_btn);
        TextView shutter = activity.findViewById(R.id.mannual_camera_btn);
        assertEquals("返回", exit.getText().toString());
        assertEquals("拍照", shutter.getText().toString());
        for (View control : new View[] {exit, shutter}) {
            assertTrue(control.getHeight() > 0 && Screens.top(control) + control.getHeight() <= 1920);
        }
        Screens.tapAtCentre(window, shutter);
        // nothing is taken until the camera delivers the next frame
        assertFalse(activity.isFinishing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

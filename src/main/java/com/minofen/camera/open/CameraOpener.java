/*
 * Opens an android.hardware.Camera and wraps it, with its facing and orientation, in an
 * OpenedCamera. open returns null when the device has no cameras or the requested ID is too large.
 * A negative ID makes it pick the first back-facing camera, or camera 0 if none faces back. It
 * then reads that camera's CameraInfo before opening it, so the wrapper carries the facing and
 * orientation the platform reports.
 */
package com.minofen.camera.open;

import android.hardware.Camera;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Opens camera.
 *
 */
public final class CameraOpener {
    private static final String TAG = "com.minofen.camera.open.b";

    public static ChangeQuickRedirect changeQuickRedirect;

    private CameraOpener() {
    }

    /**
     * Opens the requested camera with {@link Camera#open(int)}, if one exists.
     *
     * @param cameraId camera ID of the camera to use. A negative value means "no preference"
     * @return handle to {@link OpenedCamera} that was opened
     */
    public static OpenedCamera open(int cameraId) {
        // When a patch installed in changeQuickRedirect reports isSupported, its result is
        // returned and the body below does not run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cameraId}, null, changeQuickRedirect, true, 1840,
                new Class[]{int.class}, OpenedCamera.class);
        if (proxyResult.isSupported) {
            return (OpenedCamera) proxyResult.result;
        }
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w(TAG, "No cameras!");
            return null;
        }

        // Valid IDs run from 0 to numCameras-1; with 2 cameras, ID 2 is rejected.
        if (cameraId >= numCameras) {
            Log.w(TAG, "Requested camera does not exist: " + cameraId);
            return null;
        }

        if (cameraId <= -1) {
            // Select a camera if no explicit camera requested
            int index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                // CameraInfo.facing is 0 for back and 1 for front, which matches the ordinal order
                // of BACK and FRONT.
                CameraFacing reportedFacing = CameraFacing.values()[cameraInfo.facing];
                if (reportedFacing == CameraFacing.BACK) {
                    break;
                }
                index++;
            }
            // index reaches numCameras only when the loop found no back camera: cameras [FRONT,
            // BACK] give 1, while cameras [FRONT, FRONT] give 2 and fall back to 0.
            if (index == numCameras) {
                Log.i(TAG, "No camera facing " + CameraFacing.BACK + "; returning camera #0");
                cameraId = 0;
            } else {
                cameraId = index;
            }
        }

        Log.i(TAG, "Opening camera #" + cameraId);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        Camera camera = Camera.open(cameraId);
        return camera == null ?
                null :
                new OpenedCamera(cameraId, camera, CameraFacing.values()[cameraInfo.facing],
                        cameraInfo.orientation);
    }
}

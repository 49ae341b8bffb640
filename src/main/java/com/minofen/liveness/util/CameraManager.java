/*
 * Drives the front-facing camera through the old android.hardware.Camera API. openCamera opens the
 * camera and chooses the landscape preview size whose area is closest to 640x480. It also sets the
 * display rotation to match the activity. getPreviewLayoutParams scales that preview to fit the
 * screen, and startPreview and setPreviewCallback attach the output. releaseCamera stops
 * everything and clears the camera field. getPreviewLayoutParams reads camera with no null check,
 * so it needs a successful openCamera first; the other methods do nothing while camera is null.
 */
package com.minofen.liveness.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class CameraManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until openCamera succeeds and again after releaseCamera.
     */
    public Camera camera;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Taken from the chosen preview size, so width is always greater than height.
     */
    public int previewWidth;
    public int previewHeight;


    public Camera openCamera(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9125, new Class[]{Activity.class}, Camera.class);
        if (proxyResult.isSupported) {
            return (Camera) proxyResult.result;
        }
        // Any failure is swallowed and null is returned; this includes a busy camera or a device
        // with no landscape preview size. Callers must check for null.
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            Camera.Parameters parameters = camera.getParameters();

            // The sizes come from a fresh getParameters call, but the chosen size is written into
            // the parameters object that is committed below.
            Camera.Size size = chooseBestPreviewSize(camera.getParameters(), 640, 480);

            previewWidth = size.width;
            previewHeight = size.height;
            parameters.setPreviewSize(previewWidth, previewHeight);

            camera.setDisplayOrientation(getCameraDisplayOrientation(activity));

            // Only this call applies the preview size; the orientation was already set on the
            // camera directly.
            camera.setParameters(parameters);

            return camera;
        } catch (Exception e) {
        }

        return null;
    }

    public RelativeLayout.LayoutParams getPreviewLayoutParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9126, new Class[]{}, RelativeLayout.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (RelativeLayout.LayoutParams) proxyResult.result;
        }
        // The preview is landscape but is shown rotated, so its height is matched to the screen
        // width and its width to the screen height. ScreenHelper's screen sizes must already be
        // set.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();

        // The smaller of the two scale factors keeps the whole preview on screen. For example, a
        // 1080x1920 screen and a 640x480 preview give min(1080/480, 1920/640) = min(2.25, 3.0) =
        // 2.25, so w = 1080 and h = 1440.
        float ratio = Math.min((float) ScreenHelper.screenWidth * 1f / (float) previewSize.height, (float) ScreenHelper.screenHeight * 1f / (float) previewSize.width);

        int w = (int) (previewSize.height * ratio);
        int h = (int) (previewSize.width * ratio);

        return new RelativeLayout.LayoutParams(w, h);
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9127, new Class[]{Camera.PreviewCallback.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return ;
        }
        if (camera != null) {
            // Passing null here detaches any earlier callback.
            camera.setPreviewCallback(callback);
        }
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, 9128, new Class[]{SurfaceTexture.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return ;
        }
        if (camera != null) {
            try {
                // The texture must be attached before startPreview. On an IOException the trace is
                // printed and the preview is not started.
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseCamera() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9129, new Class[]{}, Void.TYPE);
        if (proxyResult.isSupported) {
            return ;
        }
        if (camera != null) {
            // The callback is cleared before release so no frames reach it afterwards. The field
            // is then set to null, so a second call does nothing.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private Camera.Size chooseBestPreviewSize(Camera.Parameters parameters, final int targetWidth, final int targetHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters, new Integer(targetWidth), new Integer(targetHeight)}, this, changeQuickRedirect, false, 9130,
                new Class[]{Camera.Parameters.class, int.class, int.class}, Camera.Size.class);
        if (proxyResult.isSupported) {
            return (Camera.Size) proxyResult.result;
        }
        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        List<Camera.Size> optionalSizeList = new ArrayList<>();

        // Only landscape sizes (width > height) are kept. If none remain, get(0) below throws, and
        // openCamera catches that and returns null.
        for (Camera.Size size : previewSizeList) {
            if (size.width > size.height) {
                optionalSizeList.add(size);
            }
        }

        // Closest area to the requested size comes first
        Collections.sort(optionalSizeList, new Comparator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public int compare(Object first, Object second) {
                return this.compareByArea((Camera.Size) first, (Camera.Size) second);
            }

            public int compareByArea(Camera.Size size1, Camera.Size size2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{size1,size2}, this, changeQuickRedirect, false, 9137, new Class[]{Camera.Size.class,Camera.Size.class}, int.class);
                if (proxyResult.isSupported) {
                    return (int) proxyResult.result;
                }
                // Orders by how far each size's area is from the target area, smallest first. With
                // a target of 640x480 (307200), 640x480 scores 0, 352x288 scores 205824 and
                // 800x600 scores 172800. So 640x480 comes first, then 800x600.
                return Math.abs(size1.width * size1.height - targetWidth * targetHeight) - Math.abs(size2.width * size2.height - targetWidth * targetHeight);
            }
        });
        return optionalSizeList.get(0);
    }

    public int getCameraDisplayOrientation(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9134, new Class[]{Activity.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        // Maps the display rotation constant to degrees; an unknown value counts as 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        int result;
        // The front camera's image is mirrored, so its sensor angle and the screen rotation are
        // added and then inverted. With a sensor at 270 and no rotation, this gives 270, then (360
        // - 270) % 360 = 90. For the back camera, a sensor at 90 and a screen rotation of 90 give
        // (90 - 90 + 360) % 360 = 0.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        return result;
    }
}

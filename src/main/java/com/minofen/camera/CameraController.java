package com.minofen.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.minofen.camera.open.CameraOpener;
import com.minofen.camera.open.OpenedCamera;

import java.io.IOException;

/**
 * 证件拍照用的相机：在 TextureView 的 SurfaceTexture 上预览，拍照时取一帧预览画面。
 */
public class CameraController {

    private final CameraConfig cameraConfig;
    /**
     * -1 lets CameraOpener take the first back-facing camera.
     */
    private int cameraId = -1;
    private OpenedCamera camera;
    private boolean previewing;

    public CameraController(Context context) {
        this.cameraConfig = new CameraConfig(context);
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera (once) and directs its preview to the surface.
     *
     * @throws IOException when there is no camera or the surface can't take the preview
     */
    public synchronized void openCamera(SurfaceTexture surface) throws IOException {
        if (camera == null) {
            OpenedCamera opened = CameraOpener.open(cameraId);
            if (opened == null) {
                throw new IOException("no camera could be opened");
            }
            camera = opened;
            cameraConfig.initFromCameraParameters(opened.getCamera());
            cameraConfig.setDesiredCameraParameters(opened.getCamera());
        }
        camera.getCamera().setPreviewTexture(surface);
    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public synchronized Camera.Parameters getParameters() {
        return camera == null ? null : camera.getCamera().getParameters();
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.getCamera().startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.getCamera().stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            if (previewing) {
                camera.getCamera().stopPreview();
                previewing = false;
            }
            camera.getCamera().release();
            camera = null;
        }
    }

    /**
     * Hands the next preview frame to the callback; nothing happens while no preview runs.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.getCamera().setOneShotPreviewCallback(callback);
        }
    }
}

package com.minofen.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.minofen.camera.open.CameraOpener;
import com.minofen.camera.open.OpenedCamera;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：在 SurfaceView 上预览，按需把一帧预览数据交给解码线程。
 */
public class CameraManager implements CameraSettings.Torch {

    private final CameraConfig cameraConfig;
    private final CameraSettings cameraSettings = new CameraSettings(this);
    private int requestedCameraId = -1;
    private OpenedCamera camera;
    private boolean previewing;

    public CameraManager(Context context) {
        this.cameraConfig = new CameraConfig(context);
    }

    /**
     * Chooses the camera that open(SurfaceHolder) opens; -1 takes the first back-facing one.
     */
    public synchronized void open(int cameraId) {
        this.requestedCameraId = cameraId;
    }

    /**
     * Opens the chosen camera and directs its preview to the holder's surface.
     *
     * @throws IOException when there is no camera or the surface can't take the preview
     */
    public synchronized void open(SurfaceHolder holder) throws IOException {
        OpenedCamera opened = camera;
        if (opened == null) {
            opened = CameraOpener.open(requestedCameraId);
            if (opened == null) {
                throw new IOException("no camera could be opened");
            }
            camera = opened;
        }
        cameraConfig.initFromCameraParameters(opened.getCamera());
        cameraConfig.setDesiredCameraParameters(opened.getCamera());
        opened.getCamera().setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void close() {
        if (camera != null) {
            stopPreview();
            camera.getCamera().release();
            camera = null;
        }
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

    /**
     * The next preview frame goes to the handler as message `what`, with the frame's width and
     * height as arg1/arg2 and the NV21 data as obj. Nothing is sent while no preview runs.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        camera.getCamera().setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera theCamera) {
                Camera.Size size = theCamera.getParameters().getPreviewSize();
                if (handler != null && size != null) {
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            }
        });
    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    @Override
    public synchronized boolean hasTorch() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getCamera().getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public synchronized void setTorch(boolean on) {
        if (!hasTorch()) {
            return;
        }
        Camera.Parameters parameters = camera.getCamera().getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.getCamera().setParameters(parameters);
    }
}

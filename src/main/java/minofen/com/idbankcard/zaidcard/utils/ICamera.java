package minofen.com.idbankcard.zaidcard.utils;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * The back camera as the card scan uses it: opened with the preview size nearest to 1920x1080,
 * turned to the screen, and shown in a view of the preview's proportions.
 */
public class ICamera {

    private static final int WANTED_WIDTH = 1920;
    private static final int WANTED_HEIGHT = 1080;

    public int cameraWidth;
    public int cameraHeight;

    private final boolean isVertical;
    private Camera camera;
    private int cameraId;

    public ICamera(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /**
     * Opens the back camera, or the first one when there is no back camera. Returns null when it
     * cannot be opened.
     */
    public Camera openCamera(Activity activity) {
        try {
            cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = nearestSize(params.getSupportedPreviewSizes());
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
                cameraWidth = size.width;
                cameraHeight = size.height;
            } else {
                cameraWidth = params.getPreviewSize().width;
                cameraHeight = params.getPreviewSize().height;
            }
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            camera.setDisplayOrientation(getCameraAngle(activity));
            return camera;
        } catch (Exception e) {
            closeCamera();
            return null;
        }
    }

    private static Camera.Size nearestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDistance = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long distance = (long) Math.abs(size.width - WANTED_WIDTH) + Math.abs(size.height - WANTED_HEIGHT);
            if (distance < bestDistance) {
                best = size;
                bestDistance = distance;
            }
        }
        return best;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void startPreview(SurfaceTexture texture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void autoFocus() {
        if (camera == null) {
            return;
        }
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // Focusing is a help only; a camera that refuses keeps its picture.
        }
    }

    public void closeCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        camera = null;
    }

    /**
     * The preview's view: as wide as the screen in portrait, as high as the screen in landscape,
     * in the preview's proportions.
     */
    public RelativeLayout.LayoutParams getLayoutParam(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int longSide = Math.max(cameraWidth, cameraHeight);
        int shortSide = Math.max(1, Math.min(cameraWidth, cameraHeight));
        if (isVertical) {
            int width = metrics.widthPixels;
            return new RelativeLayout.LayoutParams(width, (int) ((long) width * longSide / shortSide));
        }
        int height = metrics.heightPixels;
        return new RelativeLayout.LayoutParams((int) ((long) height * longSide / shortSide), height);
    }

    /**
     * Degrees to turn the camera's picture so that it stands as the screen does.
     */
    public int getCameraAngle(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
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
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}

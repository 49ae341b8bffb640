package com.minofen.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 屏幕与预览的尺寸：预览尺寸从相机支持的尺寸里选与屏幕比例最接近、面积最大的一个，
 * 并按屏幕方向给出（竖屏时宽小于高）。
 */
public final class CameraConfig {

    private final Context context;
    private Point screenResolution;
    private Point previewResolution;
    /**
     * The chosen size as the camera reports it (landscape on phones).
     */
    private Point cameraResolution;

    public CameraConfig(Context context) {
        this.context = context;
    }

    /**
     * Reads the screen size and picks the preview size for the camera that was just opened.
     */
    void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        boolean portrait = screenResolution.x < screenResolution.y;
        // the camera's sizes are landscape: compare them with the screen turned the same way
        int longSide = Math.max(screenResolution.x, screenResolution.y);
        int shortSide = Math.min(screenResolution.x, screenResolution.y);
        cameraResolution = bestPreviewSize(camera.getParameters(), longSide, shortSide);
        previewResolution = portrait
                ? new Point(Math.min(cameraResolution.x, cameraResolution.y), Math.max(cameraResolution.x, cameraResolution.y))
                : new Point(Math.max(cameraResolution.x, cameraResolution.y), Math.min(cameraResolution.x, cameraResolution.y));
    }

    /**
     * Sets the chosen preview size, and turns the picture upright on a portrait screen.
     */
    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        if (screenResolution.x < screenResolution.y) {
            camera.setDisplayOrientation(90);
        }
    }

    private static Point bestPreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size current = parameters.getPreviewSize();
            return current == null ? new Point(width, height) : new Point(current.width, current.height);
        }
        double screenRatio = (double) width / height;
        Camera.Size best = null;
        double bestDistortion = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int w = Math.max(size.width, size.height);
            int h = Math.min(size.width, size.height);
            double distortion = Math.abs((double) w / h - screenRatio);
            // a size closer to the screen's shape wins; among equal shapes the larger one
            if (best == null || distortion < bestDistortion - 0.0001
                    || (Math.abs(distortion - bestDistortion) <= 0.0001 && w * h > best.width * best.height)) {
                best = size;
                bestDistortion = distortion;
            }
        }
        return new Point(best.width, best.height);
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getPreviewResolution() {
        return previewResolution;
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}

package minofen.com.idbankcard.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import minofen.com.idbankcard.zaidcard.utils.ICamera;

/**
 * The back camera of the newer scan screen: ICamera under the names that screen calls, with the
 * preview fitted into the whole screen, the navigation bar's height included (the screen runs full
 * screen).
 */
public class CameraHelper extends ICamera {

    public int previewWidth;
    public int previewHeight;

    private final boolean isVertical;
    private final int navigationBarHeight;

    public CameraHelper(boolean isVertical, int navigationBarHeight) {
        super(isVertical);
        this.isVertical = isVertical;
        this.navigationBarHeight = navigationBarHeight;
    }

    @Override
    public Camera openCamera(Activity activity) {
        Camera camera = super.openCamera(activity);
        previewWidth = cameraWidth;
        previewHeight = cameraHeight;
        return camera;
    }

    /**
     * The largest view of the preview's proportions that fits the screen, centred in it.
     */
    public RelativeLayout.LayoutParams getLayoutParams(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        if (isVertical) {
            screenHeight += navigationBarHeight;
        } else {
            screenWidth += navigationBarHeight;
        }
        // The picture is turned upright in portrait, so its long side runs along the screen's height.
        int frameWidth = Math.max(1, isVertical ? previewHeight : previewWidth);
        int frameHeight = Math.max(1, isVertical ? previewWidth : previewHeight);
        float scale = Math.min((float) screenWidth / frameWidth, (float) screenHeight / frameHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (frameWidth * scale), (int) (frameHeight * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        startPreview(texture);
    }

    /** Degrees by which a preview frame is turned to stand as the screen does. */
    public int getRotation(Activity activity) {
        return getCameraAngle(activity);
    }

    public void release() {
        closeCamera();
    }
}

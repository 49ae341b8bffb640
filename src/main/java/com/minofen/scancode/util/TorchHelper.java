package com.minofen.scancode.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.minofen.camera.CameraSettings;

/**
 * 手电筒开关。
 */
public class TorchHelper {

    /**
     * Flips the light: lightOn is its state now, so the light ends up in the other state. A
     * device without a flash or a camera that is not open is left as it is.
     */
    public static void setTorch(Context context, boolean lightOn, CameraSettings.Torch torch) {
        if (torch == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return;
        }
        torch.setTorch(!lightOn);
    }
}

// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The settings of one liveness detection: camera, preview size, the comparison and liveness modes
// and how many actions must pass or may fail.
package com.cytalin.face.oliveappfaceverificationsdk.datatype;

public class LivenessDetectionParameter {

    private final boolean useBackCamera;
    private final int maxPreviewWidth;
    private final float aspectRatio;
    private final int pairVerificationMode;
    private final int livenessDetectionMode;
    private final int minPass;
    private final int maxFail;
    private final boolean previewHorizontalFlip;
    private final boolean previewVerticalFlip;

    public LivenessDetectionParameter(boolean useBackCamera, int maxPreviewWidth, float aspectRatio,
            boolean previewHorizontalFlip, boolean previewVerticalFlip, int pairVerificationMode,
            int livenessDetectionMode, int minPass, int maxFail) {
        this.previewHorizontalFlip = previewHorizontalFlip;
        this.previewVerticalFlip = previewVerticalFlip;
        this.useBackCamera = useBackCamera;
        this.maxPreviewWidth = maxPreviewWidth;
        this.aspectRatio = aspectRatio;
        this.pairVerificationMode = pairVerificationMode;
        this.livenessDetectionMode = livenessDetectionMode;
        this.minPass = minPass;
        this.maxFail = maxFail;
    }

    public boolean useBackCamera() {
        return useBackCamera;
    }

    public int getMaxPreviewWidth() {
        return maxPreviewWidth;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public boolean isPreviewHorizontalFlip() {
        return previewHorizontalFlip;
    }

    public boolean isPreviewVerticalFlip() {
        return previewVerticalFlip;
    }

    public int getPairVerificationMode() {
        return pairVerificationMode;
    }

    public int getLivenessDetectionMode() {
        return livenessDetectionMode;
    }

    public int getMinPass() {
        return minPass;
    }

    public int getMaxFail() {
        return maxFail;
    }
}

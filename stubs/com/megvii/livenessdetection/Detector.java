// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.livenessdetection;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Runs the liveness actions on camera frames; without a model it does not initialise and sees no face. */
public class Detector {

    private final DetectionConfig config;
    private DetectionListener listener;
    private DetectionType detectionType = DetectionType.NONE;
    private boolean initialised;

    public Detector(Context context, DetectionConfig config) {
        this.config = config;
    }

    public boolean init(Context context, byte[] model, String license) {
        initialised = false;
        return false;
    }

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    public void reset() {
        detectionType = DetectionType.NONE;
    }

    public void changeDetectionType(DetectionType type) {
        detectionType = type;
    }

    /** Frames are not examined without an initialised engine. */
    public boolean doDetection(byte[] data, int width, int height, int rotation) {
        return initialised;
    }

    /** The best frames of the finished actions; none here. */
    public List<DetectionFrame> getValidFrame() {
        return new ArrayList<>();
    }

    public void release() {
        listener = null;
        initialised = false;
    }

    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_PITCH, POS_YAW, DONE
    }

    public enum DetectionFailedType {
        ACTIONBLEND, NOTVIDEO, TIMEOUT, MASK, FACENOTCONTINUOUS, TOOMANYFACELOST, FACELOSTNOTCONTINUOUS
    }

    /** Told of each action's success or failure and of each frame. */
    public interface DetectionListener {

        DetectionType onDetectionSuccess(DetectionFrame frame);

        void onDetectionFailed(DetectionFailedType type);

        void onFrameDetected(long timeout, DetectionFrame frame);
    }
}

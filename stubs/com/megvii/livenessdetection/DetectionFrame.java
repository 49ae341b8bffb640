// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.livenessdetection;

import android.graphics.Rect;
import android.graphics.RectF;
import com.megvii.livenessdetection.bean.FaceInfo;

/** A camera frame as the detector saw it; with no engine it holds no face. */
public class DetectionFrame {

    private final FaceInfo faceInfo;

    DetectionFrame(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public RectF getFacePos() {
        return faceInfo == null ? null : faceInfo.position;
    }

    /** The face cut out of the frame as JPEG, its place written to rect; none without a face. */
    public byte[] getCroppedFaceImageData(Rect rect, boolean isCropFace, int quality, int maxSize,
            boolean isFlip, boolean isMirror, int rotation) {
        return null;
    }
}

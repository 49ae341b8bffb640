// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;
import com.megvii.idcardquality.bean.IDCardAttr;
import java.util.Collections;

/** Checks camera frames for a usable ID card, by the thresholds it was built with. */
public class IDCardQualityAssessment {

    public float mInBound = 0.8f;
    public float mIsIdcard = 0.5f;
    public float mClear = 0.8f;
    private boolean ignoreShadow;
    private boolean ignoreHighlight;
    private boolean initialised;

    public IDCardQualityAssessment() {
    }

    /** Loads the detection model; there is no engine to run it, so this fails. */
    public boolean init(Context context, byte[] model) {
        initialised = false;
        return false;
    }

    /** Without a model no card is found in the frame. */
    public IDCardQualityResult getQuality(byte[] data, int width, int height, IDCardAttr.IDCardSide side, Rect roi) {
        IDCardAttr attr = new IDCardAttr();
        attr.side = side;
        return new IDCardQualityResult(attr,
                Collections.singletonList(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD),
                IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTIDCARD);
    }

    public void release() {
        initialised = false;
    }

    public static class Builder {
        private final IDCardQualityAssessment assessment = new IDCardQualityAssessment();

        public Builder setIsIgnoreShadow(boolean ignore) {
            assessment.ignoreShadow = ignore;
            return this;
        }

        public Builder setIsIgnoreHighlight(boolean ignore) {
            assessment.ignoreHighlight = ignore;
            return this;
        }

        public Builder setIsIdcardThreshold(float threshold) {
            assessment.mIsIdcard = threshold;
            return this;
        }

        public Builder setInBoundThreshold(float threshold) {
            assessment.mInBound = threshold;
            return this;
        }

        public Builder setClearThreshold(float threshold) {
            assessment.mClear = threshold;
            return this;
        }

        public IDCardQualityAssessment build() {
            return assessment;
        }
    }
}

// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.livenessdetection;

/** The detector's settings. */
public class DetectionConfig {

    final int timeout;

    private DetectionConfig(int timeout) {
        this.timeout = timeout;
    }

    public static class Builder {
        private int timeout = 10000;

        public Builder setDetectionTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public DetectionConfig build() {
            return new DetectionConfig(timeout);
        }
    }
}

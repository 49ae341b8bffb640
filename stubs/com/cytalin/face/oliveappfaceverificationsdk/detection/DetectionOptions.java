// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// Which kind of liveness detection a session runs (0: the SDK's default action detection).
package com.cytalin.face.oliveappfaceverificationsdk.detection;

public class DetectionOptions {

    private final int detectionType;

    public DetectionOptions(int detectionType) {
        this.detectionType = detectionType;
    }

    public int getDetectionType() {
        return detectionType;
    }
}

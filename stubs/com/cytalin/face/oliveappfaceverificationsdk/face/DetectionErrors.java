// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The action detector's failure codes and their messages.
package com.cytalin.face.oliveappfaceverificationsdk.face;

public class DetectionErrors {

    /** No face passed the check before the time limit. */
    public static final int TIMEOUT = 1;

    public static String describe(int failedType) {
        if (failedType == TIMEOUT) {
            return "detection timed out";
        }
        return "detection failed (" + failedType + ")";
    }
}

// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// What the action detector reports for the frames it is given.
package com.cytalin.face.oliveappfaceverificationsdk.action;

import com.cytalin.face.oliveappfaceverificationsdk.face.FaceInfo;

public interface DetectionListener {

    void onDetectionFailed(int failedType);

    void onDetectionSuccess(FaceInfo result);

    void onFrameDetected(long timeoutMilliSecond, FaceInfo result);
}

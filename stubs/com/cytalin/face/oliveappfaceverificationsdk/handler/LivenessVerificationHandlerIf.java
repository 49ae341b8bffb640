// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// Where the fragment delivers the outcome of a verification.
package com.cytalin.face.oliveappfaceverificationsdk.handler;

import com.cytalin.face.oliveappfaceverificationsdk.datatype.DetectionFrame;

import java.util.List;

public interface LivenessVerificationHandlerIf {

    void onVerificationSuccess(float score, String explanation);

    void onVerificationFail(int errorCode, float score, String explanation);

    void onPairVerificationImg(List<DetectionFrame> detectionFrames, String sessionId, String signature);
}

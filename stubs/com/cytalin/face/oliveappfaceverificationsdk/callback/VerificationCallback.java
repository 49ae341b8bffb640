// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// How the verification engine hands its outcome to the screen.
package com.cytalin.face.oliveappfaceverificationsdk.callback;

import com.cytalin.face.oliveappfaceverificationsdk.backend.FacePairVerifierClientIf;
import com.cytalin.face.oliveappfaceverificationsdk.datatype.DetectionFrame;
import com.cytalin.face.oliveappfaceverificationsdk.model.ActionResult;
import com.cytalin.face.oliveappfaceverificationsdk.model.UserInfo;

import java.util.List;

public interface VerificationCallback {

    /** The state of one facial action while it is being checked (no engine reports one here). */
    enum Status {
    }

    void onFacialVerificationFinish(int facialVerificationResult, float pairVerificationScore,
            String explanation, List<ActionResult> actionResults, UserInfo userInfo,
            FacePairVerifierClientIf facePairVerifierClientIf);

    void onPairVerificationImg(List<DetectionFrame> detectionFramesList, String signature);
}

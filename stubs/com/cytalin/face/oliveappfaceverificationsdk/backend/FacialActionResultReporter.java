// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// Reports a finished verification to the vendor; there is no vendor server here, so it is only logged.
package com.cytalin.face.oliveappfaceverificationsdk.backend;

import android.app.Activity;
import android.util.Log;

import com.cytalin.face.oliveappfaceverificationsdk.datatype.DetectionFrame;
import com.cytalin.face.oliveappfaceverificationsdk.model.ActionResult;
import com.cytalin.face.oliveappfaceverificationsdk.model.SessionInfo;
import com.cytalin.face.oliveappfaceverificationsdk.model.UserInfo;

import java.util.List;

public class FacialActionResultReporter {

    public FacialActionResultReporter(SessionInfo sessionInfo, String androidId) {
    }

    public void report(Activity activity, List<ActionResult> actionResults, int result, float score,
            List<DetectionFrame> frames, UserInfo userInfo, String sessionId) {
        Log.d("FacialActionResult", "result " + result + " of session " + sessionId + " not reported");
    }
}

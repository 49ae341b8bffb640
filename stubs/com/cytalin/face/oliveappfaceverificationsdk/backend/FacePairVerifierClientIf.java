// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The client that compares the captured face with the user's registered photo on the vendor's server.
package com.cytalin.face.oliveappfaceverificationsdk.backend;

import com.cytalin.face.oliveappfaceverificationsdk.datatype.PairVerificationConfig;
import com.cytalin.face.oliveappfaceverificationsdk.model.SessionInfo;

import org.json.JSONException;

import java.io.IOException;

public interface FacePairVerifierClientIf {

    void initClient(String appId, String apiKey, String serverUrl, SessionInfo sessionInfo);

    void startSession(String userId, String userName, String sessionTag, PairVerificationConfig config)
            throws IOException, JSONException;

    String getSessionId();

    long getAverageRTT();
}

// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The comparison client that LivenessSdk hands the fragment: the vendor's server can't be reached,
// so no session is ever opened (getSessionId stays null) and no round trip is timed.
package com.cytalin.face.oliveappfaceverificationsdk.backend;

import com.cytalin.face.oliveappfaceverificationsdk.datatype.PairVerificationConfig;
import com.cytalin.face.oliveappfaceverificationsdk.model.SessionInfo;

public class FacePairVerifierClient implements FacePairVerifierClientIf {

    private String appId;
    private String apiKey;
    private String serverUrl;
    private SessionInfo sessionInfo;
    private String sessionId;

    @Override
    public void initClient(String appId, String apiKey, String serverUrl, SessionInfo sessionInfo) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.serverUrl = serverUrl;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public void startSession(String userId, String userName, String sessionTag, PairVerificationConfig config) {
        sessionId = null;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public long getAverageRTT() {
        return 0;
    }
}

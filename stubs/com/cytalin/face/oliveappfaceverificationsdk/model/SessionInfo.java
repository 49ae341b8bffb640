// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The verification session of one user, under the app that opened it.
package com.cytalin.face.oliveappfaceverificationsdk.model;

public class SessionInfo {

    private final String appId;

    public SessionInfo(String appId) {
        this.appId = appId;
    }
}

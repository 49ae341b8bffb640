// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The user being verified.
package com.cytalin.face.oliveappfaceverificationsdk.model;

public class UserInfo {

    private final String userId;
    private final String userName;
    private final String sessionTag;
    private final SessionInfo sessionInfo;

    public UserInfo(String userId, String userName, String sessionTag, SessionInfo sessionInfo) {
        this.userId = userId;
        this.userName = userName;
        this.sessionTag = sessionTag;
        this.sessionInfo = sessionInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}

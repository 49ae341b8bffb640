// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The user a detection runs for, with the app's credentials.
package com.cytalin.face.oliveappfaceverificationsdk.auth;

public class UserSession {

    private final String uid;
    private final Credentials credentials;

    public UserSession(String uid, Credentials credentials) {
        this.uid = uid;
        this.credentials = credentials;
    }

    public String getUid() {
        return uid;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}

// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The app's credentials with the SDK vendor.
package com.cytalin.face.oliveappfaceverificationsdk.auth;

public class Credentials {

    private final String appId;
    private final String apiKey;

    public Credentials(String appId, String apiKey) {
        this.appId = appId;
        this.apiKey = apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }
}

// Stand-in for the face verification SDK (its engine, camera module and backend are not served; see README).
// The app credentials that LivenessSdk.initialize is given, and the verification server (none: the
// engine never reaches a server here).
package com.cytalin.face.oliveappfaceverificationsdk.config;

public class ClientConfig {

    private static String appId = "";
    private static String apiKey = "";
    private static String serverUrl = "";

    public static void setCredentials(String id, String key) {
        appId = id;
        apiKey = key;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}

package com.minofen.videoclaim;

/**
 * The claim service's addresses for the environment that VcClaimer.setEnv picks, unless the app has
 * pointed the service at its own backend (setBaseUrl).
 */
public class EnvConfig {
    private static VcClaimer.Environment environment = VcClaimer.Environment.PRD;
    private static String appId = "";
    private static String appSecret = "";
    private static String agoraAppId = "";
    private static String appBaseUrl;

    public static void setEnvironment(VcClaimer.Environment env) {
        environment = env == null ? VcClaimer.Environment.PRD : env;
    }

    public static void setBaseUrl(String url) {
        appBaseUrl = url;
    }

    public static String baseUrl() {
        if (appBaseUrl != null) {
            return appBaseUrl;
        }
        switch (environment) {
            case TEST:
                return "https://vclaim-test.example";
            case UAT:
                return "https://vclaim-uat.example";
            default:
                return "https://vclaim.example";
        }
    }

    /**
     * The socket address beside baseUrl, e.g. "wss://vclaim-test.example/claim/ws" for TEST.
     */
    public static String getWsUrl() {
        return baseUrl().replaceFirst("^http", "ws") + "/claim/ws";
    }

    public static String appId() {
        return appId;
    }

    public static String appSecret() {
        return appSecret;
    }

    public static String getAgoraAppId() {
        return agoraAppId;
    }
}

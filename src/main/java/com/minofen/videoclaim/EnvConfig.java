package com.minofen.videoclaim;

/**
 * The claim service's addresses for the environment that VcClaimer.setEnv picks. TEST points at a
 * server on this machine.
 */
public class EnvConfig {
    private static VcClaimer.Environment environment = VcClaimer.Environment.PRD;
    private static String appId = "";
    private static String appSecret = "";
    private static String agoraAppId = "";

    public static void setEnvironment(VcClaimer.Environment env) {
        environment = env == null ? VcClaimer.Environment.PRD : env;
    }

    public static String baseUrl() {
        switch (environment) {
            case TEST:
                return "http://127.0.0.1:8080";
            case UAT:
                return "https://vclaim-uat.example";
            default:
                return "https://vclaim.example";
        }
    }

    /**
     * The socket address beside baseUrl, e.g. "ws://127.0.0.1:8080/claim/ws" for TEST.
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

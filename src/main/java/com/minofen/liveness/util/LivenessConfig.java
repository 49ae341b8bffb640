package com.minofen.liveness.util;

/**
 * 启动活体检测时传入的授权参数
 */
public class LivenessConfig {
    private static String appKey;
    private static String appSecret;
    private static String grantType;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    public static void setGrantType(String type) {
        grantType = type;
    }
}

/*
 * Keeps the SDK's process-wide settings in static fields and builds endpoint URLs from them.
 * Setters store the market id, app key, account id, mode, custom host and request flags; the URL
 * getters join getHost with a fixed path, so a host or mode change affects every URL built
 * afterwards. dirName is computed once, when the class is first loaded, from the external storage
 * root.
 */
package com.minofen.validate.utils;

import android.os.Environment;

/**
 * <p/>
 * 这里保存静态变量和常量
 */
public class Constant {
    /**
     * 目录
     */
    public final static String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/za/statistic";
    public static final String SDK_ID = "ZAStatisticSDK";
    public static final String SDK_VERSION = "20170808";
    /**
     * Defaults to 3, which selects the release host, until setMode is called.
     */
    private static int mode = 3;
    private static String ZA_SDK_HOST = "";
    private static final String ZA_SDK_HOST_debug = "http://test-af.sdk.example";//测试服
    private static final String ZA_SDK_HOST_aut = "https://af.sdk.example";
    private static final String ZA_SDK_HOST_release = "https://af.sdk.example";//发布的host
    /**
     * 统计数据的路径
     */
    private static final String UPLAOD = "/api/v1/m/trace";
    /**
     * 设备信息
     */
    private final static String UPLAOD_DEVICE_INFO = "/cust/device/collect";
    /**
     * 请求信息
     */
    private final static String UPLAOD_REQUEST_INFO = "/cust/netreq/collect";
    /**
     * 用户行为
     */
    private final static String UPLAOD_USER_ACTION = "/cust/behaviors/collect";
    /**
     * 得到did
     */
    private final static String DID_GET = "/api/v1/m/did";

    /**
     * 应用id
     */
    private static String marketId = "";
    /**
     * 应用密钥
     */
    private static String appKey = "";

    /**
     * 用户id
     */
    private static String accountId = "";
    private static long limitRequestTime = 0;
    private static boolean enableBlock = false;//默认不开启

    public static void setLimitRequestTime(long limitRequestTime) {
        Constant.limitRequestTime = limitRequestTime;
    }

    public static long getLimitRequestTime() {
        return limitRequestTime;
    }

    public static void setAppKey(String appKey) {
        Constant.appKey = appKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setMarketId(String marketId) {
        Constant.marketId = marketId;
    }

    public static String getMarketId() {
        return marketId;
    }

    public static void setAccountId(String accountId) {
        Constant.accountId = accountId;
    }

    public static String getAccountId() {
        return accountId;
    }

    /**
     * Each URL getter calls getHost afresh, so results reflect the current host and mode rather
     * than the values at class load.
     */
    public static String getUplaod() {
        return getHost() + UPLAOD;
    }

    public static String getDidGet() {
        return getHost() + DID_GET;
    }

    public static String getUplaodRequestInfo() {
        return getHost() + UPLAOD_REQUEST_INFO;
    }

    public static void setEnableBlock(boolean enableBlock) {
        Constant.enableBlock = enableBlock;
    }

    public static boolean isEnableBlock() {
        return enableBlock;
    }

    /**
     * 设置运行模式 debug、test、release(3种模式);
     */
    public static void setMode(int mode) {
        Constant.mode = mode;
    }

    /**
     * 得到运行模式 debug、test、release(3种模式);
     */
    public static int getMode() {
        return mode;
    }

    public static void setZaSdkHost(String zaSdkHost) {
        ZA_SDK_HOST = zaSdkHost;
    }

    /**
     * 获取服务器域名
     */
    private static String getHost() {
        // A custom host wins whenever it holds a non-whitespace character; a blank such as three
        // spaces is treated as unset, and the mode decides instead.
        if (ZA_SDK_HOST != null && ZA_SDK_HOST.trim().length() > 0) {//自定义服务器
            return ZA_SDK_HOST;
        }
        // Mode 1 selects the debug host, 2 the aut host and 3 the release host; any other value,
        // such as 0, falls through to release as well, so getDidGet() in mode 0 returns the
        // release host followed by the did path.
        switch (getMode()) {
            case 1:
                return ZA_SDK_HOST_debug;
            case 2:
                return ZA_SDK_HOST_aut;
            case 3:
                return ZA_SDK_HOST_release;
        }
        return ZA_SDK_HOST_release;//默认
    }
}

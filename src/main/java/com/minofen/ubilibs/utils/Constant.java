package com.minofen.ubilibs.utils;

/**
 * UBI SDK 的常量与偏好键
 */
public class Constant {
    /**
     * 调试开关，initPhoneNum 时写入
     */
    public static boolean IS_DEBUG = false;
    /**
     * 前台服务通知的 id
     */
    public static final int ZA_UBI_NOTI_ID = 0x7562;
    /**
     * SDK 版本号，随行程数据上传
     */
    public static final String versionCode = "1.0.0";

    // 偏好键
    public static final String exit = "exit";
    public static final String stopUbi = "stopUbi";
    public static final String routerId = "routerId";
    public static final String isDebug = "isDebug";
    public static final String isPrd = "isPrd";
    public static final String noticationStr = "noticationStr";
}

package com.minofen.validate.utils;

/**
 * 校验 SDK 的日志入口，交给 LogUtil（受 LogUtil 的开关控制）
 */
public class ZALog {
    /**
     * 调试开关，打开时 ZaUrl 用测试环境
     */
    public static boolean DEBUG = false;

    public static void i(String tag, String message) {
        LogUtil.i(tag, message);
    }

    public static void d(String tag, String message) {
        LogUtil.d(tag, message);
    }

    public static void e(String tag, String message) {
        LogUtil.e(tag, message);
    }
}

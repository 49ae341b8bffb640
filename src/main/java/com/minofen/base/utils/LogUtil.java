package com.minofen.base.utils;

/**
 * 日志入口，规则同 LogUtils（默认不输出，setDebugEnabled(true) 后输出）。
 */
public class LogUtil extends LogUtils {

    public static void logError(String message) {
        error(message);
    }

    public static void d(String message) {
        debug(message);
    }
}

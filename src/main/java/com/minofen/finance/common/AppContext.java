package com.minofen.finance.common;

import android.app.Application;
import android.content.Context;

import com.minofen.finance.util.DiskCache;

import org.json.JSONObject;

/**
 * What the finance module keeps for the whole process: the application, the debug flag, the
 * public parameters sent with every request and the disk cache. AppInitializer.init fills it.
 */
public class AppContext {
    private static Application application;
    private static boolean debug;
    private static JSONObject deviceInfo = new JSONObject();
    private static DiskCache diskCache;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    /**
     * A null info is kept as an empty object, so the public params are always sent.
     */
    public static void setDeviceInfo(JSONObject info) {
        deviceInfo = info == null ? new JSONObject() : info;
    }

    /**
     * The device info collected at init, sent as "publicParam" with every request.
     */
    public static JSONObject getPublicParam() {
        return deviceInfo;
    }

    public static void setDiskCache(DiskCache cache) {
        diskCache = cache;
    }

    public static DiskCache getCache() {
        return diskCache;
    }

    /**
     * Escapes text for a single-quoted JavaScript string literal, e.g. it's becomes it\'s and a
     * newline becomes \n.
     */
    public static String escapeJs(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}

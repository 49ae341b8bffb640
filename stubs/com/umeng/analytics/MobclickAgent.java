// Stand-in for the Umeng analytics SDK's MobclickAgent. The served com.umeng.umsdk:analytics 8.0.0 lacks
// the members the files call and fails at run time without Umeng's common SDK, which no registry serves:
// this one records nothing, and no online parameter is ever fetched.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    /** The online parameter of that name: none is fetched, so it is always empty. */
    public static String getConfigParams(Context context, String key) {
        return "";
    }

    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}

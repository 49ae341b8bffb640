/*
 * Static screen helper; readScreenBrightness reads the system brightness, caches it in a static
 * field and returns it.
 */
package com.minofen.screen;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

public class ScreenUtils {
    private static int savedBrightness = -1;
    private static long lastUpdate = -1;

    public static int readScreenBrightness(Activity activity) {
        try {
            // If the setting is missing, the previously saved value is returned, which is -1
            // before any successful read.
            savedBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Log.i("ScreenUtils", "screenBrightness = " + savedBrightness);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return savedBrightness;
    }

    public static void keepScreenOn(Activity activity, boolean keepLight) {
    }
}

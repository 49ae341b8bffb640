/*
 * Reads the system screen brightness through Settings.System and keeps the last value read in a
 * static field.
 */
package com.minofen.screen;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScreenBrightness {

    /**
     * Last brightness value read; -1 until a read succeeds.
     */
    private static int screenBrightness = -1;

    private static long lastBrightnessUpdate = -1L;

    public static ChangeQuickRedirect changeQuickRedirect;


    //获得当前屏幕亮度的值
    public static int getScreenBrightness(Activity activity) {
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15689, new Class[]{Activity.class}, int.class);
        if (proxyResult0.isSupported) {
            return (int) proxyResult0.result;
        }

        try {
            screenBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Log.i("ScreenUtils", "screenBrightness = " + screenBrightness);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    // Does nothing.
    public static void setBrightnessEnabled(Activity activity, boolean enabled) {

    }
}

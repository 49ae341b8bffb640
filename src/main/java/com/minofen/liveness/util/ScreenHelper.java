package com.minofen.liveness.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，检测页启动时记下，供相机预览按屏幕比例缩放
 */
public class ScreenHelper {
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}

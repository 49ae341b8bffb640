package com.minofen.base.utils;

import android.content.Context;

/**
 * 尺寸换算与屏幕尺寸，按 ScreenUtils 的规则。
 */
public class DensityUtils extends ScreenUtils {

    /** {宽, 高}，单位像素 */
    public static int[] a(Context context) {
        return getScreenSize(context);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxDensity(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        if (context == null) {
            return 0;
        }
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

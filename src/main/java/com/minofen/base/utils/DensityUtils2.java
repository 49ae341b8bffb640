package com.minofen.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import java.util.UUID;

/**
 * 尺寸换算、屏幕亮度等设备相关方法，按 DeviceUtils 的规则。
 */
public class DensityUtils2 extends DeviceUtils {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int b(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static String getChannel() {
        return AppInfoUtils.getChannel();
    }

    /** 每次调用生成新的请求号 */
    public static String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 窗口不再覆盖亮度，并按 auto 设置系统的自动亮度 */
    public static void restoreDefaultBrightness(Activity activity, boolean auto) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
        setAutoBrightness(activity, auto);
    }
}

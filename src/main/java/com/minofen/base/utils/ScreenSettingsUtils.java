/*
 * Turns a screen-on flag into a held or released static wake lock plus a window brightness change,
 * saving the earlier brightness on acquire and restoring it on release, and reports the outcome as
 * a string code. The other methods build intents for battery, auto-start, location or app-detail
 * settings screens, choosing a component by Build.BRAND and API level and falling back to the
 * general settings screen when no component is chosen or starting it throws. The wake lock and
 * saved brightness are static, so every caller shares one lock and one saved level.
 */
package com.minofen.base.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * @description 屏幕亮度
 */

public class ScreenSettingsUtils {

    /**
     * Built lazily by applyScreenOn and set back to null after each release, so a later "Y" call
     * creates a fresh lock.
     */
    private static PowerManager.WakeLock wakeLock = null;// 保持屏幕唤醒
    /**
     * Brightness read before an acquire; 0f stands for nothing saved, so the next acquire reads it
     * again.
     */
    private static float savedBrightness = 0f;


    /**
     * 控屏操作
     *
     * @param on：Y/N
     * @param bright：范围 0≤bright≤1.0，其中1.0表示最大亮度，0表示最小
     * @return code：0：成功，-1：失败，-2：不需执行，-3：系统设置不允许
     */
    public static String controlScreenOn(Activity activity, String on, String bright) {
        // Below API 23 there is no write-settings grant to check. From 23 on,
        // Settings.System.canWrite must be true, otherwise "-3" is returned without touching the
        // wake lock or the brightness. The check runs against ProcessHelper.appContext, not the
        // activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return applyScreenOn(activity, on, bright);
        } else {
            if (Settings.System.canWrite(ProcessHelper.appContext)) {
                return applyScreenOn(activity, on, bright);
            } else {
                return "-3";
            }
        }

    }

    /**
     * Codes: "0" done, "-2" the lock was already in the requested state, "-1" for an on value
     * other than "Y" or "N", or any thrown exception, such as a null or non-numeric bright or a
     * context that is not an Activity.
     */
    private static String applyScreenOn(Context context, String on, String bright) {
        String code = "0";
        // The lock is created before the on value is checked, so even a call that returns "-1"
        // leaves a lock object in place.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE,
                    "==UBIKeepScreenOn==");
        }
        try {
            if ("Y".equals(on)) {
                // Parsed before the held check, so a bad bright yields "-1" even when the lock is
                // already held and the call would otherwise return "-2".
                float brightness = Float.parseFloat(bright);
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                    // Records the level only when none is saved, so the "N" branch can put back
                    // the brightness seen before this acquire.
                    if (savedBrightness == 0f) {
                        savedBrightness = DensityUtils2.getBrightness((Activity) context);
                    }
                    DensityUtils2.setBrightness((Activity) context, brightness);
                } else {
                    code = "-2";
                }
            } else if ("N".equals(on)) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                    if (savedBrightness >= 0f) {
                        DensityUtils2.setBrightness((Activity) context, savedBrightness);
                    } else {
                        DensityUtils2.restoreDefaultBrightness((Activity) context, true);
                    }
                    // Clearing to 0f lets the next acquire capture the current brightness again.
                    savedBrightness = 0f;
                } else {
                    code = "-2";
                }
            } else {
                code = "-1";
            }
        } catch (Exception e) {
            code = "-1";
        }
        return code;
    }

    /**
     * 是否支持设置电池优化，当前始终返回 true
     */
    public static boolean isAvailable(Context context) {
        // The context is ignored and the result never varies.
        return true;
    }

    /**
     * 直接跳转电池管理界面，如果没有定制系统时，跳转系统设置界面
     */
    public static void openBatterySettings(Context activity) {
        try {
            // If the chosen component is missing or refuses to start, the general settings screen
            // opens instead; that fallback start is not itself guarded.
            activity.startActivity(getBatteryIntent(activity));
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 获取跳转到电池管理页面的Intent
     */
    private static Intent getBatteryIntent(Context context) {
        // Lowercased so brand matching ignores case; a brand with no case here leaves
        // componentName null and the intent targets ACTION_SETTINGS.
        String deviceBrand = Build.BRAND.toLowerCase();
        ComponentName componentName = null;
        switch (deviceBrand) {

            case "samsung":
                componentName = new ComponentName("com.samsung.android.sm_cn",
                        "com.samsung.android.sm.ui.battery.BatteryActivity");
                break;
            case "huawei":
            case "honor":
                // This branch picks a component only up to API 23 (Build.VERSION_CODES.M); on
                // newer devices it leaves componentName null, so the general settings screen
                // opens.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                } else {
                    componentName = null;
                }

                break;
            case "xiaomi":
                componentName = new ComponentName("com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
                break;
            case "vivo":
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.vivo.abe",
                            "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.iqoo.powersaving",
                            "com.iqoo.powersaving.PowerSavingManagerActivity");
                } else {
                    componentName = null;
                }
                break;
            case "oppo":
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.coloros.oppoguardelf",
                            "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.coloros.oppoguardelf",
                            "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                } else {
                    componentName = null;
                }
                break;
        }
        Intent intent = new Intent();
        // NEW_TASK is added because the caller's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName != null) {
            intent.setComponent(componentName);
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        return intent;
    }

    /**
     * 直接跳转到自启动页面，如果没有定制系统时，跳转系统设置界面
     */
    public static void openAutoStartSettings(Context mContext) {

        // The brand is lowercased at each comparison instead of here; an empty brand skips
        // matching and leads to the general settings screen.
        String deviceBrand = android.os.Build.BRAND;
        LogUtils.debug(" deviceBrand : " + deviceBrand);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = null;
        if (!TextUtils.isEmpty(deviceBrand)) {
            if ("honor".equals(deviceBrand.toLowerCase()) || "huawei".equals(deviceBrand.toLowerCase())) {
                // For this brand pair the target depends on API level: the platform settings app's
                // app-and-notification page from Build.VERSION_CODES.P on, a vendor
                // startup-control page for O, and the same vendor startup list page for every
                // level below O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    componentName = new ComponentName("com.android.settings",
                            "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    componentName = new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                } else {
                    componentName = new ComponentName("com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                }
            } else if ("xiaomi".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if ("vivo".equals(deviceBrand.toLowerCase())) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.PurviewTabActivity");
                } else {
                    componentName = new ComponentName("com.iqoo.secure",
                            "com.iqoo.secure.ui.phoneoptimize.SoftwareManagerActivity");
                }
            } else if ("oppo".equals(deviceBrand.toLowerCase())) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.coloros.safecenter",
                            "com.coloros.privacypermissionsentry.PermissionTopActivity");
                } else {
                    componentName = new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.startupapp.StartupAppListActivity");
                }

            } else if ("samsung".equals(deviceBrand.toLowerCase())) {
            }
        }

        try {
            // A null componentName, from an empty or unmatched brand, opens the general settings
            // screen directly rather than starting an intent with no target.
            if (componentName == null) {
                mContext.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                intent.setComponent(componentName);
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            // Reached when starting the vendor component throws, for example when that activity
            // does not exist on the device.
            mContext.startActivity(new Intent(
                    Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 直接跳转到定位服务界面，如果没有定制系统时，跳转系统设置界面
     */
    public static void openLocationSettings(Context mContext) {

        String deviceBrand = android.os.Build.BRAND;
        LogUtils.debug(" deviceBrand : " + deviceBrand);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = null;
        // Every matched brand gets the same platform Settings location page, so matching only
        // decides between that page and the general settings screen.
        if (!TextUtils.isEmpty(deviceBrand)) {
            if ("honor".equals(deviceBrand.toLowerCase()) || "huawei".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("xiaomi".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("vivo".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("oppo".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("samsung".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$LocationSettingsActivity");
            }
        }

        try {
            if (componentName == null) {
                mContext.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                intent.setComponent(componentName);
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            mContext.startActivity(new Intent(
                    Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Opens this app's own details page through a "package:<name>" URI built from the context's
     * package name, and falls back to general settings if that start throws.
     */
    public static void openAppDetailsSettings(Context context) {
        try {

            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);

        } catch (Exception e) {
            context.startActivity(new Intent(
                    Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

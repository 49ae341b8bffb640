/*
 * Sends the user to system settings screens for power management, auto start, location and this
 * app's details, and can keep the screen on at a given brightness. The navigation methods pick an
 * explicit activity from the device brand and the SDK level. They fall back to the general
 * settings screen when no component matches or when the launch throws. The screen-on code shares
 * two static fields, a lazily created wake lock and a recorded brightness, so a "Y" call must come
 * before the matching "N" call for brightness to be restored.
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
 *
 * 简述: 对某些设备参数进行设置，如省电管理
 */
public class DeviceSettingsUtils {

    /**
     * 后台管理: 跳入系统设置后手动对当前app进行后台运行的设置
     */
    public static void openPowerManagerSettings(Context context) {
        // Any exception from building or starting the brand intent lands here and opens the
        // general settings screen instead, for example when the chosen activity does not exist on
        // this device.
        try {
            Intent intent = buildPowerManagerIntent(context);
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Works in two steps. The lowercased brand is mapped to a small code, with -1 for any brand
     * not listed. The code and the SDK level then pick a component. When no component is picked,
     * the intent carries ACTION_SETTINGS instead.
     */
    private static Intent buildPowerManagerIntent(Context context) {
        ComponentName componentName = null;
        int typeDeviceBrand = -1;
        String deviceBrand = Build.BRAND.toLowerCase();

        // Matching is exact on the lowercased brand, so a brand string with any extra text keeps
        // the code -1.
        switch (deviceBrand) {
            case "huawei":
                typeDeviceBrand = 1;
                break;
            case "honor":
                typeDeviceBrand = 2;
                break;
            case "xiaomi":
                typeDeviceBrand = 3;
                break;
            case "vivo":
                typeDeviceBrand = 4;
                break;
            case "oppo":
                typeDeviceBrand = 5;
                break;
            case "samsung":
                typeDeviceBrand = 0;
                break;
        }

        switch (typeDeviceBrand) {
            case 0:
                componentName =
                        new ComponentName("com.samsung.android.sm_cn",
                                "com.samsung.android.sm.ui.battery.BatteryActivity");
                break;
            // Codes 1 and 2 share one component, which is set only up to API 23 (M). For example,
            // a code 2 device on API 28 leaves componentName null and ends at the general settings
            // screen.
            case 1: case 2:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    componentName =
                            new ComponentName("com.huawei.systemmanager",
                                    "com.huawei.systemmanager.optimize.process.ProtectActivity");

                }
                break;

            case 3:
                componentName = new ComponentName("com.miui.powerkeeper",
                        "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
                break;
            // The two version branches split at API 23 and together cover every SDK level, so code
            // 4 always gets a component.
            case 4: {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.vivo.abe",
                            "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.iqoo.powersaving",
                            "com.iqoo.powersaving.PowerSavingManagerActivity");
                }
                break;
            }
            // Both branches assign the same component, so code 5 gets it at every SDK level.
            case 5: {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    componentName =
                            new ComponentName("com.coloros.oppoguardelf",
                                    "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                }
                break;
            }
            // Codes with no case, including -1, leave componentName null.
            default:
                break;
        }


        Intent intent = new Intent();
        // NEW_TASK lets the intent start from any Context, including an application context, and
        // not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName != null) {
            intent.setComponent(componentName);
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
        }

        return intent;
    }

    /**
     * 自启动:
     * 跳入系统设置中设置自启动
     */
    public static void openAutoStartSettings(Context context) {
        // Chooses an auto start screen by brand, compared case-insensitively, and by SDK level. An
        // empty brand, or any brand that gets no component, opens the general settings screen.
        String deviceBrand = Build.BRAND;
        LogUtils.debug(" deviceBrand : " + deviceBrand);
        Intent intent = new Intent();
        ComponentName componentName = null;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(deviceBrand)) {
            if ("honor".equals(deviceBrand.toLowerCase()) || "huawei".equals(deviceBrand.toLowerCase())) {
                // The version checks run from newest to oldest and the first true one wins. API 27
                // fails the P test but passes the O test, so it gets the startup control activity.
                // API 28 and above get the settings app dashboard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//针对9.0需要特别处理
                    componentName = new ComponentName("com.android.settings", "com.android.settings.Settings" +
                            "$AppAndNotificationDashboardActivity");//华为自启动管理
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//针对8.0步骤需要特别处理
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
                // This branch splits at API 23: above M it uses the permission manager tab screen,
                // and at M or below it uses the older manager screen.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new
                            ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                } else {
                    componentName = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.SoftwareManagerActivity");
                }
            } else if ("oppo".equals(deviceBrand.toLowerCase())) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    componentName = new
                            ComponentName("com.coloros.safecenter",
                            "com.coloros.privacypermissionsentry.PermissionTopActivity");
                } else {
                    componentName = new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.startupapp.StartupAppListActivity");
                }
            } else if ("samsung".equals(deviceBrand.toLowerCase())) {

            }
        }

        // A null component means no brand matched. If launching the chosen component fails, the
        // exception is caught and the general settings screen opens instead.
        try {
            if (componentName == null) {
                context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                intent.setComponent(componentName);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 位置服务: 跳入系统设置中的位置设置
     */
    public static void openLocationSettings(Context context) {
        // Every listed brand maps to the same settings-app location activity. Other or empty
        // brands open the general settings screen, and so does a failed launch.
        String deviceBrand = Build.BRAND;
        LogUtils.debug(" deviceBrand : " + deviceBrand);
        Intent intent = new Intent();
        ComponentName componentName = null;
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(deviceBrand)) {
            if ("honor".equals(deviceBrand.toLowerCase()) || "huawei".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("xiaomi".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("vivo".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("oppo".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$LocationSettingsActivity");
            } else if ("samsung".equals(deviceBrand.toLowerCase())) {
                componentName = new ComponentName("com.android.settings",
                        "com.android.settings.Settings$LocationSettingsActivity");
            }
        }

        try {
            if (componentName == null) {
                context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                intent.setComponent(componentName);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 直接跳转到本应用的详情页
     *
     * @param context
     */
    public static void openAppDetailSettings(Context context) {
        try {
            Intent intent = new Intent();
            // This string is the platform's application details action. The package: URI built
            // from this app's package name selects which app's page opens.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Shared across calls. It is created on first use in handleScreenOn and set back to null after
     * release, so each keep-on cycle gets a fresh lock.
     */
    private static PowerManager.WakeLock wakeLock;
    /**
     * Holds the brightness recorded before the screen was kept on. A value of 0 means nothing is
     * recorded, which is why it is reset to 0 after restoring.
     */
    private static float originalBrightness;

    /**
     * 设置屏幕常亮
     *
     * @param sourceActivity
     * @param param
     * @param value
     * @return
     */
    public static String setScreenOn(Activity sourceActivity, String param, String value) {
        // Settings.System.canWrite exists only from API 23. Without write-settings permission,
        // checked against AppEnv.context, the method returns "-3"; otherwise it returns the result
        // of handleScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //判断有没有系统设置权限
            if(!android.provider.Settings.System.canWrite(AppEnv.context))
            {
                return "-3";
            }
            return handleScreenOn(sourceActivity, param, value);
        } else {
            return handleScreenOn(sourceActivity, param, value);
        }
    }

    /**
     * With param "Y" it acquires the wake lock and applies value as the brightness; with "N" it
     * releases the lock and restores the brightness. It returns "0" on success, "-2" when the lock
     * is already in the requested state, and "-1" for any other param or any exception.
     * sourceActivity is cast to Activity, so callers must pass an Activity.
     */
    private static String handleScreenOn(Context sourceActivity, String param, String value) {
        String ret = "0";
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) sourceActivity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ON_AFTER_RELEASE, "==UBIKeepScreenOn==");
        }
        try {
            if ("Y".equals(param)) {
                // The value is parsed before the lock is touched, so a value that is not a float
                // returns "-1" without acquiring the lock.
                float brightness = Float.parseFloat(value);

                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                    // 设置为常亮前，记录下之前的亮度
                    if (DeviceSettingsUtils.originalBrightness == 0) {
                        originalBrightness =
                                DeviceUtils.getBrightness((Activity)
                                        sourceActivity);
                    }
                    DeviceUtils.setBrightness((Activity) sourceActivity, brightness);
                } else {
                    ret = "-2";
                }
            } else if ("N".equals(param)) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                    // 取消常亮，恢复之前的亮度
                    if (DeviceSettingsUtils.originalBrightness >= 0) {
                        DeviceUtils.setBrightness((Activity) sourceActivity, DeviceSettingsUtils.originalBrightness);
                    } else {
                        // A negative stored brightness is not restored as a value; automatic
                        // brightness is switched on instead.
                        DeviceUtils.setAutoBrightness((Activity) sourceActivity, true);
                    }
                    // Reset to 0 so that the next "Y" call records the current brightness again.
                    originalBrightness = 0;
                } else {
                    ret = "-2";
                }
            } else {
                ret = "-1";
            }
        } catch (Exception e) {
            ret = "-1";
        }

        return ret;
    }
    /**
     * Returns true whatever context is passed.
     */
    public static boolean isSupported(Context context) {
        return true;
    }
}

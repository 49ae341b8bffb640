/*
 * Static device helpers for three concerns: identifiers read through TelephonyManager and
 * settings, screen brightness read and written through the window and Settings.System, and display
 * metrics used to detect and size a navigation bar. The identifier readers use AppEnv.context, so
 * it must be set before they run; without READ_PHONE_STATE the telephony readers return an empty
 * string and hasSimCard returns false. getDeviceIdentifier and getDeviceInfo build on the IMEI and
 * Android ID readers, while hasNavigationBar and getNavigationBarHeight build on
 * hasSoftNavigationKeys. Most methods first let PatchProxy.proxy return a redirected result; the
 * Build getters do not.
 */
package com.minofen.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.UsbStateReceiver;
import com.minofen.base.mvp.ActivityBase;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Shared by every PatchProxy.proxy call here, each of which passes its own method number and
     * argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens the system details screen for this app's own package; FLAG_ACTIVITY_NEW_TASK starts
     * that screen as its own task.
     */
    public static void openAppSettings(Activity mActivity) {
        if (PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 529, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    public static String getDeviceIdentifier() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 530, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The IMEI comes first; TextUtils.isEmpty catches both the empty string returned without
        // permission and a null from the platform, and either case falls back to the Android ID.
        String Identifier = getImei();
        if (TextUtils.isEmpty(Identifier)) {
            Identifier = getAndroidId();
        }

        return Identifier;
    }

    @SuppressLint("HardwareIds")
    public static String getImei() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 531, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getSystemService can return null on a device without telephony, so the null check comes
        // before the permission test.
        TelephonyManager tm = (TelephonyManager) AppEnv.context.getSystemService(Context.TELEPHONY_SERVICE);

        if (null != tm && ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return tm.getDeviceId();

        } else {
            return "";
        }

    }

    public static String getAndroidId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 532, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Unlike the telephony readers, this lookup runs without any permission check.
        return Settings.System.getString(AppEnv.context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    public static String getOsVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 533, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // An empty or null release string is turned into "", so callers always get non-null text.
        String osVer = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(osVer)) {
            return "";

        } else {
            return osVer;
        }

    }

    // android.os.Build.MODEL 手机型号 Z7
    public static String getModel() {
        return Build.MODEL;
    }

    // android.os.Build.BRAND 手机品牌 ZTE
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getLanguage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 534, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only the language part of the default locale is returned, such as "en" or "zh", without
        // a region.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language;
    }

    @SuppressLint("HardwareIds")
    public static String getImsi() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 535, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        TelephonyManager tm = (TelephonyManager) AppEnv.context.getSystemService(Context.TELEPHONY_SERVICE);

        if (null != tm && ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // The read is wrapped because the platform can still refuse it with a
            // SecurityException after the permission check; that case also yields "".
            try {
                return tm.getSubscriberId();
            } catch (SecurityException e) {
                return "";
            }

        } else {
            return "";
        }

    }

    @SuppressLint("HardwareIds")
    public static String getIccid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 536, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        TelephonyManager tm = (TelephonyManager) AppEnv.context.getSystemService(Context.TELEPHONY_SERVICE);

        if (null != tm && ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // The platform value itself can be null, so a granted permission does not guarantee
            // non-empty text.
            return tm.getSimSerialNumber();

        } else {
            return "";
        }

    }

    /**
     * Registers a receiver for USB state broadcasts plus ACTION_SEND against the given activity
     * and returns it. The caller owns the receiver and must keep it in order to unregister it from
     * the same activity.
     */
    public static UsbStateReceiver registerUsbReceiver(ActivityBase activity, UsbStateReceiver.UsbEventListener usbListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, usbListener}, null, changeQuickRedirect, true, 537, new Class[]{ActivityBase.class, UsbStateReceiver.UsbEventListener.class}, UsbStateReceiver.class);
        if (result.isSupported) {
            return (UsbStateReceiver) result.result;
        }

        IntentFilter usbFilter = new IntentFilter();
        // 接收 USB 状态更改
        usbFilter.addAction("android.hardware.usb.action.USB_STATE");

        usbFilter.addAction(Intent.ACTION_SEND);          // 无附件内容分享

        UsbStateReceiver usbReceiver = new UsbStateReceiver(activity, usbListener);
        activity.registerReceiver(usbReceiver, usbFilter);

        return usbReceiver;
    }

    /**
     * applyDimension scales dp by the display density, and adding 0.5 before the int cast rounds
     * to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to
     * 26. A null context yields 0.
     */
    public static int dpToPx(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(dp)}, null, changeQuickRedirect, true, 538, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (context == null) {
            return 0;
        }
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }


    /**
     * Gives the same result as dpToPx, computed directly from the density factor without
     * TypedValue.
     */
    public static int dpToPxDensity(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Float.valueOf(dp)}, null, changeQuickRedirect, true, 539, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (context == null) {
            return 0;
        }

        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * Produces brand&model&identifier; a null identifier is appended by StringBuilder as the text
     * "null".
     */
    public static String getDeviceInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 540, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(Build.BRAND);// 品牌
        strBuilder.append("&");
        strBuilder.append(Build.MODEL); // 型号
        strBuilder.append("&");
        strBuilder.append(getDeviceIdentifier());

        return strBuilder.toString();
    }

    /**
     * Reports root when an su binary exists in either of the two system paths checked; if the
     * existence checks throw, the default false is returned.
     */
    public static boolean isRooted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 541, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean root = false;
        try {
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {
        }
        return root;
    }

    /**
     * brightness uses the 0..255 scale of the system setting, while the window attribute takes
     * 0..1, so 128 becomes 128 / 255 ≈ 0.502. The window is updated before the system write, so
     * the current screen still changes if Settings.System.putInt throws because the app may not
     * write system settings. Fractional values are truncated for the stored setting.
     */
    public static void setBrightness(final Activity activity, float brightness) {
        if (PatchProxy.proxy(new Object[]{activity, Float.valueOf(brightness)}, null, changeQuickRedirect, true, 542, new Class[]{Activity.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / ((float) 255);
        window.setAttributes(lp);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) brightness);
    }


    public static int getBrightness(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 543, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // -1 is returned when the setting is missing, and callers must treat it as unknown rather
        // than as a level.
        int brightness = -1;
        try {
            brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightness;
    }


    public static boolean isAutoBrightness(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 544, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // 读取失败时视为自动亮度
        boolean automicBrightness = true;
        try {
            // true only when the stored mode equals the automatic constant; any other stored value
            // counts as manual.
            automicBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }


    public static void setAutoBrightness(Activity activity, boolean autoBrightness) {
        // The boolean is passed to the redirect as a Byte 1 or 0, while its declared parameter
        // type stays boolean.
        if (PatchProxy.proxy(new Object[]{activity, Byte.valueOf(autoBrightness ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 545, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Writing the mode needs the same right to change system settings as setBrightness;
        // without it putInt throws.
        if (autoBrightness) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

    public static boolean hasSimCard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 546, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A SIM counts as present only when its serial number can be read and is non-empty; a
        // missing telephony service or permission yields false.
        TelephonyManager tm = (TelephonyManager) AppEnv.context.getSystemService(Context.TELEPHONY_SERVICE);

        if (null != tm && ContextCompat.checkSelfPermission(AppEnv.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String simSerialNumber = tm.getSimSerialNumber();
            if (simSerialNumber == null || simSerialNumber.equals("")) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public static boolean hasSoftNavigationKeys(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 547, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Soft keys are assumed only when the device reports neither a permanent menu key nor a
        // hardware back key.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenuKey | hasBackKey) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasNavigationBar(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 548, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Returns true when soft keys are detected or the full display is taller than the window:
        // 2340 real against 2210 leaves 130 px for a bar. If getRealScreenHeight fails it returns
        // 0, the difference is negative, and the result rests on hasSoftNavigationKeys alone.
        int windowHeight = getScreenHeight(activity);
        if (!hasSoftNavigationKeys(activity) && getRealScreenHeight(activity) - windowHeight <= 0) {
            return false;
        } else {
            return true;
        }

    }

    private static int getScreenHeight(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 549, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // This getMetrics height is the value that hasNavigationBar compares with the
        // getRealMetrics height.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = activity.getWindowManager();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private static int getRealScreenHeight(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 550, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            // getRealMetrics is looked up by reflection; any failure is logged and leaves
            // realHeight at 0.
            Class<?> displayClass = Class.forName("android.view.Display");
            Method mGetRealMetrics = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            mGetRealMetrics.invoke(display, metrics);
            realHeight = metrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return realHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 551, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        // The framework dimension is read only when soft keys are detected. Otherwise, and when
        // the navigation_bar_height resource id is not found (0), the height stays 0.
        if (hasSoftNavigationKeys(context)) {
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        return navigationBarHeight;
    }
}

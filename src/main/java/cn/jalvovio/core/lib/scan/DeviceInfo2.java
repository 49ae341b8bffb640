package cn.jalvovio.core.lib.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The phone and app facts that requests to the health server carry in their headers.
 */
public class DeviceInfo2 {

    private final Context context;

    public DeviceInfo2(Context context) {
        this.context = context;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getMfov() {
        return Build.MANUFACTURER;
    }
}

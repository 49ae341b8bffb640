package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Collects the device and app values that every event carries and registers them with the host.
 * "aid" (the Android id) is always registered: the session key is built from it.
 */
class ParamCollector {

    private final TrackingHost host;

    ParamCollector(TrackingHost host) {
        this.host = host;
    }

    void collect() {
        Context context = host.getContext();
        String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        host.registerParam("aid", new TrackingParam(aid == null ? "" : aid, true));
        host.registerParam("model", new TrackingParam(Build.MODEL, true));
        host.registerParam("brand", new TrackingParam(Build.BRAND, true));
        host.registerParam("osversion", new TrackingParam(Build.VERSION.RELEASE, true));
        host.registerParam("language", new TrackingParam(Locale.getDefault().toString(), true));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        host.registerParam("screen", new TrackingParam(metrics.widthPixels + "x" + metrics.heightPixels, true));
        host.registerParam("package", new TrackingParam(context.getPackageName(), true));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            host.registerParam("appversion", new TrackingParam(info.versionName, info.versionName != null));
        } catch (PackageManager.NameNotFoundException e) {
            host.registerParam("appversion", new TrackingParam("", false));
        }
    }
}

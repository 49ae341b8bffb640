/*
 * Checks which map apps are installed and starts driving routes in one of them through an
 * app-specific URI scheme. Each of the three isXxxInstalled methods just calls isPackageInstalled
 * with a fixed package name. The navigate methods take longitude before latitude but put latitude
 * first in their URIs. The name and coordinate strings are inserted without URL encoding. When the
 * target app cannot be started, the user sees a long toast instead of an exception.
 */
package com.minofen.videoclaim;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 是否安装百度地图
    public static boolean isBaiduMapInstalled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20663, new Class[]{Context.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        return isPackageInstalled(context, "com.baidu.BaiduMap");
    }

    // 是否安装高德地图
    public static boolean isAmapInstalled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20664, new Class[]{Context.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        return isPackageInstalled(context, "com.autonavi.minimap");
    }

    // 是否安装腾讯地图
    public static boolean isTencentMapInstalled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},
                null, changeQuickRedirect, true, 20665,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        return isPackageInstalled(context, "com.tencent.map");
    }

    /**
     * Builds the full list of installed package names and then searches it, so the cost grows with
     * the number of installed apps. A null package list yields false.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkg},
                null, changeQuickRedirect,
                true, 20666,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        List pkgNames;
        PackageManager pm = context.getPackageManager();
        List pkgInfoList = pm.getInstalledPackages(0);
        pkgNames = new ArrayList();

        if(pkgInfoList != null) {
            for(int i = 0; i < pkgInfoList.size(); ++i) {
                PackageInfo pi = (PackageInfo)pkgInfoList.get(i);
                pkgNames.add(pi.packageName);
            }
        }

        return pkgNames.contains(pkg);
    }

    /**
     * setPackage pins the request to the package that isAmapInstalled checks, so no other app can
     * answer it. If that package cannot handle the URI, the ActivityNotFoundException is caught.
     */
    public static void navigateWithAmap(Context context, String toLongitude, String toLatitude, String toName) {
        if (PatchProxy.proxy(new Object[]{context, toLongitude, toLatitude, toName},
                null, changeQuickRedirect, true, 20667,
                new Class[]{Context.class, String.class, String.class, String.class}, void.class).isSupported)
            return;
        Intent naviIntent = null;

        try {
            // Arguments must follow the placeholders: latitude for dlat, longitude for dlon, then
            // the name.
            String mapappurl = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0",
                    toLatitude, toLongitude, toName);
            naviIntent = new Intent();
            naviIntent.setAction("android.intent.action.VIEW");
            naviIntent.addCategory("android.intent.category.DEFAULT");
            naviIntent.setData(Uri.parse(mapappurl));
            naviIntent.setPackage("com.autonavi.minimap");
            context.startActivity(naviIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装高德地图", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Coordinates are converted with CoordinateConverter.gcjToBaidu first. An input of lat "0",
     * lon "0" would be sent as destination latlng:0.006,0.0065.
     */
    public static void navigateWithBaiduMap(Context context, String toLongitude, String toLatitude, String toName) {
        if (PatchProxy.proxy(new Object[]{context, toLongitude, toLatitude, toName}, null, changeQuickRedirect, true, 20668, new Class[]{Context.class, String.class, String.class, String.class}, void.class).isSupported)
            return;
        try {
            // new Double parses the strings. A non-numeric value throws NumberFormatException,
            // which the ActivityNotFoundException catch does not cover, so it reaches the caller.
            CoordinateConverter.LatLng2 latlng = CoordinateConverter.gcjToBaidu(new Double(toLatitude), new Double(toLongitude));
            Intent intent = new Intent();
            String mapUrl = "baidumap://map/direction?destination=latlng:"
                    + latlng.getLatitude() + "," + latlng.getLongitude()
                    + "|name:" + toName + "&mode=driving&src=";
            // No package is set, so the intent is resolved by its URI alone and whichever app
            // claims the scheme opens it.
            intent.setData(Uri.parse(mapUrl));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请安装百度地图", Toast.LENGTH_LONG).show();
        }
    }

    // 打开腾讯地图
    public static void navigateWithQqMap(Context context, String toLongitude, String toLatitude, String toName) {
        if (PatchProxy.proxy(new Object[]{context, toLongitude, toLatitude, toName},
                null, changeQuickRedirect, true, 20669,
                new Class[]{Context.class, String.class, String.class, String.class}, void.class).isSupported)
            return;
        // Unlike the other navigate methods, this one catches every Exception, so any failure to
        // start the activity ends in the same toast.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // from and fromcoord stay empty. tocoord is written as latitude,longitude even though
            // the method takes longitude first.
            String url = "qqmap://map/routeplan?type=drive&from=&fromcoord=&to="
                    + toName + "&tocoord=" + toLatitude + "," + toLongitude;
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context, "请安装腾讯地图", Toast.LENGTH_LONG).show();
        }
    }

}

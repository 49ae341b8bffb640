/*
 * Opens ScreenInfoActivity, which receives a configurable address, only after a one-second
 * debounce and two runtime checks. requestAndLaunch records the call time. On Android M and later
 * it first collects ungranted permissions into the shared pendingPermissions list. If any are
 * missing, it requests them and stops. Otherwise requestWriteSettings checks the write-settings
 * grant, and either prompts for it or calls launchWebView. Every method first passes its arguments
 * to PatchProxy, and when the result reports isSupported it returns that result instead of running
 * its own body.
 */
package com.minofen.screen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductInfoLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int errorCode = -17;
    public static int envTypeFour = 4;
    public static int envTypeThree = 3;
    public static int envTypeTwo = 2;

    /**
     * Address passed to ScreenInfoActivity. It is read only when launchWebView builds the intent,
     * so a setServerUrl call takes effect on the next launch.
     */
    private static String productInfoUrl = "http://digital-itest.sdk-vendor.example/h5/pnsdk/pnsProductInfo.htm";

    /**
     * Uptime in milliseconds of the last accepted requestAndLaunch call. -1 means no call has been
     * accepted yet, which lets the first call through.
     */
    private static Long lastClickTime = -1L;

    /**
     * checkPermission adds each ungranted permission name to this list as a side effect. It is
     * cleared at the start of every accepted requestAndLaunch on Android M and later, so it holds
     * only the latest check.
     */
    static List<String> pendingPermissions = new ArrayList<>();


    /**
     * Asks checkPermission about READ_PHONE_STATE. The permission name lands in
     * pendingPermissions. The returned list gets a label only when checkPermission answers false,
     * meaning the permission is missing and no rationale is to be shown.
     */
    private static List<String> collectMissingPermissions(Activity activity) {
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15685, new Class[]{Activity.class}, List.class);
        if (proxyResult0.isSupported) {
            return (List<String>) proxyResult0.result;
        }

        List<String> list = new ArrayList<>();
        if (!checkPermission(activity, pendingPermissions, Manifest.permission.READ_PHONE_STATE)) {
            list.add("read phone");
        }

        return list;
    }

    /**
     * A non-empty url always wins; otherwise envType picks a built-in address. Example:
     * setServerUrl(2, null) selects the case-2 address, while setServerUrl(7, "") falls to the
     * default, which is the address the field starts with.
     */
    public static void setServerUrl(int envType, String url) {
        if (PatchProxy.proxy(new Object[]{envType, url}, null, changeQuickRedirect, true, 15679, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            productInfoUrl = url;
            return;
        }

        switch (envType) {
            case 1:
                productInfoUrl = "http://digital-uat.sdk-vendor.example/h5/pnsdk/pnsProductInfo.htm";
                break;
            case 2:
                productInfoUrl = "http://digital.sdk-vendor.example/h5/pnsdk/pnsProductInfo.htm";
                break;
            default:
                productInfoUrl = "http://digital-itest.sdk-vendor.example/h5/pnsdk/pnsProductInfo.htm";
        }
    }

    public static void requestAndLaunch(final Activity activity, final Map<String, String> map,
                                        ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, map, callback}, null, changeQuickRedirect, true, 15682, new Class[]{Activity.class, Map.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Ignore repeated calls within one second
        final long curTime = SystemClock.uptimeMillis();
        // Example: after a call accepted at 5000 ms, a call at 5800 ms is dropped because 800 <=
        // 1000, and one at 6001 ms passes. Dropped calls leave lastClickTime unchanged, so the
        // window counts from the last accepted call.
        if (lastClickTime != -1 && (curTime - lastClickTime) <= 1000) {
            return;
        }

        // The time is stamped before any check, so a call that ends in a permission request or the
        // settings dialog still starts a new one-second window.
        lastClickTime = curTime;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingPermissions.clear();

            collectMissingPermissions(activity);
            Log.e("send request size:", "" + pendingPermissions.size());
            // Any missing permission ends the flow here, so the settings check and the launch are
            // not reached. The outcome of request code 101 arrives in the activity's own
            // permission callback.
            if (pendingPermissions.size() > 0) {
                for (String s : pendingPermissions) {
                    activity.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), 101);

                }

            } else {
                requestWriteSettings(activity, map, callback);

            }
        } else {

            requestWriteSettings(activity, map, callback);

        }

    }

    /**
     * Returns true when the device is below Android M or the permission is granted. Otherwise it
     * appends the permission to the given list and returns shouldShowRequestPermissionRationale,
     * so false means the permission is missing and there is no rationale to show.
     */
    private static boolean checkPermission(Activity activity, List<String> permissions, String permission) {
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{activity, permissions, permission}, null, changeQuickRedirect, true, 15686, new Class[]{Activity.class, List.class, String.class}, boolean.class);
        if (proxyResult0.isSupported) {
            return (boolean) proxyResult0.result;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }


    /**
     * On Android M and later, the launch waits on Settings.System.canWrite. Below M, or once
     * writing is allowed, it goes straight to launchWebView. When the grant is absent, a
     * confirmation dialog is shown, and neither button continues to the launch.
     */
    private static void requestWriteSettings(final Activity activity, final Map<String, String> map, ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, map, callback}, null, changeQuickRedirect, true, 15683, new Class[]{Activity.class, Map.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("信息确认").setMessage("需要授权修改系统设置的权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 15687, new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            // Opens the system page where the user grants this package
                            // write-settings access. The outcome comes back with request code 111
                            // to the activity's onActivityResult.
                            activity.startActivityForResult(intent, 111);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 15688, new Class[]{DialogInterface.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    dialog.dismiss();
                }
            }).create().show();

        } else {
            launchWebView(activity, map, callback);
        }

    }


    /**
     * Registers the callback, then starts ScreenInfoActivity for a result, with the current
     * productInfoUrl under za_url and the caller's map under za_extra_info.
     */
    private static void launchWebView(final Activity activity, final Map<String, String> map, ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, map, callback}, null, changeQuickRedirect, true, 15684, new Class[]{Activity.class, Map.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        if (callback != null) {
            // A null callback leaves in place whatever listener ScreenInfoActivity already holds.
            ScreenInfoActivity.setListener(callback);
        }


        Intent intent = new Intent(activity, ScreenInfoActivity.class);
        intent.putExtra("za_url", productInfoUrl);
        // The cast needs the map to be Serializable, such as a HashMap, or it throws
        // ClassCastException. A null map passes and is stored as a null extra.
        intent.putExtra("za_extra_info", (Serializable) map);
        activity.startActivityForResult(intent, 101);

    }

}

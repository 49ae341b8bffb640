/*
 * Requests Android runtime permissions through one lazily created shared instance and reports the
 * outcome to a PermissionCallback. requestPermissions answers at once when the platform is below
 * Android 6.0 or every permission is already held. Otherwise it stores the callback under the
 * current request code, asks the platform, and moves to the next code. The hosting activity must
 * pass its own onRequestPermissionsResult call to this helper with the same code, which removes
 * the stored callback and calls onGranted or onDenied.
 */
package com.minofen.videoclaim;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * 权限申请
 */
public class PermissionHelper {

    /**
     * Created on the first getInstance call and held in a static field, so pending callbacks live
     * beyond any one activity.
     */
    private static PermissionHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key of the next request; it grows by one per real platform request, so each pending request
     * has its own slot in callbacks.
     */
    private int requestCode = 0;
    private final HashMap<Integer, PermissionCallback> callbacks = new HashMap<>();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20693, new Class[0], PermissionHelper.class);
        if (result.isSupported) {
            return (PermissionHelper) result.result;
        }

        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * 根据activity和权限判断是否有权限
     *
     * @param activity   {@link Activity}
     * @param permission 权限
     *
     * @return {@link boolean}
     */
    public static boolean hasPermission(Activity activity, String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, permission}, null, changeQuickRedirect, true, 20694, new Class[]{Activity.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean ret = true;

        // Below Android 6.0 neither branch runs and the answer stays true, since permissions there
        // are granted at install time.
        int targetSdkVersion = getTargetSdkVersion(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            ret = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Apps targeting below 6.0 on newer devices are checked through PermissionChecker
            // instead of ContextCompat.
            ret = PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }

        return ret;
    }

    public static int getTargetSdkVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20695, new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Stays 0 if the package lookup fails, which sends hasPermission down the
        // PermissionChecker branch on 6.0 and later.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions) {
        if (PatchProxy.proxy(new Object[]{activity, callback, permissions}, this, changeQuickRedirect, false, 20696, new Class[]{Activity.class, PermissionCallback.class, String[].class}, void.class).isSupported) {
            return;
        }

        if (activity == null) {
            return;
        }

        //判断当前版本是否低于 Android 6.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        //权限是否都已经授权 true 授权 false 没有授权
        boolean flagAllGranted = true;
        // Checks every entry without stopping at the first miss; an empty array leaves the flag
        // true, so the callback is told granted.
        for (String permission : permissions) {
            //如果有未授予的权限
            if (!hasPermission(activity, permission)) {
                flagAllGranted = false;
            }
        }

        if (flagAllGranted) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        //按请求码保存回调
        callbacks.put(requestCode, callback);
        //申请权限 通过 Activity 的 onRequestPermissionsResult 回调结果
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        // Advanced only after the callback is stored and the request sent under the old code, so
        // the stored key matches the code the platform reports back; the whole array is requested,
        // including permissions already held, and a null callback is stored too.
        requestCode++;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 20697, new Class[]{Activity.class, int.class, String[].class, int[].class}, void.class).isSupported) {
            return;
        }
        // An unknown or already handled code finds no callback, so repeated or stray results are
        // ignored.
        PermissionCallback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);

        if (callback != null) {
            boolean flagAllGranted = false;
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0) {
                flagAllGranted = true;
                for (int i : grantResults) {
                    //判断权限是否被授予
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        flagAllGranted = false;
                        break;
                    }
                }
            }
            boolean hasNeverAsk = false;
            // Bounded by both arrays so uneven lengths never index past either; the first denied
            // permission without a rationale ends the scan.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                String permission = permissions[i];
                // True if any denied permission has no rationale to show. After a denial, this
                // is how the platform reports "don't ask again".
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    hasNeverAsk = true;
                    break;
                }
            }

            if (flagAllGranted) {
                callback.onGranted();
            } else {
                // onDenied receives the arrays exactly as delivered, so callers can match each
                // permission to its result by index.
                callback.onDenied(permissions, grantResults, hasNeverAsk);
            }
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String[] permissions, int[] grantResults, boolean hasNeverAsk);
    }
}

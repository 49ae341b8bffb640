/*
 * Checks and requests runtime permissions and routes each request's result to the callback passed
 * with it. requestPermissions reports granted at once below API 23 or when every permission is
 * already held. Otherwise it stores the callback under a new request code and asks the system. The
 * owning activity must forward its onRequestPermissionsResult here, which looks up and removes the
 * callback and reports granted or denied.
 */
package com.minofen.base.permission;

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
 * 权限管理
 */
public class PermissionHelper {

    /**
     * For a non-null callback, one of these methods runs per answered request; permissionsDenied
     * receives the arrays exactly as the system delivered them.
     */
    public interface PermissionCallback {
        void permissionsGranted();

        void permissionsDenied(String[] permissions, int finalGrandResults[], boolean shouldShowRequestPermissionRationale);
    }

    private static PermissionHelper instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Incremented after each system request, so codes run 0, 1, 2 and so on for the life of the
     * instance; the result must come back with the same code for its callback to be found.
     */
    private int nextRequestCode = 0;
    private final HashMap<Integer, PermissionCallback> pendingCallbacks = new HashMap<>();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 242, new Class[0],
                PermissionHelper.class);
        if (result.isSupported) {
            return (PermissionHelper) result.result;
        }
        if (instance == null) {
            instance = new PermissionHelper();
        }

        return instance;
    }

    /**
     * 检测单一权限
     */
    public static boolean hasPermission(Activity activity, String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, permission}, null, changeQuickRedirect, true, 243,
                new Class[]{Activity.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasPermission = true;
        int targetSdkVersion = getTargetSdkVersion(activity);
        // Below API 23 permissions are granted at install, so true is returned without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                hasPermission = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // Apps targeting below 23 go through PermissionChecker, which also checks app-op
                // state; a target of 0 from a failed lookup lands here too.
                hasPermission = PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }

        }
        return hasPermission;
    }


    public static int getTargetSdkVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 244,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Stays 0 if the package lookup fails.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }


    /**
     * 请求权限
     */
    public void requestPermissions(Activity activity, final PermissionCallback callback, final String[] permissions) {
        if (PatchProxy.proxy(new Object[]{activity, callback, permissions}, this, changeQuickRedirect, false, 245,
                new Class[]{Activity.class, PermissionCallback.class, String[].class}, void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.permissionsGranted();
            }
            return;
        }

        boolean hasPermission = true;
        // Any single missing permission makes the whole request go to the system, including
        // permissions already held.
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                hasPermission = false;
            }
        }

        if (hasPermission) {
            if (callback != null) {
                callback.permissionsGranted();
            }
            return;
        }

        // A null callback is stored too; its result is later removed and ignored.
        pendingCallbacks.put(nextRequestCode, callback);
        // The answer arrives asynchronously; the callback hears nothing until
        // onRequestPermissionsResult comes back with this code.
        ActivityCompat.requestPermissions(activity, permissions, nextRequestCode);
        nextRequestCode++;
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, requestCode, permissions, grantResults}, this, changeQuickRedirect,
                false, 246, new Class[]{Activity.class, int.class, String[].class, int[].class}, void.class).isSupported) {
            return;
        }
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        // Removing the entry means a repeated result for the same code finds no callback and does
        // nothing.
        pendingCallbacks.remove(requestCode);

        if (callback != null) {
            // An empty grantResults, as from an interrupted request, counts as denied.
            boolean grandenResult = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    grandenResult = false;
                }
            }

            // true once any denied permission no longer shows a rationale
            boolean shouldShowRequestPermissionRationale = false;
            // Example: {CAMERA, RECORD_AUDIO} with {GRANTED, DENIED} is denied, and the flag is
            // true if RECORD_AUDIO no longer shows a rationale.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    shouldShowRequestPermissionRationale = true;
                    break;
                }
            }

            if (grandenResult) {
                callback.permissionsGranted();
            } else {
                callback.permissionsDenied(permissions, grantResults, shouldShowRequestPermissionRationale);
            }
        }
    }
}

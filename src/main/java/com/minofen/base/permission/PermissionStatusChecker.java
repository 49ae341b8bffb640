/*
 * Answers whether one named capability is available. "BACKGROUND_REFRESH" goes to
 * DeviceSettingsUtils and "NOTIFICATION" to NotificationManagerCompat; any other name is treated
 * as an Android permission and checked by PermissionHelper. checkPermission also records the name
 * in statusCache, which getCachedStatus reads.
 */
package com.minofen.base.permission;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DeviceSettingsUtils;

import java.util.HashMap;

public class PermissionStatusChecker {

    private static PermissionStatusChecker instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HashMap<String, Boolean> statusCache = new HashMap<>();

    public static PermissionStatusChecker getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 247, new Class[0],
                PermissionStatusChecker.class);
        if (result.isSupported) {
            return (PermissionStatusChecker) result.result;
        }
        if (instance == null) {
            instance = new PermissionStatusChecker();
        }

        return instance;
    }

    public boolean checkPermission(Activity activity, String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, permission}, this, changeQuickRedirect, false, 248,
                new Class[]{Activity.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean status;
        // "BACKGROUND_REFRESH" matches case-sensitively while "NOTIFICATION" ignores case, so
        // "notification" works but "background_refresh" is treated as a permission name.
        if ("BACKGROUND_REFRESH".equals(permission)) {
            status = DeviceSettingsUtils.isSupported(activity);
        } else if ("NOTIFICATION".equalsIgnoreCase(permission)) {
            status = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        } else {
            // Other names get the platform prefix, e.g. "CAMERA" becomes
            // "android.permission.CAMERA", so callers pass the bare permission name.
            status = PermissionHelper.hasPermission(activity, "android.permission." + permission);
        }
        statusCache.put(permission, true);
        return status;
    }

    public boolean getCachedStatus(String permission) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 249,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Boolean status = statusCache.get(permission);
        // Names never passed to checkPermission return false.
        return status != null ? status : false;
    }
}

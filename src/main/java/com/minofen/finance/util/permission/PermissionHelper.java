/*
 * Requests Android runtime permissions from an Activity, a support Fragment or a framework
 * Fragment. Each entry point first validates the target through checkCaller. If any permission
 * needs a rationale, an AlertDialog shows it first, and the dialog's positive button starts the
 * real request. Without a rationale, the request goes out directly. Results come back through the
 * target's own onRequestPermissionsResult, and PermissionCallback.onPermissionsDenied is called
 * only when the user dismisses the rationale dialog.
 */
package com.minofen.finance.util.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.minofen.finance.common.Logger2;

import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    /**
     * Finds the Activity that will host the rationale dialog. A Fragment that is not attached
     * yields null here, and so does any other object.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Activity resolveActivity(Object parent) {
        if (parent instanceof Activity) {
            return (Activity) parent;
        } else if (parent instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) parent).getActivity();
        } else if (parent instanceof android.app.Fragment) {
            return ((android.app.Fragment) parent).getActivity();
        } else {
            return null;
        }
    }

    public static void requestPermissionsWithRationale(final Object target, String rationale,
                                                       int positiveButton, int negativeButton, final int requestCode, final String... perms) {
        checkCaller(target);

        // The callback is used only if the target itself implements PermissionCallback; otherwise
        // declining the rationale dialog reports nothing.
        final PermissionCallback callback = target instanceof PermissionCallback ? (PermissionCallback) target : null;

        boolean shouldShowRationale = false;
        for (String perm : perms) {
            // A single permission that needs a rationale is enough to show the dialog. The
            // short-circuit skips querying the remaining permissions once one returns true.
            shouldShowRationale = shouldShowRationale || shouldShowRationale(target, perm);
        }
        if (shouldShowRationale) {
            Activity activity = resolveActivity(target);
            // When no Activity is found, neither the dialog nor a request happens and the call
            // returns silently.
            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissionsCompat(target, perms, requestCode);
                            }
                        })
                        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    // Declining reports every requested permission as denied, not
                                    // only those that needed a rationale.
                                    callback.onPermissionsDenied(requestCode, Arrays.asList(perms));
                                }
                            }
                        }).create().show();
            }
        } else {
            requestPermissionsCompat(target, perms, requestCode);
        }
    }

    public static void requestPermissions(Object target, String rationale, int requestCode, String... permissions) {
        // Uses the platform's OK and Cancel strings for the dialog buttons.
        requestPermissionsWithRationale(target, rationale, android.R.string.ok, android.R.string.cancel, requestCode, permissions);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // On API 23 and later, every listed permission must be granted; an empty list returns
        // true. Below API 23 the method logs a warning and returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                boolean hasPerm = (android.support.v4.content.ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
                if (!hasPerm) {
                    return false;
                }
            }
            return true;
        }
        Logger2.warn("hasPermissions: API version < M, returning true by default");
        return true;
    }

    /**
     * Asks the target whether a rationale should be shown. Activities go through ActivityCompat,
     * and the two Fragment kinds use their own method. Any other type returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean shouldShowRationale(Object target, String perm) {
        if (target instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) target, perm);
        } else if (target instanceof Fragment) {
            return ((Fragment) target).shouldShowRequestPermissionRationale(perm);
        } else if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).shouldShowRequestPermissionRationale(perm);
        } else {
            return false;
        }
    }

    /**
     * Accepts an Activity or a support Fragment at any API level, but accepts a framework Fragment
     * only when the device runs API 23 or later. Any other target throws IllegalArgumentException,
     * and a framework Fragment on an older device gets its own message.
     */
    private static void checkCaller(Object target) {
        boolean isActivity = target instanceof Activity;
        boolean isSupportFragment = target instanceof Fragment;
        boolean isAppFragment = target instanceof android.app.Fragment;
        boolean isMinSdkM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        if (!(isSupportFragment || isActivity || (isAppFragment && isMinSdkM))) {
            if (isAppFragment) {
                throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
            } else {
                throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
            }
        }
    }

    /**
     * Request permissions immediately, skipping the rationale dialog.
     *
     * @param permissions     Permissions to be requested.
     * @param requestCode     request code the result will be returned with.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsCompat(Object target, String[] permissions,
                                                 int requestCode) {
        // Validation runs again here because this method is also reached from the dialog's
        // positive button, not only from the direct path. Activity is checked first, then the
        // support Fragment, then the framework Fragment.
        checkCaller(target);
        if (target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, permissions, requestCode);
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof android.app.Fragment) {
            ((android.app.Fragment) target).requestPermissions(permissions,
                    requestCode);
        }
    }

    /**
     * Implementers must also provide onRequestPermissionsResult through the inherited interface.
     * onPermissionsDenied is called only from the rationale dialog's negative button.
     */
    public interface PermissionCallback extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsDenied(int requestCode, List<String> permissions);
    }
}

/*
 * Asks for external storage read and write permissions and reports the outcome to one pending
 * callback. requestPermissions stores the callback, answers at once when both permissions are
 * held, and otherwise starts the system request under code 7. The activity must pass its
 * onRequestPermissionsResult on to this helper, which then calls onGranted or onDenied once and
 * drops the callback. A second request made before the result arrives replaces the first callback.
 */
package com.minofen.base.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 封装应用运行时权限配置和请求
 */

public class PermissionHelper {

    private Activity activity;

    private final int requestCode1 = 1;
    private final int requestCode2 = 2;
    private final int requestCode3 = 3;
    private final int requestCode4 = 4;
    private final int requestCode5 = 5;
    private final int requestCode6 = 6;
    private final int requestCode7 = 7;
    private final int requestCode8 = 8;
    private final int requestCode9 = 9;

    private PermissionCallback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Codes 1 through 9 are handled alike; any other code, such as a request made elsewhere in the
     * activity, is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case requestCode1:
            case requestCode2:
            case requestCode3:
            case requestCode4:
            case requestCode5:
            case requestCode6:
            case requestCode7:
            case requestCode8:
            case requestCode9:
                if (callback != null) {
                    if (allGranted(grantResults)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                    // Clearing the callback makes a repeated result delivery do nothing.
                    callback = null;
                }
                break;
            default:
                break;
        }
    }

    public void requestPermissions(PermissionCallback callback) {
        this.callback = callback;
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // With both already held, onGranted runs synchronously, no system dialog appears, and
            // the callback is not cleared.
            this.callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode7);
        }
    }

    public boolean allGranted(int[] grantResults) {
        // An empty array, which Android delivers when the request is interrupted, counts as
        // denied.
        if (grantResults.length < 1)
            return false;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}

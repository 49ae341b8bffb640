/*
 * Requests Android runtime permissions for one activity and reports the outcome through a listener
 * held until the result arrives. Each request method stores the listener, then either asks the
 * system with its own request code or, when the permission is already granted, calls onGranted at
 * once. The activity must forward its onRequestPermissionsResult here. That method accepts codes 1
 * to 9, picks onGranted or onDenied from the grant results and clears the listener.
 */
package com.minofen.base.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 用来请求应用权限。
 * 调用方需在 Activity 的 onRequestPermissionsResult 中转发到本类的 onRequestPermissionsResult，否则收不到权限回调。
 */
public class PermissionRequester {

    /**
     * Codes passed to ActivityCompat.requestPermissions so the answer can be matched in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_1 = 1;
    private final int REQUEST_CODE_2 = 2;
    private final int REQUEST_CODE_3 = 3;
    private final int REQUEST_CODE_4 = 4;
    private final int REQUEST_CODE_5 = 5;
    private final int REQUEST_CODE_6 = 6;
    private final int REQUEST_CODE_7 = 7;
    private final int REQUEST_CODE_8 = 8;
    private final int REQUEST_CODE_9 = 9;

    private Activity activity;
    /**
     * Listener of the latest request; a new request replaces it, so only the latest caller hears a
     * pending result.
     */
    private PermissionResultListener callback;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode){
            case REQUEST_CODE_1:
            case REQUEST_CODE_2:
            case REQUEST_CODE_3:
            case REQUEST_CODE_4:
            case REQUEST_CODE_5:
            case REQUEST_CODE_6:
            case REQUEST_CODE_7:
            case REQUEST_CODE_8:
            case REQUEST_CODE_9:
                // A null listener means no request is pending, so the result is ignored.
                if (callback != null) {
                    if (isAllGranted(grantResults)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                    // Cleared so a repeated result cannot fire the same listener twice.
                    callback = null;
                }
                break;
        }
    }

    /**
     * 加载权限的回调监听
     */
    public interface PermissionResultListener {
        void onGranted(); // Permission request has been granted.

        void onDenied(); // Permission request has not been granted yet.
    }

    /**
     * 请求 振动 权限
     */
    public void requestVibrationPermission(final PermissionResultListener callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.VIBRATE}, REQUEST_CODE_9);
        } else {
            // Already granted: the listener runs synchronously before this method returns, and no
            // system dialog appears.
            this.callback.onGranted();
        }
    }

    /**
     * 判断所有的权限授权结果
     */
    public boolean isAllGranted(int[] grantResults) {
        boolean isOk = false;
        // An empty array counts as not granted. E.g. {GRANTED, DENIED} returns false at the second
        // entry, while {GRANTED} returns true.
        if (grantResults.length >= 1) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return isOk; // 任一权限未授予即返回 false
                }
            }
            isOk = true;
        }
        return isOk;
    }

    /**
     * 请求 摄像头 权限
     */
    public void requestCameraPermission(final PermissionResultListener callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_5);
        } else {
            this.callback.onGranted();
        }
    }

    /**
     * 请求 账户 权限
     */
    public void requestAccountsPermission(final PermissionResultListener callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_CODE_4);
        } else {
            this.callback.onGranted();
        }
    }

    /**
     * 请求 文件读写 权限
     */
    public void requestStoragePermission(final PermissionResultListener callback) {
        this.callback = callback;
        // Both storage permissions are asked together when either is missing, so isAllGranted
        // needs both entries granted.
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_7);
        } else {
            this.callback.onGranted();
        }
    }
}

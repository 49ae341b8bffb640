/*
 * Wraps Android runtime permission checks for one Activity. Each request method stores its
 * callback, then calls onPermissionGet at once if every permission in its set is already granted;
 * otherwise it asks the system under a fixed request code. The Activity must forward its
 * onRequestPermissionsResult here, where any known code leads to onPermissionGet or
 * onPermissionLost, after which the callback is dropped. Only one callback is held, so a new
 * request replaces one that is still pending.
 */
package com.minofen.appbasemodule;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 需要android权限的可以参考这个写
 */

public class PermissionAdapter {

    /**
     * Codes passed to requestPermissions. onRequestPermissionsResult treats all eight alike, and
     * the audio-only and audio-plus-camera requests share CODE_AUDIO.
     */
    private final int CODE_SMS = 1;
    private final int CODE_PHONE_STATE = 2;
    private final int CODE_LOCATION = 3;
    private final int CODE_ACCOUNTS = 4;
    private final int CODE_CAMERA = 5;
    private final int CODE_AUDIO = 6;
    private final int CODE_STORAGE = 7;
    private final int CODE_CALENDAR = 8;


    private Activity activity;
    /**
     * The latest request's callback, cleared after a result so a later stray result is ignored.
     */
    private PermissionVerifyCallBack callBack;

    public PermissionAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * An empty array, which Android reports when the request is cancelled, counts as not granted.
     * For example, {PERMISSION_GRANTED, PERMISSION_DENIED} returns false at the second element.
     */
    public boolean allGranted(int[] grantResults) {
        if (grantResults.length < 1)
            return false;

        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    /**
     * Both calendar permissions must already be granted to skip the dialog; otherwise both are
     * requested, even if one is held.
     */
    public void requestCalendar(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

            this.callBack.onPermissionGet();
        } else {
            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, CODE_CALENDAR);
        }

    }

    /**
     * Needs both audio and camera; otherwise both are requested together under CODE_AUDIO.
     */
    public void requestAudioAndCamera(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            this.callBack.onPermissionGet();
        } else {
            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, CODE_AUDIO);
        }
    }

    /**
     * The negated check has the same outcome as the two-permission methods: request if missing,
     * otherwise report success immediately.
     */
    public void requestAudio(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECORD_AUDIO}, CODE_AUDIO);
        } else {
            this.callBack.onPermissionGet();
        }
    }

    public void requestCamera(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, CODE_CAMERA);
        } else {
            this.callBack.onPermissionGet();
        }
    }

    public void requestAccounts(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {

            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.GET_ACCOUNTS}, CODE_ACCOUNTS);
        } else {
            this.callBack.onPermissionGet();
        }
    }

    public void requestLocation(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        // Both fine and coarse location must be granted to skip the dialog.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            this.callBack.onPermissionGet();
        } else {
            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, CODE_LOCATION);
        }
    }

    public void requestPhoneState(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, CODE_PHONE_STATE);
        } else {
            this.callBack.onPermissionGet();
        }
    }

    public void requestStorage(PermissionVerifyCallBack callBack) {

        this.callBack = callBack;

        // Write and read external storage must both be granted to skip the dialog.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            this.callBack.onPermissionGet();
        } else {
            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_STORAGE);
        }
    }

    public void requestSms(PermissionVerifyCallBack callBack) {
        this.callBack = callBack;

        // All three SMS permissions must be granted; otherwise all three are requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {

            this.callBack.onPermissionGet();
        } else {
            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, CODE_SMS);
        }
    }


    /**
     * Must be called from the Activity's own onRequestPermissionsResult. Codes outside the eight
     * are ignored, and a result with no stored callback does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_SMS:
            case CODE_PHONE_STATE:
            case CODE_LOCATION:
            case CODE_ACCOUNTS:
            case CODE_CAMERA:
            case CODE_AUDIO:
            case CODE_STORAGE:
            case CODE_CALENDAR:
                if (callBack != null) {
                    if (allGranted(grantResults))
                        callBack.onPermissionGet();
                    else
                        callBack.onPermissionLost();

                    // Cleared so each request gets at most one answer from this method.
                    callBack = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * onPermissionGet can be called synchronously inside a request method or later from
     * onRequestPermissionsResult; onPermissionLost only comes from the latter.
     */
    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }

}

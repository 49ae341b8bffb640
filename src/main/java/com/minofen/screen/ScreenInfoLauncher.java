/*
 * Opens ScreenInfoActivity at a server URL chosen by setEnvironment, after checking the
 * phone-state permission and the system write-settings permission. launch drops repeated calls and
 * collects denied permissions into the shared static list. It then either requests those
 * permissions with code 101 or moves on to ensureWriteSettings, which may first show a dialog
 * sending the user to the write-settings screen with code 111. startScreenInfo registers the share
 * listener and starts the activity for result with code 101. All state is static, so the URL set
 * by setEnvironment applies to every later launch.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 碎屏险主入口
 * 处理权限问题
 * 请使用静态方式调用
 * 1.首先调用该类的静态方法setEnvironment(int environment, String abapiUrl)设置测试环境，Test 和 Uat 还有 Produce;
 * 2.使用该类的静态方法launch(Activity activity, Map extraInfo, ScreenInfoListener listener)即可启动碎屏险页面，同时接收 requestCode 为 101 的方法回调；
 * 3.碎屏险在 key 为 "za_policy" 的 Intent 里返回 PolicyBean ;
 */

public class ScreenInfoLauncher {
    /**
     * checkPermission fills this with each checked permission that is not granted; launch clears
     * it at the start of each call on Android M and above.
     */
    static List<String> deniedPermissions = new ArrayList<>();
    public static  int    codeHigh  = 4;
    public static  int    codeMid   = 3;
    public static  int    codeLow   = 2;
    public static  int    codeError = -17;
    private static String serverUrl = "http://digital-itest.insurer.example/h5/pnsdk/pnsProductInfo.htm";
    /**
     * Uptime in milliseconds of the last accepted launch; -1 means none yet.
     */
    private static Long lastRequestTime = -1L;

    /**
     * Only READ_PHONE_STATE is checked; the returned list gets a label only when checkPermission
     * returns false, while the denied permission itself goes into deniedPermissions.
     */
    private static List<String> missingPermissions(Activity activity){
        List<String> missList = new ArrayList<>();
        // 手机信息
        if(!checkPermission(activity, deniedPermissions, Manifest.permission.READ_PHONE_STATE)){
            missList.add("read phone");
        }
        return missList;
    }

    /**
     * 设置测试环境
     */
    public static void setEnvironment(int environment, String abapiUrl) {
        // A non-empty abapiUrl overrides the environment code; otherwise 1 selects UAT, 2
        // production, and any other value the test URL.
        if (!TextUtils.isEmpty(abapiUrl)) {
            serverUrl = abapiUrl;
        } else
            switch (environment) {
                case 1:
                    serverUrl = "http://digital-uat.insurer.example/h5/pnsdk/pnsProductInfo.htm";
                    break;
                case 2:
                    // 生产
                    serverUrl = "http://digital.insurer.example/h5/pnsdk/pnsProductInfo.htm";
                    break;
                default:
                    serverUrl = "http://digital-itest.insurer.example/h5/pnsdk/pnsProductInfo.htm";
            }
    }

    /**
     * 该方法内包含操作权限以及SDK相关的设置
     */
    public static void launch(final Activity activity, final Map<String, String> extraInfo, final ScreenInfoListener listener) {
        long curTime = SystemClock.uptimeMillis();
        // Calls within 1000 ms of the last accepted one are dropped: after a launch at uptime
        // 5000, a call at 5800 or 6000 is ignored, while one at 6100 proceeds.
        boolean canRequest = lastRequestTime == -1 ? true : (curTime - lastRequestTime) > 1000;
        if (!canRequest) {
            return;
        }
        // Recorded before the permission path runs, so a launch that ends in a permission request
        // still starts the 1000 ms window.
        lastRequestTime = curTime;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测必要权限
            deniedPermissions.clear();
            // Called for its side effect on deniedPermissions; nothing here resumes the flow after
            // the request, whose result for code 101 arrives in the host activity.
            missingPermissions(activity);
            Log.e("send request size:", "" + deniedPermissions.size());
            if (deniedPermissions.size() > 0) {
                for (String permission : deniedPermissions) {
                    activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 101);
                }
            } else {
                ensureWriteSettings(activity, extraInfo, listener);
            }
        } else {
            ensureWriteSettings(activity, extraInfo, listener);
        }
    }

    /**
     * check permission
     */
    private static boolean checkPermission(Activity activity,
                                           List<String> needRequestPermissionList, String perm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // check is request perm
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(perm);
                if (!activity.shouldShowRequestPermissionRationale(perm)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void ensureWriteSettings(final Activity activity, final Map<String, String> extraInfo, final ScreenInfoListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without write-settings access the user is sent to ACTION_MANAGE_WRITE_SETTINGS for
            // this package with code 111, and nothing here opens the screen afterwards.
            if (!Settings.System.canWrite(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("信息确认");
                builder.setMessage("需要授权修改系统设置的权限");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, 111);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling only closes the dialog; the screen is not opened.
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            } else {
                startScreenInfo(activity, extraInfo, listener);
            }
        } else {
            startScreenInfo(activity, extraInfo, listener);
        }
    }

    private static void startScreenInfo(Activity activity, Map<String, String> extraInfo, ScreenInfoListener listener) {
        if (listener != null) {
            // Adapts the activity's share callback to ScreenInfoListener by reordering its
            // arguments into onLocalShare's order; with a null listener setListener is not called.
            ScreenInfoActivity.setListener((type, url, imageUrl, title, desc) -> listener.onLocalShare(type, title, desc, imageUrl, url));
        }
        Intent intent = new Intent(activity, ScreenInfoActivity.class);
        intent.putExtra("za_url", serverUrl);
        // The cast throws ClassCastException unless extraInfo is a Serializable Map implementation
        // such as HashMap; a null map passes through.
        intent.putExtra("za_extra_info", (Serializable) extraInfo);
        // Code 101 is also used for the permission request, so the host tells the two apart by
        // onActivityResult versus onRequestPermissionsResult.
        activity.startActivityForResult(intent, 101);
    }

}

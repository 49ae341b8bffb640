/*
 * Launches a liveness-detection activity from a single shared instance. A start call stores the
 * host activity and writes the credentials into LivenessConfig. On Android 6.0 and above it then
 * checks the camera permission. If the permission is missing, the call only asks the system for it
 * and does not launch. Otherwise it starts LivenessActivity for a result. A launch within one
 * second of the previous one is dropped.
 */
package com.minofen.liveness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.minofen.liveness.model.LivenessBean;
import com.minofen.liveness.util.LivenessConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测启动器
 */
public class LivenessLauncher {

    /**
     * Set on each start and read by checkPermission, so it must be assigned before
     * getRequiredPermission runs.
     */
    private Activity _mActivity;
    private LivenessBean livenessBean = null;

    /**
     * 检测到的内容
     */
    public static String DETECT_MSG_KEY = "detect_msg";

    private LivenessLauncher() {
    }

    private static LivenessLauncher instance;

    /**
     * Created lazily on first use; later calls get the same object, so the activity, bean and
     * permission list carry over between launches.
     */
    public static LivenessLauncher getInstance() {
        if (null == instance) {
            instance = new LivenessLauncher();
        }
        return instance;
    }

    /**
     * Filled by getRequiredPermission with the permissions still ungranted, then passed to
     * requestPermissions.
     */
    List<String> unauthorizedPermissions = new ArrayList<>();

    /*** 输出结果编码 **/
    public static int RESULT_SUCCESS = 0;

    public static int RESULT_FAILED_CHECK = 1;

    public static int RESULT_VERIFY_FAILED = 2;

    public static int RESULT_SERVER_ERROR = 3;

    public static int RESULT_CHECK_FAILED = 4;

    /**
     * 用户中途退出
     */
    public static int RESULT_PAUSED = 5;

    public static int RESULT_NO_LICENSE = -16;

    /**
     * 动作活体检测未完成
     **/
    public static int RESULT_ACTION_FAILED = -1;

    /**
     * 参数非法
     **/
    public static int RESULT_PARAM_ILLEGAL = -2;

    /**
     * 活体检测超时
     **/
    public static int RESULT_TIMEOUT = -3;

    public static int RESULT_UNKNOWN = -4;

    /**
     * 用户中途退出
     **/
    public static int RESULT_USER_CANCEL = -5;

    public static int RESULT_SDK_ERROR = -6;

    /**
     * 最小间隔
     */
    private static long LAUNCH_DELAY_MIN_NANO = 1000L * 1000L * 1000L;
    /**
     * 上一次启动时间
     */
    private static long lastLaunchNanos = -1L;

    /**
     * 请求权限码
     **/
    private static int PER_CODE = 102;

    /**
     * Delegates with fixed key, secret and the "client_credentials" grant type.
     */
    public void start(Activity activity, LivenessBean bean, int requestCode) {

        String appKey = "YOUR_APP_KEY";
        String appSecret = "YOUR_APP_SECRET";

        String grantType = "client_credentials";
        startWithCredentials(activity, bean, appKey, appSecret, grantType, requestCode);
    }

    public void startWithCredentials(
            Activity activity,
            LivenessBean bean,
            String appKey,
            String appSecret,
            String grantType,
            int requestCode) {

        this._mActivity = activity;

        // 清空需要请求的权限列表
        unauthorizedPermissions.clear();

        // The config is written before the permission check, so it is set even when this call ends
        // up only requesting permissions.
        LivenessConfig.setAppKey(appKey);
        LivenessConfig.setAppSecret(appSecret);

        LivenessConfig.setGrantType(grantType);

        // 6.0以上申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getRequiredPermission();
            if (unauthorizedPermissions.size() > 0) {
                // The request uses code PER_CODE (102), and no launch follows from this path.
                activity.requestPermissions(
                        unauthorizedPermissions.toArray(
                                new String[unauthorizedPermissions.size()]), PER_CODE);
            } else {
                startLivenessActivity(activity, bean, requestCode);
            }
        } else {
            startLivenessActivity(activity, bean, requestCode);
        }
    }

    /**
     * Adds s to list only when it is ungranted on 6.0+, and then returns the rationale flag; it
     * returns true when the permission is granted or the OS is older.
     */
    private boolean checkPermission(List<String> list, String s) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && _mActivity.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
            list.add(s);
            return _mActivity.shouldShowRequestPermissionRationale(s);
        }
        return true;
    }

    /**
     * Its real effect is adding missing permissions to the unauthorizedPermissions field; the
     * returned list only names CAMERA when it is ungranted without a rationale to show.
     */
    private List<String> getRequiredPermission() {
        List<String> list = new ArrayList<String>();
        if (!checkPermission(unauthorizedPermissions, Manifest.permission.CAMERA)) {
            list.add("CAMERA");
        }
        return list;
    }

    /**
     * 开始调取LivenessActivity
     */
    private void startLivenessActivity(Activity activity, LivenessBean bean, int requestCode) {
        // Drops a launch within 1000 ms (one second) of the previous one. The first launch
        // always passes because of the -1 sentinel.
        final long currNano = System.nanoTime();
        // The test uses <=, so a gap of exactly one second is also dropped. A dropped call leaves
        // lastLaunchNanos unchanged: with launches at 0 s, 0.5 s and 1.2 s, only the second is
        // dropped.
        if (lastLaunchNanos != -1
                && currNano - lastLaunchNanos <= LAUNCH_DELAY_MIN_NANO) {
            return;
        }
        lastLaunchNanos = currNano;

        // A null bean is replaced with a default LivenessBean.
        if (bean != null) {
            livenessBean = bean;
        } else {
            livenessBean = new LivenessBean();
        }

        Intent intent = new Intent(activity, LivenessActivity.class);
        // The activity receives the bean under the "key_bean" extra.
        intent.putExtra("key_bean", livenessBean);
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Starts the ID card detection screen for a result, first checking the camera permission on
 * Android 6.0 and later. requestAndStart clears pendingPermissions and refills it through
 * collectMissingPermissions and checkAndAddPermission. If anything is listed, it asks the activity
 * for those permissions with request code 100 and returns without starting. Otherwise startDetect
 * and invokeStarter pass the arguments to the DetectStarter built in the constructor, which packs
 * them into Intent extras for IDCardDetectActivity. setLocalVersion has to be called before
 * requestAndStart, because the starter reads isLocalVersion only when it runs.
 */
package minofen.com.sdkManager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import minofen.com.idbankcard.zaidcard.activity.IDCardDetectActivity;

public class IDCardLauncher {
    private Activity activity;
    private DetectStarter starter;
    /**
     * Shared between requestAndStart and checkAndAddPermission: it is cleared at the start of each
     * request and holds full permission names that are not yet granted.
     */
    final List<String> pendingPermissions = new ArrayList<>();

    public IDCardLauncher(Activity activity) {
        this.activity = activity;

        // The anonymous starter reads activity and isLocalVersion from this launcher each time it
        // runs, so later changes to them are picked up.
        starter = new DetectStarter() {
            @Override
            public void start(int code, boolean isFront, boolean isVertical, boolean nowIsVertical, String appKey, String channelId, String phoneNum) {
                Intent intent = new Intent();
                // Side is encoded as 0 for the front of the card and 1 for the back.
                if (isFront) {
                    intent.putExtra("side", 0);
                } else {
                    intent.putExtra("side", 1);
                }
                intent.putExtra("isVertical", isVertical);
                intent.putExtra("nowIsVertical", nowIsVertical);
                intent.putExtra("isLocalVersion", isLocalVersion);
                intent.putExtra("appKey", appKey);
                intent.putExtra("channelId", channelId);
                intent.putExtra("phoneNum", phoneNum);
                intent.setClass(IDCardLauncher.this.activity, IDCardDetectActivity.class);
                // The code argument becomes the request code, so the caller's onActivityResult can
                // match the detection result by it.
                IDCardLauncher.this.activity.startActivityForResult(intent, code);

            }
        };
    }

    private boolean isLocalVersion;

    public interface DetectStarter {
        void start(int runInfoId, boolean isFront, boolean isVertical, boolean nowIsVertical, String appKey,
                   String channelId, String phoneNum);
    }

    public void setLocalVersion(boolean localVersion) {
        isLocalVersion = localVersion;
    }

    public void requestAndStart(int runInfoId, boolean isFront, boolean isVertical, boolean nowIsVertical,
                                String appKey, String channelId, String phoneNum) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.M) {// Android6.0动态权限适配，取消该行代码，需要自行添加权限适配
            pendingPermissions.clear();
            collectMissingPermissions();
            // A non-empty list means the camera is not granted; each request sends the whole list
            // with code 100, and detection is not started on this call.
            if (pendingPermissions.size() > 0) {
                for (String permission : pendingPermissions) {
                    activity.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]),
                            100);
                }
            } else {
                startDetect(runInfoId, isFront, isVertical, nowIsVertical, appKey, channelId, phoneNum);
            }
        } else {
            // Before Android 6.0 permissions are granted at install time, so detection starts at
            // once.
            startDetect(runInfoId, isFront, isVertical, nowIsVertical, appKey, channelId, phoneNum);
        }
    }

    private void startDetect(int runInfoId, boolean isFront, boolean isVertical, boolean nowIsVertical, String appKey,
                             String channelId, String phoneNum) {
        invokeStarter(runInfoId, isFront, isVertical, nowIsVertical, appKey, channelId, phoneNum);
    }

    /**
     * The returned list gets a short name ("CAMERA") only when checkAndAddPermission returns
     * false, while the full name goes into pendingPermissions whenever the permission is missing.
     */
    private List<String> collectMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        if (!checkAndAddPermission(pendingPermissions, "android.permission.CAMERA")) { // 相机权限
            missingPermissions.add("CAMERA");
        }

        return missingPermissions;
    }

    /**
     * Returns false only when the permission is not granted and no rationale should be shown; a
     * missing permission is added to the list either way, and a granted one or an older Android
     * gives true.
     */
    private boolean checkAndAddPermission(List<String> pendingPermissions, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(permission) != PackageManager
                .PERMISSION_GRANTED) {
            pendingPermissions.add(permission);
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    // 调用IDCardDetectActivity的核心代码
    private void invokeStarter(int runInfoId, boolean isFront, boolean isVertical, boolean nowIsVertical, String appKey,
                               String channelId, String phoneNum) {
        starter.start(runInfoId, isFront, isVertical, nowIsVertical, appKey, channelId, phoneNum);
    }

}

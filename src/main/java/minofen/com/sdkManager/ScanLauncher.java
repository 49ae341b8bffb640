/*
 * Starts the bank-card and ID-card scanning activities for a host Activity, first checking for
 * camera permission on Android 6.0 (API 23) and later. Values given to the setters are copied into
 * each launch Intent by the anonymous ScanStarter built in the constructor, so they must be set
 * before a checkAndScan call. Each checkAndScan call refills pendingPermissions. If the camera is
 * not granted, it asks the system with request code 100 and does not launch. Otherwise it goes
 * through the dispatch and launch helpers to the starter.
 */
package minofen.com.sdkManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import minofen.com.idbankcard.bankcard.BankCardScanActivity;
import minofen.com.idbankcard.idcard.IDCardScanActivityNew;
import minofen.com.idbankcard.idcard.model.IDCardQuality;

public class ScanLauncher {
    /**
     * Cleared and refilled by collectMissingPermissions, so each check sees only the permissions
     * missing at that time.
     */
    final List<String> pendingPermissions = new ArrayList<>();
    /**
     * Host used for permission checks and startActivityForResult, so scan results return to this
     * activity's onActivityResult under the caller's requestCode.
     */
    private Activity activity;

    private ScanStarter scanStarter;


    /**
     * 认证参数
     */
    private String clientId;
    private String clientSecret;
    private String grantType;
    private boolean isLocalVersion;
    private boolean isMultiprocess;

    public ScanLauncher(final Activity activity) {
        this.activity = activity;
        // The anonymous class reads clientId, clientSecret and the other settings when a scan
        // starts, not when it is built, so setter calls made after construction still reach the
        // Intent.
        scanStarter = new ScanStarter() {
            @Override
            public void startBankCardScan(int requestCode, boolean enableSound) {
                Intent intent = new Intent();
                intent.setClass(activity, BankCardScanActivity.class);
                //传递认证参数
                intent.putExtra("clientId",clientId);
                intent.putExtra("clientSecret",clientSecret);
                intent.putExtra("grantType",grantType);
                intent.putExtra("isLocalVersion",isLocalVersion);
                intent.putExtra("isMultiprocess",isMultiprocess);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void startIdCardScan(int requestCode, boolean side, boolean isVertical, boolean nowIsVertical, IDCardQuality idCardQuality) {
                Intent intent = new Intent();
                int side_i;
                // A true side becomes 0 and false becomes 1; for example checkAndScanIdCard(5,
                // true, ...) sends side=0.
                if (side) {
                    side_i = 0;
                } else {
                    side_i = 1;
                }
                intent.putExtra("side", side_i);
                intent.putExtra("isVertical", isVertical);
                intent.putExtra("nowIsVertical", nowIsVertical);
                // When idCardQuality is null, no "idCardQuality" key is put, so the scan activity
                // finds the key absent.
                if (idCardQuality != null) {
                    intent.putExtra("idCardQuality", idCardQuality);
                }
                intent.putExtra("clientId",clientId);
                intent.putExtra("clientSecret",clientSecret);
                intent.putExtra("grantType",grantType);
                intent.putExtra("isLocalVersion",isLocalVersion);
                intent.putExtra("isMultiprocess",isMultiprocess);

                intent.setClass(activity, IDCardScanActivityNew.class);
                activity.startActivityForResult(intent, requestCode);
            }
        };
    }


    /**
     * 动态添加需要的权限
     */
    private List<String> collectMissingPermissions() {
        // The returned list gets the label "CAMERA" only when addIfPermissionMissing reports
        // false. The system names of permissions to request go into pendingPermissions instead.
        List<String> missingPermissions = new ArrayList<>();
        pendingPermissions.clear();

        if (!addIfPermissionMissing(pendingPermissions, Manifest.permission.CAMERA)) {
            missingPermissions.add("CAMERA");
        }

        return missingPermissions;
    }


    /**
     * Below API 23 this adds nothing and returns true. On newer versions an ungranted permission
     * is appended to permissionsList. It returns false only when the permission is ungranted and
     * shouldShowRequestPermissionRationale is false.
     */
    private boolean addIfPermissionMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void dispatchBankCardScan(int requestCode) {
        launchBankCardScan(requestCode);
    }

    private void dispatchIdCardScan(int requestCode, boolean side, boolean isVertical, boolean nowIsVertical, IDCardQuality idCardQuality) {
        launchIdCardScan(requestCode, side, isVertical, nowIsVertical, idCardQuality);
    }

    private void launchBankCardScan(int requestCode) {
        scanStarter.startBankCardScan(requestCode, false);
    }

    private void launchIdCardScan(int requestCode, boolean side, boolean isVertical, boolean nowIsVertical, IDCardQuality idCardQuality) {
        scanStarter.startIdCardScan(requestCode, side, isVertical, nowIsVertical, idCardQuality);
    }

    public void checkAndScanBankCard(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            collectMissingPermissions();

            // A non-empty list means the camera is not granted. No scan starts here, so the host
            // must call checkAndScanBankCard again after onRequestPermissionsResult reports
            // request code 100 granted.
            if (pendingPermissions.size() > 0) {
                for (String permission : pendingPermissions) {
                    final String[] array = pendingPermissions.toArray(new String[pendingPermissions.size()]);
                    activity.requestPermissions(array, 100);
                }
            } else {
                dispatchBankCardScan(requestCode);
            }
        } else {
            // Below API 23, permissions are granted at install time, so the scan is launched
            // without a runtime check.
            dispatchBankCardScan(requestCode);
        }
    }

    public void checkAndScanIdCard(int requestCode, boolean side, boolean isVertical, boolean nowIsVertical, IDCardQuality idCardQuality) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            collectMissingPermissions();

            // Same gate as the bank-card path, with the same request code 100. The ID-card
            // arguments are not stored, so the host must pass them again when it retries.
            if (pendingPermissions.size() > 0) {
                for (String permission : pendingPermissions) {
                    final String[] array = pendingPermissions.toArray(new String[pendingPermissions.size()]);
                    activity.requestPermissions(array, 100);
                }
            } else {
                dispatchIdCardScan(requestCode, side, isVertical, nowIsVertical, idCardQuality);
            }
        } else {
            // Below API 23 the ID-card scan starts at once with the given side, orientation and
            // quality arguments.
            dispatchIdCardScan(requestCode, side, isVertical, nowIsVertical, idCardQuality);
        }
    }

    /**
     * 设置认证配置信息
     */
    public  void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public  void setLocalVersion(boolean localVersion) {
        isLocalVersion = localVersion;
    }

    public  void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public  void setMultiprocess(boolean existsMultiprocess) {
        isMultiprocess = existsMultiprocess;
    }

    public  void setGrantType(String grantType) {
        this.grantType = grantType;
    }


    /**
     * The only launch path from the checkAndScan methods, with Intent building kept apart from the
     * permission logic.
     */
    public interface ScanStarter {
        void startBankCardScan(int requestCode, boolean enableSound);

        void startIdCardScan(int requestCode, boolean side, boolean isVertical, boolean nowIsVertical, IDCardQuality idCardQuality);
    }
}

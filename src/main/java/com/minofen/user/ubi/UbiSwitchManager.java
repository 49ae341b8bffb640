/*
 * Starts and stops UbiManager tracking for the logged-in account, using static fields shared by
 * all callers and network callbacks. requestSwitchStatus refreshes the tip content through
 * loadCmsInfo and then, when a user is logged in, posts to the data-switch endpoint and acts on
 * the reply. startTracking asks for location permissions, picks the tip text, initialises
 * UbiManager with flags chosen from the process name and starts it. stop clears the running state.
 */
package com.minofen.user.ubi;

import android.app.Activity;
import android.text.TextUtils;

import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.SimpleCallback;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.PrefsStore;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.ubilibs.UbiManager;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

public class UbiSwitchManager {
    /**
     * Set true by startTracking once startUbi runs and false by stop; isUbiRunning asks UbiManager
     * instead of reading this flag.
     */
    public static boolean ubiStarted = false;
    public static String switchStatusKey = "KEY_UBI_SWITCH_STATUS";
    public static String notifyStrKey = "KEY_UBI_NOTIFY_STR";

    /**
     * Latest tip content, filled from the cache and then replaced when the network reply arrives;
     * it stays null if neither has a value.
     */
    public static UbiNewCmsInfo cmsInfo;

    public static void stop() {
        ubiStarted = false;
        UbiManager.getInsatance().stopUbi();
        saveNotifyStatus("");
    }

    public static void requestSwitchStatus(Activity activity) {
        // Runs before the login check, so the tip content is refreshed even when no user is logged
        // in.
        loadCmsInfo();
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        NetCaller.sendSimple(UbiDataSwitchInfo.class, HttpMethod.POST, ApiUrls.userDataSwitchUrl(), new HashMap<String, String>(),
                new HashMap<String, Object>(), false, new SimpleCallback<UbiDataSwitchInfo>() {
                    @Override
                    public void onSuccess(UbiDataSwitchInfo response) {
                        if (response != null && "".equals(response.result)) {
                            startTracking(activity);
                        }

                        if (response != null && "".equals(response.result)) {
                            UbiSwitchManager.stop();
                        }
                    }
                });
    }

    /**
     * Stored under switchStatusKey plus the account id, so each account keeps its own value; both
     * stop and startTracking write an empty string here.
     */
    public static void saveNotifyStatus(String newVersion) {
        PrefsStore.instance.putString(UbiSwitchManager.switchStatusKey + UserManager.getInstance().getAccountId(), newVersion);
    }

    public static void startTracking(Activity activity) {
        if (UserManager.getInstance().isLoggedIn()) {
            // The permission callbacks are empty, so the setup below goes on at once whether or
            // not the user grants location access.
            PermissionHelper.getInstance().requestPermissions(
                    activity,
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void permissionsGranted() {

                        }

                        @Override
                        public void permissionsDenied(String[] permissions, int[] grantResults, boolean shouldShowRequestPermissionRationale) {
                        }
                    },
                    new String[]{"android.permission.ACCESS_FINE_LOCATION",//权限：定位信息
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"});

            String msg = "好司机与您同行，安全驾驶让家人放心。";
            // The first data entry's ubiTips wins. With no cmsInfo, null data or an empty list the
            // built-in default stays, and a null or empty ubiTips falls back to it in the next
            // check.
            if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                msg = cmsInfo.data.get(0).ubiTips;
            }
            if (TextUtils.isEmpty(msg)) {
                msg = "好司机与您同行，安全驾驶让家人放心。";
            }
            // Pick the init flags by process name, matched on hash code first
            String processName = ProcessHelper.processName;
            // processName must be non-null here, since hashCode is called on it directly; the hash
            // comparison comes first and equals confirms the match.
            int hashCode = processName.hashCode();
            int processType;
            if (hashCode == 111266 && processName.equals("")) {
                processType = 0;
            } else if (hashCode == 115560 && processName.equals("")) {
                processType = 1;
            } else if (hashCode == 114722 && processName.equals("")) {
                processType = 2;
            } else {
                processType = -1;
            }
            // In every branch the fourth argument mirrors ProcessHelper.debugMode, and only type 0
            // passes true as the fifth. Type -1 skips initPhoneNum, but startUbi below still runs.
            switch (processType) {
                case 0:
                    if (ProcessHelper.debugMode) {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", msg, true, true);
                    } else {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", msg, false, true);
                    }
                    break;
                case 1:
                    if (ProcessHelper.debugMode) {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", msg, true, false);
                    } else {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", msg, false, false);
                    }
                    break;
                case 2:
                    if (ProcessHelper.debugMode) {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", msg, true, false);
                    } else {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", msg, false, false);
                    }
                    break;
                default:
                    break;
            }
            ubiStarted = true;
            UbiManager.getInsatance().startUbi();
            saveNotifyStatus("");
        }
    }

    public static boolean isUbiRunning() {
        return UbiManager.getUBIState();
    }

    public static void endRoute() {
        UbiManager.endRoute();
    }

    /**
     * If no user is logged in, startTracking does nothing, yet UbiManager.startRoute is still
     * called.
     */
    public static void startRoute(Activity activity) {
        startTracking(activity);
        UbiManager.startRoute();
    }

    private static void loadCmsInfo(){
        // The cached copy is used at once because the request below answers later; this cache key
        // has no account suffix, so every account shares it.
        cmsInfo = CacheUtils.getObject(switchStatusKey, UbiNewCmsInfo.class);

        Map<String, String> header = new HashMap();
        Map<String, Object> ubiMap = new HashMap();
        ubiMap.put("resourceCode", "App_Drive_Tip");
        NetCaller.sendSimple(UbiNewCmsInfo.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), header,
                ubiMap, false, new SimpleCallback<UbiNewCmsInfo>() {
                    @Override
                    public void onSuccess(UbiNewCmsInfo response) {
                        // Only a successful reply is handled here, and it overwrites both the
                        // cache and the field.
                        CacheUtils.putObject(switchStatusKey, response);
                        cmsInfo = response;
                    }
        });
    }
}

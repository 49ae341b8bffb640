/*
 * Controls the Ubi driving-data library for the logged-in account. checkSwitch first refreshes the
 * CMS tip info into the shared cmsInfo field, then asks the server for the account's switch result
 * and, from the callback, calls initUbi or disableUbi. initUbi requests location permissions,
 * picks the tip text and init flags, hands them to UbiManager and posts enableTask to run five
 * seconds later. disableUbi cancels that pending task before stopping the library, so the order of
 * these calls decides the final state. beginRoute and stopRoute bracket the recording of a single
 * route.
 */
package com.minofen.user.ubi;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.ubilibs.UbiManager;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * ubi初始化帮助类
 */
public class UbiSwitchHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by loadCmsInfo, which sets it from the cache and later from the network reply, and
     * initUbi, which reads it; the reply is asynchronous, so initUbi may still see the cached or
     * null value.
     */
    public static UbiNewCmsInfo cmsInfo;

    public static String switchStatusKey = "KEY_UBI_SWITCH_STATUS";
    public static String notifyStrKey = "KEY_UBI_NOTIFY_STR";
    public static String notifyChannelTagKey = "KEY_UBI_NOTIFY_CHANNEL_TAG";
    /**
     * Set true only by enableUbi and false only by disableUbi; isUbiEnabled does not read it and
     * asks UbiManager instead.
     */
    public static boolean enabled = false;
    // The enable that initUbi posts; disableUbi takes it back so a switch-off within the delay stays off.
    private static final Runnable enableTask = () -> enableUbi();


    // 按账号保存ubi开关状态
    public static void saveNotifyStr(String str) {
        // Every method in this class starts with this guard: when a registered redirect reports
        // that it handled the call, the method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 19136, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The value is stored per account under switchStatusKey followed by the account ID, so an
        // account ID of 42 writes key KEY_UBI_SWITCH_STATUS42 and accounts do not overwrite each
        // other.
        PreferenceCache.instance.putString(switchStatusKey + UserManager.getInstance().getAccountId(), str);
    }

    // 从后台获取开关状态
    public static void checkSwitch(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 19137, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before the login check, so the tip content is refreshed even when no user is logged
        // in.
        loadCmsInfo();
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // Both maps sent are empty; the reply is parsed into UbiDataSwitchInfo and acted on only
        // in onSuccess below.
        NetCaller.request(UbiDataSwitchInfo.class, HttpMethod.POST, UrlConfig.getUbiUserDataSwitchUrl(), new HashMap(), new HashMap(), false,
                new EmptyResponseCallback<UbiDataSwitchInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(UbiDataSwitchInfo response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19146, new Class[]{UbiDataSwitchInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null response skips both branches and leaves Ubi as it was.
                        if (response != null && "".equals(response.result)) {
                            initUbi(activity);
                        }
                        if (response != null && "".equals(response.result)) {
                            // disableUbi first removes any enableTask still pending, so an enable
                            // queued by an earlier initUbi cannot switch Ubi back on after this.
                            disableUbi();
                        }
                    }
                });
    }

    public static void initUbi(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 19138, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Everything below, including the delayed enable, happens only for a logged-in user;
        // otherwise the call does nothing.
        if (UserManager.getInstance().isLogin()) {
            //##此处申请地点权限
            PermissionHelper.getInstance().requestPermissions(activity
                    , new PermissionHelper.PermissionCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void permissionsGranted() {

                        }

                        @Override
                        public void permissionsDenied(String[] permissions, int[] grantResults, boolean hasSystemDialoged) {

                        }
                    }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS});

            //获取提示语
            String ubiTips = "\u597d\u53f8\u673a\u4e0e\u60a8\u540c\u884c\uff0c\u5b89\u5168\u9a7e\u9a76\u8ba9\u5bb6\u4eba\u653e\u5fc3\u3002";
            // The CMS tip replaces the built-in default only when the list has a first entry whose
            // ubiTips is neither null nor empty; any other reply keeps the default.
            if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0 && !TextUtils.isEmpty(cmsInfo.data.get(0).ubiTips)) {
                ubiTips = cmsInfo.data.get(0).ubiTips;
            }

            // 按渠道选择初始化参数
            String channel = AppEnv.channel;
            // Comparing the hash first and then calling equals follows the pattern of a string
            // switch: different strings can share a hash, so equals decides the match.
            int hashCode = channel.hashCode();
            int channelIndex;
            if (hashCode == 111266 && channel.equals("")) {
                channelIndex = 0;
            } else if (hashCode == 114722 && channel.equals("")) {
                channelIndex = 2;
            } else if (hashCode == 115560 && channel.equals("")) {
                channelIndex = 1;
            } else {
                // An unmatched channel gives -1, which skips initPhoneNum in the switch but still
                // posts the delayed enable below.
                channelIndex = -1;
            }

            // The fourth initPhoneNum argument always mirrors AppEnv.debugMode, and only index 0
            // passes true as the fifth; for example, debug mode with index 1 calls
            // initPhoneNum(accountId, "sourceFromInsurance", ubiTips, true, false). Cases 1 and 2
            // make identical calls.
            switch (channelIndex) {
                case 0:
                    if (AppEnv.debugMode) {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", ubiTips, true, true);
                    } else {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", ubiTips, false, true);
                    }
                    break;
                case 1:
                    if (AppEnv.debugMode) {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", ubiTips, true, false);
                    } else {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", ubiTips, false, false);
                    }
                    break;

                case 2:
                    if (AppEnv.debugMode) {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", ubiTips, true, false);
                    } else {
                        UbiManager.getInsatance().initPhoneNum(UserManager.getInstance().getAccountId(), "sourceFromInsurance", ubiTips, false, false);
                    }
                    break;
                default:
            }
            // Enabling waits 5000 ms after init; a disableUbi call inside that window removes this
            // post so it never runs.
            ThreadUtils.runOnMainThreadDelayed(enableTask, 5000);     //5秒钟以后修改状态
        }
    }

    /**
     * Runs from the posted enableTask: it sets the flag, starts collection and records the
     * account's value through saveNotifyStr.
     */
    private static void enableUbi() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        enabled = true;
        UbiManager.getInsatance().startUbi();
        saveNotifyStr("");
    }

    /**
     * Works before, during or after the enable delay: it cancels a pending enable, clears the
     * flag, stops the library and records the account's value through saveNotifyStr.
     */
    public static void disableUbi() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // removeCallbacks matches by Runnable identity, which is why enableTask is one shared
        // instance; it cancels only a post still waiting on this same handler.
        ThreadUtils.getMainHandler().removeCallbacks(enableTask);
        enabled = false;
        UbiManager.getInsatance().stopUbi();
        saveNotifyStr("");
    }

    private static void loadCmsInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //先从缓存取
        cmsInfo = SpHelper.getObject(switchStatusKey, UbiNewCmsInfo.class);
        Map<String, Object> params = new HashMap<>();
        // The CMS resource is chosen by this fixed code.
        params.put("resourceCode", "App_Drive_Tip");
        NetCaller.request(UbiNewCmsInfo.class, HttpMethod.POST, UrlConfig.getCmsResourceByCodeUrl(), new HashMap(), params, false,
                new EmptyResponseCallback<UbiNewCmsInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(UbiNewCmsInfo response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19147, new Class[]{UbiNewCmsInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A successful reply overwrites both the cache and the in-memory copy, so
                        // the next loadCmsInfo call starts from this reply.
                        SpHelper.putObject(switchStatusKey, response);
                        cmsInfo = response;
                    }
                });
    }


    //三种接入获取获取方式。 启动ubi，关闭ubi，获取ubiState状态。使用者可根据需求选择
    public static boolean isUbiEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19142, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports the library's own state through UbiManager rather than the enabled field of this
        // class.
        return UbiManager.getUBIState();
    }


    /**
     * 提供页面级别的开始和结束方法，调用startRoute开始驾驶行为数据的采集，调用endRoute结束驾驶行为数据的采集
     */
    public static void beginRoute(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 19143, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // initUbi schedules its enable five seconds out, while startRoute below is called at once;
        // for a logged-out user initUbi does nothing, but the route is still started.
        initUbi(activity);
        UbiManager.startRoute();
    }

    public static void stopRoute() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ends only the route; it neither clears enabled nor cancels a pending enableTask.
        UbiManager.endRoute();
    }

}

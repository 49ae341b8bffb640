/*
 * Controls a background collection run. A lazily created singleton holds one
 * ServiceCallBackDataListener. Static methods persist setup values through PreferencesUtils, start
 * or stop HWLocationService, and broadcast route start and end. startUbi and stopUbi write the
 * stopUbi marker as "start" or "stop". startRoute and endRoute check the stored exit value through
 * getUBIState, so each sends its broadcast only when that state allows it. Every static method
 * relies on ZaUBIApplications.context() for its context.
 */
package com.minofen.ubilibs;

import android.content.Intent;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.ubilibs.backgroundservices.HWLocationService;
import com.minofen.ubilibs.interfaces.ServiceCallBackDataListener;
import com.minofen.ubilibs.job.KeepJobService;
import com.minofen.ubilibs.service.sersor.LogInfoService;
import com.minofen.ubilibs.utils.Constant;
import com.minofen.ubilibs.utils.PowerManagerUtil;
import com.minofen.ubilibs.utils.PreferencesUtils;
import com.minofen.ubilibs.utils.VersionUtil;
import com.minofen.ubilibs.utils.ZALog;

public class UbiManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static UbiManager ubiManager;
    private ServiceCallBackDataListener serviceCallBackDataListener;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two racing threads from each creating one.
     */
    public static UbiManager getInsatance() {
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15712, new Class[]{}, UbiManager.class);
        if (proxyResult0.isSupported) {
            return (UbiManager) proxyResult0.result;
        }

        if (ubiManager == null) {
            synchronized (UbiManager.class) {
                if (ubiManager == null) {
                    ubiManager = new UbiManager();
                }
            }
        }
        return ubiManager;
    }


    /**
     * Replaces rather than adds: only one listener is kept, and passing null clears it.
     */
    public void addServiceCallBackDataListener(ServiceCallBackDataListener serviceCallBackDataListener) {
        this.serviceCallBackDataListener = serviceCallBackDataListener;
    }

    public ServiceCallBackDataListener getServiceCallBackDataListener() {
        return this.serviceCallBackDataListener;
    }

    /**
     * Sets the in-memory Constant.IS_DEBUG flag and persists all five arguments; isPrd is only
     * stored.
     */
    public static void initPhoneNum(String phoneNum, String dataSource, String noticationStr, boolean isDebug, boolean isPrd) {
        if (PatchProxy.proxy(new Object[]{phoneNum, dataSource, noticationStr, new Byte(isDebug ? (byte) 1 : (byte) 0), new Byte(isPrd ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15713, new Class[]{String.class, String.class, String.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        Constant.IS_DEBUG = isDebug;
        PreferencesUtils.putString(ZaUBIApplications.context(), Constant.noticationStr, noticationStr);
        PreferencesUtils.putString(ZaUBIApplications.context(), "phoneNum", phoneNum);
        PreferencesUtils.putString(ZaUBIApplications.context(), "dataSource", dataSource);
        PreferencesUtils.putBoolean(ZaUBIApplications.context(), Constant.isDebug, isDebug);
        PreferencesUtils.putBoolean(ZaUBIApplications.context(), Constant.isPrd, isPrd);
    }


    public static void startUbi() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15714, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        ZALog.e("ZA>>>>>>>>startUBI");
        LogInfoService.setLogInfo("0","开启UBI");
        PreferencesUtils.putString(ZaUBIApplications.context(), Constant.stopUbi,"start");
        Intent service = new Intent(ZaUBIApplications.context(), HWLocationService.class);
        // From Android O, the service must be launched with startForegroundService, and it then
        // has to call startForeground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZaUBIApplications.context().startForegroundService(service);
        } else {
            ZaUBIApplications.context().startService(service);
        }
    }

    public static void stopUbi() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15715, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        LogInfoService.setLogInfo("1","关闭UBI");
        PreferencesUtils.putString(ZaUBIApplications.context(), Constant.stopUbi,"stop");
        PowerManagerUtil.getInstance().releaseWakeLock();
        ZaUBIApplications.context().stopService(new Intent(ZaUBIApplications.context(), HWLocationService.class));
        // KeepJobService is stopped as well, unless VersionUtil reports a version below Lollipop.
        if(!VersionUtil.isBelowLOLLIPOP()) {
            ZaUBIApplications.context().stopService(new Intent(ZaUBIApplications.context(), KeepJobService.class));
        }
    }

    public static void startRoute(){
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15716, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Sends exit=NO only when getUBIState is false, meaning the stored exit value is anything
        // but "NO". Once that value reads "NO", further calls send nothing.
        if(!getUBIState()) {
            Intent sportStateIntent=new Intent("com.zhonganio.sdk.APP_SPORT_STATE");
            sportStateIntent.putExtra("exit","NO");
            ZaUBIApplications.context().sendBroadcast(sportStateIntent);

        }
    }


    public static void endRoute(){
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15717, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Mirror of startRoute: exit=YES goes out only while the stored exit value equals "NO".
        if(getUBIState()) {
            Intent sportStateIntent=new Intent("com.zhonganio.sdk.APP_SPORT_STATE");
            sportStateIntent.putExtra("exit","YES");
            ZaUBIApplications.context().sendBroadcast(sportStateIntent);
        }
    }


    public static boolean getUBIState(){
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 15718, new Class[]{}, boolean.class);
        if (proxyResult0.isSupported) {
            return (boolean) proxyResult0.result;
        }
        // Calling equals on the literal means a missing (null) stored value yields false instead
        // of throwing.
        return ("NO".equals(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.exit)));
    }

}

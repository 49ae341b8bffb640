/*
 * Eager singleton that forwards each message to one AnalyticsManager call, with a different call
 * for each level. Every method first asks PatchProxy, and when a redirect installed in
 * changeQuickRedirect reports support, the forwarding is skipped.
 */
package com.minofen.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.za.analytics.AnalyticsManager;

/**
 * app logger
 */
public class AppLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private, so instances come only from getInstance.
     */
    private AppLogger() {
    }

    /**
     * Created at class load, so getInstance needs no locking and always returns the same object.
     */
    private static AppLogger instance = new AppLogger();
    public static AppLogger getInstance() {
        return instance;
    }

    /**
     * 一般信息
     */
    public void logTrace(String msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        // The message goes to AnalyticsManager unchanged; nothing here filters or formats it.
        AnalyticsManager.getInstance().uploadAutoPointClick(msg);
    }

    /**
     * 调试信息
     */
    public void logDebug(String msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        AnalyticsManager.getInstance().uploadCustomEvent(msg);
    }

    /**
     *错误信息
     */
    public void logError(String msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 14, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        AnalyticsManager.getInstance().recordRegister(msg);
    }

    /**
     * 重要信息
     */
    public void logInfo(String msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        AnalyticsManager.getInstance().recordLogin(msg);
    }

    /**
     * 警告信息
     */
    public void logWarn(String msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        AnalyticsManager.getInstance().setAccountId(msg);
    }
}

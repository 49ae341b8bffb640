/*
 * Logs a My Family tracking event through AppLogger by adding the prefix "tag:My_MyFamily_" to the
 * given id, so "add" is logged as "tag:My_MyFamily_add".
 */
package com.minofen.insurance.minev3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.AppLogger;

public class MineFamilyTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackEvent(String trackId) {
        if (PatchProxy.proxy(new Object[]{trackId}, null, changeQuickRedirect, true, 5841, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            AppLogger.getInstance().logTrace("tag:My_MyFamily_" + trackId);
        }
    }
}

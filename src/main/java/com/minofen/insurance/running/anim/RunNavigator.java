/*
 * Opens pages of the running feature by handing fixed route strings to a new AppRouter on each
 * call. Every method takes the Context to navigate from, and two of them also pass a Bundle of
 * extras. None keep state, and each returns early when a PatchProxy patch is supported.
 */
package com.minofen.insurance.running.anim;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;

/**
 * 统一用 AppRouter 跳转落点页
 */
public class RunNavigator {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 跳转到联系人设置页
    public static void openContactSettings(Context context) {
        // A supported patch result ends the call before any navigation happens.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7406, new Class[]{Context.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        new AppRouter().navigate(context, "zaapp://papa.contact.set");
    }

    // 跳转到个人体态页
    public static void openPersonalShape(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7407, new Class[]{Context.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        new AppRouter().navigate(context, "zaapp://zai.run.personalshape");
    }

    // 跳转到地图跑步页
    public static void openMapRunning(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7408, new Class[]{Context.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // Passes an empty Bundle, so the target page receives no extras from this call.
        new AppRouter().navigate(context, "zaapp://zai.run.map.running", bundle);
    }

    // 跳转到跑步主页
    public static void openRunHome(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7409, new Class[]{Context.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        new AppRouter().navigate(context, "zaapp://zai.run.home");
    }

    // 跳转到跑步记录详情页
    public static void openRecordDetail(Context context, long runInfoId, int fromType) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context, new Long(runInfoId), new Integer(fromType)}, null, changeQuickRedirect, true, 7410, new Class[]{Context.class, long.class, int.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // runInfoId travels as a String, not a long, so the receiving page must read it with
        // getString. fromType goes as an int under the key from_type.
        bundle.putString("runInfoId", runInfoId + "");
        bundle.putInt("from_type", fromType);
        new AppRouter().navigate(context, "zaapp://zai.run.record.detail", bundle);
    }

    // 跳转到分享海报页
    public static void openSharePoster(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7412, new Class[]{Context.class}, void.class);
        if (patch.isSupported) {
            return;
        }
        new AppRouter().navigate(context, "zaapp://zai.run.share.poster");
    }
}

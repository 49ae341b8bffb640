package com.minofen.user.scanbusiness;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.user.manager.DomainWhitelist;

public class ScanUrlChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * http、https 开头且包含扫码登录接口路径的地址，认为是扫码登录地址。
     */
    public static boolean isScanLoginUrl(String scanUri) {
        // If a runtime patch is registered for this method, PatchProxy returns its result and the
        // body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scanUri}, null, changeQuickRedirect, true, 18551, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(scanUri)) {
            return false;
        }
        // The input is percent-decoded first, so an encoded copy of the endpoint path still
        // matches.
        String url = Uri.decode(scanUri);
        return (url.startsWith("http") || url.startsWith("https")) && url.contains("vendor.example/security/scan_login_screen/scanQRCode.json");
    }

    /**
     * 判断扫码请求地址，是否为外部地址。
     * 规则：
     * 1、非 http、https 且非 zaapp 开头的地址，都认为是外部地址。
     * 2、http、https 开头的地址，且不在白名单内，都认为是外部地址。
     */
    public static boolean isExternalUrl(String scanUri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scanUri}, null, changeQuickRedirect, true, 18552, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(scanUri)) {
            return false;
        }
        // There is no decoding here, unlike isScanLoginUrl. Any string starting with "http" takes
        // this branch, and the whitelist alone decides.
        if (scanUri.startsWith("http") || scanUri.startsWith("https")) {
            return DomainWhitelist.getInstance().isTrustedUrl(scanUri) ? false : true;
        } else {
            return !scanUri.startsWith("zaapp://");
        }
    }
}

package com.minofen.user.scanbusiness;

import android.net.Uri;
import android.text.TextUtils;

public class ScanResultChecker {
    /**
     * 判断是否扫码登录的业务逻辑
     */
    public static boolean isLoginScanUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        // Decoding first lets a percent-encoded path still match.
        uri = Uri.decode(uri);

        if (uri.startsWith("http") || uri.startsWith("https")) {
            if (uri.contains("insurer.example/security/scan_login_screen/scanQRCode.json")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPlainTextResult(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            return false;
        }

        if (!url.startsWith("zaapp://")) {
            return true;
        }



        return false;
    }
}

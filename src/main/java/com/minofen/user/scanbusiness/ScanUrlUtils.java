package com.minofen.user.scanbusiness;

import android.net.Uri;
import android.text.TextUtils;

public class ScanUrlUtils {
    public static boolean isScanLoginUrl(String scanCode) {
        boolean isLoginUrl = false;
        String url = "";
        if (!TextUtils.isEmpty(scanCode)) {
            // Decoding first lets a percent-encoded code still match the path.
            url = Uri.decode(scanCode);
            if ((url.startsWith("http") || url.startsWith("https")) && url
                    .contains("insurer.example/security/scan_login_screen/scanQRCode.json")) {
                isLoginUrl = true;
            }
        }

        return isLoginUrl;
    }

    public static boolean isPlainText(String scanCode) {
        return !TextUtils.isEmpty(scanCode) && !scanCode.startsWith("http")
                && !scanCode.startsWith("https") && !scanCode
                .startsWith("zaapp://");
    }
}

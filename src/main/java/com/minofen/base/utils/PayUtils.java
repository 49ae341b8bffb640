package com.minofen.base.utils;

import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Whether this phone can pay with UnionPay's phone pay (a card in the phone's secure element, paid
 * through NFC): that needs Android 4.4 or later and an NFC chip.
 */
public class PayUtils {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppEnv.context != null
                && AppEnv.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }
}

/*
 * Global flags: a check for Android 6 or later made at class load, plus sandbox and secure-mode
 * switches that both start true.
 */
package com.za.core;

import android.os.Build;

public class SdkFlags {
    /**
     * Android版本是不是Android6以上
     */
    public static boolean isMarshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /**
     * 沙箱模式
     */
    public static boolean sandbox = true;

    /**
     * 安全模式
     */
    public static boolean secureMode = true;
}

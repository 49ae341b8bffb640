// Stand-in for the ChinaUMS payment plug-in's build settings (the plug-in is not served): the
// environment name and whether it runs as an SDK inside a host app, read from the manifest.
package com.chinaums.pppay.util;

public class EnvConfig {

    public static String environment = "";
    public static boolean pppSdk;

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}

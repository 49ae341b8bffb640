package com.pelrerex.sdk.util;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern DEVICE_CODE = Pattern.compile("\\d{1,5}-\\d{1,9}");
    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * A device code is "type-material", both decimal numbers, e.g. "22-4".
     */
    public static boolean checkDeviceCode(String code) {
        return code != null && DEVICE_CODE.matcher(code).matches();
    }

    /**
     * Whether ip is a dotted IPv4 address, e.g. "192.168.1.20".
     */
    public static boolean checkIP(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }
}

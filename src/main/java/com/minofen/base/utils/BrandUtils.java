package com.minofen.base.utils;

import android.os.Build;

/**
 * The phone's maker, from Build.MANUFACTURER and Build.BRAND (either may name it, in any case).
 */
public class BrandUtils {

    public static boolean isMiui() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    private static boolean is(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}

/*
 * Returns the default for null, empty or whitespace-only text; e.g. "  " gives the default, while
 * " a " is returned as is.
 */
package com.dalnevel.android.tracking.util;

public class StringUtils {

    public static String defaultIfBlank(String str, String defaultStr) {
        return isBlank(str) ? defaultStr : str;
    }

    private static boolean isBlank(String cs) {
        return cs == null || (cs.trim().length() <= 0);
    }
}

package com.za.util;

/**
 * 字符串判空：null 与 "" 为空。
 */
public class StringChecker {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}

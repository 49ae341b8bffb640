package com.za.util;

public class StringChecker {

    /**
     * Null and "" are empty; blanks are not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}

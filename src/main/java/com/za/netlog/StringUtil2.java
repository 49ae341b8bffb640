/*
 * Helpers for blank checks and for percent-escaping a few query characters.
 */
package com.za.netlog;

public class StringUtil2 {
    public StringUtil2() {
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String value) {
        return value == null || value.equals("") || value.trim().equals("");
    }

    /**
     * Replaces + $ * ? with percent codes, so a+b? becomes a%2Bb%3F; blank input, including null,
     * is returned unchanged.
     */
    public static String escapeParams(String params) {
        String str = params;
        if (!isBlank(params)) {
            String[] searchList = {"+", "$", "*", "?"};
            String[] replacementList = {"%2B", "%24", "%2A", "%3F"};
            int len = searchList.length;
            int i = 0;
            do {
                if (i >= len) {
                    break;
                } else {
                    str = str.replace(searchList[i], replacementList[i]);
                }
                i++;
            } while (true);
        }
        return str;
    }

}

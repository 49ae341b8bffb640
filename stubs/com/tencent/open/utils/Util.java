// Stand-in for the QQ open SDK's utilities, which no registry serves.
package com.tencent.open.utils;

public class Util {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}

package com.minofen.liveness.util;

public class Md5Util {

    /**
     * 32 位小写 MD5
     */
    public static String md5(String text) {
        return HashUtils.hash(text);
    }
}

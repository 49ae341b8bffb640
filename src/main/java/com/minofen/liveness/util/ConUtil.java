package com.minofen.liveness.util;

import android.util.Base64;

public class ConUtil {

    /**
     * Base64 字符串转字节，null 或非法输入返回 null
     */
    public static byte[] base64Tobyte(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

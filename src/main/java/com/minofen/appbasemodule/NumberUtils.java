package com.minofen.appbasemodule;

/**
 * 数字串转换：空串或非数字时返回调用方给的默认值。
 */
public class NumberUtils {

    public static int toInt(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int parseInt(String value, int defValue) {
        return toInt(value, defValue);
    }
}

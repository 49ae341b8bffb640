package com.minofen.appbasemodule;

/**
 * 服务端下发的数字串转换；空串或非数字时为 0。
 */
public class ParseUtils {

    public static int parseInt(String value) {
        return NumberUtils.toInt(value, 0);
    }

    public static Integer parseInteger(String value) {
        return parseInt(value);
    }

    /** 带小数的数字串，如 "85.5" */
    public static double parseNumber(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

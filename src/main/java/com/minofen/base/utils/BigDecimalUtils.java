package com.minofen.base.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BigDecimalUtils {

    /**
     * The strings are parsed as exact decimals, so "0.3" minus "0.1" gives 0.2 before the float
     * conversion. Null or non-numeric input throws.
     */
    public static float subtract(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).floatValue();
    }

    /**
     * 两个 Double 数相除，提供（相对）精确的除法运算。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    精度
     * @return 两个参数的商
     */
    public static Double divide(Double dividend, Double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        if (dividend == null) {
            dividend = 0D;
        }

        // A null or zero divisor is treated as 1, so divide(5.0, 0.0, 2) returns 5.0 instead of
        // throwing.
        if (divisor == null || divisor == 0D) {
            divisor = 1D;
        }
        // Double.toString yields the short decimal text, so 0.1 stays 0.1 rather than its binary
        // expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));

        // Half-up rounding: 2/3 at scale 2 gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 统一返回保留scale位小数点的字符串。
     *
     * @param num   当前数字
     * @param scale 要保留的小数位
     * @return 格式化之后的字符串
     */
    public static String formatDecimal(Double num, int scale) {
        if (scale < 1) {
            throw new IllegalArgumentException("The scale must be a positive integer");
        }
        if (num == null) {
            num = 0D;
        }
        // For scale 2 the pattern is "0.00", so 3.14159 is formatted as "3.14". The separator
        // follows the default locale.
        String pattern = "0.";
        for (int i = 0; i < scale; i++) {
            pattern += "0";
        }
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(num);
    }

}

/*
 * Rounding, formatting and subtraction helpers for decimal numbers. Arithmetic goes through
 * BigDecimal built from decimal strings, so values such as 0.1 stay exact. Each method first
 * defers to the Robust PatchProxy via changeQuickRedirect.
 */
package com.minofen.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;

// Patch proxy classes with Robust

/**
 * description: 小数相关工具类 <br>
 */
public class DecimalUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 四舍五入
     *
     * @param v1    double
     * @param v2    double
     * @param scale int
     * @return double
     */
    public static Double divideWithScale(Double v1, Double v2, int scale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v1, v2, new Integer(scale)}, null,
                changeQuickRedirect, true, 466, new Class[]{Double.class, Double.class, int.class}, Double.class);
        if (result.isSupported) {
            return (Double) result.result;
        }
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // A null dividend counts as 0. A null or zero divisor becomes 1, so dividing by zero
        // returns v1 rounded instead of throwing.
        if (v1 == null) {
            v1 = 0.0;
        }
        if (v2 == null || v2 == 0.0) {
            v2 = 1.0;
        }
        // Double.toString gives the short decimal form, so 0.1 converts to exactly 0.1 rather than
        // its long binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Divides to scale digits with half-up rounding: 10/3 at scale 2 gives 3.33 and 2/3 gives
        // 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 格式化
     *
     * @param value double
     * @param scale int
     * @return String
     */
    public static String formatWithScale(Double value, int scale) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Integer(scale)}, null,
                changeQuickRedirect, true, 470, new Class[]{Double.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Scale must be at least 1 here, unlike divideWithScale, which accepts 0.
        if (scale < 1) {
            throw new IllegalArgumentException("The scale must be a positive integer");
        }
        if (value == null) {
            value = 0.0;
        }

        // Builds "0." plus scale zeros, so scale 2 gives "0.00" and 3.14159 prints as 3.14.
        // DecimalFormat rounds half-even, so 0.125 gives 0.12, and the separator follows the
        // default locale.
        StringBuilder sb = new StringBuilder();
        sb.append("0.");
        for (int i = 0; i < scale; i++) {
            sb.append("0");
        }
        DecimalFormat format = new DecimalFormat(sb.toString());
        return format.format(value);
    }

    public static float subtractToFloat(String v1, String v2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v1, v2}, null, changeQuickRedirect, true, 473,
                new Class[]{String.class, String.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Both strings are parsed as exact decimals, so "0.3" minus "0.1" is exactly 0.2 before
        // narrowing to float; null or non-numeric text throws here.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).floatValue();
    }
}

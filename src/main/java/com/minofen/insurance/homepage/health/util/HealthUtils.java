/*
 * Static helpers for the health screens. They draw a random int from one shared Random, format a
 * long as a two-decimal amount, split a display amount into its numeric part and trailing suffix,
 * and add one query parameter to a URL. Each method first offers the call to a Robust patch
 * through PatchProxy, passing a null receiver because the methods are static.
 */
package com.minofen.insurance.homepage.health.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Random;

public class HealthUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all callers. java.util.Random is thread-safe, so concurrent calls all draw from
     * one sequence.
     */
    private static Random random = new Random();

    public static int randomInt(int range) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(range)}, null,
                changeQuickRedirect, true, 4132, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Returns a value from 0 to range - 1. A range of 0 or below makes nextInt throw
        // IllegalArgumentException.
        return random.nextInt(range);
    }

    public static String formatPrice(long price) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(price)}, null,
                changeQuickRedirect, true, 4134, new Class[]{long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Treats price as hundredths: 12345 gives "123.45", 5 gives "0.05" and -150 gives "-1.50".
        // toPlainString keeps scientific notation out of the result.
        return BigDecimal.valueOf(price, 2).toPlainString();
    }

    public static String[] splitNumberSuffix(String num) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{num}, null,
                changeQuickRedirect, true, 4135, new Class[]{String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }

        // The result always has two slots. Null or empty input returns two empty strings.
        String[] result = {"", ""};

        if (TextUtils.isEmpty(num)) {
            return result;
        }

        String tempNum = num.trim();
        int len = tempNum.length();

        try {
            // Scans backward to the last digit. Everything up to that digit is the number and the
            // rest is the suffix. For example, "12.5 km" has its last digit '5' at index 3 and
            // gives "12.5" and " km". For "abc", i ends at -1 and the result is "" and "abc".
            int i = len - 1;
            // Finding from back to front
            for (; i >= 0; i--) {
                char c = tempNum.charAt(i);
                if (c >= '0' && c <= '9') {
                    break;
                }
            }
            if (i >= 0) {
                result[0] = tempNum.substring(0, i + 1);
                result[1] = tempNum.substring(i + 1, len);
            } else {
                result[0] = "";
                result[1] = tempNum;
            }
        } catch (Throwable ignore) {
            // On any Throwable, the whole trimmed text becomes the number part and the suffix is
            // left empty.
            result[0] = tempNum;
            result[1] = "";
        }
        return result;
    }

    public static String appendQuery(String url, String key, String value) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key, value}, null,
                changeQuickRedirect, true, 4136, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A blank URL returns an empty string rather than a URL that holds only the parameter.
        if (StringUtils.isBlank(url)) {
            return "";
        }
        // url = https://www.baidu.com/sf? & id = 10
        if (url.endsWith("?")) {
            // Key and value are joined as given, without URL encoding. For example, "a/b?" with id
            // and 10 gives "a/b?id=10".
            return url + key + "=" + value;
            // url = https://www.baidu.com/sf? & & id = 10& & type = 13
        } else if (url.contains("?") && url.contains("=")) {
            // A URL that already has a query gets "&", so "a?x=1" becomes "a?x=1&id=10".
            return url + "&" + key + "=" + value;
            // url = https://www.baidu.com/sf
        } else {
            // A URL with no "?" gets a new query, so "a/b" becomes "a/b?id=10".
            return url + "?" + key + "=" + value;
        }
    }

}

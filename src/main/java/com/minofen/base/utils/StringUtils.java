/*
 * Static string helpers for checking formats, masking, parsing, hashing and formatting counts and
 * durations. Every method first offers its arguments to PatchProxy and returns the supported
 * result, if any, instead of running its body. Several helpers build on each other: maskEmail
 * calls isEmail, isValidIdCard calls isDigitsOnly, and parseLong, isValidUrl and isEditableBlank
 * call isBlank.
 */
package com.minofen.base.utils;

import android.text.Editable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null list gives an empty array. Otherwise elements are copied by position, and null
     * elements are kept.
     */
    public static String[] toStringArray(ArrayList<String> stringArrayList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringArrayList}, null, changeQuickRedirect, true, 819, new Class[]{ArrayList.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (stringArrayList == null) {
            return new String[]{};
        }
        String[] stringArray = new String[stringArrayList.size()];
        for (int idx = 0; idx < stringArrayList.size(); idx++) {
            stringArray[idx] = stringArrayList.get(idx);
        }
        return stringArray;
    }

    /**
     * 检测String是否是邮箱
     *
     * @return 如果str是一个邮箱返回true
     */
    public static boolean isEmail(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 820, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,8}";
        return Pattern.matches(regex, str);
    }

    /**
     * 对邮箱部分进行打码处理
     *
     * @param str 需要进行打码处理的邮箱
     * @return 处理后的邮箱，如果传入参数不是邮箱格式，返回原参数
     */
    public static String maskEmail(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 821, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A string that isn't an email is returned unchanged.
        if (!isEmail(str)) {
            return str;
        }
        int pos = str.indexOf('@');
        String name = str.substring(0, pos);
        String extra = str.substring(pos);
        String result = "";
        result += name.substring(0, 1);
        result += "****";
        result += name.substring(name.length() - 1);
        result += extra;

        return result;
    }

    /**
     * 检测String是否全部由数字组成
     *
     * @return 如果str 全部由数字组成返回true
     */
    public static boolean isDigitsOnly(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 822, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Null or empty input gives false. Only the ASCII characters '0' to '9' are accepted, so
        // "12a" and "-12" are both false.
        if (TextUtils.isEmpty(str)) return false;
        final int len = str.length();
        for (int cp, i = 0; i < len; i++) {
            cp = str.charAt(i);
            if (cp < '0' || cp > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测String是否只由数字和字母组成
     *
     * @return 如果str 只由数字和字母组成返回true
     */
    public static boolean isAlphanumeric(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 823, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(str)) return false;

        // Only ASCII letters and digits are accepted, so accented letters or a space make the
        // result false.
        String reg = "^[A-Za-z0-9]+$";
        return Pattern.matches(reg, str);
    }


    public static boolean isBlank(CharSequence str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 825, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only null, or a value equal to the String "", counts as blank. A whitespace string such
        // as " " does not.
        return str == null || str.equals("");
    }

    /**
     * 计算字符串的 MD5 摘要，以小写十六进制返回
     */
    public static String md5(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 826, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // If the MD5 algorithm is unavailable, the exception is swallowed and the empty string
            // is returned.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes(StandardCharsets.UTF_8));
            byte[] m = md5.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte item : m) {
                // 每个字节转为两位十六进制
                int num = item & 0xFF;
                String hex = Integer.toHexString(num);
                if (hex.length() == 1) {
                    stringBuilder.append("0");
                    stringBuilder.append(Integer.toHexString(num));
                } else {
                    stringBuilder.append(Integer.toHexString(num));
                }
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    /**
     * 将String安全的转成int，如果转换失败，返回默认值
     *
     * @param str   通过传入string 转成int
     * @param defVal 转换失败的返回默认值
     */
    public static int parseIntOrDefault(String str, int defVal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(defVal)}, null, changeQuickRedirect, true, 827, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            // Null input, surrounding spaces, non-digits or values outside the int range, such as
            // "3000000000", all make valueOf throw, which returns defVal.
            return Integer.valueOf(str);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * 字符串转整型
     *
     * @return 如果转换失败，返回0
     */
    public static long parseLong(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 828, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // Blank input returns 0 without logging. A parse failure is logged and also returns 0, so
        // it can't be told apart from the input "0".
        long result = 0;
        if (!StringUtils.isBlank(str)) {
            try {
                result = Long.valueOf(str);
            } catch (Exception e) {
                LogUtils.debug("string2Int Exception" + e.toString());
            }
        }
        return result;
    }

    /**
     * 将秒数格式化为 X分Y秒
     */
    public static String formatDuration(long duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(duration)}, null, changeQuickRedirect, true, 829, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int minute = 0;
        long second = 0;
        if (duration != 0) {
            // The input is in seconds. For example, 125 gives 2 minutes and 5 seconds ("2分5秒"),
            // and 59 gives "0分59秒".
            minute = (int) Math.floor(duration / 60.0d);
            second = duration % 60;
            return minute + "分" + second + "秒";
        } else {
            // Zero takes this separate branch and returns "0\"" rather than "0分0秒".
            return "0\"";
        }
    }

    /**
     * 判断身份证是否合法
     * 现支持15位和18位
     */
    public static boolean isValidIdCard(String idString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{idString}, null, changeQuickRedirect, true, 831, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Three shapes are accepted: 15 digits, 18 digits, or 17 digits followed by 'X' or 'x'.
        // Only length and characters are checked. Null fails every branch, because isDigitsOnly
        // returns false and the final test checks for null.
        if (isDigitsOnly(idString) && idString.length() == 15) {
            return true;
        }

        if (isDigitsOnly(idString) && idString.length() == 18) {
            return true;
        }

        return idString != null && idString.length() == 18 && isDigitsOnly(idString.substring(0, 17)) && (idString.charAt(17) == 'X' || idString.charAt(17) == 'x');
    }

    /**
     * 判断URL是否合法
     * 目前只是简单判断是http或https打头
     *
     * @return 是URL返回true
     */
    public static boolean isValidUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 832, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (StringUtils.isBlank(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     *  判断EditText是否为空
     * @return 为空返回true
     */
    public static boolean isEditableBlank(Editable editText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 833, new Class[]{Editable.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // The text is converted to a String before the isBlank check, so whitespace-only content
        // is not blank.
        return editText == null || isBlank(editText.toString());
    }

    /**
     * Digits come first, then lowercase, then uppercase: index 10 is 'a', 36 is 'A' and 61 is 'Z'.
     * BASE must equal the alphabet length.
     */
    private static String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static int BASE = 62;

    public static String toBase62(long num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(num)}, null, changeQuickRedirect, true, 834, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();

        // Digits are collected least significant first and then reversed. For example, 125 gives
        // remainder 1 ('1') and then 2 ('2'), so the result is "21"; 62 gives "10" and 0 gives
        // "0".
        while (num > BASE - 1) {
            long remainder = num % BASE;
            sb.append(ALPHABET.charAt(Long.valueOf(remainder).intValue()));
            num = num / BASE;
        }
        sb.append(ALPHABET.charAt(Long.valueOf(num).intValue()));

        return sb.reverse().toString();
    }

    public static String formatCount(int num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(num)}, null, changeQuickRedirect, true, 836, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Counts under 10000 are shown as they are. Larger counts are shown in units of 10000 with
        // one decimal and a "w" suffix: 12345 gives "1.2w" and 15000 gives "1.5w".
        if (num < 10000) {
            return num + "";
        }
        // String.format uses the default locale, so the decimal separator follows that locale.
        return String.format("%.1f", num / 10000f) + "w";
    }

    public static String formatCountWithDecimals(int num, int decimals) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(num), new Integer(decimals)}, null, changeQuickRedirect, true, 837, new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (num < 10000) {
            return num + "";
        }
        // The format string is built from decimals: 12345 with 2 gives "%.2f" and "1.23w", and
        // with 0 gives "1w".
        return String.format("%." + decimals + "f", num / 10000f) + "w";
    }

}

/*
 * Static helpers for parsing, validating, formatting, masking and hashing strings. The parsers
 * return a caller-supplied default or zero instead of throwing. isDigitsOnly, isAlphanumeric,
 * isIdCard and isHttpUrl return false for null or empty input, while startsWithLetter returns true
 * for it.
 */
package com.minofen.base.utils;

import android.text.Editable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 字符串处理工具类
 *
 */
public class StringUtil {

    /**
     * 描述：将String转成int类型,失败返回默认值.
     *
     * @param str 需要转换的字符串
     * @param defaultValue 转换失败时返回的值
     * @return 返回转换的结果
     */
    public static int parseIntOr(String str, int defaultValue) {
        int result = defaultValue;
        try {
            // Integer.valueOf throws on null, blank text, decimals and values outside int range;
            // each of these cases yields defaultValue.
            result = Integer.valueOf(str);
        } catch (Exception e) {

        }
        return result;
    }

    public static String formatDuration(long duration) {
        String timeStr;
        if (duration != 0) {
            // Example: 125 gives '2分5秒'. Seconds are not zero-padded, so 60 gives '1分0秒'.
            timeStr = String.valueOf((int) Math.floor(duration / 60.0)) + "分" +
                    String.valueOf(duration % 60) + "秒";
        } else {
            // Zero is shown as 0 followed by a double quote instead of the minute-second form.
            timeStr = "0\"";
        }
        return timeStr;
    }

    public static boolean isEmptyEditable(Editable s) {
        // Converting to a String first means an Editable with no text counts as empty.
        return s == null || isEmpty(s.toString());
    }

    public static boolean isEmpty(CharSequence input) {
        // Compares with equals against "", so a String must be empty to count. An empty
        // StringBuilder is not equal to "" and is reported as non-empty.
        return input == null || input.equals("");
    }

    public static boolean isEmail(String string) {
        // Requires letters, digits or ._%+- before '@', then a domain containing a dot, ending in
        // a label of 2 to 8 letters. Pattern.matches tests the whole string, and null input
        // throws.
        String regEx1 = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,8}";
        return Pattern.matches(regEx1, string);
    }

    public static String[] toArray(ArrayList<String> arraylist) {
        if (arraylist == null) {
            return new String[0];
        }
        String[] callArray = new String[arraylist.size()];
        for (int i = 0; i < arraylist.size(); i++) {
            callArray[i] = arraylist.get(i);
        }
        return callArray;
    }

    public static String maskEmail(String email) {
        String emailResult = email;
        if (isEmail(emailResult)) {
            int at = emailResult.indexOf('@');
            String beforeAt = emailResult.substring(0, at);
            String afterAt = emailResult.substring(at, emailResult.length());
            StringBuffer sb = new StringBuffer();
            sb.append(beforeAt.substring(0, 1));
            sb.append("****");
            sb.append(beforeAt.substring(beforeAt.length() - 1, beforeAt.length()));
            sb.append(afterAt);
            emailResult = sb.toString();
        }
        return emailResult;
    }

    /**
     * Determines whether the given character sequence is composed exclusively of digits
     * in the radix from '0' to '9'. Empty character sequences do not satisfy this criteria.
     *
     * @param s the sequence of characters to check for digit-only content.
     */
    public static boolean isDigitsOnly(String s) {
        boolean result = false;
        if (!TextUtils.isEmpty(s)) {
            boolean flag = true;
            for (int i = 0; i < s.length(); i++) {
                // Compares against ASCII '0' to '9', so digits from other scripts, which
                // Character.isDigit would accept, make this false.
                if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
                    continue;
                } else {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isAlphanumeric(String s) {
        boolean result = false;
        if (!TextUtils.isEmpty(s)) {
            String reg = "^[A-Za-z0-9]+$";
            result = Pattern.matches(reg, s);
        }
        return result;
    }

    /**
     * Writes each digest byte as two lowercase hex digits, giving 32 characters. It returns empty
     * only when MD5 or UTF-8 is unavailable, and null input throws.
     */
    public static String md5(String s) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(s.getBytes("UTF-8"));

            byte[] resultByte = messageDigest.digest();

            for (byte b : resultByte) {
                // 0xFF & b maps the signed byte to 0..255, so -1 becomes 'ff' rather than
                // 'ffffffff'. Values below 0x10 get a leading zero.
                if (Integer.toHexString(0xFF & b).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & b));
                } else {
                    sb.append(Integer.toHexString(0xFF & b));
                }
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {

        } catch (UnsupportedEncodingException ex) {

        }
        return "";
    }

    public static long stringToLong(String str) {
        // Returns 0 for empty or unparsable input, so a real 0 and a failure look the same to the
        // caller.
        long longvalue = 0;
        if (!isEmpty(str)) {
            try {
                longvalue = Long.valueOf(str);

            } catch (Exception e) {
                LogUtil.debug("string2Int Exception" + e.toString());

            }
        }
        return longvalue;
    }

    public static boolean startsWithLetter(String str) {
        boolean b;

        if (!isEmpty(str)) {

            char c = str.charAt(0);

            b = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
        } else {
            // Null or empty input counts as starting with a letter.
            b = true;
        }

        return b;
    }

    public static boolean isIdCard(String str) {
        boolean result = false;
        // Accepts 15 or 18 ASCII digits, or 17 digits followed by X or x; only length and
        // characters are checked. isDigitsOnly returns false for null, so the length calls after
        // it are never reached with null.
        if (isDigitsOnly(str) && str.length() == 15
                || isDigitsOnly(str) && str.length() == 18
                || (str != null && str.length() == 18 && isDigitsOnly(str.substring(0, 17))
                && (str.charAt(17) == 'X' || str.charAt(17) == 'x'))) {
            result = true;
        }
        return result;
    }

    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static String formatThousands(String number) {
        if (isEmpty(number)) {
            return "";
        }

        // Existing commas are removed first, so '12,34' is regrouped as '1,234'.
        String temp = number.replaceAll(",", "");
        String result = new String();
        // Walks from the last character and puts a comma before every third one counted from the
        // right, except before the first character. For example, '1234567' gives '1,234,567'.
        for (int i = temp.length() - 1; i >= 0; i--) {
            String s;
            int len = temp.length() - i;
            if (i != 0 && len % 3 == 0) {
                s = "," + temp.charAt(i);
            } else {
                s = "" + temp.charAt(i);
            }
            result = s + result;
        }

        return result;
    }

    public static int parseThousandsToInt(String number) {
        int result = 0;
        if (!isEmpty(number)) {
            // Reverses formatThousands for values in int range, so '1,234,567' gives 1234567.
            // Unparsable input leaves the result at 0.
            String temp = number.replaceAll(",", "");
            try {
                result = Integer.parseInt(temp);
            } catch (Exception e) {
                //do nothing
            }
        }
        return result;
    }
}

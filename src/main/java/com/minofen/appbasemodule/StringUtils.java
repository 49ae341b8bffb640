/*
 * Static helpers that mostly forward to methods inherited from Utils under other names, so callers
 * can use any of several spellings for the same check or conversion. A few methods carry their own
 * logic: lenient int parsing with a fallback, whitespace stripping, turning a comma-separated
 * string into an int array, and looking up the "ws_server" key through getMetaData.
 */
package com.minofen.appbasemodule;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串与设备信息工具，各方法按 Utils 中的同一规则实现。
 */
public class StringUtils extends Utils {

    public static boolean isMobileNumber(String mobile) {
        return isMobileNO(mobile);
    }

    /** 手机号（去掉空格后判断） */
    public static boolean isPhoneNumber(String phone) {
        // The null check runs first so replace is never called on null; only plain spaces are
        // removed, so "1 2 3" is checked as "123" while tabs stay in place.
        return phone != null && isMobileNO(phone.replace(" ", ""));
    }

    public static boolean isEmail(String email) {
        return isVaildEmail(email);
    }

    public static boolean isValidIdNumber(String id) {
        return isIdentityCardValid(id);
    }

    public static boolean isValidIdNum(String id) {
        return isIdentityCardValid(id);
    }

    public static boolean isIdCardNo(String id) {
        return isIdentityCardValid(id);
    }

    public static int getNetworkType(Context context) {
        return isWifiConnected(context);
    }

    public static String getDeviceId(Context context) {
        return getDeviceID(context);
    }

    public static String getVersionSuffix(Context context) {
        // The version code is returned as text, so a code of 12 gives "12".
        return String.valueOf(getAppVersionCode(context));
    }

    public static boolean supportsTranslucentStatusBar() {
        return isSystemSupportNewStatusBar();
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int a(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static long toSeconds(String value) {
        return string2Long(value);
    }

    public static String formatDuration(long seconds) {
        return formatTimeMS(seconds);
    }

    public static int parseInt(String value, int defValue) {
        // Input that isEmpty rejects returns defValue without trying to parse.
        if (isEmpty(value)) {
            return defValue;
        }
        try {
            // trim lets " 42 " parse to 42; "4.2", letters or a value beyond int range throw
            // NumberFormatException, which the catch turns into defValue.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** 去掉空白字符，便于比较两份内容是否相同 */
    public static String normalize(String str) {
        // \s matches spaces, tabs and line breaks, so "a b\n" becomes "ab"; null maps to "", so
        // two nulls compare as equal.
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    public static String sanitize(String str) {
        return normalize(str);
    }

    /** 逗号分隔的数字串转为 int 数组，非数字项跳过 */
    public static int[] toSet(String value) {
        List<Integer> list = new ArrayList<Integer>();
        if (!isEmpty(value)) {
            // Each piece is trimmed before parsing, so "1, x,3" yields 1 and 3 while "x" is
            // skipped; empty pieces from ",," also fail to parse and are dropped.
            for (String item : value.split(",")) {
                try {
                    list.add(Integer.parseInt(item.trim()));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        // The list is copied to a primitive array in input order; duplicates are kept, so "2,2"
        // gives [2, 2], and input that isEmpty rejects gives a zero-length array.
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    /** websocket 服务地址，取自 meta-data "ws_server" */
    public static String getServerAddress(Context context) {
        return getMetaData(context, "ws_server");
    }
}

package com.minofen.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 居民身份证号码工具：校验号码，并从号码中读出出生日期和性别。
 * 18 位号码第 7-14 位是出生日期（yyyyMMdd），第 17 位单数为男、双数为女，最后一位是校验码；
 * 15 位号码第 7-12 位是出生日期（yyMMdd，19xx 年），最后一位单数为男、双数为女。
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 号码已输完整：15 位数字，或 17 位数字加一位数字或 X。
     */
    public static boolean isIdCardComplete(String certNo) {
        return StringUtil.isIdCard(certNo);
    }

    /**
     * 号码有效：位数和字符正确，出生日期是真实日期，18 位号码的校验码正确。
     */
    public static boolean isValidCertNo(String certNo) {
        if (!isIdCardComplete(certNo)) {
            return false;
        }
        String birth = getBirthday(certNo);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            format.parse(birth);
        } catch (ParseException e) {
            return false;
        }
        if (certNo.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (certNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == Character.toUpperCase(certNo.charAt(17));
    }

    /**
     * @return 出生日期 yyyyMMdd；号码不完整时为空串
     */
    public static String getBirthday(String certNo) {
        if (!isIdCardComplete(certNo)) {
            return "";
        }
        if (certNo.length() == 15) {
            return "19" + certNo.substring(6, 12);
        }
        return certNo.substring(6, 14);
    }

    public static String getBirthDate(String certNo) {
        return getBirthday(certNo);
    }

    /**
     * @return "M" 男，"F" 女；号码不完整时为 null
     */
    public static String getGender(String certNo) {
        if (!isIdCardComplete(certNo)) {
            return null;
        }
        char code = certNo.length() == 15 ? certNo.charAt(14) : certNo.charAt(16);
        return (code - '0') % 2 == 1 ? "M" : "F";
    }

    public static String getGenderCode(String certNo) {
        return getGender(certNo);
    }
}

/*
 * String helpers for token building: a six-digit date stamp, random strings, a SHA1 hex digest and
 * a proof-of-work token. getToken builds on getSha1; the other methods stand alone.
 */
package com.minofen.validate.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TokenUtils {
    static char[] m_byteToHexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        String date = sdf.format(new Date());
        // Drops the century digits, turning the eight-character yyyyMMdd form into six characters.
        date = date.substring(2, date.length());
        return date;
    }

    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/=";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Indexes a 65-character alphabet with SecureRandom, so each position is uniform over
            // letters, digits and +/=; a length of 0 or below gives "".
            int number = random.nextInt(str.length());
            char f = str.charAt(number);
            sb.append(f);
        }
        return sb.toString();
    }

    /**
     * SHA1 摘要，返回小写十六进制字符串；输入为空时返回 null
     */
    public static String getSha1(String inStr) {
        if (inStr == null || inStr.length() == 0) {
            return null;
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.update(inStr.getBytes("UTF-8"));
            byte[] md = messageDigest.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Byte 0xAB is the int -85 after promotion; >>> 4 then & 0xf still isolates the
                // high nibble a and & 0xf the low nibble b, so 20 digest bytes give 40 lowercase
                // hex characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 递增计数直到 SHA1 以 "000" 开头
    public static String getToken(String scope) {
        Date date = new Date();
        long dateNum = date.getTime();
        int i = 0;
        // Each counter value has about a 1 in 4096 chance of a digest starting "000", so the loop
        // typically runs thousands of times; recomputing getSha1 of scope:counter reproduces the
        // returned digest.
        while (true) {
            i++;
            try {
                String token = getSha1((scope + ":" + i));
                if ("000".equals(token.substring(0, 3))) {
                    return scope + ":" + i + ":" + token;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package com.minofen.finance.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digest of an identifier, so that the raw value never leaves the device.
 */
public class DigestUtil {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; null stays null.
     */
    public static String digest(String text) throws NoSuchAlgorithmException {
        if (text == null) {
            return null;
        }
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] bytes = md.digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}

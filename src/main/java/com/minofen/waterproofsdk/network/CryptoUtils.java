package com.minofen.waterproofsdk.network;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数的加密：AES/CBC，明文先补零到 16 字节的整数倍，密文 Base64；
 * 密钥为 init 传入的 key，每次请求用新的 16 位随机 iv（随密文一起发送）。
 */
public class CryptoUtils {
    private static final String IV_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static String key = "";

    public static void setKey(String newKey) {
        key = newKey == null ? "" : newKey;
    }

    public static String getKey() {
        return key;
    }

    public static String getIv() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(IV_CHARS.charAt(RANDOM.nextInt(IV_CHARS.length())));
        }
        return sb.toString();
    }

    public static byte[] toBytes(String s) {
        return s.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * 补零到 16 字节的整数倍（已对齐的不补）
     */
    public static byte[] preprocess(byte[] data) {
        int padded = (data.length + 15) / 16 * 16;
        byte[] out = new byte[padded];
        System.arraycopy(data, 0, out, 0, data.length);
        return out;
    }

    public static byte[] encrypt(byte[] data, byte[] keyBytes, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 摘要的小写十六进制
     */
    public static String encodeHash(byte[] hash) {
        if (hash == null) {
            return "";
        }
        char[] out = new char[hash.length * 2];
        for (int i = 0; i < hash.length; i++) {
            out[i * 2] = HEX[(hash[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[hash[i] & 0xf];
        }
        return new String(out);
    }
}

/*
 * Encrypts strings with AES and returns Base64 text, using a key built once in the static
 * initializer. The initializer Base64-encodes a fixed byte string and decodeKey decodes it
 * straight back, so the key bytes equal that string's bytes. encrypt passes this shared key to
 * encryptWithKey, which also accepts any other key.
 */
package com.za.log;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 固定密钥
 */
public class AesCipher {
    private static final String TAG = "a";
    /**
     * Assigned only by the static block; it stays null if building the key throws, because that
     * exception is caught and printed.
     */
    private static Key key;

    static {
        if (key == null) {
            try {
                byte[] ary = Base64.encode("YOUR_AES_KEY_16B".getBytes(), Base64.DEFAULT);
                String str = new String(ary);
                if (str.equals("")) {
                    Logger.info(TAG, "guahao-auth-meskey did not set or is error");
                    throw new RuntimeException("my-config-meskey did not set or is error");
                }
                key = decodeKey(str);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    private static Key decodeKey(String keyStr) throws UnsupportedEncodingException {
        byte[] k = Base64.decode(keyStr.getBytes(), Base64.DEFAULT);
        Key key = new SecretKeySpec(k, "AES");
        return key;
    }

    public static String encrypt(String data) {
        return AesCipher.encryptWithKey(data, key);
    }

    /**
     * Encrypts the UTF-8 bytes of data with PKCS5 padding, so the output is always a whole number
     * of 16-byte blocks; a 5-byte input becomes one block. Any failure, including null data or a
     * null key, is printed and returns null.
     */
    public static String encryptWithKey(String data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] byteContent = data.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Base64.DEFAULT wraps long output and ends it with a newline, so callers receive a
            // string with a trailing line break.
            byte[] byteResult = Base64.encode(cipher.doFinal(byteContent), Base64.DEFAULT);
            return new String(byteResult, "utf-8");
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }
}

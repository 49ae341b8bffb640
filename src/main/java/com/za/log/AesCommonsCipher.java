/*
 * Performs the same AES string encryption as AesCipher, but uses Apache Commons Codec for Base64.
 * The static initializer builds one shared key by Base64-encoding the UTF-8 bytes of a fixed
 * string and decoding them back, so the key bytes equal those bytes. encrypt uses that key, while
 * encryptWithKey works with any key the caller passes.
 */
package com.za.log;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 固定密钥
 */
public class AesCommonsCipher {
    private static final String TAG = "b";
    /**
     * Assigned only by the static block; it remains null if building the key fails, because the
     * exception there is caught and printed.
     */
    private static Key key;

    static {
        if (key == null) {
            try {
                byte[] ary = Base64.encodeBase64("YOUR_AES_KEY_16B".getBytes("utf-8"));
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
        byte[] k = Base64.decodeBase64(keyStr.getBytes("utf-8"));
        Key key = new SecretKeySpec(k, "AES");
        return key;
    }

    public static String encrypt(String data) {
        return AesCommonsCipher.encryptWithKey(data, key);
    }

    /**
     * Uses AES in ECB mode with PKCS5 padding over the UTF-8 input. Any exception, for example
     * from null data or a null key, is printed and returns null instead of reaching the caller.
     */
    public static String encryptWithKey(String data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] byteContent = data.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // encodeBase64 does not chunk its output, so the returned text is a single line with
            // no line breaks.
            byte[] byteResult = Base64.encodeBase64(cipher.doFinal(byteContent));
            return new String(byteResult, "utf-8");
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }
}

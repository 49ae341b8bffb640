/*
 * Encrypts and decrypts strings with AES in CBC mode, taking both the key and the IV from one
 * string argument and using Base64 text for the ciphertext. Any failure, including a key string
 * under 32 characters, yields null instead of an exception.
 */
package com.minofen.base.security;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesOperator {
    private AesOperator() {
    }

    public static String encrypt(String privateKey, String content) {
        if (privateKey == null || privateKey.length() < 32) {
            return null;
        }
        // Characters 0-15 become the key and 16-31 the IV, in the platform default charset, and
        // anything past 32 is ignored. If those characters do not encode to 16 bytes, cipher setup
        // fails and null is returned.
        byte[] keys = privateKey.substring(0, 16).getBytes();
        byte[] ivs = privateKey.substring(16, 32).getBytes();

        SecretKeySpec skeySpec = new SecretKeySpec(keys, "AES");
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivs));

            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // android.util.Base64 DEFAULT breaks long output into lines, and decrypt accepts that
            // form.
            return new String(android.util.Base64.encode(encrypted, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Also reached when content is null, because getBytes runs inside the try.
            return null;
        }
    }

    public static String decrypt(String privateKey, String content) {
        if (privateKey == null || privateKey.length() < 32) {
            return null;
        }
        byte[] keys = privateKey.substring(0, 16).getBytes();
        byte[] ivs = privateKey.substring(16, 32).getBytes();

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keys, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivs));

            // A wrong key or altered input usually fails the padding check here, which returns
            // null.
            byte[] original = cipher.doFinal(android.util.Base64.decode(content.getBytes(), android.util.Base64.DEFAULT));
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return null;
        }
    }
}

/*
 * Byte-array AES-CBC helpers built on this package's Base64 codec. Encryption returns Base64 text
 * bytes, and decryption expects that text and returns raw plaintext. Exceptions go to the caller.
 */
package com.minofen.base.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static byte[] encryptAES(byte[] rawData, byte[] key, byte[] iv) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));

        byte[] encrypted = cipher.doFinal(rawData);

        // Returns the Base64 text as bytes, not raw ciphertext, so the output is about four thirds
        // the ciphertext length.
        return Base64.encode(encrypted).getBytes();
    }

    public static byte[] decryptAES(byte[] encryptedData, byte[] key, byte[] iv) throws Exception {
        // Decodes first, so this accepts exactly what encryptAES returns.
        byte[] decodeData = Base64.decode(encryptedData);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));

        byte[] original = cipher.doFinal(decodeData);
        return original;
    }
}

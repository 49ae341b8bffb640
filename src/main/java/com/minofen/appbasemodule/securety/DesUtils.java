package com.minofen.appbasemodule.securety;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 上传日志前的 DES 加密（DES/ECB/PKCS5Padding，取密钥串的前 8 字节）。
 */
public class DesUtils {

    private static final String LOG_KEY = "LOG_DES_KEY_PLACEHOLDER";

    /** 加密失败时返回 null */
    public static byte[] encryptLog(byte[] data) {
        try {
            return encrypt(data, LOG_KEY);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, String key) throws GeneralSecurityException {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes()));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }
}

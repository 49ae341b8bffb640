package com.minofen.base.security;

import java.security.GeneralSecurityException;

/**
 * DES 解密入口。应用用它解开安装包里加密保存的渠道等信息；这些内容按项目规定保持加密，
 * 这里不提供解密实现：每次调用都抛出 GeneralSecurityException，调用方走各自的失败分支。
 */
public class DesUtil {

    public static byte[] decryptDES(byte[] data, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("DES decryption is not available");
    }
}

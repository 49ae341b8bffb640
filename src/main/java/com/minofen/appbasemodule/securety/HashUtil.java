package com.minofen.appbasemodule.securety;

/**
 * 摘要计算：算法以名称给出（HashType 的名称，如 "MD5"），实现同 com.minofen.base.security.HashUtil。
 */
public class HashUtil {

    public enum HashType {
        MD5, SHA1, SHA256
    }

    public static String GetHashCode(String source, String type) {
        return com.minofen.base.security.HashUtil.getHashCode(source,
                com.minofen.base.security.HashUtil.HashType.valueOf(type));
    }
}

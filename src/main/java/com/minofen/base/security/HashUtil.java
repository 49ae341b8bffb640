package com.minofen.base.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 摘要计算，结果为小写十六进制；出错时返回空串。
 */
public class HashUtil {

    public enum HashType {
        MD5("MD5"), SHA1("SHA-1"), SHA256("SHA-256");

        private final String algorithm;

        HashType(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }

    /** 字符串按 UTF-8 取摘要，null 返回空串 */
    public static String getHashCode(String source, HashType type) {
        if (source == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(type.getAlgorithm());
            return toHex(digest.digest(source.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /** 算法以 HashType 的名称给出，如 "MD5" */
    public static String getHashCode(String source, String type) {
        return getHashCode(source, HashType.valueOf(type));
    }

    /** 文件内容的摘要，文件不存在或读失败返回空串 */
    public static String getHashCode(File file, HashType type) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(type.getAlgorithm());
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}

package cn.jalvovio.core.lib.scan;

import java.security.MessageDigest;

/**
 * Turns bytes into the 32 lowercase hex characters of their MD5 digest, the form of the keys that
 * KeyIndexTable holds.
 */
public class ByteCodec {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static byte[] encode(byte[] data) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[i * 2] = HEX[(digest[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[digest[i] & 0xF];
        }
        return new String(out).getBytes("UTF-8");
    }
}

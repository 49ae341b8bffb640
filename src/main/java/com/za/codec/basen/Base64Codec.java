package com.za.codec.basen;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * Base64 in the standard alphabet with padding and without line breaks. Decoding skips characters
 * outside the alphabet, such as line breaks and spaces.
 */
public class Base64Codec {

    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    public static byte[] encode(byte[] data) {
        return data == null ? null : Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data) {
        return data == null ? null : Base64.getMimeDecoder().decode(data);
    }
}

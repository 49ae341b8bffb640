/*
 * Turns bytes into a String with Base64Codec.DEFAULT_CHARSET, and returns null when given null.
 */
package com.za.codec.basen;

import com.za.codec.basen.Base64Codec;

import java.nio.charset.Charset;

public class StringUtils {

  public static String bytesToString(byte[] bytes) {
    return decodeWithCharset(bytes, Base64Codec.DEFAULT_CHARSET);
  }

  private static String decodeWithCharset(byte[] bytes, Charset charset) {
    return bytes == null ? null : new String(bytes, charset);
  }
}

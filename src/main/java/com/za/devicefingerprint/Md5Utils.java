/*
 * Computes the MD5 digest of a string's default-charset bytes and returns it as a decimal number
 * string, or "" on failure.
 */
package com.za.devicefingerprint;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

	/**
	 * 对字符串进行MD5编码。
	 * 
	 * @param string
	 *            待编码的字符串
	 * @return 编码结果（十进制），失败时返回空字符串
	 */
	protected static String md5(String string) {
		String encodedString = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(string.getBytes());
			// Signum 1 reads the digest bytes as unsigned, so the decimal text is never negative.
			encodedString = new BigInteger(1, messageDigest.digest()).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encodedString;
	}

}

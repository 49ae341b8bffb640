/*
 * Provides two string helpers: a blank test, and percent-encoding of four characters that are
 * significant in URLs.
 */
package com.za.log;

public class StringUtils {
	/**
	 * Checks if a String is empty or blank
	 */
	public static boolean isEmpty(String str) {
		return (null == str) || (str.equals("")) || (str.trim().equals(""));
	}
	
	public static String encodeUrlChars(String data) {
		if(!isEmpty(data)) {			
			String[] origin = { "+", "$", "*", "?" };
			String[] replace = { "%2B", "%24", "%2A", "%3F" };
			// Replaces the characters in order, so "a+b?" becomes "a%2Bb%3F"; blank input is
			// returned as it is.
			for (int i = 0, length = origin.length; i < length; i++) {
				data = data.replace(origin[i], replace[i]);
			}
		}
		return data;
	}
}

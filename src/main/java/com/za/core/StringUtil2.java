/*
 * String helpers for formatting timestamps and checking for null or empty text, plus
 * encryptForHttp, which encrypts with AesCipher's shared key and URL-encodes the result.
 */
package com.za.core;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil2 {

	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long time) {
		SimpleDateFormat simpleDate = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String ts = "";
		try {
			ts = simpleDate.format(new Date(time));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ts;
	}
	
	public static boolean isEmpty(String str){
		return str==null ||"".equals(str);
	}
	
	
	public static String encryptForHttp(String origin){
		LogUtil.verbose("StringUtil","encryptHttpStr before");
		String val = AesCipher.encrypt(origin);
		
		// A null result from encryption is returned as is, so callers get null on failure.
		if(!isEmpty(val)){
			try {
				val = URLEncoder.encode(val, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		LogUtil.verbose("StringUtil","encryptHttpStr end:" + val);
		
		return val;
	}
	
}

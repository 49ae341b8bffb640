/*
 * AES encryption helper that encodes the ciphertext with Base64Codec so it can travel as text. The
 * static initializer builds one shared key when the class loads. The one-argument encrypt depends
 * on that key, while the two-argument form takes any key.
 */
package com.za.core;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.za.codec.basen.Base64Codec;

public class AesCipher {
	protected static Logger logger  = Logger.getLogger(AesCipher.class.getName()); 
	private static Key key = null;
	
	static {
		// If the derived key text is empty, the block logs and throws, but its own catch absorbs
		// that and leaves key null, so the one-argument encrypt then returns null.
		if (key == null) {
			try {
				String base64Meskey = "";
				byte[] base64Bytes = Base64Codec.encode(base64Meskey.getBytes("utf-8"));
				String originMeskey=new String(base64Bytes);
				if("".equals(originMeskey)){
					logger.warning("app-auth-meskey did not set or is error");
					throw new RuntimeException("my-config-meskey did not set or is error");
				}
				key = createKey(originMeskey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String encrypt(String text) {
		return encrypt(text, key);
	}

	public static String encrypt(String text, Key key) {
		String dest = null;
		try {
			// ECB with PKCS5 padding encrypts each 16-byte block on its own and pads the input up
			// to a multiple of 16, so 5 UTF-8 bytes become 16 cipher bytes before encoding.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			byte[] input = text.getBytes("utf-8");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encryptValue = Base64Codec.encode(cipher.doFinal(input));
			dest = new String(encryptValue,"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns null on any failure, including null text or a missing key.
		return dest;
	}

	/**
	 * Decodes the text with Base64Codec and uses the resulting bytes directly as the AES key, so
	 * the byte count must be 16, 24 or 32, or Cipher.init fails.
	 */
	private static Key createKey(String password) throws UnsupportedEncodingException {
		byte[] encodedKey = Base64Codec.decode(password.getBytes("utf-8"));
		SecretKey originalKey = new SecretKeySpec(encodedKey , "AES");
		return originalKey;
	}

}

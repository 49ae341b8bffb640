/*
 * Holds the login credentials that getEncrptData fills, serializes to JSON and encrypts.
 */
package com.minofen.appbasemodule.net.websocket.im;

public class EncrptData {
	public String uniqueKey;
	public String secretKey;
	public String timestamp;
	public String secretKeyVersion;
}

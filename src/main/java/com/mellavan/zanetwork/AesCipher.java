/*
 * Declares two string transforms, each taking a message and an int.
 */
package com.mellavan.zanetwork;

public interface AesCipher {
	String appAESEncrypt(String msg,int time);
	String appAESDencrypt(String msg,int time);

}

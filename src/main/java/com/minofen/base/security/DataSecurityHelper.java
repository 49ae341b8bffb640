/*
 * Wraps native encryption, decryption and signing routines behind one eagerly created instance.
 * The string methods turn text into bytes with the platform default charset, pass them to the
 * native library loaded in the static initializer, and build a String from the returned bytes.
 * Signing and web-data calls also pass DeviceUtils.getDeviceIdentifier().
 */
package com.minofen.base.security;

import com.minofen.base.utils.DeviceUtils;

public class DataSecurityHelper {

	static {
		// Runs once when the class is first initialised, before any native method below can be
		// called.
		System.loadLibrary("za_tools");
	}

	/**
	 * Created eagerly; the private constructor keeps it the only instance.
	 */
	private static final DataSecurityHelper instance = new DataSecurityHelper();

	public static DataSecurityHelper getInstance() {
		return instance;
	}

	private DataSecurityHelper() {
	}

	public String getSignature(String src) {
		return getSignedData(src, DeviceUtils.getDeviceIdentifier());
	}

	public String encrypt(String userdata) 
	{
		// Unlike the web-data methods, this has no null check; both directions use the platform
		// default charset.
		return new String(encryptUserData(userdata.getBytes())  );
	}

	public String decrypt(String userdata)
	{
		return new String(decryptUserData(userdata.getBytes()) );
	}

	public static String getImei()
	{
		return DeviceUtils.getDeviceIdentifier();
	}

	public String encryptWebData(String data, int type) {
		// Null input returns null before the native call.
		if( data == null ) return null;
		return new String(  encryptWebData( data.getBytes(), DeviceUtils.getDeviceIdentifier(),type ) );
	}

	public String decryptWebData(String data, int type) {
		if( data == null ) return null;
		return new String(  decryptWebData( data.getBytes(), DeviceUtils.getDeviceIdentifier(),type ) );
	}

	/**
	 * Declared here and implemented in the loaded native library.
	 */
	public native byte[]   encryptPwdData( String key, byte[] data);
	public native byte[]   decryptPwdData( String key, byte[] data);
	public native byte[]   encryptPwdApiData( byte[] data);
	public native byte[]   decryptPwdApiData( byte[] data);

	public native byte[]   encryptWebData( byte[] data, String imei, int type);
	public native byte[]   decryptWebData( byte[] data, String imei, int type);

	public native byte[]   encryptUserData( byte[] data );
	public native byte[]   decryptUserData( byte[] data );
	public native String   getPwdBoxPrivateKey();

	private native String   getSignedData( String src, String imei );
	private native String   native_getBububaoSignedData( String user );

}

/*
 * Holds seven device attributes as strings, all starting empty, and joins them with "^" in a fixed
 * order: device id, Android id, package id, platform, model, brand and screen size. The joined
 * string is the input hashed into the fingerprint, so changing the field order or the separator
 * changes every fingerprint.
 */
package com.za.devicefingerprint;

/**
 * Device attributes joined into the fingerprint source string.
 */
public class FingerprintInfo {
	private String deviceId = "";
	private String androidId = "";
	private String packageId = "";
	private String platform = "";
	private String model = "";
	private String brand = "";
	private String screenSize = "";
	private final String SEPARATOR = "^";

	public FingerprintInfo() {
	}

	public String getPackageId() {
		return packageId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	@Override
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(deviceId);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(androidId);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(packageId);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(platform);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(model);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(brand);
		stringBuffer.append(SEPARATOR);
		stringBuffer.append(screenSize);
		return stringBuffer.toString();
	}
}

/*
 * Maps numeric device codes, with an optional material number, to device models and groups the
 * models into families for feature checks. Lookups store the requested material on the matched
 * constant, and since each constant is a single shared instance, every holder sees that material.
 * DEVICE_TYPE_CUSTOM alone can have its code changed at run time.
 */
package com.pelrerex.sdk.manager;

import com.pelrerex.sdk.util.StringUtil;

/**
 * 设备型号
 *
 */
public enum DeviceType {	
	
	DEVICE_TYPE_PHONE(-1),
	DEVICE_TYPE_Z2(9), 
	DEVICE_TYPE_Z3(4),	
	DEVICE_TYPE_PILLOW(3),	
	/**
	 * Only Z4 starts with a material other than 0.
	 */
	DEVICE_TYPE_Z4(22, 4),
	DEVICE_TYPE_Z4_TWB(26),
	DEVICE_TYPE_Z4_TWP(27),
	DEVICE_TYPE_SLEEPDOT(10),	
	DEVICE_TYPE_SLEEPDOT_502(16),
	DEVICE_TYPE_SLEEPDOT_502T(17),
	DEVICE_TYPE_NOX1(2),
	DEVICE_TYPE_NOX_2B(11),
	DEVICE_TYPE_NOX_2W(12),
	DEVICE_TYPE_NOX_SAW(23),
	DEVICE_TYPE_NOX_SAB(24),
	
	DEVICE_TYPE_EW_B(29),
	DEVICE_TYPE_EW_W(30),	
	
	DEVICE_TYPE_BINATONE(33),

	DEVICE_TYPE_P3(34),

	DEVICE_TYPE_CUSTOM(0);
	
	
	private short deviceType;
	private int material;
	
	private DeviceType(int type){
		this.deviceType =(short) type;
		this.material = 0;
	}
	
	private DeviceType(int type, int material) {
		this.deviceType = (short) type;
		this.material = material;
	}
	
	public static DeviceType customType(short type){
		return customType(type, 0);
	}
	
	/**
	 * Returns the shared DEVICE_TYPE_CUSTOM itself after rewriting its code and material, so a
	 * second call with another code changes the value every earlier caller holds.
	 */
	public static DeviceType customType(short type, int material) {
		DeviceType dt = DEVICE_TYPE_CUSTOM;
		dt.setCustomType(type, material);
		return dt;
	}
	
	public static DeviceType getDeviceType(short type){
		return getDeviceType(type, 0);
	}
	
	/**
	 * Accepts codes only when StringUtil.checkDeviceCode passes them; "22-4" is split into type 22
	 * and material 4. Returns null when the check fails or nothing matches.
	 */
	public static DeviceType getDeviceType(String code) {
		if (StringUtil.checkDeviceCode(code)) {
			String[] arr = code.split("-");
			short type = Short.valueOf(arr[0]);
			int material = Integer.valueOf(arr[1]);
			return getDeviceType(type, material);
		}
		return null;
	}
	
	/**
	 * Returns the first constant in declaration order with this code, so DEVICE_TYPE_CUSTOM,
	 * declared last, matches only codes no other constant uses. Returns null if
	 * DeviceMaterial.checkDeviceMaterial rejects the pair. Type 22 with material 7, if accepted,
	 * gives DEVICE_TYPE_Z4 now holding 7.
	 */
	public static DeviceType getDeviceType(short type, int material){
		DeviceType[] values = DeviceType.values();
		for(DeviceType dt : values){
			if(dt.getType() == type && DeviceMaterial.checkDeviceMaterial(type, material)) {
				dt.setMaterial(material);
				return dt;
			}				
		}
		return null;
	}	
	
	public static boolean isEWB(DeviceType type) {
		return type == DEVICE_TYPE_EW_B;
	}
	
	public static boolean isEWW(DeviceType type) {
		return type == DEVICE_TYPE_EW_W;
	}	
	
	/**
	 * Covers the same models as isMonitorDevice: the Z2, Z3, Z4 and Z4 TW group, the pillow and
	 * the three sleep dot models.
	 */
	public static boolean isBleDevice(DeviceType type) {
		return isReston(type)||isPillow(type)||isSleepDot(type);
	}
	
	public static boolean isHeartBreathDevice(DeviceType type) {
		return isReston(type) || isPillow(type);
	}
	
	public static boolean isMonitorDevice(DeviceType type) {
		return isReston(type) || isPillow(type) || isSleepDot(type);
	}
	
	public static boolean isNox1(DeviceType type) {
		return type == DEVICE_TYPE_NOX1;
	}
	
	public static boolean isNox2(DeviceType type) {
		return isNox2B(type) || isNox2W(type);
	}
	
	public static boolean isNox2B(DeviceType type) {
		return type == DEVICE_TYPE_NOX_2B;
	}
	
	public static boolean isNox2W(DeviceType type) {
		return type == DEVICE_TYPE_NOX_2W;
	}
	
	public static boolean isNoxSA(DeviceType type) {
		return isNoxSAB(type) || isNoxSAW(type);
	}	
	
	public static boolean isNoxSAB(DeviceType type) {
		return type == DEVICE_TYPE_NOX_SAB;
	}
	
	public static boolean isNoxSAW(DeviceType type) {
		return type == DEVICE_TYPE_NOX_SAW;
	}

	public static boolean isP3(DeviceType type) {
		return type == DEVICE_TYPE_P3;
	}
	public static boolean isPillow(DeviceType type) {
		return type == DEVICE_TYPE_PILLOW;
	}
	
	public static boolean isReston(DeviceType type) {
		return isZ2(type) || isZ3(type) || isZ4(type) || isZ4TW(type);
	}
	
	public static boolean isSleepDot(DeviceType type) {
		return type == DEVICE_TYPE_SLEEPDOT || type == DEVICE_TYPE_SLEEPDOT_502 || type == DEVICE_TYPE_SLEEPDOT_502T;
	}
	
	public static boolean isZ2(DeviceType type) {
		return type == DEVICE_TYPE_Z2;
	}
	
	public static boolean isZ3(DeviceType type) {
		return type == DEVICE_TYPE_Z3;
	}
	
	public static boolean isZ4(DeviceType type) {
		return type == DEVICE_TYPE_Z4;
	}
	
	public static boolean isZ4TW(DeviceType type) {
		return isZ4TWB(type)||isZ4TWP(type);
	}
	
	public static boolean isZ4TWB(DeviceType type) {
		return type == DEVICE_TYPE_Z4_TWB;
	}
	
	public static boolean isZ4TWP(DeviceType type) {
		return type == DEVICE_TYPE_Z4_TWP;
	}
	
	public int getMaterial() {
		return material;
	}
	
	public short getType(){
		return deviceType;
	}
	
	public void setCustomType(short deviceType){
		setCustomType(deviceType, 0);
	}
	
	/**
	 * No effect on constants other than DEVICE_TYPE_CUSTOM.
	 */
	public void setCustomType(short deviceType, int material){
		if(this == DEVICE_TYPE_CUSTOM){
			this.deviceType = deviceType;
			this.material = material;
		}
	}
	
	/**
	 * Works on every constant, unlike setCustomType.
	 */
	public void setMaterial(int material) {
		this.material = material;
	}
}

package com.minofen.appbasemodule;

/**
 * Each method returns 0 for null, empty, malformed or out-of-range input, so 0 cannot be told from
 * a failure: toInteger("3.5") and toShort("40000") both give 0.
 */
public class NumberConverter {
	public static float toFloat(String data) {
		float obj = 0.0f;
		try {
			obj = Float.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static double toDouble(String data) {
		double obj = 0;
		try {
			obj = Double.parseDouble(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static int toInteger(String data) {
		int obj = 0;
		try {
			obj = Integer.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static short toShort(String data) {
		short obj = 0;
		try {
			obj = Short.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static Long toLong(String data) {
		Long obj = 0L;
		try {
			obj = Long.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
}

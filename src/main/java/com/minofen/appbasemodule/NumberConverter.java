/*
 * Parses strings into numbers and returns zero whenever parsing throws. That covers null,
 * malformed or out-of-range input, such as "40000" for a short. The exception is printed, not
 * rethrown.
 */
package com.minofen.appbasemodule;

public class NumberConverter {
	public static float toFloat(String data) {
		float value = 0.0f;
		try {
			value = Float.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static double toDouble(String data) {
		double value = 0;
		try {
			value = Double.parseDouble(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static int toInteger(String data) {
		int value = 0;
		try {
			value = Integer.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static short toShort(String data) {
		short value = 0;
		try {
			value = Short.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Returns a boxed Long that is never null, since it starts at 0L.
	 */
	public static Long toLong(String data) {
		Long value = 0L;
		try {
			value = Long.valueOf(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}

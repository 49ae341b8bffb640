/*
 * Shares one Gson instance and uses it to serialize any object to JSON.
 */
package com.mellavan.zanetwork;

import com.google.gson.Gson;

public class GsonUtils {
	
	public static final Gson gson = new Gson();
	
	public static  String  toJson(Object o) {
		return gson.toJson(o);
	}
	
	
}

/*
 * Shares one Gson instance that turns JSON into a list of the given Type and turns objects into
 * JSON strings.
 */
package com.minofen.appbasemodule;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {
	public static final Gson gson = new Gson();

	/**
	 * 转成list
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getListFromJSON(String json, Type type) {
		// The Type must describe a List for the unchecked cast to hold.
		return (List) gson.fromJson(json, type);
	}


	/**
	 * 把对象转换为json字符串
	 */
	public static String convertJsonString(Object o){
		return gson.toJson(o);
	}
}

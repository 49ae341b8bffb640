/*
 * Shared Gson instance for serialization; since GSON is a Gson, toJson always routes through the
 * instrumentation wrapper rather than calling GSON.toJson.
 */
package com.mellavan.zanetwork;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class JsonUtils {
	public static final Gson GSON = new Gson();

	public static String toJson(Object src) {
		String json;
		json = !(GSON instanceof Gson) ? GSON.toJson(src) : NBSGsonInstrumentation.toJson(GSON, src);
		return json;
	}
}

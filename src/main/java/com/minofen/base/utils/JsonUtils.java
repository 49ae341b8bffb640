/*
 * Holds one shared Gson, built once in a static initializer, whose Double and Float serializers
 * write whole numbers with no fractional part. toJson and fromJson route every call through the
 * imported instrumentation wrapper with that Gson.
 */
package com.minofen.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;

@NBSInstrumented
public class JsonUtils {
    public final static Gson gson;

    static {
        gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {

                // The long is widened back and compared, so 3.0 becomes 3 and 2.5 stays 2.5; a
                // value past the long range, such as 1e20, fails the test and keeps its double
                // form.
                if (src == src.longValue()) {
                    return new JsonPrimitive(src.longValue());
                }

                return new JsonPrimitive(src);
            }
        }).registerTypeAdapter(Float.class, new JsonSerializer<Float>() {
            @Override
            public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {

                // Float follows the same rule, so 1.0f is written as 1.
                if (src == src.longValue()) {
                    return new JsonPrimitive(src.longValue());
                }

                return new JsonPrimitive(src);
            }
        }).create();
    }

    public static String toJson(Object value) {
        return NBSGsonInstrumentation.toJson(gson, value);
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public static <T> T fromJson(String json, Type type) {
        return NBSGsonInstrumentation.fromJson(gson,json, type);
    }

}

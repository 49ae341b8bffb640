/*
 * Builds one shared Gson instance whose Double and Float serializers write whole values without a
 * fractional part, so 3.0 is written as 3 while 2.5 stays 2.5. fromJson and toJson only delegate
 * to that instance, and gson is a second name for the same object.
 */
package com.minofen.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonUtils {
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                @Override
                public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                    // The long is widened back to double for the comparison, so it holds only for
                    // whole values in long range: 3.0 gives 3 and matches, 1e19 is clamped to
                    // Long.MAX_VALUE and does not.
                    if (src == src.longValue()) {
                        return new JsonPrimitive(src.longValue());
                    }
                    return new JsonPrimitive(src);
                }

            })
            .registerTypeAdapter(Float.class, new JsonSerializer<Float>() {
                @Override
                public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
                    // The same check for floats: 2.0f matches its long 2 and is written as 2,
                    // while 1.5f becomes 1 and is written unchanged.
                    if (src == src.longValue()) {
                        return new JsonPrimitive(src.longValue());
                    }
                    return new JsonPrimitive(src);
                }

            })
            .create();

    /**
     * Pass a java.lang.reflect.Type rather than a Class so generic targets such as a List of some
     * element type can be read.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static final Gson gson = GSON;
}

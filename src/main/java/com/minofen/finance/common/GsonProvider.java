/*
 * Supplies one shared Gson instance whose Double and Float serializers write whole-valued numbers
 * as integers.
 */
package com.minofen.finance.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonProvider {
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {

        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            // The unboxed value is compared with its long truncation, so 3.0 becomes 3 in the JSON
            // and 2.5 stays 2.5.
            if (src == src.longValue()) {
                return new JsonPrimitive(src.longValue());
            }
            return new JsonPrimitive(src);
        }
    }).registerTypeAdapter(Float.class, new JsonSerializer<Float>() {

        public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
            // Same rule as for Double: 7.0f is written as 7 and 7.25f is written unchanged.
            if (src == src.longValue()) {
                return new JsonPrimitive(src.longValue());
            }
            return new JsonPrimitive(src);
        }
    }).create();
}

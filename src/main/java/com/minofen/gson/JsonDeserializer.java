/*
 * Contract for custom conversion of a JSON tree into a T, given the target Type and a context for
 * nested values.
 */
package com.minofen.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;
}

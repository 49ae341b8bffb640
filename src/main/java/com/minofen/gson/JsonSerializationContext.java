/*
 * Callback contract turning an object into a JSON tree, optionally with an explicit source Type.
 */
package com.minofen.gson;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface JsonSerializationContext {
    JsonElement serialize(Object src);
    JsonElement serialize(Object src, Type typeOfSrc);
}

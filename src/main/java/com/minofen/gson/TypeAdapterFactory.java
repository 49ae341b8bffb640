/*
 * Contract that builds a Gson TypeAdapter for a requested type token, given the Gson instance.
 */
package com.minofen.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}

package com.minofen.gson;

import com.minofen.gson.reflect.TypeToken;

/**
 * Returns an adapter for supported types; other types get null.
 */
public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}

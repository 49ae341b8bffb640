package com.minofen.videoclaim.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON for the video claim flow: request bodies, signatures, socket messages and log lines.
 */
public class GsonHelper {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public GsonHelper() {
    }

    /**
     * An object that Gson can't walk (a live response, an exception with streams) is written as
     * its toString(), so that logging it never breaks the call it logs.
     */
    public String toJson(Object obj) {
        try {
            return GSON.toJson(obj);
        } catch (Throwable e) {
            return String.valueOf(obj);
        }
    }

    /**
     * Null for a null or malformed text.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

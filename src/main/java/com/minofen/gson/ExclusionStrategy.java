/*
 * Two yes-or-no checks deciding whether a field or class is skipped.
 */
package com.minofen.gson;

import com.google.gson.FieldAttributes;

public interface ExclusionStrategy {
    boolean shouldSkipField(FieldAttributes f);

    boolean shouldSkipClass(Class<?> clazz);
}

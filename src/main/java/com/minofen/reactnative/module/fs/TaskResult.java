/*
 * Mutable result holder with a status code, a message, a React map payload and any exception.
 */
package com.minofen.reactnative.module.fs;

import com.facebook.react.bridge.WritableMap;

public class TaskResult {
    public int code;
    public String message;
    public WritableMap result;
    public Exception error;
}

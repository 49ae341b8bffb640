/*
 * Public holder for a transfer outcome: an error, an int code, a message and a body map.
 */
package com.minofen.reactnative.module.fs;

import com.facebook.react.bridge.WritableMap;

public class TransferResult {
    public Exception error;

    public int code;

    public String message;

    public WritableMap body;
}

/*
 * Listener that receives either a text string or an error string.
 */
package com.minofen.reactnative.module;

public interface TextVoiceCallback {
    void onError(String error);

    void onText(String text);
}

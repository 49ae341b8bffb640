/*
 * Reports a string result on success, or a code and message on failure.
 */
package com.minofen.insurance.running.picker;

/**
 * ResultCallback
 */
public interface ResultCallback {
    public void onSuccess(String result);
    public void onFailure(int code, String msg);
}

/*
 * Single-method callback signalling that an operation has finished, with no result.
 */
package com.minofen.insurance.running.picker;

/**
 * Complete Callback
 */

public interface CompleteCallback {
    public void onComplete();
}

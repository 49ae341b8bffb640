/*
 * Holds a transfer's error along with its bytes done and total.
 */
package com.minofen.reactnative.module.fs;

public class TransferState {
    public Exception error;

    public int bytesDone;

    public int bytesTotal;
}

/*
 * Receives the outcome of a verification as a VerifyResult2 object.
 */
package com.minofen.waterproofsdk.api;

public interface ResultCallback {
    void onResult(VerifyResult2 verifyResult);
}

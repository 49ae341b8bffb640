/*
 * Receives a raw string response, such as a network reply body.
 */
package com.minofen.waterproofsdk.api;

public interface StringCallback {
    void onResult(String verifyResult);
}

/*
 * Contract for views that can return to their initial state through reset.
 */
package com.minofen.waterproofsdk.listener;

public interface Resettable {
    void reset();
}

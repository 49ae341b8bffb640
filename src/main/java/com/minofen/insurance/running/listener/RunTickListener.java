/*
 * Single tick callback taking no arguments and returning nothing.
 */
package com.minofen.insurance.running.listener;

public interface RunTickListener {
    void onTick();
}
